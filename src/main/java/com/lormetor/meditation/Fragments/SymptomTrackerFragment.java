/*
 * Shows the user's listening totals and opens the symptom-score screens. onCreateView binds the
 * views and writes the stored total listening time from Hawk into tvTotalMins. It writes an
 * average per whole day since the stored install date into tvDailyMins. Clicks on the score panels
 * reach onViewClicked through the ButterKnife binding, which launches one of three score
 * activities with a title and a ScoreResultActivity type constant.
 */
package com.lormetor.meditation.Fragments;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lormetor.meditation.Activity.BaseFragment;
import com.lormetor.meditation.Activity.ScoreResultActivity;
import com.lormetor.meditation.Activity.ScoreResultBarActivity;
import com.lormetor.meditation.Activity.ScoreResultPercentageActivity;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.SP;
import com.orhanobut.hawk.Hawk;

import java.util.Calendar;

public class SymptomTrackerFragment extends BaseFragment {
    //Constant
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    //Variable
    Unbinder unbinder;
    @BindView(R.id.tv_total_mins)
    TextView tvTotalMins;
    @BindView(R.id.tv_daily_mins)
    TextView tvDailyMins;
    @BindView(R.id.ll_initila_symptom_score)
    LinearLayout llInitilaSymptomScore;
    @BindView(R.id.ll_most_current_symptom_score)
    LinearLayout llMostCurrentSymptomScore;
    @BindView(R.id.ll_average_symptom_score)
    LinearLayout llAverageSymptomScore;
    @BindView(R.id.ll_before_meditation_symptom_score)
    LinearLayout llBeforeMeditationSymptomScore;
    @BindView(R.id.ll_after_meditation_symptom_score)
    LinearLayout llAfterMeditationSymptomScore;
    @BindView(R.id.ll_change_symptom_score)
    LinearLayout llChangeSymptomScore;

    //Globle
    private String mParam1;
    private String mParam2;


    public SymptomTrackerFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the argument Bundle so that onCreate can restore them whenever the
     * fragment is recreated.
     */
    public static SymptomTrackerFragment newInstance(String param1, String param2) {
        SymptomTrackerFragment fragment = new SymptomTrackerFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_symptom_tracker, container, false);
        // The returned Unbinder is kept for onDestroyView, which calls unbind on it without a null
        // check.
        unbinder = ButterKnife.bind(this, view);


        // Hawk returns 0 when nothing has been stored yet, so a new install shows a total of zero.
        long totalListening = Hawk.get(AppUtils.TOTAL_LISTENING, 0L);
        tvTotalMins.setText(AppUtils.GetHoursMinSecon(totalListening));

        Calendar cal = Calendar.getInstance();
        long now = cal.getTimeInMillis();
        // If no install date was stored, the default 0 makes diff the whole time since the epoch.
        // That gives a very large day count and a correspondingly tiny daily figure.
        long oldTime = Hawk.get(SP.INSTALL_DATE, 0L);
        final long diff = now - oldTime;

        // Whole days since install
        int days = (int) (diff / DateUtils.DAY_IN_MILLIS);

        // The division truncates. An install 2.7 days ago gives days = 2, so the daily figure is
        // half the total. When days is 0 or below, which covers the first day and a clock set
        // earlier than the install date, the total is shown unchanged and division by zero is
        // avoided.
        if (days > 0) {
            tvDailyMins.setText(AppUtils.GetHoursMinSecon(totalListening / days));
        } else {
            tvDailyMins.setText(AppUtils.GetHoursMinSecon(totalListening));
        }


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and click listeners when the view is destroyed.
        unbinder.unbind();
    }


    @OnClick({R.id.ll_initila_symptom_score, R.id.ll_most_current_symptom_score, R.id.ll_average_symptom_score, R.id.ll_before_meditation_symptom_score, R.id.ll_after_meditation_symptom_score, R.id.ll_change_symptom_score})
    public void onViewClicked(View view) {
        // Initial and most-current scores open ScoreResultBarActivity, average opens
        // ScoreResultActivity, and change opens ScoreResultPercentageActivity. Every call passes a
        // fixed title and the matching type constant.
        switch (view.getId()) {
            case R.id.ll_initila_symptom_score:
                ScoreResultBarActivity.startActivity(getActivity(),"Initial Symptom Score",ScoreResultActivity.INITIAL);
                break;
            case R.id.ll_most_current_symptom_score:
                ScoreResultBarActivity.startActivity(getActivity(),"Most Current Symptom Score",ScoreResultActivity.MOST_CURRENT);
                break;
            case R.id.ll_average_symptom_score:
                ScoreResultActivity.startActivity(getActivity(),"Average Symptom Score",ScoreResultActivity.AVERAGE);
                break;
            case R.id.ll_change_symptom_score:
                ScoreResultPercentageActivity.startActivity(getActivity(),"Change over time",ScoreResultActivity.CHANGE);
                break;
        }
    }
}
