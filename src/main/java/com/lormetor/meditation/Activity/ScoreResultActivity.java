/*
 * Shows one set of four symptom scores (mood, sleep, anxiety, pain) as a pie chart and as four
 * ranked text rows. startActivity passes a title and a type through Intent extras. onCreate then
 * binds the views, fills the shared colors list, styles the chart and picks one loader by type.
 * Each loader reads from RealmController, rebuilds symptomScoreModelArrayList, sorts it highest
 * score first and builds one pie slice per entry in that order. It then calls setSyptomScore,
 * which fills the rows from the same sorted list; slice i and row i both take colors.get(i), so a
 * row's tint matches its slice.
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

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lormetor.meditation.Model.Realm.symptomScoreModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScoreResultActivity extends BaseAppCompatActivity {
    /**
     * Type values are compared case-insensitively in onCreate; only AVERAGE, MOST_CURRENT and
     * INITIAL select a loader there, and any other type leaves the chart without data.
     */
    public static String AVERAGE = "AVERAGE";
    public static String MOST_CURRENT = "MOST_CURRENT";
    public static String INITIAL = "INITIAL";
    public static String CHANGE = "CHANGE";
    public static String BEFORE = "BEFORE";
    public static String AFTER = "AFTER";
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.chart1)
    PieChart chart1;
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
    String title;
    String type;
    /**
     * Each loader rebuilds this list and sorts it by score, highest first; setSyptomScore reads
     * it, so a loader must fill and sort it before that call.
     */
    List<SymptomModel> symptomScoreModelArrayList = new ArrayList<>();
    /**
     * Colors by position: slice i of the pie and row i of the list both use entry i. onCreate adds
     * four colors before any loader runs.
     */
    ArrayList<Integer> colors = new ArrayList<Integer>();

    /**
     * The title becomes the toolbar title, and the type should be one of the constants above.
     */
    public static void startActivity(Activity context, final String title, final String type) {
        Intent intent =
                new Intent(context, ScoreResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_result);
        // Must follow setContentView so the bound ids exist in the inflated layout; binding fills
        // the @BindView fields through ScoreResultActivity_ViewBinding.
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        setToolbar(toolbar, title, true);
        // Order here is index order: color_pain at 0, then color_sleeo, color_mood, color_anxiety.
        // The colors follow sort position, not a symptom name, so whichever symptom sorts first
        // gets the color_pain tint.
        colors.add(ContextCompat.getColor(mContext, R.color.color_pain));
        colors.add(ContextCompat.getColor(mContext, R.color.color_sleeo));
        colors.add(ContextCompat.getColor(mContext, R.color.color_mood));
        colors.add(ContextCompat.getColor(mContext, R.color.color_anxiety));
        chart1.setEntryLabelColor(Color.WHITE);
        chart1.setHoleRadius(20f);
        chart1.setTransparentCircleRadius(30f);
        chart1.setEntryLabelTextSize(12f);
        // Slices show raw scores rather than percentages of the total; the formatters in each
        // loader print them as whole numbers.
        chart1.setUsePercentValues(false);
        chart1.getDescription().setEnabled(false);
        chart1.setCenterTextColor(Color.BLACK);
        chart1.setHighlightPerTapEnabled(true);
        // The tap tolerance for highlighting a slice comes from the _5sdp dimension resource.
        chart1.setMaxHighlightDistance(mContext.getResources().getDimension(R.dimen._5sdp));
        // equalsIgnoreCase is called on type, so the intent must carry a type extra.
        if (type.equalsIgnoreCase(INITIAL)) {
            getInitialChartData();
        } else if (type.equalsIgnoreCase(MOST_CURRENT)) {
            getMostCurrentSymptom();
        } else if (type.equalsIgnoreCase(AVERAGE)) {
            getAverageSymptomScore();
        }
    }
    /**
     * Charts the record returned by getInitialScore; with no record it returns before touching the
     * list or the chart, which then stays empty.
     */
    void getInitialChartData() {
        symptomScoreModel model = RealmController.with(mContext).getInitialScore();
        if (model == null)
            return;
        symptomScoreModelArrayList.clear();
        List<PieEntry> entries = new ArrayList<>();
        int mood = model.getMood();
        int sleep = model.getSleep();
        int anxiety = model.getAnxiety();
        int pain = model.getPain();
        SymptomModel symptomModel1 = new SymptomModel();
        symptomModel1.setName("Mood");
        symptomModel1.setScore(mood);
        symptomScoreModelArrayList.add(symptomModel1);
        SymptomModel symptomModel2 = new SymptomModel();
        symptomModel2.setName("Sleep");
        symptomModel2.setScore(sleep);
        symptomScoreModelArrayList.add(symptomModel2);
        SymptomModel symptomModel3 = new SymptomModel();
        symptomModel3.setName("Anxiety");
        symptomModel3.setScore(anxiety);
        symptomScoreModelArrayList.add(symptomModel3);
        SymptomModel symptomModel4 = new SymptomModel();
        symptomModel4.setName("Pain");
        symptomModel4.setScore(pain);
        symptomScoreModelArrayList.add(symptomModel4);
        // Sorts by score, highest first; Collections.sort is stable, so equal scores stay in
        // insertion order Mood, Sleep, Anxiety, Pain. For example, mood 4, sleep 7, anxiety 7,
        // pain 2 sorts to Sleep 7, Anxiety 7, Mood 4, Pain 2.
        Collections.sort(symptomScoreModelArrayList);
        for (int i = 0; i < symptomScoreModelArrayList.size(); i++) {
            Log.e(ScoreResultActivity.class.getSimpleName(), "Score " + symptomScoreModelArrayList.get(i).getName() + " " + symptomScoreModelArrayList.get(i).getScore());
            // Slices are added in sorted order, with the score as slice value and the symptom name
            // as its label.
            entries.add(new PieEntry(symptomScoreModelArrayList.get(i).getScore(), symptomScoreModelArrayList.get(i).getName()));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setValueTextSize(11f);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setHighlightEnabled(true);
        dataSet.setValueTextSize(11f);
        dataSet.setValueLineColor(Color.WHITE);

        // Chart values are floats; the cast drops the fraction, so 7.0 prints as 7.
        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // Clears any highlighted slice before the data is replaced, so no highlight refers to the
        // old set.
        chart1.highlightValues(null);
        chart1.setData(data);
        chart1.invalidate();
        // Animates both axes over 25 milliseconds each.
        chart1.animateXY(25, 25);
        // Runs after the chart is built so the rows and slices share the same sorted order and
        // color indexes.
        setSyptomScore(mood, sleep, anxiety, pain);
    }
    /**
     * Charts the first record returned by getRecentScore; an empty result returns before the list
     * or the chart changes.
     */
    void getMostCurrentSymptom() {
        RealmResults<symptomScoreModel> symptomScores = RealmController.with(mContext).getRecentScore();
        List<PieEntry> entries = new ArrayList<>();
        if (symptomScores.size() == 0)
            return;
        // All four scores come from the same record, at index 0.
        int mood = symptomScores.get(0).getMood();
        int sleep = symptomScores.get(0).getSleep();
        int anxiety = symptomScores.get(0).getAnxiety();
        int pain = symptomScores.get(0).getPain();
        symptomScoreModelArrayList.clear();
        SymptomModel symptomModel1 = new SymptomModel();
        symptomModel1.setName("Mood");
        symptomModel1.setScore(mood);
        symptomScoreModelArrayList.add(symptomModel1);
        SymptomModel symptomModel2 = new SymptomModel();
        symptomModel2.setName("Sleep");
        symptomModel2.setScore(sleep);
        symptomScoreModelArrayList.add(symptomModel2);
        SymptomModel symptomModel3 = new SymptomModel();
        symptomModel3.setName("Anxiety");
        symptomModel3.setScore(anxiety);
        symptomScoreModelArrayList.add(symptomModel3);
        SymptomModel symptomModel4 = new SymptomModel();
        symptomModel4.setName("Pain");
        symptomModel4.setScore(pain);
        symptomScoreModelArrayList.add(symptomModel4);
        Collections.sort(symptomScoreModelArrayList);
        for (int i = 0; i < symptomScoreModelArrayList.size(); i++) {
            Log.e(ScoreResultActivity.class.getSimpleName(), "Score " + symptomScoreModelArrayList.get(i).getName() + " " + symptomScoreModelArrayList.get(i).getScore());
            entries.add(new PieEntry(symptomScoreModelArrayList.get(i).getScore(), symptomScoreModelArrayList.get(i).getName()));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setValueTextSize(11f);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setHighlightEnabled(true);
        dataSet.setValueTextSize(11f);
        dataSet.setValueLineColor(Color.WHITE);

        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });

        // Appends four more colors after the four from onCreate. Slice i and row i still read
        // entry i, so with four symptoms the entries shown are indexes 0 to 3, the ones added in
        // onCreate.
        colors.add(ContextCompat.getColor(mContext, R.color.color_mood));
        colors.add(ContextCompat.getColor(mContext, R.color.color_sleeo));
        colors.add(ContextCompat.getColor(mContext, R.color.color_anxiety));
        colors.add(ContextCompat.getColor(mContext, R.color.color_pain));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        chart1.highlightValues(null);
        chart1.setData(data);
        chart1.invalidate();
        chart1.animateXY(25, 25);
        setSyptomScore(mood, sleep, anxiety, pain);
    }
    /**
     * Averages each symptom over every record from getScore; the empty check comes ahead of the
     * division, so the divisor is never zero.
     */
    void getAverageSymptomScore() {

        RealmResults<symptomScoreModel> symptomScores = RealmController.with(mContext).getScore();
        if (symptomScores.size() == 0)
            return;

        List<PieEntry> entries = new ArrayList<>();
        int moodAverage = 0, sleepAverage = 0, anxietyAverage = 0, painAverage = 0;
        // Sum first and divide once so integer division does not drop each score's remainder
        for (int i = 0; i < symptomScores.size(); i++) {
            moodAverage = moodAverage + symptomScores.get(i).getMood();
            sleepAverage = sleepAverage + symptomScores.get(i).getSleep();
            anxietyAverage = anxietyAverage + symptomScores.get(i).getAnxiety();
            painAverage = painAverage + symptomScores.get(i).getPain();
        }
        // Integer division truncates: mood scores 7, 8 and 8 sum to 23, and 23 / 3 gives 7.
        moodAverage = moodAverage / symptomScores.size();
        sleepAverage = sleepAverage / symptomScores.size();
        anxietyAverage = anxietyAverage / symptomScores.size();
        painAverage = painAverage / symptomScores.size();

        symptomScoreModelArrayList.clear();

        SymptomModel symptomModel1 = new SymptomModel();
        symptomModel1.setName("Mood");
        symptomModel1.setScore(moodAverage);
        symptomScoreModelArrayList.add(symptomModel1);

        SymptomModel symptomModel2 = new SymptomModel();
        symptomModel2.setName("Sleep");
        symptomModel2.setScore(sleepAverage);
        symptomScoreModelArrayList.add(symptomModel2);

        SymptomModel symptomModel3 = new SymptomModel();
        symptomModel3.setName("Anxiety");
        symptomModel3.setScore(anxietyAverage);
        symptomScoreModelArrayList.add(symptomModel3);

        SymptomModel symptomModel4 = new SymptomModel();
        symptomModel4.setName("Pain");
        symptomModel4.setScore(painAverage);
        symptomScoreModelArrayList.add(symptomModel4);

        // Uses the same stable sort as the other loaders, here applied to the averages.
        Collections.sort(symptomScoreModelArrayList);

        for (int i = 0; i < symptomScoreModelArrayList.size(); i++) {
            Log.e(ScoreResultActivity.class.getSimpleName(), "Score " + symptomScoreModelArrayList.get(i).getName() + " " + symptomScoreModelArrayList.get(i).getScore());
            entries.add(new PieEntry(symptomScoreModelArrayList.get(i).getScore(), symptomScoreModelArrayList.get(i).getName()));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setValueTextSize(11f);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setHighlightEnabled(true);
        dataSet.setValueTextSize(11f);
        dataSet.setValueLineColor(Color.WHITE);

        dataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return "" + (int) value;
            }
        });
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        chart1.highlightValues(null);
        chart1.setData(data);
        chart1.invalidate();
        chart1.animateXY(25, 25);
        setSyptomScore(moodAverage, sleepAverage, anxietyAverage, painAverage);

    }

    /**
     * Fills the four rows in sorted order, so row 1 shows the highest-scoring symptom.
     */
    void setSyptomScore(int moodScore, int sleepScore, int anxietyScore, int painScore) {
        // The loop index picks both the row and the color index, matching slice i of the chart.
        // Each row shows its score as, for example, "8 / 10", and entries past the fourth would
        // fill no row.
        for (int i = 0; i < symptomScoreModelArrayList.size(); i++) {
            if (i == 0) {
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

    /**
     * Holds one symptom's name and score for sorting; its natural order is by score, highest
     * first.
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

        @Override
        public int compareTo(@NonNull SymptomModel o) {
            // Returns the other score minus this one: for this score 3 and other 8 the result is
            // 5, which is positive, so 3 sorts after 8. Equal scores give 0.
            return o.getScore() - score;
        }
    }
}
