/*
 * Drives the home screen, MyService and AlarmService through Robolectric, checking what each step
 * leaves in the default shared preferences, notifications, alarms, toasts and started or stopped
 * services. Most tests open ActivityHome, click its views and fill the dialogs it shows through
 * the static helpers, which SettingsTest and MoreAppsTest reuse. Time passes only when idle moves
 * the main looper's clock. Services are built by hand from the intents the activity records,
 * because Robolectric logs a startService call without running it. The tests share MyService's
 * static fields, so setUp clears them before each test.
 */
package com.alririo.phonealarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // MyService keeps its countdown timer and pending intent in static fields, which outlive a
        // single test in the same JVM; clearing them stops a countdown or alarm left by one test
        // from reaching the next.
        MyService.cTimer = null;
        MyService.pendingIntent = null;
    }

    /**
     * Runs every main-looper task due within the given span, moving the clock forward by that
     * much; idle(0) runs only the tasks already due, such as posted callbacks.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Works on whichever dialog was shown last, so the caller must have just opened the one it
     * means to fill. The dialog is returned so the caller can check whether a refused entry left
     * it open.
     */
    static Dialog enterAndClick(int field, String text, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(field)).setText(text);
        dialog.findViewById(button).performClick();
        return dialog;
    }

    /** Enters a new PIN in the PIN dialog and the same PIN in the confirm dialog. */
    static void enterNewPin(String pin) {
        // The first click opens the confirm dialog, so the second call finds it as the latest
        // dialog.
        enterAndClick(R.id.et_txt_first_pin, pin, R.id.btn_next);
        enterAndClick(R.id.et_txt_sec_pin, pin, R.id.btn_conform);
    }

    private ActivityHome home() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked at once.
        return Robolectric.buildActivity(ActivityHome.class).setup().get();
    }

    /** Arms with a PIN already set, starts MyService as Android would, and runs the first tick. */
    private ActivityHome armAndStartService() {
        // COUNTER 1 is the value the first test shows arming stores once a PIN is added, so the
        // click skips the question and PIN dialogs; TIMER 0 fixes the countdown choice the tests
        // then wait out.
        prefs.edit().putInt("COUNTER", 1).putInt("TIMER", 0).commit();
        ActivityHome home = home();
        home.findViewById(R.id.service_off).performClick();
        // Lets the work the click posted run, so the activity's startService call is recorded
        // before it is read.
        idle(0);
        startMyService();
        return home;
    }

    private void startMyService() {
        // Takes the oldest recorded startService intent, removing it from Robolectric's queue, and
        // checks that it targets MyService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // create followed by onStartCommand with start id 1 plays the start Android would make
        // with that intent.
        Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
    }

    private ScheduledAlarm scheduledAlarm() {
        // Returns null when nothing is scheduled, which the cancel tests compare against.
        return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    }

    private String text(ActivityHome home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void firstArmingTakesQuestionPinAndConfirmThenCountsDown() {
        ActivityHome home = home();
        // With COUNTER unset, the first click on service_off opens the security-question dialog
        // before the two PIN dialogs.
        home.findViewById(R.id.service_off).performClick();
        enterAndClick(R.id.et_txt_sec_ans, "Rex", R.id.btn_next);
        enterNewPin("1234");

        assertEquals("Pin succesfully Added..", ShadowToast.getTextOfLatestToast());
        assertEquals("Rex", prefs.getString("SECURITY_ANS", null));
        assertEquals("1234", prefs.getString("LOCK_PIN_CODE", null));
        assertEquals(1, prefs.getInt("COUNTER", 0));
        // Arming posts the running notification under id 0.
        android.app.Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Don't Touch My Phone", shadowOf(notification).getContentTitle().toString());
        assertEquals("Phone Alarm is running", shadowOf(notification).getContentText().toString());
        // Two seconds into the countdown SECONDS holds the seconds left, and the timer text shows
        // them as two digits; for example 3 left gives "00:03".
        idle(2000);
        int left = prefs.getInt("SECONDS", -1);
        assertTrue(left > 0 && left <= 5);
        assertEquals(String.format("00:%02d", left), text(home, R.id.txt_timer));
        // The activity has asked for MyService to start, though the service itself is not run in
        // this test.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void startShowsACountdownLeftInThePreferencesAgain() {
        // Robolectric moves its clock on for each frame of the home screen's endless animations while it
        // lays the screen out, which would end the countdown before it is seen: keep the clock still.
        ShadowChoreographer.setPaused(true);
        // APP_CHECKER true with 3 SECONDS left makes the new activity resume a countdown instead
        // of showing the disarmed screen; while it runs, settings is hidden and service_off can't
        // be clicked.
        prefs.edit().putBoolean("APP_CHECKER", true).putInt("SECONDS", 3).commit();
        ActivityHome home = home();
        assertEquals("Start in", text(home, R.id.warning_txt));
        assertEquals(View.GONE, home.findViewById(R.id.settings).getVisibility());
        assertFalse(home.findViewById(R.id.service_off).isEnabled());

        // Four seconds outlasts the three left, so the activity ends the countdown itself: it
        // shows service_on, sets ON and clears APP_CHECKER.
        idle(4000);
        assertEquals(View.VISIBLE, home.findViewById(R.id.service_on).getVisibility());
        assertTrue(home.findViewById(R.id.service_off).isEnabled());
        assertTrue(prefs.getBoolean("ON", false));
        assertFalse(prefs.getBoolean("APP_CHECKER", true));
    }

    @Test
    public void countdownEndArmsTheAlarmThroughMyService() {
        prefs.edit().putString("TRIGGER", "Hands off!").commit();
        ActivityHome home = armAndStartService();
        // Seven seconds lets both the activity's countdown and the service's countdown end.
        idle(7000);

        assertEquals(View.VISIBLE, home.findViewById(R.id.service_on).getVisibility());
        assertEquals("Hands off!", text(home, R.id.warning_txt));
        assertTrue(ShadowToast.showedToast("serivce started"));
        assertTrue(prefs.getBoolean("ON", false));
        assertTrue(prefs.getBoolean("STARTED", false));
        ScheduledAlarm alarm = scheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm must be due about one second ahead; the 500 ms delta absorbs the clock time
        // idle has moved.
        assertEquals(1000, alarm.triggerAtTime - System.currentTimeMillis(), 500);
        // The alarm's PendingIntent starts AlarmService, the service the movement tests drive.
        assertEquals(AlarmService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tappingDuringTheCountdownCancelsItAndTheServiceCountdown() {
        ActivityHome home = armAndStartService();
        idle(1000);
        // A second click on service_off one second into the countdown cancels it.
        home.findViewById(R.id.service_off).performClick();
        // Ten seconds is well past the countdown, so a timer that survived the cancel would have
        // scheduled the alarm by now.
        idle(10000);

        assertEquals(null, scheduledAlarm());
        assertFalse(prefs.getBoolean("ON", false));
        assertFalse(prefs.getBoolean("APP_CHECKER", true));
        // Cancelling stops MyService, clears every notification and brings the settings button
        // back.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        assertEquals(View.VISIBLE, home.findViewById(R.id.settings).getVisibility());
    }

    @Test
    public void myServiceStoppedDuringItsCountdownSchedulesNoAlarm() {
        prefs.edit().putInt("SECONDS", 3).commit();
        // The service is destroyed right after its first start command, while 3 seconds are still
        // left.
        Robolectric.buildService(MyService.class).create().startCommand(0, 1).destroy();
        // Idling past the countdown shows that the destroyed service's timer never schedules the
        // alarm or sets STARTED.
        idle(10000);

        assertEquals(null, scheduledAlarm());
        assertFalse(prefs.getBoolean("STARTED", false));
    }

    private AlarmService alarmService() {
        // AlarmService needs an accelerometer to listen to, and Robolectric's sensor manager has
        // none until one is added.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Gives every data source a 1000 ms length and no preparing delay, so the shadow player
        // accepts whatever sound is set on it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Asset sounds arrive as file descriptors; naming each by its start offset lets a test
        // compare the source with the asset it expects.
        DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
        return Robolectric.buildService(AlarmService.class).create().startCommand(0, 1).get();
    }

    private void move(float... xyzSteps) {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Reads the floats three at a time as x, y and z and sends each triple as one
        // accelerometer event to every registered listener; a length that is not a multiple of
        // three throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < xyzSteps.length; i += 3) {
            float[] values = {xyzSteps[i], xyzSteps[i + 1], xyzSteps[i + 2]};
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, values).build());
        }
    }

    @Test
    public void movementSoundsTheChosenAlarmAndVibrates() throws Exception {
        // STARTED marks the alarm as armed; SOUND 2 picks the asset s3.MP3, as the data-source
        // check below shows.
        prefs.edit().putBoolean("STARTED", true).putBoolean("VIBRATOR", true).putInt("SOUND", 2).commit();
        AlarmService service = alarmService();
        // Two readings that differ by only 1.5 on x and y don't sound the ringer.
        move(0, 0, 9.8f, 1.5f, 1.5f, 9.8f);
        assertFalse(AlarmService.ringer.isPlaying());

        // Moving x from 1.5 to 3.6 does: the ringer loops the chosen sound, and the phone vibrates
        // because VIBRATOR is on.
        move(3.6f, 1.5f, 9.8f);
        assertTrue(AlarmService.ringer.isPlaying());
        assertTrue(AlarmService.ringer.isLooping());
        try (AssetFileDescriptor s3 = app.getAssets().openFd("s3.MP3")) {
            assertEquals(DataSource.toDataSource("asset@" + s3.getStartOffset()), shadowOf(AlarmService.ringer).getDataSource());
        }
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
        // The service keeps running while the alarm sounds.
        assertFalse(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void movementWhileNotStartedStopsTheService() {
        // SOUND 10 takes the sound from a file in /sdcard named by SELECTED_SOUND instead of from
        // an asset.
        prefs.edit().putBoolean("STARTED", false).putInt("SOUND", 10).putString("SELECTED_SOUND", "song.mp3").commit();
        AlarmService service = alarmService();
        // With STARTED false the first movement stops the service instead of sounding, although
        // the ringer was already given the file, as its data source shows.
        move(0, 0, 9.8f, 0, 4, 9.8f);

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(AlarmService.ringer.isPlaying());
        assertEquals(DataSource.toDataSource(app, android.net.Uri.parse("/sdcard/song.mp3")),
                shadowOf(AlarmService.ringer).getDataSource());
    }

    @Test
    public void alarmServiceStoppedBeforeAnyMovementStopsListening() {
        AlarmService service = alarmService();
        // onDestroy is called straight on the instance, before any sensor event, to show it
        // unregisters the listener that create registered.
        service.onDestroy();
        assertFalse(shadowOf(app.getSystemService(SensorManager.class)).hasListener(service.listener));
    }

    @Test
    public void disarmWithPinLockStopsServicesAlarmAndNotification() {
        // PASSWORD_ON 1 makes disarming ask for the PIN, and SECONDS 0 lets MyService's countdown
        // end at once.
        prefs.edit().putInt("COUNTER", 1).putInt("PASSWORD_ON", 1).putString("LOCK_PIN_CODE", "1234")
                .putInt("SECONDS", 0).commit();
        Robolectric.buildService(MyService.class).create().startCommand(0, 1);
        // Two seconds lets MyService schedule the alarm before the home screen is built on that
        // state.
        idle(2000);
        ActivityHome home = home();
        // Posts the running notification so the test can check that disarming removes it.
        home.showNotification();
        assertEquals(View.VISIBLE, home.findViewById(R.id.service_on).getVisibility());
        assertTrue(scheduledAlarm() != null);

        home.findViewById(R.id.service_on).performClick();
        // The correct PIN in the check dialog disarms: the alarm is cancelled, ON and STARTED are
        // cleared and the notification is removed.
        enterAndClick(R.id.et_txt_sec_pin, "1234", R.id.btn_verify);

        assertEquals(null, scheduledAlarm());
        assertFalse(prefs.getBoolean("ON", true));
        assertFalse(prefs.getBoolean("STARTED", true));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
        // Both services are stopped, MyService before AlarmService, as the order of the recorded
        // stops shows.
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(AlarmService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, home.findViewById(R.id.service_off).getVisibility());
    }

    @Test
    public void rateDialogYesOpensTheStorePage() {
        ActivityHome home = home();
        home.findViewById(R.id.rate_us).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Rate App", ((TextView) dialog.findViewById(R.id.dialog_clear_txt_header)).getText().toString());
        // Yes on the rate dialog opens the app's store page and dismisses the dialog.
        dialog.findViewById(R.id.dialog_clear_btn_yes).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.alririo.phonealarm", opened.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adIconShowsTheHudUntilTheAdServiceAnswers() {
        ActivityHome home = home();
        home.findViewById(R.id.ic_policy).performClick();

        Dialog hud = ShadowDialog.getLatestDialog();
        // By the time the click returns, the progress dialog has been shown and closed again.
        assertTrue(hud instanceof ProgressDialog);
        assertTrue(ShadowDialog.getShownDialogs().contains(hud));
        assertFalse(hud.isShowing());
    }

    @Test
    public void questionAndPinDialogsRefuseBadInput() {
        ActivityHome home = home();
        home.findViewById(R.id.service_off).performClick();
        // An empty answer keeps the question dialog open and shows a toast.
        Dialog question = enterAndClick(R.id.et_txt_sec_ans, "", R.id.btn_next);
        assertEquals("Please enter the answer..", ShadowToast.getTextOfLatestToast());
        assertTrue(question.isShowing());
        enterAndClick(R.id.et_txt_sec_ans, "Rex", R.id.btn_next);

        // A PIN with letters, an empty PIN and one that is too short each keep the PIN dialog open
        // with their own toast.
        String[][] refused = {
                {"12ab", "The pin only can hold numbers from 0 to 9 .. we told you this"},
                {"", "Please Enter the PIN"},
                {"12", "PIN Must be atleast 4 Characters, try again"}};
        for (String[] pin : refused) {
            assertTrue(enterAndClick(R.id.et_txt_first_pin, pin[0], R.id.btn_next).isShowing());
            assertEquals(pin[1], ShadowToast.getTextOfLatestToast());
        }
        enterAndClick(R.id.et_txt_first_pin, "1234", R.id.btn_next);
        // A different confirm PIN keeps the confirm dialog open and leaves COUNTER at 0, so no PIN
        // counts as added.
        assertTrue(enterAndClick(R.id.et_txt_sec_pin, "4321", R.id.btn_conform).isShowing());
        assertEquals("PIN doen't matched.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getInt("COUNTER", 0));

        // With the lock on and ON set, the new home screen opens armed, and service_on asks for
        // the PIN.
        prefs.edit().putInt("PASSWORD_ON", 1).putString("LOCK_PIN_CODE", "1234").putBoolean("ON", true).commit();
        home = home();
        home.findViewById(R.id.service_on).performClick();
        refused = new String[][] {
                {"", "Please Enter the PIN"},
                {"12", "PIN Must be atleast 4 Characters, try again"},
                {"9999", "Wrong PIN entered."}};
        for (String[] pin : refused) {
            assertTrue(enterAndClick(R.id.et_txt_sec_pin, pin[0], R.id.btn_verify).isShowing());
            assertEquals(pin[1], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused PINs disarms.
        assertTrue(prefs.getBoolean("ON", false));
    }
}
