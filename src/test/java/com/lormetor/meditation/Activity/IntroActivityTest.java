/*
 * Checks that pressing start on the intro screen stores the intro flag as "true", opens the
 * dashboard and finishes the intro. It then checks that a splash screen built afterwards goes
 * straight to the dashboard within two seconds.
 */
package com.lormetor.meditation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.SP;
import com.lormetor.meditation.host.AppHost;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
    }

    @Test
    public void startOpensDashboardAndSplashSkipsIntroAfterwards() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("true", SP.getPreferences(app, SP.INTRO));
        assertEquals(DashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        Robolectric.buildActivity(SplashActivity.class).setup();
        // idleFor moves the main looper clock forward two seconds, running what the splash screen
        // scheduled up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The intro flag stored above leads the splash screen to the dashboard rather than the
        // intro.
        assertEquals(DashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
