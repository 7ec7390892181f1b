/*
 * Shows a grid of other apps fetched from a server, with a native ad rendered above it. onCreate
 * starts the ad load and, only when a connection is active, runs PostTask, which POSTs a form to a
 * fixed URL and turns the "photos" array of the reply into three parallel lists handed to
 * CustomGrid. Tapping a cell opens the link stored at the same index. When offline, a
 * non-cancelable alert closes the activity; an empty, failed or unparsable reply shows a notice
 * whose OK runs the default back handling. The back key is redirected to a custom exit dialog.
 */
package com.alririo.phonealarm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreApps extends Activity {
    private static final String TAG = ActivityHome.class.getSimpleName();
    GridView grid;
    ArrayList<String> images;
    OkHttpClient client;
    /**
     * imageId, link and appname are parallel lists: one loop pass in onPostExecute appends to all
     * three, so index i in each describes the same app. They are only appended to, never cleared.
     */
    ArrayList<String> imageId = new ArrayList<String>();
    ArrayList<String> link = new ArrayList<String>();
    ArrayList<String> appname = new ArrayList<String>();

    SharedPreferences sh;

    private NativeAd nativeAd;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_apps);
        client = new OkHttpClient();

        nativeAd = new NativeAd(this, "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad view is built only after a successful load, and each load adds one more
                // child to native_ad_container.
                View nativeAdView = NativeAdView.render(MoreApps.this,nativeAd, NativeAdView.Type.HEIGHT_100);
                LinearLayout nativeAdcontainer = (LinearLayout) findViewById(R.id.native_ad_container);
                nativeAdcontainer.addView(nativeAdView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        nativeAd.loadAd();



        // Offline, no request is made and the grid stays without an adapter.
        if (isNetworkAvailable(MoreApps.this) == true) {
            PostTask postTask = new PostTask();
            postTask.execute();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    MoreApps.this);
            builder.setTitle("Something went Wrong.");
            // Not cancelable, so the only way out is OK, which finishes the activity.
            builder.setMessage("please,check internet connection!")
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                }
                            });
            AlertDialog alert = builder.create();
            alert.show();
        }
        // Looking the grid up after starting PostTask is fine: onPostExecute runs on the main
        // thread, so it cannot run before onCreate returns.
        grid = (GridView) findViewById(R.id.grid);

        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Relies on the grid position matching the index in link, which holds while
                // CustomGrid shows the items in list order.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.get(position))));
            }
        });
    }

    /**
     * True only if an active network exists and reports connected; any exception from the lookup
     * gives false instead of propagating.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null &&
                    activeNetwork.isConnected();
        } catch (Exception ex) {
            return false;
        }
    }

    private void notice() {
        // onPostExecute can arrive after the user has already left through the exit dialog, so the
        // alert is skipped for a finishing activity.
        if (isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(MoreApps.this);
        builder.setTitle("Sorry for inconvenience.");
        builder.setMessage("Sorry to say, We are working on technical issues please support us" +
                ",please wait few moments. Thank you.")
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Calls Activity's own back handling, bypassing the override below
                                // that would open the exit dialog again.
                                MoreApps.super.onBackPressed();
                            }
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The dialog is kept in a field so the button listeners can dismiss it; being non-cancelable,
     * only its two buttons close it. Both finish the activity, and btn_no also opens ActivityHome.
     */
    private void opendialogexit() {
        dialog = new Dialog(MoreApps.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customdailog2);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button btn_yes = (Button) dialog.findViewById(R.id.btn_yes);
        Button btn_no = (Button) dialog.findViewById(R.id.btn_no);

        btn_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
                Intent in = new Intent(MoreApps.this,ActivityHome.class);
                startActivity(in);
                dialog.dismiss();
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    @Override
    public void onBackPressed() {
        opendialogexit();
    }

    public class PostTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * The urls argument is ignored. execute() blocks until the reply arrives, which is why
         * this runs off the main thread; any exception is printed and turned into a null result.
         */
        protected String doInBackground(String... urls) {

            try {

                RequestBody formBody=new FormEncodingBuilder()
                        .add("account","1")
                        .build();
                Request request = new Request.Builder()
                        .url(LittlePrincessHelper.more_apps_url)
                        .post(formBody)
                        .build();
                Response response1 = client.newCall(request).execute();
                return response1.body().string();

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(final String result) {
            super.onPostExecute(result);

            // A failed request yields null; treat it like an empty list
            if (result == null || result.equals("[]")) {
                notice();
            } else {
                JSONObject obj1 = null;
                JSONArray jArray2 = null;

                try {
                    obj1 = new JSONObject(result);

                    Log.i("aa", "aa");

                    // Expects {"photos":[{"photo":..,"link":..,"app_name":..},..]}; a missing key
                    // or non-object entry throws JSONException and leads to notice().
                    jArray2 = new JSONArray(obj1.getString("photos"));
                    Log.i("response", result);
                    for (int i = 0; i < jArray2.length(); i++) {
                        Log.i("aa2", "aa2");
                        Log.i("i", i + "");
                        JSONObject c1 = jArray2.getJSONObject(i);
                        Log.i("photo", c1.getString("photo"));
                        link.add(c1.getString("link"));
                        appname.add(c1.getString("app_name"));
                        imageId.add(c1.getString("photo"));

                    }

                    // Built only after the loop, so all three lists have equal length; if parsing
                    // fails partway, the earlier items stay in the lists but no adapter is set.
                    CustomGrid adapter = new CustomGrid(MoreApps.this, appname, imageId,link);
                    grid.setAdapter(adapter);



                } catch (JSONException e) {
                    notice();
                }


            }
        }
    }
}
