package com.alririo.phonealarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensTheDisarmedHomeScreen() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.alririo.phonealarm");
        ActivityHome home = (ActivityHome) Robolectric.buildActivity(ActivityHome.class, launch).setup().get();

        assertTrue(home.getApplication() instanceof LittlePrincessHelper);
        for (int id : new int[] {R.id.service_off, R.id.settings, R.id.rate_us, R.id.ic_policy}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, home.findViewById(R.id.service_on).getVisibility());
    }
}
