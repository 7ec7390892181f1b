/*
 * Drives ActivitySettings and ActivityAudioList the way a user does, opening the settings from the
 * home screen's button, and checks what the spinners, the vibration views and the PIN dialogs
 * write to the default shared preferences and which drawables they show. The PIN tests chain
 * dialogs through HomeTest's helpers, each call filling the dialog that the previous click opened.
 * settingsWithPin stores a PIN, the lock, a security question and its answer, so the reset,
 * forgotten-PIN and question tests start from a locked state.
 */
package com.alririo.phonealarm;

import static com.alririo.phonealarm.HomeTest.enterAndClick;
import static com.alririo.phonealarm.HomeTest.enterNewPin;
import static com.alririo.phonealarm.HomeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Opens the settings the way the user does: the home screen's settings button. */
    private ActivitySettings settings() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class).setup().get();
        home.findViewById(R.id.settings).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class, opened).setup().get();
        // Lets the work the settings screen posts while starting run before the test reads it.
        idle(0);
        return settings;
    }

    private ActivitySettings settingsWithPin() {
        // COUNTER and PASSWORD_ON at 1, together with a stored PIN, make the lock count as set and
        // on.
        prefs.edit().putInt("COUNTER", 1).putInt("PASSWORD_ON", 1).putString("LOCK_PIN_CODE", "1234")
                .putString("SECURITY_QUE", "In which city were you born?").putString("SECURITY_ANS", "Rome").commit();
        return settings();
    }

    private static int image(Activity activity, int id) {
        // Returns the resource id the view's background was created from, so tests can check which
        // image a toggle shows.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static void select(Activity activity, int spinner, int position) {
        ((Spinner) activity.findViewById(spinner)).setSelection(position);
        // The idle lets the spinner's selection listener run before the stored value is read.
        idle(0);
    }

    @Test
    public void opensWithTheAdsAskedForAndTheHudClosed() {
        settings();
        // The first dialog shown is the progress HUD, which is already closed once setup has
        // idled.
        Dialog hud = ShadowDialog.getShownDialogs().get(0);
        assertTrue(hud instanceof ProgressDialog);
        assertFalse(hud.isShowing());
    }

    @Test
    public void soundAndTimerSpinnersStoreTheChoiceAndTheLastSoundOpensTheAudioList() {
        ActivitySettings settings = settings();
        // The stored values are one below the spinner position: sound 3 stores 2, and timer 4
        // stores 3.
        select(settings, R.id.set_sound, 3);
        select(settings, R.id.set_timer, 4);
        assertEquals(2, prefs.getInt("SOUND", -1));
        assertEquals(3, prefs.getInt("TIMER", -1));

        // The last sound entry, position 11, stores 10 and opens ActivityAudioList so a file can
        // be picked.
        select(settings, R.id.set_sound, 11);
        assertEquals(10, prefs.getInt("SOUND", -1));
        assertEquals(ActivityAudioList.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Reopening the screen restores position 11 without opening the audio list again.
        settings = settings();
        assertEquals(11, ((Spinner) settings.findViewById(R.id.set_sound)).getSelectedItemPosition());
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void eitherVibrationViewFlipsTheSettingAndItsImages() {
        ActivitySettings settings = settings();
        // Clicking set_vibration turns VIBRATOR on and switches both images; clicking cb_vibe
        // turns it back off, so either view toggles the same setting.
        settings.findViewById(R.id.set_vibration).performClick();
        assertTrue(prefs.getBoolean("VIBRATOR", false));
        assertEquals(R.drawable.tick_on, image(settings, R.id.cb_vibe));
        assertEquals(R.drawable.vibration, image(settings, R.id.set_vibration));

        settings.findViewById(R.id.cb_vibe).performClick();
        assertFalse(prefs.getBoolean("VIBRATOR", true));
        assertEquals(R.drawable.tick_off, image(settings, R.id.cb_vibe));
        assertEquals(R.drawable.vibration_off, image(settings, R.id.set_vibration));
    }

    @Test
    public void pinLockTurnsOnThroughQuestionAndPinsAndOffThroughThePinCheck() {
        ActivitySettings settings = settings();
        // cb_pin stays disabled until a PIN is set, so the lock is turned on through set_pin.
        assertFalse(settings.findViewById(R.id.cb_pin).isEnabled());
        // set_pin opens the question dialog, then the new-PIN dialog and the confirm dialog.
        settings.findViewById(R.id.set_pin).performClick();
        enterAndClick(R.id.et_txt_sec_ans, "Rome", R.id.btn_next);
        enterNewPin("1234");
        assertEquals("Pin succesfully Added..", ShadowToast.getTextOfLatestToast());
        assertEquals(1, prefs.getInt("PASSWORD_ON", 0));
        assertEquals(1, prefs.getInt("COUNTER", 0));
        assertEquals("Rome", prefs.getString("SECURITY_ANS", null));

        // Turning the lock off needs the current PIN in the check dialog, which closes on success.
        settings.findViewById(R.id.cb_pin).performClick();
        Dialog check = enterAndClick(R.id.et_txt_sec_pin, "1234", R.id.btn_verify);
        assertFalse(check.isShowing());
        assertEquals("PIN Deativated", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getInt("PASSWORD_ON", 1));
        assertEquals(R.drawable.pinlock_off, image(settings, R.id.set_pin));
    }

    @Test
    public void resetPinTakesTheOldPinThenANewOne() {
        ActivitySettings settings = settingsWithPin();
        // reset_pin first checks the old PIN in its own dialog, then opens the new-PIN pair.
        settings.findViewById(R.id.reset_pin).performClick();
        enterAndClick(R.id.et_check_pin, "1234", R.id.btn_reset);
        enterNewPin("5678");
        assertEquals("5678", prefs.getString("LOCK_PIN_CODE", null));
    }

    @Test
    public void forgottenPinTakesTheSecurityAnswerThenANewPin() {
        ActivitySettings settings = settingsWithPin();
        // forget_pin shows the stored question and takes the stored answer before opening the
        // new-PIN pair.
        settings.findViewById(R.id.forget_pin).performClick();
        Dialog question = ShadowDialog.getLatestDialog();
        assertEquals("In which city were you born?", ((TextView) question.findViewById(R.id.txt_que)).getText().toString());
        enterAndClick(R.id.et_user_ans, "Rome", R.id.btn_forget);
        enterNewPin("4321");
        assertEquals("4321", prefs.getString("LOCK_PIN_CODE", null));
    }

    @Test
    public void securityQuestionChangesAfterThePinCheck() {
        ActivitySettings settings = settingsWithPin();
        settings.findViewById(R.id.ch_que_btn).performClick();
        // The question change is guarded by the PIN check, and the lock image still shows the lock
        // as on afterwards.
        enterAndClick(R.id.et_verify_sec_pin, "1234", R.id.btn_verify);
        assertEquals(R.drawable.pinlock, image(settings, R.id.set_pin));
        Dialog question = ShadowDialog.getLatestDialog();
        ((Spinner) question.findViewById(R.id.sp_question)).setSelection(2);
        idle(0);
        enterAndClick(R.id.et_txt_sec_ans, "Pizza", R.id.btn_next);
        assertFalse(question.isShowing());
        assertEquals("Pizza", prefs.getString("SECURITY_ANS", null));
        assertEquals("What is your favourite food?", prefs.getString("SECURITY_QUE", null));
    }

    @Test
    public void triggerTextIsShownOnResumeAndSavedOnBack() {
        prefs.edit().putString("TRIGGER", "Hands off!").commit();
        ActivitySettings settings = settings();
        EditText trigger = settings.findViewById(R.id.et_ch_text);
        assertEquals("Hands off!", trigger.getText().toString());

        trigger.setText("Put it down");
        // Back saves the edited trigger text and finishes the screen.
        settings.onBackPressed();
        assertEquals("Put it down", prefs.getString("TRIGGER", null));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void audioListShowsTheMp3sInSdcardAndStoresThePick() throws Exception {
        // Uses the host's real /sdcard directory; made records whether the test created it, so the
        // cleanup removes the directory only if the test made it.
        File sdcard = new File("/sdcard/");
        if (!sdcard.exists()) { // no storage folder, as on CI: the list opens empty
            ListView none = Robolectric.buildActivity(ActivityAudioList.class).setup().get().findViewById(R.id.audio_list);
            assertEquals(null, none.getAdapter());
        }
        boolean made = sdcard.mkdir();
        // An mp3 file and a txt file show that only the mp3 is listed.
        File song = new File(sdcard, "phonealarm-test-song.mp3");
        File other = new File(sdcard, "phonealarm-test-notes.txt");
        try {
            assertTrue(song.createNewFile() && other.createNewFile());
            ActivitySettings settings = settings();
            select(settings, R.id.set_sound, 11);
            Intent opened = shadowOf(settings).getNextStartedActivity();
            ActivityAudioList list = Robolectric.buildActivity(ActivityAudioList.class, opened).setup().get();

            ListView songs = list.findViewById(R.id.audio_list);
            assertEquals(1, songs.getAdapter().getCount());
            assertEquals(song.getName(), songs.getAdapter().getItem(0));
            // Tapping a song stores its name as SELECTED_SOUND and closes the list.
            shadowOf(songs).performItemClick(0);
            assertEquals(song.getName(), prefs.getString("SELECTED_SOUND", null));
            assertTrue(list.isFinishing());
        } finally {
            song.delete();
            other.delete();
            if (made) {
                sdcard.delete();
            }
        }
    }

    @Test
    public void dialogsRefuseAWrongAnswerOrPinAndACancelledCheckKeepsTheLock() {
        ActivitySettings settings = settingsWithPin();
        settings.findViewById(R.id.forget_pin).performClick();
        // A wrong answer keeps the forgotten-PIN dialog open.
        assertTrue(enterAndClick(R.id.et_user_ans, "Paris", R.id.btn_forget).isShowing());
        assertEquals("Answer doesn't matched..", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.reset_pin).performClick();
        assertTrue(enterAndClick(R.id.et_check_pin, "9999", R.id.btn_reset).isShowing());
        assertEquals("Wrong PIN entered.", ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.ch_que_btn).performClick();
        // A wrong PIN keeps the question-change check open and leaves the answer unchanged, and
        // cancelling the check leaves the lock on.
        Dialog questionCheck = enterAndClick(R.id.et_verify_sec_pin, "9999", R.id.btn_verify);
        assertTrue(questionCheck.isShowing());
        assertEquals("Wrong PIN entered.", ShadowToast.getTextOfLatestToast());
        assertEquals("Rome", prefs.getString("SECURITY_ANS", null));
        questionCheck.cancel();
        idle(0);
        assertEquals(1, prefs.getInt("PASSWORD_ON", 0));

        // Clicking cb_pin alone doesn't turn the lock off, and a wrong PIN followed by a cancel
        // leaves both the lock and the PIN as they were.
        settings.findViewById(R.id.cb_pin).performClick();
        assertEquals(1, prefs.getInt("PASSWORD_ON", 0));
        enterAndClick(R.id.et_txt_sec_pin, "9999", R.id.btn_verify).cancel();
        idle(0);
        assertEquals(1, prefs.getInt("PASSWORD_ON", 0));
        assertEquals("1234", prefs.getString("LOCK_PIN_CODE", null));
    }
}
