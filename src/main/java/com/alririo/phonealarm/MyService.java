/*
 * Runs a background countdown whose remaining seconds live in the "SECONDS" preference. Each start
 * command cancels any running timer and starts a new one from the stored value; every tick writes
 * the remaining seconds back, so a restart resumes near where it stopped. When the countdown ends,
 * AlarmService is scheduled one second later through AlarmManager and several preference flags are
 * set. The timer, context and pending intent are static, shared by every instance of the service.
 */
package com.alririo.phonealarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.Calendar;

public class MyService extends Service {
    private static final String TAG = "MyService";
    boolean isRunning = false;
    /**
     * Static so a later onStartCommand or onDestroy can cancel the countdown begun by an earlier
     * call.
     */
    static CountDownTimer cTimer = null;
    static PendingIntent pendingIntent;
    static Context context;
    static SharedPreferences share;
    static SharedPreferences.Editor editor;
    static boolean my_check;
    static int s_sound;
    static boolean m_vibe;

    @Override
    public void onCreate() {
        Log.i(TAG, "Service onCreate");
        context = getApplicationContext();
        isRunning = true;

        share = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        s_sound = share.getInt("SOUND",0);

        m_vibe = PreferencesValue.getbooleanOn("VIBRATOR", getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "Service onStartCommand");

        // Missing key gives 0, which still starts a one-second countdown.
        int timer_value = PreferencesValue.getSelectInt("SECONDS", getApplicationContext());

        if (cTimer != null) {
            cTimer.cancel();
        }

        reverseTimer(timer_value);

        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "Service onBind");
        return null;
    }

    public void reverseTimer(final int seconds) {
        // One extra second is added because CountDownTimer fires its first tick at start: for
        // seconds=10 the total is 11000 ms, and the first tick, with just under 11000 ms left,
        // stores 10, the last stores 0.
        cTimer = new CountDownTimer((seconds * 1000) + 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates: 4999 ms left stores 4.
                int secondsUntilFinished = (int) (millisUntilFinished / 1000);
                PreferencesValue.setSelectInt("SECONDS", secondsUntilFinished, context);

                int minutes = secondsUntilFinished / 60;
                int seconds = secondsUntilFinished % 60;
                Log.e(String.format("%02d", minutes) + ":" + String.format("%02d", seconds), "Timer is Running.");
            }

            // Countdown over: schedule AlarmService one second from now
            @Override
            public void onFinish() {
                // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent for
                // AlarmService, and FLAG_ONE_SHOT lets it be used once.
                pendingIntent = PendingIntent.getService(context, 0, new Intent(context, AlarmService.class), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT);
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                calendar.add(Calendar.SECOND, 1);

                Log.e("Msg","time finish..");
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

                // These preference writes happen after the alarm is scheduled and use the static
                // context, since this callback belongs to the timer, not the service.
                my_check = true;
                PreferencesValue.setbooleanOff("APP_CHECKER",false ,context);
                PreferencesValue.setbooleanOff("ON",true,context);
                PreferencesValue.setbooleanOff("STARTED",true,context);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // Without this cancel, the static timer would keep ticking and writing preferences after
        // the service is gone.
        if (cTimer != null) {
            cTimer.cancel();
        }
        Log.i(TAG, "Service onDestroy");
    }
}
