/*
 * Checks the dashboard's fourth tab (index 3) under Robolectric. Each test seeds the Hawk store
 * with a total listening time and an install date, builds DashboardActivity, selects the tab and
 * drains the main looper. It then reads the shown text views, or clicks entries and captures the
 * intent each click starts. setUp must run first, because it prepares the device through
 * AppHost.giveDevice and DashboardActivityTest.pastFirstRun before any activity is built.
 */
package com.lormetor.meditation.Fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.lormetor.meditation.Activity.DashboardActivity;
import com.lormetor.meditation.Activity.DashboardActivityTest;
import com.lormetor.meditation.Activity.ScoreResultActivity;
import com.lormetor.meditation.Activity.ScoreResultBarActivity;
import com.lormetor.meditation.Activity.ScoreResultPercentageActivity;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.SP;
import com.lormetor.meditation.host.AppHost;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SymptomTrackerFragmentTest {
    /**
     * HOUR is a long, so 24 * HOUR is computed in long arithmetic: DAY is 86,400,000 ms.
     */
    private static final long HOUR = 3600000L, DAY = 24 * HOUR;
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        DashboardActivityTest.pastFirstRun(app);
        // The total is 3 h + 30 s = 10,830,000 ms, which the tests expect to be shown as
        // "03:00:30".
        Hawk.put(AppUtils.TOTAL_LISTENING, 3 * HOUR + 30000L);
    }

    private void openTab(long installedAgo) {
        // The install date is stored relative to now before the activity is built, so the per-day
        // figure depends only on installedAgo.
        Hawk.put(SP.INSTALL_DATE, System.currentTimeMillis() - installedAgo);
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((TabLayout) dashboard.findViewById(R.id.tabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTotalAndPerDayListening() {
        openTab(3 * DAY + HOUR);
        assertEquals("03:00:30", text(R.id.tv_total_mins));
        // The app was installed 3 days and 1 hour ago, so 10,830 s divided by 3 days gives 3,610
        // s, shown as 01:00:10; the extra hour does not count as a fourth day.
        assertEquals("01:00:10", text(R.id.tv_daily_mins));
    }

    @Test
    public void firstDayShowsTotalAsDaily() {
        // Under one whole day since install, the test expects the daily figure to equal the total,
        // which means the day count is taken as 1 rather than 0.
        openTab(HOUR);
        assertEquals("03:00:30", text(R.id.tv_daily_mins));
    }

    @Test
    public void entriesOpenResultScreens() {
        openTab(DAY);
        // Each row holds the view id to click, the expected activity class, the expected "title"
        // extra and the expected "type" extra.
        Object[][] entries = {
                {R.id.ll_initila_symptom_score, ScoreResultBarActivity.class, "Initial Symptom Score", "INITIAL"},
                {R.id.ll_most_current_symptom_score, ScoreResultBarActivity.class, "Most Current Symptom Score", "MOST_CURRENT"},
                {R.id.ll_average_symptom_score, ScoreResultActivity.class, "Average Symptom Score", "AVERAGE"},
                {R.id.ll_change_symptom_score, ScoreResultPercentageActivity.class, "Change over time", "CHANGE"}};
        for (Object[] entry : entries) {
            dashboard.findViewById((int) entry[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns from the queue, so each loop
            // pass sees only the intent started by its own click.
            Intent started = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            assertEquals(entry[2], started.getStringExtra("title"));
            assertEquals(entry[3], started.getStringExtra("type"));
        }
    }
}
