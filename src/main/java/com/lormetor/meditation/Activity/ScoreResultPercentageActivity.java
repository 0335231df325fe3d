/*
 * Shows symptom scores as a line chart of one symptom chosen in a spinner, plus four text fields
 * with each symptom's average over the before-meditation scores. onCreate binds the views, wires
 * the spinner to setData and styles the chart and axes. It then draws symptom 0 and fills the
 * averages through getPercentageChange and setSyptomScore. Each setData call reads the initial
 * score and the before-meditation scores from RealmController again. It then either replaces the
 * values of the chart's first data set or builds that set the first time. The chart gesture and
 * value-selection callbacks have empty bodies.
 */
package com.lormetor.meditation.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.lormetor.meditation.Model.Realm.symptomScoreModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.orhanobut.logger.Logger;

import io.realm.RealmResults;

import java.util.ArrayList;

public class ScoreResultPercentageActivity extends BaseAppCompatActivity implements OnChartGestureListener, OnChartValueSelectedListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.chart1)
    LineChart mChart;
    @BindView(R.id.tv_score_1)
    TextView tvMoodScore;
    @BindView(R.id.tv_score_2)
    TextView tvSleepScore;
    @BindView(R.id.tv_score_3)
    TextView tvAnxietyScore;
    @BindView(R.id.tv_score_4)
    TextView tvPainScore;
    @BindView(R.id.iv_mood_indicator)
    ImageView ivMoodIndicator;
    @BindView(R.id.iv_sleep_indicator)
    ImageView ivSleepIndicator;
    @BindView(R.id.iv_anxiety_indicator)
    ImageView ivAnxietyIndicator;
    @BindView(R.id.iv_pain_indicator)
    ImageView ivPainIndicator;
    @BindView(R.id.spn_symptom)
    AppCompatSpinner spnSymptom;

    /**
     * Both come from the intent extras set by startActivity; title becomes the toolbar text.
     */
    String title;
    String type;
    public static String CHANGE = "CHANGE";
    public static String INITIAL = "INITIAL";
    public static String BEFORE = "BEFORE";
    public static String AFTER = "AFTER";
    public static String MOST_CURRENT = "MOST_CURRENT";
    public static String AVERAGE = "AVERAGE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_result_percentage);
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, so the toolbar title may be null
        // if the activity is started without startActivity.
        title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        setToolbar(toolbar, title, true);

        // The selected spinner position goes straight to setData, which maps 0 to mood, 1 to pain,
        // 2 to anxiety and 3 to sleep, so the order of R.array.symptom_list has to follow that
        // mapping.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.symptom_list, R.layout.spinner_item);
        adapter.setDropDownViewResource(R.layout.spinner_drodown_item);
        spnSymptom.setAdapter(adapter);
        spnSymptom.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                setData(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // This activity is registered for both chart callbacks, but its handlers are empty, so
        // touches only drag, zoom and highlight through the chart's own handling.
        mChart.setOnChartGestureListener(this);
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawGridBackground(false);

        mChart.getDescription().setEnabled(false);


        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);


        XAxis xAxis = mChart.getXAxis();
        xAxis.enableGridDashedLine(10f, 10f, 0f);
        xAxis.setTextColor(Color.WHITE);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);




        // axis range
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.removeAllLimitLines();
        // The range is fixed at 0 to 10, so every symptom is drawn on the same scale and switching
        // the spinner never rescales the axis.
        yAxis.setAxisMaximum(10f);
        yAxis.setAxisMinimum(0f);
        yAxis.enableGridDashedLine(10f, 10f, 0f);
        yAxis.setDrawZeroLine(false);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setDrawLimitLinesBehindData(true);

        // Only the left axis shows labels; the right one is turned off so values are not labelled
        // twice.
        mChart.getAxisRight().setEnabled(false);


        // add data
        setData(0);
        // The averages use the same before-meditation results as the chart, but they are queried
        // again rather than shared with setData.
        getPercentageChange();


        // Points are revealed left to right over 2500 ms.
        mChart.animateX(2500);


        Legend l = mChart.getLegend();

        // modify the legend ...
        l.setForm(Legend.LegendForm.LINE);




    }


    /**
     * The extra keys "title" and "type" must stay the same as the ones read in onCreate.
     */
    public static void startActivity(Activity activity, String title, String type) {
        Intent i = new Intent(activity, ScoreResultPercentageActivity.class);
        i.putExtra("title", title);
        i.putExtra("type", type);
        activity.startActivity(i);
    }

    /**
     * Builds the points for one symptom and hands them to the chart. The parameter i picks the
     * field: 0 mood, 1 pain, 2 anxiety, 3 sleep, and any other value adds no points. The initial
     * score, when present, sits at x = 0, and the before-meditation scores follow in the order the
     * results return them.
     */
    private void setData(int i) {
        ArrayList<Entry> values = new ArrayList<>();

        RealmResults<symptomScoreModel> scoreModels = RealmController.with(mContext).getBeforeMeditationScore();
        symptomScoreModel initialModel = RealmController.with(mContext).getInitialScore();

        if (initialModel != null) {
            initialModel.getDate().getTime();

            if (i == 0)
                values.add(new Entry(0, initialModel.getMood()));
            else if (i == 1)
                values.add(new Entry(0, initialModel.getPain()));
            else if (i == 2)
                values.add(new Entry(0, initialModel.getAnxiety()));
            else if (i == 3)
                values.add(new Entry(0, initialModel.getSleep()));

        }

        // With an initial score and three before-meditation scores, the x values are 0, 1, 2, 3;
        // with no initial score they are 0, 1, 2.
        for (int j = 0; j < scoreModels.size(); j++) {

            // the initial score, if present, takes the first x position
            int index = j;
            if (initialModel != null)
                index = j + 1;

            if (i == 0)
                values.add(new Entry(index, scoreModels.get(j).getMood()));
            else if (i == 1)
                values.add(new Entry(index, scoreModels.get(j).getPain()));
            else if (i == 2)
                values.add(new Entry(index, scoreModels.get(j).getAnxiety()));
            else if (i == 3)
                values.add(new Entry(index, scoreModels.get(j).getSleep()));

        }

        // After the first successful build the chart already holds a set, so new values are
        // swapped into it and the styling from the else branch is kept. If values is empty, the
        // set keeps the previous symptom's points.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);

            if (values.size() > 0) {

                set1.setValues(values);


            }


            // notifyDataChanged recomputes the data's min and max, notifyDataSetChanged
            // recalculates the chart's axes and offsets, and invalidate redraws; without them the
            // chart would show stale bounds or not repaint.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
            mChart.invalidate();
        } else {
            // create a dataset and give it a type
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setDrawIcons(false);
            // draw dashed line
            set1.enableDashedLine(10f, 5f, 0f);

            // draw selection line as dashed
            set1.enableDashedHighlightLine(10f, 5f, 0f);


            set1.setColor(Color.WHITE);
            set1.setCircleColor(Color.WHITE);
            // line thickness and point size
            set1.setLineWidth(1f);
            set1.setCircleRadius(6f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setValueTextColor(Color.WHITE);

            // set the filled area
            set1.setDrawFilled(true);

            // A form width and size of 0 leave no shape for this set in the legend, and its label
            // is already empty.
            set1.setFormLineWidth(0f);
            set1.setFormSize(0f);

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set1.setFillDrawable(drawable);
            } else {
                set1.setFillColor(Color.WHITE);
            }

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            // An empty set is left out, so the chart gets data with zero sets, and the next
            // setData call takes this branch again instead of the update branch.
            if (values.size() > 0) {
                dataSets.add(set1); // add the datasets
            }


            // create a data object with the datasets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
            mChart.invalidate();
        }
    }


    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {


    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {


    }

    @Override
    public void onChartLongPressed(MotionEvent me) {


    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {


    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {


    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {


    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {


    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {


    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {


    }

    @Override
    public void onNothingSelected() {



    }

    /**
     * Computes the mean of each symptom over the before-meditation scores by adding each score
     * divided by the count. For example, mood scores 4 and 7 give 4/2 + 7/2 = 5.5. With no results
     * the loop never runs and all four totals stay 0.
     */
    void getPercentageChange() {

        RealmResults<symptomScoreModel> scoreModels = RealmController.with(mContext).getBeforeMeditationScore();


        float totalMood = 0;
        float totalSleep = 0;
        float totalAnxiety = 0;
        float totalPain = 0;

        for (int j = 0; j < scoreModels.size(); j++) {

            totalMood += (scoreModels.get(j).getMood() / (float) scoreModels.size());
            totalSleep += (scoreModels.get(j).getSleep() / (float) scoreModels.size());
            totalAnxiety += (scoreModels.get(j).getAnxiety() / (float) scoreModels.size());
            totalPain += (scoreModels.get(j).getPain() / (float) scoreModels.size());

        }

        // Logs in the order mood, sleep, anxiety, pain, which is also the argument order for
        // setSyptomScore.
        Logger.d(totalMood + " " + totalSleep + " " + totalAnxiety + " " + totalPain);

        setSyptomScore(totalMood, totalSleep, totalAnxiety, totalPain);

    }

    /**
     * The int cast truncates toward zero, so 5.5 shows as "5%" and -0.7 shows as "0%". An
     * indicator changes to ic_down only when its value is negative; otherwise it keeps the image
     * it already has.
     */
    void setSyptomScore(float totalMood, float totalSleep, float totalAnxiety, float totalPain) {
        tvMoodScore.setText((int) totalMood + "%");
        tvSleepScore.setText((int) totalSleep + "%");
        tvAnxietyScore.setText((int) totalAnxiety + "%");
        tvPainScore.setText((int) totalPain + "%");
        if (totalMood < 0)
            ivMoodIndicator.setImageResource(R.drawable.ic_down);

        if (totalSleep < 0)
            ivSleepIndicator.setImageResource(R.drawable.ic_down);

        if (totalAnxiety < 0)
            ivAnxietyIndicator.setImageResource(R.drawable.ic_down);

        if (totalPain < 0)
            ivPainIndicator.setImageResource(R.drawable.ic_down);

    }

    /**
     * Holds an x position, a y value and an x-axis label, all set once through the constructor.
     */
    private class Data {
        public float xValue;
        public String xAxisValue;

        public float yValue;

        public Data(float xValue, float yValue, String xAxisValue) {

            this.xAxisValue = xAxisValue;
            this.yValue = yValue;
            this.xValue = xValue;
        }


    }

    /**
     * Whole days from date1 to date2, truncated toward zero. A day is 86,400,000 ms, so a gap of
     * 129,600,000 ms (1.5 days) gives 1. The result is negative when date2 is earlier.
     */
    int getDaysDiff(long date1, long date2) {
        return (int) ((date2 - date1) / DateUtils.DAY_IN_MILLIS);
    }
}
