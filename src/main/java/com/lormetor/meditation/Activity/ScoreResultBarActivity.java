/*
 * Shows four symptom scores (mood, sleep, anxiety, pain) as a bar chart and as four ranked text
 * slots. startActivity puts a title and a type string into the intent. onCreate binds the views,
 * fills the shared colors list, sets up the chart axes, then picks one of three loaders by type.
 * Each loader reads score rows through RealmController, refills the shared
 * symptomScoreModelArrayList, sorts it highest score first, turns the sorted list into bar entries
 * and then calls setSyptomScore. The list and colors are read by the same index, so bar i and slot
 * i both take colors.get(i).
 */
package com.lormetor.meditation.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lormetor.meditation.Model.Realm.symptomScoreModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScoreResultBarActivity extends BaseAppCompatActivity {

    /**
     * Both are read from the intent extras in onCreate, and type decides which loader runs.
     */
    String title, type;
    /**
     * onCreate compares the type extra against these values ignoring case. Only INITIAL,
     * MOST_CURRENT and AVERAGE start a loader; any other value, including BEFORE, AFTER and
     * CHANGE, leaves the chart without data.
     */
    public static String INITIAL = "INITIAL";
    public static String MOST_CURRENT = "MOST_CURRENT";
    public static String BEFORE = "BEFORE";
    public static String AFTER = "AFTER";
    public static String CHANGE = "CHANGE";
    public static String AVERAGE = "AVERAGE";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.chart1)
    BarChart chart1;
    @BindView(R.id.tv_score_1)
    TextView tvScore1;
    @BindView(R.id.tv_score_2)
    TextView tvScore2;
    @BindView(R.id.tv_score_3)
    TextView tvScore3;
    @BindView(R.id.tv_score_4)
    TextView tvScore4;
    @BindView(R.id.iv_score_1)
    ImageView ivScore1;
    @BindView(R.id.tv_score_1_name)
    TextView tvScore1Name;
    @BindView(R.id.iv_score_2)
    ImageView ivScore2;
    @BindView(R.id.tv_score_2_name)
    TextView tvScore2Name;
    @BindView(R.id.iv_score_3)
    ImageView ivScore3;
    @BindView(R.id.tv_score_3_name)
    TextView tvScore3Name;
    @BindView(R.id.iv_score_4)
    ImageView ivScore4;
    @BindView(R.id.tv_score_4_name)
    TextView tvScore4Name;

    /**
     * The extra keys "title" and "type" must match the keys that onCreate reads back.
     */
    public static void startActivity(Activity activity, String title, String type) {
        Intent intent = new Intent(activity, ScoreResultBarActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        activity.startActivity(intent);

    }

    /**
     * Shared by all three loaders and setSyptomScore. Each loader clears it, adds four entries and
     * sorts it, so index 0 always holds the highest score by the time it is charted.
     */
    List<SymptomModel> symptomScoreModelArrayList = new ArrayList<>();


    /**
     * Colors are picked by rank position, not by symptom: after sorting, whichever symptom lands
     * at index 0 takes the first color, both on its bar and in its slot.
     */
    ArrayList<Integer> colors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_result_bar);
        // Binding must come before any use of toolbar or chart1, because those fields are null
        // until it runs.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        setToolbar(toolbar, title, true);
        // The order of these four adds sets the color for ranks 0 to 3, in that order.
        colors.add(ContextCompat.getColor(mContext, R.color.color_pain));
        colors.add(ContextCompat.getColor(mContext, R.color.color_sleeo));
        colors.add(ContextCompat.getColor(mContext, R.color.color_mood));
        colors.add(ContextCompat.getColor(mContext, R.color.color_anxiety));
        Description description = chart1.getDescription();
        description.setEnabled(false);
        chart1.setHighlightPerTapEnabled(true);
        // A tap farther than this distance from a bar highlights nothing.
        chart1.setMaxHighlightDistance(mContext.getResources().getDimension(R.dimen._5sdp));
        XAxis xAxis = chart1.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.TOP);
        xAxis.setDrawGridLines(false);
        // The x axis is hidden. Bars sit at x positions 0 to 3 by rank, so an axis label would
        // show the rank, not the symptom.
        xAxis.setEnabled(false);
        xAxis.setTextColor(R.color.transparent);
        xAxis.setLabelCount(7);


        YAxis axisLeft = chart1.getAxisLeft();
        axisLeft.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        axisLeft.setSpaceTop(15f);
        axisLeft.setTextColor(Color.WHITE);
        // Pinning the minimum at 0 makes every bar rise from the baseline; setSpaceTop leaves 15
        // percent of room above the tallest bar.
        axisLeft.setAxisMinimum(0f);
        YAxis axisRight = chart1.getAxisRight();
        axisRight.setEnabled(false);
        // type must be present in the intent, because calling equalsIgnoreCase on a null type
        // throws here.
        if (type.equalsIgnoreCase(INITIAL)) {
            getInitialChartData();
        } else if (type.equalsIgnoreCase(MOST_CURRENT)) {
            getMostCurrentSymptom();
        } else if (type.equalsIgnoreCase(AVERAGE)) {
            getAverageSymptomScore();
        }


    }

    /**
     * Charts the single row returned by getInitialScore. If there is no row, it returns early,
     * leaving the chart empty and the four slots at their layout text.
     */
    void getInitialChartData() {
        symptomScoreModel symptomScoreModel = RealmController.with(mContext).getInitialScore();
        if (symptomScoreModel == null) {
            return;
        }
        symptomScoreModelArrayList.clear();
        List<BarEntry> values = new ArrayList<>();
        int mood = symptomScoreModel.getMood();
        int sleep = symptomScoreModel.getSleep();
        int anxiety = symptomScoreModel.getAnxiety();
        int pain = symptomScoreModel.getPain();

        SymptomModel symptomModel = new SymptomModel();
        symptomModel.setName("Mood");
        symptomModel.setScore(mood);
        symptomScoreModelArrayList.add(symptomModel);

        SymptomModel symptomModel1 = new SymptomModel();
        symptomModel1.setName("Sleep");
        symptomModel1.setScore(sleep);
        symptomScoreModelArrayList.add(symptomModel1);

        SymptomModel symptomModel2 = new SymptomModel();
        symptomModel2.setName("Anxiety");
        symptomModel2.setScore(anxiety);
        symptomScoreModelArrayList.add(symptomModel2);

        SymptomModel symptomModel3 = new SymptomModel();
        symptomModel3.setName("Pain");
        symptomModel3.setScore(pain);
        symptomScoreModelArrayList.add(symptomModel3);

        // Ranks by the descending compareTo. For example, mood 4, sleep 6, anxiety 6, pain 2
        // becomes sleep, anxiety, mood, pain. Collections.sort is stable, so tied scores keep
        // their insertion order.
        Collections.sort(symptomScoreModelArrayList);

        for (int i = 0; i < symptomScoreModelArrayList.size(); i++) {
            Log.e(ScoreResultActivity.class.getSimpleName(), "Score " + symptomScoreModelArrayList.get(i).getName() + " " + symptomScoreModelArrayList.get(i).getScore());
            // x is the rank index, y is the score, and the symptom name is attached as the entry's
            // data.
            values.add(new BarEntry(i, symptomScoreModelArrayList.get(i).getScore(), symptomScoreModelArrayList.get(i).getName()));
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "");
        set1.setValueTextSize(11f);
        set1.setValueTextColor(Color.WHITE);
        set1.setHighlightEnabled(true);
        set1.setValueTextSize(11f);
        // Casting to int drops the fraction, so a bar of 6 is labelled "6" rather than "6.0".
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });

        set1.setColors(colors);
        BarData data = new BarData(set1);
        // Clearing highlights before the data is replaced means no selection is left pointing at
        // entries from an earlier data set.
        chart1.highlightValues(null);
        chart1.setData(data);
        chart1.invalidate();
        // Animates both axes over 25 ms each.
        chart1.animateXY(25, 25);
        setSyptomScore(mood, sleep, anxiety, pain);

    }

    /**
     * Charts only the first row returned by getRecentScore. If the result is empty, it returns
     * before touching the list or the chart; otherwise it follows the same steps as
     * getInitialChartData.
     */
    void getMostCurrentSymptom() {
        RealmResults<symptomScoreModel> realmResults = RealmController.with(mContext).getRecentScore();
        List<BarEntry> values = new ArrayList<>();
        if (realmResults.size() == 0) {
            return;
        }
        int mood = realmResults.get(0).getMood();
        int sleep = realmResults.get(0).getSleep();
        int anxiety = realmResults.get(0).getAnxiety();
        int pain = realmResults.get(0).getPain();

        symptomScoreModelArrayList.clear();

        SymptomModel symptomModel = new SymptomModel();
        symptomModel.setName("Mood");
        symptomModel.setScore(mood);
        symptomScoreModelArrayList.add(symptomModel);

        SymptomModel symptomModel1 = new SymptomModel();
        symptomModel1.setName("Sleep");
        symptomModel1.setScore(sleep);
        symptomScoreModelArrayList.add(symptomModel1);

        SymptomModel symptomModel2 = new SymptomModel();
        symptomModel2.setName("Anxiety");
        symptomModel2.setScore(anxiety);
        symptomScoreModelArrayList.add(symptomModel2);

        SymptomModel symptomModel3 = new SymptomModel();
        symptomModel3.setName("Pain");
        symptomModel3.setScore(pain);
        symptomScoreModelArrayList.add(symptomModel3);

        Collections.sort(symptomScoreModelArrayList);

        for (int i = 0; i < symptomScoreModelArrayList.size(); i++) {
            Log.e(ScoreResultActivity.class.getSimpleName(), "Score " + symptomScoreModelArrayList.get(i).getName() + " " + symptomScoreModelArrayList.get(i).getScore());
            values.add(new BarEntry(i, symptomScoreModelArrayList.get(i).getScore(), symptomScoreModelArrayList.get(i).getName()));
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "");
        set1.setValueTextSize(11f);
        set1.setValueTextColor(Color.WHITE);
        set1.setHighlightEnabled(true);
        set1.setValueTextSize(11f);
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });
        colors.add(ContextCompat.getColor(mContext, R.color.color_mood));
        colors.add(ContextCompat.getColor(mContext, R.color.color_sleeo));
        colors.add(ContextCompat.getColor(mContext, R.color.color_anxiety));
        colors.add(ContextCompat.getColor(mContext, R.color.color_pain));
        set1.setColors(colors);
        BarData data = new BarData(set1);
        chart1.highlightValues(null);
        chart1.setData(data);
        chart1.invalidate();
        chart1.animateXY(25, 25);
        setSyptomScore(mood, sleep, anxiety, pain);

    }

    /**
     * Averages each symptom over every row returned by getScore. The empty check comes before the
     * divisions, so the size used as the divisor is at least 1.
     */
    void getAverageSymptomScore() {
        RealmResults<symptomScoreModel> realmResults = RealmController.with(mContext).getScore();

        if (realmResults.size() == 0) {
            return;
        }
        List<BarEntry> values = new ArrayList<>();
        int moodScore = 0;
        int sleepScore = 0;
        int anxietyScore = 0;
        int painScore = 0;
        for (int i = 0; i < realmResults.size(); i++) {
            moodScore = moodScore + realmResults.get(i).getMood();
            sleepScore = sleepScore + realmResults.get(i).getSleep();
            anxietyScore = anxietyScore + realmResults.get(i).getAnxiety();
            painScore = painScore + realmResults.get(i).getPain();
        }
        // Integer division truncates the average. For example, mood 7 and 8 over two rows gives 15
        // / 2 = 7.
        moodScore = moodScore / realmResults.size();
        sleepScore = sleepScore / realmResults.size();
        anxietyScore = anxietyScore / realmResults.size();
        painScore = painScore / realmResults.size();
        symptomScoreModelArrayList.clear();

        SymptomModel symptomModel = new SymptomModel();
        symptomModel.setName("Mood");
        symptomModel.setScore(moodScore);
        symptomScoreModelArrayList.add(symptomModel);

        SymptomModel symptomModel1 = new SymptomModel();
        symptomModel1.setName("Sleep");
        symptomModel1.setScore(sleepScore);
        symptomScoreModelArrayList.add(symptomModel1);

        SymptomModel symptomModel2 = new SymptomModel();
        symptomModel2.setName("Anxiety");
        symptomModel2.setScore(anxietyScore);
        symptomScoreModelArrayList.add(symptomModel2);

        SymptomModel symptomModel3 = new SymptomModel();
        symptomModel3.setName("Pain");
        symptomModel3.setScore(painScore);
        symptomScoreModelArrayList.add(symptomModel3);

        Collections.sort(symptomScoreModelArrayList);

        for (int i = 0; i < symptomScoreModelArrayList.size(); i++) {
            Log.e(ScoreResultActivity.class.getSimpleName(), "Score " + symptomScoreModelArrayList.get(i).getName() + " " + symptomScoreModelArrayList.get(i).getScore());
            values.add(new BarEntry(i, symptomScoreModelArrayList.get(i).getScore(), symptomScoreModelArrayList.get(i).getName()));
        }

        BarDataSet set1;
        set1 = new BarDataSet(values, "");
        set1.setValueTextSize(11f);
        set1.setValueTextColor(Color.WHITE);
        set1.setHighlightEnabled(true);
        set1.setValueTextSize(11f);
        set1.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });

        set1.setColors(colors);
        BarData data = new BarData(set1);
        chart1.highlightValues(null);
        chart1.setData(data);
        chart1.invalidate();
        chart1.animateXY(25, 25);
        setSyptomScore(moodScore, sleepScore, anxietyScore, painScore);

    }


    /**
     * Pairs a symptom name with its score so the four scores can be ranked together.
     */
    class SymptomModel implements Comparable<SymptomModel> {

        String name;
        int color;
        int score;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        // Orders by descending score
        @Override
        public int compareTo(@NonNull SymptomModel symptomModel) {
            // Worked case: with this.score 3 and the other score 8, the result is 5, which is
            // positive, so this entry sorts after the higher one.
            return symptomModel.getScore() - this.score;
        }
    }

    /**
     * Fills the four slots by rank: tvScore1 through tvScore4 show the 1st to 4th highest
     * symptoms, whichever those are. Slots beyond the list size keep their previous text.
     */
    void setSyptomScore(int moodScore, int sleepScore, int anxietyScore, int painScore) {
        // Index i fills slot i + 1, and colors.get(i) matches the color of the bar at the same
        // rank.
        for (int i = 0; i < symptomScoreModelArrayList.size(); i++) {
            if (i == 0) {
                // Displays the score as "score / 10", for example "6 / 10".
                tvScore1.setText(symptomScoreModelArrayList.get(i).getScore() + " / 10");
                tvScore1Name.setText("" + symptomScoreModelArrayList.get(i).getName());
                ivScore1.setColorFilter(colors.get(i));
            } else if (i == 1) {
                tvScore2.setText(symptomScoreModelArrayList.get(i).getScore() + " / 10");
                tvScore2Name.setText("" + symptomScoreModelArrayList.get(i).getName());
                ivScore2.setColorFilter(colors.get(i));
            } else if (i == 2) {
                tvScore3.setText(symptomScoreModelArrayList.get(i).getScore() + " / 10");
                tvScore3Name.setText("" + symptomScoreModelArrayList.get(i).getName());
                ivScore3.setColorFilter(colors.get(i));
            } else if (i == 3) {
                tvScore4.setText(symptomScoreModelArrayList.get(i).getScore() + " / 10");
                tvScore4Name.setText("" + symptomScoreModelArrayList.get(i).getName());
                ivScore4.setColorFilter(colors.get(i));
            }
        }
    }
}
