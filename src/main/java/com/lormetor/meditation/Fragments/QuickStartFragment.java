/*
 * Lets the user pick one of four quick-start goals and opens the audio player on a matching
 * playlist. onCreateView inflates the layout and binds the four panels through ButterKnife, whose
 * binding sends each panel's click into onViewClicked. Each click rebuilds the shared jcAudios
 * list with two asset tracks and stores it in the PlayList singleton. If
 * AppUtils.isFreeTracksForOuter allows it, the click then starts PlayerActivity with a title
 * extra. onDestroyView must come after onCreateView, because it releases the Unbinder created
 * there.
 */
package com.lormetor.meditation.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.jean.jcplayer.JcAudio;
import com.lormetor.meditation.Activity.PlayerActivity;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.PlayList;

import java.util.ArrayList;

public class QuickStartFragment extends Fragment {
    //Constant
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds the binding created in onCreateView. onDestroyView calls unbind on it without a null
     * check, so it relies on onCreateView having run.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_improve_mood)
    RelativeLayout rlImproveMood;
    @BindView(R.id.rl_improve_sleep_quality)
    RelativeLayout rlImproveSleepQuality;
    @BindView(R.id.rl_reduce_anxiety)
    RelativeLayout rlReduceAnxiety;
    @BindView(R.id.rl_reduce_pain)
    RelativeLayout rlReducePain;

    //Global Variable

    private String mParam1;
    private String mParam2;
    /**
     * Reused by every click. Each branch clears it and adds two tracks, then passes this same list
     * object to both PlayList setters.
     */
    ArrayList<JcAudio> jcAudios = new ArrayList<>();

    public QuickStartFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument Bundle so that onCreate can read them back, including
     * after the framework recreates the fragment through the empty constructor.
     */
    public static QuickStartFragment newInstance(String param1, String param2) {
        QuickStartFragment fragment = new QuickStartFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without newInstance there are no arguments, and both fields stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_quick_start, container, false);
        // Fills the four @BindView fields and attaches the click listeners. The returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the panel fields and listeners once the view is gone, while the fragment object
        // itself may still be alive.
        unbinder.unbind();
    }


    /**
     * Picks a playlist and a title by panel id. Mood gives Relaxation and Depression, sleep gives
     * Insomnia twice, anxiety gives Anxiety and Relaxation, and pain gives Chronic Pain and
     * Abdominal Pain. PlayList is updated before the free-tracks check, so a refused launch still
     * leaves the new playlist in place.
     */
    @OnClick({R.id.rl_improve_mood, R.id.rl_improve_sleep_quality, R.id.rl_reduce_anxiety, R.id.rl_reduce_pain})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_improve_mood:

                jcAudios.clear();
                jcAudios.add(JcAudio.createFromAssets("Relaxation", "tracks/relaxation.mp3", R.drawable.image_1));
                jcAudios.add(JcAudio.createFromAssets("Depression", "tracks/depression.mp3", R.drawable.image_2));
                PlayList.getInstance().setJcAudios(jcAudios);
                PlayList.getInstance().setJcAudiosCopy(jcAudios);

                Intent intent = new Intent(getActivity(), PlayerActivity.class);
                // With SINGLE_TOP, a PlayerActivity already at the top of the stack receives this
                // intent instead of a second copy being created.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(AppUtils.TITLE, getString(R.string.improve_mood));

                // The player opens only when this returns true. Otherwise the tap changes PlayList
                // but this method shows nothing.
                if (AppUtils.isFreeTracksForOuter(getActivity())) {
                    startActivity(intent);
                }

                break;
            case R.id.rl_improve_sleep_quality:
                jcAudios.clear();
                jcAudios.add(JcAudio.createFromAssets("Insomnia", "tracks/insomnia.mp3", R.drawable.image_3));
                jcAudios.add(JcAudio.createFromAssets("Insomnia", "tracks/insomnia.mp3", R.drawable.image_3));
                PlayList.getInstance().setJcAudios(jcAudios);
                PlayList.getInstance().setJcAudiosCopy(jcAudios);

                Intent intent2 = new Intent(getActivity(), PlayerActivity.class);
                intent2.putExtra(AppUtils.TITLE, getString(R.string.improve_sleep_quality));
                intent2.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                if (AppUtils.isFreeTracksForOuter(getActivity())) {
                    startActivity(intent2);
                }
                break;
            case R.id.rl_reduce_anxiety:

                jcAudios.clear();
                jcAudios.add(JcAudio.createFromAssets("Anxiety", "tracks/anxiety.mp3", R.drawable.image_4));
                jcAudios.add(JcAudio.createFromAssets("Relaxation", "tracks/relaxation.mp3", R.drawable.image_1));
                PlayList.getInstance().setJcAudios(jcAudios);
                PlayList.getInstance().setJcAudiosCopy(jcAudios);

                Intent intent1 = new Intent(getActivity(), PlayerActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra(AppUtils.TITLE, getString(R.string.reduce_anxiety));
                if (AppUtils.isFreeTracksForOuter(getActivity())) {
                    startActivity(intent1);
                }
                break;
            case R.id.rl_reduce_pain:
                jcAudios.clear();
                jcAudios.add(JcAudio.createFromAssets("Chronic Pain", "tracks/chronicPain.mp3", R.drawable.image_5));
                jcAudios.add(JcAudio.createFromAssets("Abdominal Pain", "tracks/abdominalPain.mp3", R.drawable.image_6));
                PlayList.getInstance().setJcAudios(jcAudios);
                PlayList.getInstance().setJcAudiosCopy(jcAudios);

                Intent intent3 = new Intent(getActivity(), PlayerActivity.class);
                intent3.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent3.putExtra(AppUtils.TITLE, getString(R.string.reduce_pain));

                if (AppUtils.isFreeTracksForOuter(getActivity())) {
                    startActivity(intent3);
                }
                break;
        }
    }
}
