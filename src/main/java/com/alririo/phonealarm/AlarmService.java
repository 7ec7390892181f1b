/*
 * Runs the alarm as a started service: onCreate raises the music stream to full volume, reads the
 * vibrate flag and the chosen sound, and prepares a looping MediaPlayer from one of ten bundled
 * asset files or from a file name under the media folder. onStartCommand copies the SECONDS
 * setting, reads ON and registers an accelerometer listener. When a reading shows enough sideways
 * movement, vibrate unregisters the listener and, if the STARTED setting is on, starts vibration
 * and the ringer. On its second run StopServiceTask stops everything, broadcasts a status of false
 * and stops the service.
 */
package com.alririo.phonealarm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.library.SuperToast;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AlarmService extends Service {

    static SharedPreferences share;
    static SharedPreferences.Editor editor;

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private boolean mInitialized;
    /**
     * Previous accelerometer reading, compared with each new one to get the change per axis; it is
     * only meaningful once mInitialized is true.
     */
    private float mLastX, mLastY, mLastZ;
    /**
     * Flipped by StopServiceTask, so the alarm is stopped only on every second run of the task.
     */
    private boolean isFirst;
    boolean check = false;

    private Vibrator vibe;
    private boolean isVibrate;
    AssetFileDescriptor afd;
    private boolean isRingtone;

    /**
     * Index into stopIntervals; vibrate schedules the stop timer only while it is below 3.
     */
    private int stop;
    private static Timer mTimer;

    int selected_sound;
    Uri mUri;
    private int more_check = 0;

    static Context context;

    static MediaPlayer ringer;
    String more_sound;


    TextView txt_timer;

    /**
     * Stop-timer periods in milliseconds, 10, 30 and 60 seconds, chosen by stop.
     */
    final int stopIntervals[] = {10000, 30000, 60000};

    public AlarmService() {
        mTimer = null;
    }

    @Override
    public void onCreate() {

        isVibrate = PreferencesValue.getbooleanOn("VIBRATOR",
                getApplicationContext());

        AudioManager am =( AudioManager )getSystemService (Context.AUDIO_SERVICE);
        int maxRingerVolume = am.getStreamMaxVolume (AudioManager.STREAM_MUSIC);
        // Flags of 0 set the music stream to its maximum without showing the volume panel or
        // playing a sound.
        am.setStreamVolume (AudioManager.STREAM_MUSIC, maxRingerVolume,
            0);


        isRingtone = true;

        isFirst = true;

        mInitialized = false;
        share = PreferenceManager.getDefaultSharedPreferences(this
                .getApplicationContext());

        selected_sound = share.getInt("SOUND", 0);

        // A true VIBRATOR setting wins; otherwise the value of MyService.m_vibe is used.
        if (!isVibrate)
            isVibrate = MyService.m_vibe;
         vibe = (Vibrator)getSystemService(VIBRATOR_SERVICE);

        Log.e("Msg", "Service started..");
        Log.e("Msg","SOUND :"+Integer.toString(selected_sound));
        // Name of a file picked in ActivityAudioList, with a fallback when none was stored; it is
        // used only when SOUND is outside 0 to 9.
        more_sound = share.getString("SELECTED_SOUND","sound");


        // SOUND values 0 to 9 open asset files s1 to s10, e.g. 4 opens s5.MP3; any other value
        // uses the media-folder file and sets more_check.
        if (selected_sound == 0) {
            try{
                afd = getAssets().openFd("s1.MP3");
            }
            catch (IOException e){e.printStackTrace();}
            Log.e("Msg 0","URI :"+afd.toString());
              } else if (selected_sound == 1) {
            try{
                afd = getAssets().openFd("s2.MP3");
            }
            catch (IOException e){e.printStackTrace();}

            Log.e("Msg 1","URI :"+afd.toString());

        } else if (selected_sound == 2) {
            try{
                afd = getAssets().openFd("s3.MP3");
            }
            catch (IOException e){e.printStackTrace();}

            Log.e("Msg 2","URI :"+afd.toString());


        } else if (selected_sound == 3) {


            try{afd = getAssets().openFd("s4.MP3");}
            catch (IOException e){e.printStackTrace();}
        }else if (selected_sound == 4) {


            try{afd = getAssets().openFd("s5.MP3");}
            catch (IOException e){e.printStackTrace();}
        }else if (selected_sound == 5) {


            try{afd = getAssets().openFd("s6.MP3");}
            catch (IOException e){e.printStackTrace();}
        }else if (selected_sound == 6) {


            try{afd = getAssets().openFd("s7.MP3");}
            catch (IOException e){e.printStackTrace();}
        }else if (selected_sound == 7) {


            try{afd = getAssets().openFd("s8.MP3");}
            catch (IOException e){e.printStackTrace();}
        }else if (selected_sound == 8) {


            try{afd = getAssets().openFd("s9.MP3");}
            catch (IOException e){e.printStackTrace();}
        }else if (selected_sound == 9) {


            try{afd = getAssets().openFd("s10.MP3");}
            catch (IOException e){e.printStackTrace();}

            }else {

            // Uri.parse of a bare path gives a Uri with no scheme; MediaPlayer.create returns null
            // when it cannot set up the source, which the null check below guards.
            mUri = Uri.parse("/sdcard/"+more_sound);
            Log.e("Msg",mUri.toString());
            more_check = 1;


        }
        if (more_check == 1)
        {
            // MediaPlayer.create returns an already prepared player, so only looping is set here.
            ringer = MediaPlayer.create(getApplicationContext(), mUri);
            if (ringer != null)
                ringer.setLooping(true);
        }else{
            ringer = new MediaPlayer();
            try {

                // Bundled assets are read through a descriptor with offset and length; the
                // descriptor is closed after setDataSource has taken it and before prepare.
                ringer.setDataSource(afd.getFileDescriptor(),
                        afd.getStartOffset(),
                        afd.getLength());
                afd.close();
                ringer.prepare();
                ringer.setLooping(true);
            }
            catch (IllegalArgumentException e) {e.printStackTrace();}
            catch (IllegalStateException e) {e.printStackTrace();}
            catch (IOException e) {e.printStackTrace();}

        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // 3 is past the last stopIntervals index, so with this value vibrate schedules no stop
        // timer.
        stop = 3;
        context = this.getApplicationContext();

        LittlePrincessHelper.Seconds = PreferencesValue.getSelectInt("SECONDS",
                getApplicationContext());

        check = PreferencesValue.getbooleanOn("ON", getApplicationContext());

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager
                .getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The listener stays registered until the first triggering reading or until onDestroy.
        mSensorManager.registerListener(listener, mAccelerometer,
                SensorManager.SENSOR_DELAY_NORMAL);

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY;
    }

    @Override
    public void onStart(Intent intent, int startId) {}

    @Override
    public void onDestroy() {

        // Stops vibration, the sensor listener and the shared ringer; the ringer is released, so a
        // later onCreate must build a new one.
        vibe.cancel();
        mSensorManager.unregisterListener(listener);

        if (ringer != null) {
            ringer.stop();
            ringer.release();
        }

        stopSelf();
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    private void vibrate() {

        // Unregistering first means one registration starts the alarm at most once; any earlier
        // stop timer is cancelled before a new one may be made.
        mSensorManager.unregisterListener(listener);
        if (mTimer != null)
            mTimer.cancel();

        Log.e("Msg", "alarm start..");
        check = PreferencesValue.getbooleanOn("STARTED", getApplicationContext());




        if (check) {
            // No delay, 400 ms on, 500 ms off; repeat index 0 loops the pattern until cancel.
            long pattern[] = {0, 400, 500};
            if (isVibrate)
                vibe.vibrate(pattern, 0);

            if (isRingtone && ringer != null) {
                // Skips start when already playing, so a repeated trigger does not restart the
                // sound.
                if (!ringer.isPlaying()) {
                    ringer.start();
                }
            }

        } else {

            stopSelf();

        }

        if (stop < 3) {
            mTimer = new Timer();
            // The first run is immediate, so with stop 0 the task runs at 0 ms and 10000 ms, and
            // the second run stops the alarm 10 seconds after it began.
            mTimer.scheduleAtFixedRate(new StopServiceTask(), 0,
                    stopIntervals[stop]);
        }

    }

    SensorEventListener listener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            // The first event only stores a baseline; later events are compared with the previous
            // one.
            if (mInitialized) {
                float x_val = Math.abs(mLastX - x);
                float y_val = Math.abs(mLastY - y);
                float z_val = Math.abs(mLastZ - z);

                // Changes below 2 m/s² on the x or y axis count as no movement; only x and y
                // decide whether the alarm starts.
                if (x_val < 2)
                    x_val = 0;

                if (y_val < 2)
                    y_val = 0;

                mLastX = x;
                mLastY = y;
                mLastZ = z;

               // Triggers whenever the two filtered changes differ, e.g. an x change of 3 and y
               // change of 0.5 give 3 and 0, so vibrate runs, while both below 2 give 0 and 0 and
               // nothing happens.
               if (x_val > y_val)
                   vibrate();
               else if (y_val > x_val)
                   vibrate();

            } else {

                mLastX = x;
                mLastY = y;
                mLastZ = z;
                mInitialized = true;
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };


    class StopServiceTask extends TimerTask {

        @Override
        public void run() {

                // Runs on the Timer thread; the first run only flips isFirst, and the next one
                // cancels the timer, vibration and ringer, then broadcasts and stops the service.
                if (isFirst) {
                isFirst = false;
            } else {

                isFirst = true;

                mTimer.cancel();
                vibe.cancel();
                if (ringer.isPlaying())
                    ringer.stop();
                sendBroadcast(new Intent(Intent.ACTION_MAIN).putExtra("SERVICE_STATUS",false));
                stopSelf();

            }
        }

    }

    /**
     * Shows a short red toast on the activity held in ActivityHome.activity; being static, it uses
     * none of the service's state.
     */
    static void showSuperToast(String msg) {
            SuperToast superToast = new SuperToast(ActivityHome.activity);
            superToast.setTextColor(Color.RED);
            superToast.setDuration(1000);
            superToast.setTextSize(16);
            superToast.setText(msg);
            superToast.show();
    }

}
