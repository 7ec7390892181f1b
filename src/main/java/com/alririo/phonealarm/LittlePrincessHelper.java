/*
 * Application subclass used as a holder of static values shared by the screens and the alarm
 * service, such as the chosen seconds, the picked audio file name and the store link prefix.
 */
package com.alririo.phonealarm;

import android.app.Application;

public class LittlePrincessHelper extends Application {

    public static int timer_pos, sound_pos, Seconds;
    public static boolean App_checker;

    public static String rate_url = "https://play.google.com/store/apps/details?id=";
    public static String more_apps_url = "https://apps.example/webview/get_app.php";
    public static int COUNTER = 0;
    public static String first_pin, sec_pin;
    public static String roboto_font_path = "Roboto-Regular.ttf";

    protected static String change_text, user_pin, more_audio, security_ans, security_que;
}
