/*
 * Checks the symptom score screen both as the dashboard opens it and as the user moves its four
 * bars. fromDashboard() builds the dashboard and returns the intent it started, and that intent is
 * passed to SymptomScoresActivity. The tests therefore cover when the dashboard asks for a score
 * and what the screen saves to Realm. Bars are moved by touch events, and the low, medium and high
 * icons are compared by the drawable resource they were created from.
 */
package com.lormetor.meditation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.lormetor.meditation.Model.Realm.symptomScoreModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.lormetor.meditation.Utils.SP;
import com.lormetor.meditation.host.AppHost;
import com.orhanobut.hawk.Hawk;
import com.xw.repo.BubbleSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SymptomScoresActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        // Set before every test, so each dashboard starts with this flag already stored in Hawk.
        Hawk.put(SP.TAP_TARGET_DASHBOARD, true);
    }

    private Intent fromDashboard() {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the dashboard started no activity.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    private void slide(BubbleSeekBar bar, int step) {
        float d = bar.getResources().getDisplayMetrics().density;
        // The track runs between the paddings, each inset by a further 8 dp, and steps 1 to 10 are
        // spread evenly over it. Step 1 lands at the left end, step 10 at the right end, and step
        // 4 lands three ninths of the way along.
        float left = bar.getPaddingLeft() + 8 * d, right = bar.getWidth() - bar.getPaddingRight() - 8 * d;
        float x = left + (right - left) * (step - 1) / 9f;
        // A down event and an up event at the same point, at y 5, move the bar to that step.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private int icon(ImageView view) {
        // Compares drawables by the resource id they were created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void firstRunSavesInitialScore() {
        // With no scores stored, the dashboard opens the screen, and the saved score becomes the
        // initial one with id 1.
        SymptomScoresActivity screen = Robolectric.buildActivity(SymptomScoresActivity.class, fromDashboard()).setup().get();
        slide(screen.sbMood, 2);
        slide(screen.sbSleep, 4);
        slide(screen.sbAnxiety, 7);
        slide(screen.sbPain, 10);
        screen.tvGetstart.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        symptomScoreModel saved = RealmController.with(app).getInitialScore();
        assertEquals(1, saved.getId());
        assertEquals(2, saved.getMood());
        assertEquals(4, saved.getSleep());
        assertEquals(7, saved.getAnxiety());
        assertEquals(10, saved.getPain());
        // The initial score is marked neither before nor after.
        assertTrue(!saved.getIsbefore() && !saved.getIsafter());
        assertTrue(screen.isFinishing());
        assertEquals("Symptom score has been saved.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weeklyScoreIsSavedAsBeforeWithNextId() {
        symptomScoreModel initial = new symptomScoreModel();
        initial.setId(1);
        initial.setIsinitial(true);
        initial.setDate(new Date());
        RealmController.with(app).InsertSymptomeScore(initial);
        SP.savePreferences(app, SP.IS_DONE_INIT_SCORE, "true");
        // An initial score exists and the last score was given eight days ago, 8 × 86400000 ms, so
        // the dashboard asks for a new one.
        Hawk.put(SP.LAST_GIVE_DATE, System.currentTimeMillis() - 8 * 86400000L);

        SymptomScoresActivity screen = Robolectric.buildActivity(SymptomScoresActivity.class, fromDashboard()).setup().get();
        screen.tvGetstart.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The most recent score must be the new one, with id 2 following the initial id 1.
        symptomScoreModel saved = RealmController.getInstance().getRecentScore().get(0);
        assertEquals(2, saved.getId());
        assertEquals(2, RealmController.getInstance().getScore().size());
        assertTrue(saved.getIsbefore() && !saved.getIsinitial() && !saved.getIsafter());
        // Bars left untouched save 5.
        assertEquals(5, saved.getMood());
        assertEquals(5, saved.getPain());
    }

    @Test
    public void notOpenedWhenScoresTurnedOff() {
        SP.savePreferences(app, SP.IS_ENABLE_SCORE, "false");
        // With scores turned off, the dashboard starts nothing.
        assertNull(fromDashboard());
    }

    @Test
    public void iconsFollowEachBarAtThresholds() {
        SymptomScoresActivity screen = Robolectric.buildActivity(SymptomScoresActivity.class).setup().get();
        // Steps 1 to 3 select the low icon, 4 to 6 the medium icon and 7 to 10 the high icon; each
        // range is checked at both ends.
        int[][] steps = {{1, 3}, {4, 6}, {7, 10}};
        for (int level = 0; level < 3; level++) {
            for (int step : steps[level]) {
                slide(screen.sbMood, step);
                assertEquals(level == 0 ? R.drawable.ic_low_score_selected : R.drawable.ic_low_score, icon(screen.ivMoodLow));
                assertEquals(level == 1 ? R.drawable.ic_medium_score_selected : R.drawable.ic_medium_score, icon(screen.ivMoodMedium));
                assertEquals(level == 2 ? R.drawable.ic_high_score_selected : R.drawable.ic_high_score, icon(screen.ivMoodHigh));
            }
        }
        // Each bar updates only its own icons: Sleep at 2 is low, Anxiety at 9 is high with medium
        // off, and Pain at 3 is low.
        slide(screen.sbSleep, 2);
        slide(screen.sbAnxiety, 9);
        slide(screen.sbPain, 3);
        assertEquals(R.drawable.ic_low_score_selected, icon(screen.ivSleepLow));
        assertEquals(R.drawable.ic_high_score_selected, icon(screen.ivAnxietyHigh));
        assertEquals(R.drawable.ic_medium_score, icon(screen.ivAnxietyMedium));
        assertEquals(R.drawable.ic_low_score_selected, icon(screen.ivPainLow));
    }
}
