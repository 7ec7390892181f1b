/*
 * Holds static helpers: a network check, a red toast, and a dialog that asks the user to rate the
 * app and opens its store page on Yes. The dialog's views, texts and the last context live in
 * static fields, so each call to ConformRateDialog rebuilds and overwrites them. The constructor
 * only stores a context, while the static methods take their own.
 */
package com.alririo.phonealarm;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.library.SuperToast;

public class LittlePrincessClass {

    private static Button conform_dialog_btn_yes, conform_dialog_btn_no;
    private static Dialog conform_dialog;
    private static String conform_dialog_header, conform_dialog_message;
    private static TextView conform_dialog_txt_header,
            conform_dialog_txt_message;
    public static boolean is_online;
    private static Context mContext;

    public LittlePrincessClass(Context con) {
        // Overwrites the static context shared by every instance and by RateApp.
        mContext = con;
    }

    public static void RateApp(Context context) {
        try {
            mContext = context;
            // The target is the store prefix from LittlePrincessHelper followed by this package
            // name, so the store opens this app's own listing.
            ConformRateDialog(mContext,
                    LittlePrincessHelper.rate_url + mContext.getPackageName(), "Rate App",
                    "Are you sure you want to rate my app?\nThanks for your support!");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets and returns is_online: true only when an active network exists, is connected or
     * connecting, and is both available and connected; no active network gives false.
     */
    public static boolean isOnline(Context con) {

        ConnectivityManager connectivity = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null) {
            if (info.isConnectedOrConnecting()) {
                if (connectivity.getActiveNetworkInfo().isAvailable() && connectivity.getActiveNetworkInfo().isConnected()) {
                    is_online = true;
                } else {
                    is_online = false;
                }
            } else {
                is_online = false;
            }

        } else {
            is_online = false;
        }
        return is_online;
    }

    /**
     * Set from the Roboto asset each time the dialog is built and left public for other code to
     * reuse.
     */
    public static Typeface font_type;

    public static void ConformRateDialog(final Context mContext,
                                         final String app_url, String heder, String msg) {
        // Building a dialog needs a context that can show windows, such as an activity.
        conform_dialog = new Dialog(mContext, R.style.TransparentBackground);
        conform_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        conform_dialog.setContentView(R.layout.dialog_conform_rate);
        conform_dialog_btn_yes = (Button) conform_dialog
                .findViewById(R.id.dialog_clear_btn_yes);
        conform_dialog_btn_no = (Button) conform_dialog
                .findViewById(R.id.dialog_clear_btn_no);
        conform_dialog_txt_header = (TextView) conform_dialog
                .findViewById(R.id.dialog_clear_txt_header);
        conform_dialog_txt_message = (TextView) conform_dialog
                .findViewById(R.id.dialog_clear_txt_message);

        // createFromAsset reads the font file again on every dialog build.
        font_type = Typeface.createFromAsset(mContext.getAssets(),
                LittlePrincessHelper.roboto_font_path);

        conform_dialog_btn_yes.setTypeface(font_type);
        conform_dialog_btn_no.setTypeface(font_type);
        conform_dialog_txt_header.setTypeface(font_type);
        conform_dialog_txt_message.setTypeface(font_type);

        conform_dialog_header = heder;
        conform_dialog_message = msg;
        conform_dialog_txt_header.setText(conform_dialog_header);
        conform_dialog_txt_message.setText(conform_dialog_message);
        conform_dialog_btn_yes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // If no app can open the link, the error is printed and the dialog still closes.
                try {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(app_url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                conform_dialog.dismiss();

            }
        });
        conform_dialog_btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                conform_dialog.dismiss();

            }
        });
        conform_dialog.show();

    }

    /**
     * Unlike AlarmService.showSuperToast, the caller supplies the context.
     */
    public static void showSuperToast(Context context, String msg) {
        SuperToast superToast = new SuperToast(context);
        superToast.setTextColor(Color.RED);
        superToast.setDuration(1000);
        superToast.setTextSize(16);
        superToast.setText(msg);
        superToast.show();
    }
}
