/*
 * Stores symptom scores in Realm, opens the result screens with a type extra, and compares what
 * they show. ScoreResultActivity draws a pie chart and ScoreResultBarActivity a bar chart from the
 * same ranked rows, so assertShown checks both screens for one type. ScoreResultPercentageActivity
 * plots the change over time and is checked on its own. Each test stores its scores through
 * score() before any screen is opened, because the screens read the data as they start.
 */
package com.lormetor.meditation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.lormetor.meditation.Model.Realm.symptomScoreModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.lormetor.meditation.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ScoreResultTest {
    /**
     * Name and value views of the four ranked rows, in screen order; texts() joins their text with
     * a "|" after each one.
     */
    private static final int[] TEXTS = {R.id.tv_score_1_name, R.id.tv_score_1, R.id.tv_score_2_name, R.id.tv_score_2,
            R.id.tv_score_3_name, R.id.tv_score_3, R.id.tv_score_4_name, R.id.tv_score_4};

    @Before
    public void setUp() {
        AppHost.giveDevice(RuntimeEnvironment.getApplication());
    }

    private void score(int id, boolean initial, boolean before, int mood, int sleep, int anxiety, int pain) {
        symptomScoreModel m = new symptomScoreModel();
        m.setId(id);
        m.setIsinitial(initial);
        m.setIsbefore(before);
        m.setMood(mood);
        m.setSleep(sleep);
        m.setAnxiety(anxiety);
        m.setPain(pain);
        m.setDate(new Date());
        // The date is the moment of insertion, so a later call gets an equal or later date.
        RealmController.with(RuntimeEnvironment.getApplication()).InsertSymptomeScore(m);
    }

    private Activity open(Class<? extends Activity> screen, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "T").putExtra("type", type);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Drains the main looper so that chart and text updates posted during start are in place
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String texts(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) s.append(((TextView) a.findViewById(id)).getText()).append('|');
        return s.toString();
    }

    private String chart(Activity a) {
        // Only the first data set is read. getData() is null when a screen set no data, which
        // would throw here, so the empty case checks the chart directly instead.
        IDataSet<?> set = ((Chart<?>) a.findViewById(R.id.chart1)).getData().getDataSetByIndex(0);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            // Pie entries print their label. Other entries print their data object, which is the
            // symptom name on the bar chart and null on the change chart. x and y are cut to int,
            // so an entry reads like "Sleep:1=7".
            s.append(e instanceof PieEntry ? ((PieEntry) e).getLabel() : e.getData()).append(':')
                    .append((int) e.getX()).append('=').append((int) e.getY()).append(' ');
        }
        return s.toString();
    }

    // Both screens rank the symptoms highest first, ties in the order Mood, Sleep, Anxiety, Pain.
    private void assertShown(String type, String rows, String pie, String bars) {
        Activity screen = open(ScoreResultActivity.class, type);
        assertEquals(rows, texts(screen, TEXTS));
        assertEquals(pie, chart(screen));
        screen = open(ScoreResultBarActivity.class, type);
        assertEquals(rows, texts(screen, TEXTS));
        assertEquals(bars, chart(screen));
    }

    @Test
    public void initialScore() {
        score(1, true, false, 4, 7, 7, 2);
        score(2, false, true, 9, 1, 1, 1);
        // Only the initial score counts. Sleep and Anxiety tie at 7 and Sleep stays first, then
        // Mood 4 and Pain 2. The pie puts every entry at x 0, while the bars run from x 0 to 3.
        assertShown(ScoreResultActivity.INITIAL, "Sleep|7 / 10|Anxiety|7 / 10|Mood|4 / 10|Pain|2 / 10|",
                "Sleep:0=7 Anxiety:0=7 Mood:0=4 Pain:0=2 ", "Sleep:0=7 Anxiety:1=7 Mood:2=4 Pain:3=2 ");
    }

    @Test
    public void mostCurrentIsTheNewestScore() {
        score(1, true, false, 4, 7, 7, 2);
        score(3, false, true, 8, 2, 5, 6);
        score(2, false, true, 1, 1, 1, 1);
        // Id 3 is shown even though id 2 was stored after it with an equal or later date, so id
        // 3's values 8, 2, 5, 6 set the order.
        assertShown(ScoreResultActivity.MOST_CURRENT, "Mood|8 / 10|Pain|6 / 10|Anxiety|5 / 10|Sleep|2 / 10|",
                "Mood:0=8 Pain:0=6 Anxiety:0=5 Sleep:0=2 ", "Mood:0=8 Pain:1=6 Anxiety:2=5 Sleep:3=2 ");
    }

    @Test
    public void averageOfAllScoresTruncated() {
        score(1, true, false, 7, 2, 5, 9);
        score(2, false, true, 8, 3, 5, 10);
        // Averages are cut down: Mood (7 + 8) / 2 = 7, Sleep (2 + 3) / 2 = 2, Anxiety 5, Pain (9 +
        // 10) / 2 = 9. This ranks Pain first.
        assertShown(ScoreResultActivity.AVERAGE, "Pain|9 / 10|Mood|7 / 10|Anxiety|5 / 10|Sleep|2 / 10|",
                "Pain:0=9 Mood:0=7 Anxiety:0=5 Sleep:0=2 ", "Pain:0=9 Mood:1=7 Anxiety:2=5 Sleep:3=2 ");
    }

    @Test
    public void nothingShownWithoutScores() {
        for (Class<? extends Activity> screen : new Class[]{ScoreResultActivity.class, ScoreResultBarActivity.class}) {
            for (String type : new String[]{ScoreResultActivity.INITIAL, ScoreResultActivity.MOST_CURRENT, ScoreResultActivity.AVERAGE}) {
                Activity a = open(screen, type);
                assertNull(((Chart<?>) a.findViewById(R.id.chart1)).getData());
                // texts() adds a "|" after the single view, so "|" means the first row is empty.
                assertEquals("|", texts(a, R.id.tv_score_1));
            }
        }
        Activity change = open(ScoreResultPercentageActivity.class, ScoreResultActivity.CHANGE);
        // Unlike the other screens, the change screen sets chart data even when there are no
        // scores, only with no data sets, and it shows 0% for each symptom.
        assertEquals(0, ((Chart<?>) change.findViewById(R.id.chart1)).getData().getDataSetCount());
        assertEquals("0%|0%|0%|0%|", texts(change, R.id.tv_score_1, R.id.tv_score_2, R.id.tv_score_3, R.id.tv_score_4));
    }

    @Test
    public void changeOverTimePlotsInitialThenBeforeScores() {
        score(1, true, false, 4, 7, 7, 2);
        score(2, false, true, 5, 4, 2, 8);
        score(3, false, false, 1, 1, 1, 1);
        score(4, false, true, 7, 6, 4, 6);
        ScoreResultPercentageActivity screen = (ScoreResultPercentageActivity) open(ScoreResultPercentageActivity.class, ScoreResultActivity.CHANGE);
        // Only the initial score and the scores marked before are plotted, in id order, giving
        // Mood 4, 5 and 7. Id 3 is left out.
        assertEquals("null:0=4 null:1=5 null:2=7 ", chart(screen));
        // the mood average (5 + 7) / 2 keeps each entry's remainder
        assertEquals("6%|5%|3%|7%|", texts(screen, R.id.tv_score_1, R.id.tv_score_2, R.id.tv_score_3, R.id.tv_score_4));
        // Each percentage equals the average of the two before scores, for example Sleep (4 + 6) /
        // 2 = 5 and Pain (8 + 6) / 2 = 7. Spinner position 1 then plots Pain: 2, 8, 6.
        screen.spnSymptom.setSelection(1);
        // The looper is drained so that the new selection has reached the chart before the chart
        // is read again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("null:0=2 null:1=8 null:2=6 ", chart(screen));
    }
}
