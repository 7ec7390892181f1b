/*
 * Launches the home screen from the package's launcher intent and checks that it opens disarmed
 * under the LittlePrincessHelper application, with its buttons showing.
 */
package com.alririo.phonealarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheDisarmedHomeScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alririo.phonealarm");
        ActivityController<ActivityHome> controller = Robolectric.buildActivity(ActivityHome.class, launch).setup();
        ActivityHome home = controller.get();

        assertTrue(home.getApplication() instanceof LittlePrincessHelper);
        for (int id : new int[] {R.id.service_off, R.id.settings, R.id.rate_us, R.id.ic_policy}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, home.findViewById(R.id.service_on).getVisibility());

        // After a pause and a resume exactly one receiver for ACTION_MAIN may be registered, not
        // one for each resume.
        controller.pause().resume();
        assertEquals(1, shadowOf(home.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_MAIN)).size());
    }
}
