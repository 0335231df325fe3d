/*
 * Lets the user rate mood, sleep, anxiety and pain on four seek bars and saves the four ratings as
 * one record. Callers go through startActivity, which puts three flags into the intent and opens
 * the screen only when the score preference is not "false"; onCreate reads the flags back into
 * fields, binds the views and wires the listeners. Moving a bar changes the highlighted icon in
 * its row through setscoreemojis, while the scroll and touch listeners keep the bars usable inside
 * the scroll view. Tapping the start text builds a symptomScoreModel from the bars, the flags and
 * the current Date, inserts it through RealmController and closes the screen.
 */
package com.lormetor.meditation.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meditation.Model.Realm.symptomScoreModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.SP;
import com.xw.repo.BubbleSeekBar;

import java.util.Date;

public class SymptomScoresActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.sb_mood)
    BubbleSeekBar sbMood;
    @BindView(R.id.sb_sleep)
    BubbleSeekBar sbSleep;
    @BindView(R.id.sb_anxiety)
    BubbleSeekBar sbAnxiety;
    @BindView(R.id.sb_pain)
    BubbleSeekBar sbPain;
    @BindView(R.id.tv_getstart)
    TextView tvGetstart;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.iv_mood_low)
    ImageView ivMoodLow;
    @BindView(R.id.iv_mood_medium)
    ImageView ivMoodMedium;
    @BindView(R.id.iv_mood_high)
    ImageView ivMoodHigh;
    @BindView(R.id.iv_sleep_low)
    ImageView ivSleepLow;
    @BindView(R.id.iv_sleep_medium)
    ImageView ivSleepMedium;
    @BindView(R.id.iv_sleep_high)
    ImageView ivSleepHigh;
    @BindView(R.id.iv_anxiety_low)
    ImageView ivAnxietyLow;
    @BindView(R.id.iv_anxiety_medium)
    ImageView ivAnxietyMedium;
    @BindView(R.id.iv_anxiety_high)
    ImageView ivAnxietyHigh;
    @BindView(R.id.iv_pain_low)
    ImageView ivPainLow;
    @BindView(R.id.iv_pain_medium)
    ImageView ivPainMedium;
    @BindView(R.id.iv_pain_high)
    ImageView ivPainHigh;
    @BindView(R.id.nestedscore)
    NestedScrollView nestedscore;

    /**
     * These flags start false and are set true only in onCreate, from the matching intent extras;
     * they are copied unchanged into the saved record.
     */
    Boolean isBefore = false;
    Boolean isAfter = false;
    Boolean isInitial = false;

    public static void startActivity(Activity activity, Boolean isInitial, Boolean isBefore, Boolean isAfter) {
        Intent intent = new Intent(activity, SymptomScoresActivity.class);
        intent.putExtra(AppUtils.ISINITIAL, isInitial);
        intent.putExtra(AppUtils.ISBEFORE, isBefore);
        intent.putExtra(AppUtils.ISAFTER, isAfter);
        // The intent is built either way, but the screen opens only if the stored preference is
        // not "false" ignoring case, so "FALSE" also suppresses it and any other value lets it
        // open.
        if (!SP.getPreferences(activity, SP.IS_ENABLE_SCORE).equalsIgnoreCase("false")) {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.nothing);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen slides up on entry; the exits below use push_out_to_bottom so it slides back
        // down.
        overridePendingTransition(R.anim.pull_up_from_bottom, R.anim.push_out_to_bottom);
        setContentView(R.layout.activity_symptom_scores);
        // Binding must come after setContentView so the lookups find views in the inflated layout,
        // and before any field such as tvMessage or a seek bar is used, or those fields are still
        // null.
        ButterKnife.bind(this);
        setToolbar(toolbar, "Symptom Score", R.drawable.ic_cancel, true);
        // A missing extra reads as false, so a launch that skips startActivity saves a record with
        // all three flags false.
        if (getIntent().getBooleanExtra(AppUtils.ISINITIAL, false)) {
            isInitial = true;
        }
        if (getIntent().getBooleanExtra(AppUtils.ISAFTER, false)) {
            isAfter = true;
        }
        if (getIntent().getBooleanExtra(AppUtils.ISBEFORE, false)) {
            isBefore = true;
        }
        tvMessage.setText("Rate the severity of your symptoms \n(1 being worst 10 being best)");

        // Only onProgressChanged does work; the release and final callbacks are empty, so the
        // icons follow the thumb while it is still being dragged.
        sbMood.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                setscoreemojis(ivMoodLow, ivMoodMedium, ivMoodHigh, progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }
        });
        sbAnxiety.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                setscoreemojis(ivAnxietyLow, ivAnxietyMedium, ivAnxietyHigh, progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }
        });
        sbPain.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                setscoreemojis(ivPainLow, ivPainMedium, ivPainHigh, progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }
        });
        sbSleep.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListener() {
            @Override
            public void onProgressChanged(int progress, float progressFloat) {
                setscoreemojis(ivSleepLow, ivSleepMedium, ivSleepHigh, progress);
            }

            @Override
            public void getProgressOnActionUp(int progress, float progressFloat) {

            }

            @Override
            public void getProgressOnFinally(int progress, float progressFloat) {

            }
        });
        // Scrolling moves the bars on screen, so after every scroll each bar is asked to correct
        // its offset so that its bubble lines up with the moved bar.
        nestedscore.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                sbSleep.correctOffsetWhenContainerOnScrolling();
                sbPain.correctOffsetWhenContainerOnScrolling();
                sbAnxiety.correctOffsetWhenContainerOnScrolling();
                sbMood.correctOffsetWhenContainerOnScrolling();
            }
        });
        // One listener instance serves all four bars because it keeps no state and acts only on
        // the view it is handed.
        sbSleep.setOnTouchListener(onTouchListener);
        sbMood.setOnTouchListener(onTouchListener);
        sbAnxiety.setOnTouchListener(onTouchListener);
        sbPain.setOnTouchListener(onTouchListener);


    }

    /**
     * Highlights one of three icons for a bar. Progress up to 3 (including 0 or below) is low, 4–6
     * is medium, and 7 or more is high. For example, 5 selects medium and 7 selects high.
     */
    void setscoreemojis(ImageView ivLow, ImageView ivMedium, ImageView ivHigh, int progress) {
        // Every branch sets all three icons, so when progress crosses a band the previously
        // selected icon is reset along with the new one being selected.
        if (progress <= 3) {
            ivLow.setImageResource(R.drawable.ic_low_score_selected);
            ivMedium.setImageResource(R.drawable.ic_medium_score);
            ivHigh.setImageResource(R.drawable.ic_high_score);
        } else if (progress > 3 && progress <= 6) {
            ivLow.setImageResource(R.drawable.ic_low_score);
            ivMedium.setImageResource(R.drawable.ic_medium_score_selected);
            ivHigh.setImageResource(R.drawable.ic_high_score);
        } else {
            ivLow.setImageResource(R.drawable.ic_low_score);
            ivMedium.setImageResource(R.drawable.ic_medium_score);
            ivHigh.setImageResource(R.drawable.ic_high_score_selected);
        }
    }

    // Keeps the scroll container from stealing touches while a seek bar is dragged
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            // The event is still passed to the bar's own onTouchEvent so the thumb keeps dragging,
            // and returning true marks it as consumed.
            v.onTouchEvent(event);
            return true;
        }
    };

    @OnClick(R.id.tv_getstart)
    public void onViewClicked() {
        // Progress is read at tap time, so a bar the user never moved is saved at whatever value
        // it started with.
        int progressMood = sbMood.getProgress();
        int progressSleep = sbSleep.getProgress();
        int progressPain = sbPain.getProgress();
        int progressAxiety = sbAnxiety.getProgress();

        symptomScoreModel symptomScoreModel = new symptomScoreModel();
        // The id comes from RealmController's increment method before the record is inserted;
        // RealmController.with(mContext) is called here, ahead of the getInstance call used for
        // the insert.
        symptomScoreModel.setId(RealmController.with(mContext).getAutoInceamentSymptomTracker());
        symptomScoreModel.setIsafter(isAfter);
        symptomScoreModel.setIsbefore(isBefore);
        symptomScoreModel.setIsinitial(isInitial);
        symptomScoreModel.setAnxiety(progressAxiety);
        symptomScoreModel.setMood(progressMood);
        symptomScoreModel.setPain(progressPain);
        symptomScoreModel.setSleep(progressSleep);
        symptomScoreModel.setDate(new Date());

        RealmController.getInstance().InsertSymptomeScore(symptomScoreModel);

        // finish() only schedules the close, so the toast call after it still runs.
        finish();
        showToast("Symptom score has been saved.");
    }

    @Override
    public void setToolbar(Toolbar toolbar, String title, int icon, Boolean isHome) {
        toolbar.setTitle(title);
        toolbar.setBackgroundResource(R.color.transparent);
        setSupportActionBar(toolbar);
        if (isHome) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    overridePendingTransition(R.anim.nothing, R.anim.push_out_to_bottom);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called; the activity finishes with the slide-down exit so leaving mirrors
        // the pull-up entry.
        finish();
        overridePendingTransition(R.anim.nothing, R.anim.push_out_to_bottom);
    }
}
