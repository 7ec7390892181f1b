/*
 * Runs the MoreApps screen against a local HTTP server that MoreAppsServer starts from a data
 * file, checking the apps grid, its click-through to the store, the error dialogs and the exit
 * dialog. Each test points LittlePrincessHelper.more_apps_url at the server's port, and tearDown
 * stops the server. The screen's answer is posted to the main thread from a background request, so
 * awaitAnswer polls until the grid has an adapter or a dialog appears.
 */
package com.alririo.phonealarm;

import static com.alririo.phonealarm.HomeTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(Path data) throws Exception {
        // Port 0 lets the system pick a free port; the URL is built from the port actually bound,
        // so the screen's request reaches this server.
        server = MoreAppsServer.start(0, data);
        LittlePrincessHelper.more_apps_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/webview/get_app.php";
    }

    /** Back on the home screen, as the user leaves the app. */
    private MoreApps moreAppsFromHome() {
        ActivityController<ActivityHome> home = Robolectric.buildActivity(ActivityHome.class).setup();
        // Pressing back on the home screen opens MoreApps, which is then built from the recorded
        // intent as Android would build it.
        home.get().onBackPressed();
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        return Robolectric.buildActivity(MoreApps.class, opened).setup().get();
    }

    /** Lets the request's background thread finish, then runs its answer on the main thread. */
    private static void awaitAnswer(MoreApps screen) throws InterruptedException {
        // Polls for at most 500 rounds of 10 ms, about five seconds, and stops early once an
        // adapter or any dialog shows, so a dialog left from an earlier step would end the wait at
        // once.
        for (int i = 0; i < 500 && screen.grid.getAdapter() == null && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(10);
            // idle(0) runs the answer the background thread posted to the main looper.
            idle(0);
        }
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void backOnHomeShowsTheAppsAndATapOpensTheLink() throws Exception {
        // The bundled data holds two apps: item 0 is Phone Alarm with the launcher icon, and item
        // 1 links to the flashlight app's store page.
        serve(Paths.get(MoreAppsServer.DATA));
        MoreApps screen = moreAppsFromHome();
        awaitAnswer(screen);

        GridView grid = screen.grid;
        assertEquals(2, grid.getAdapter().getCount());
        android.view.View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("Phone Alarm", ((TextView) first.findViewById(R.id.grid_text)).getText().toString());
        ImageView icon = first.findViewById(R.id.grid_image);
        assertEquals(R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());

        shadowOf(grid).performItemClick(1);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.alririo.flashlight", opened.getDataString());
    }

    @Test
    public void errorsAndTheExitDialog() throws Exception {
        Path noApps = Files.createTempFile("apps", ".tsv");
        // A data file with a single line of four tab-separated fields makes the screen answer with
        // the error dialog.
        Files.write(noApps, "2\tNight Clock\thttps://apps.example/n.png\thttps://example.com/n\n".getBytes());
        serve(noApps);
        MoreApps screen = moreAppsFromHome();
        awaitAnswer(screen);
        assertEquals("Sorry for inconvenience.", title(ShadowDialog.getLatestDialog()));
        Files.delete(noApps);

        server.stop(0);
        // Clears the dialog list so awaitAnswer doesn't stop on the previous error dialog.
        ShadowDialog.reset();
        // With the server stopped the request fails, and the screen shows the same error dialog.
        screen = Robolectric.buildActivity(MoreApps.class).setup().get();
        awaitAnswer(screen);
        assertEquals("Sorry for inconvenience.", title(ShadowDialog.getLatestDialog()));

        // With no active network the screen shows its own dialog, and the dialog's positive button
        // finishes the activity.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen = Robolectric.buildActivity(MoreApps.class).setup().get();
        AlertDialog offline = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Something went Wrong.", title(offline));
        offline.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(screen.isFinishing());

        screen = Robolectric.buildActivity(MoreApps.class).setup().get();
        // Yes on the exit dialog finishes without opening anything, while No finishes and goes
        // back to ActivityHome.
        screen.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());

        screen = Robolectric.buildActivity(MoreApps.class).setup().get();
        screen.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btn_no).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(exit.isShowing());
        assertEquals(ActivityHome.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
