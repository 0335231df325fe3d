package com.lormetor.meditation.Activity;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.SP;

/**
 * Shown once, before the first dashboard. SplashActivity opens it while SP.INTRO is not "true".
 */
public class IntroActivity extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);
    }

    /**
     * Marks the intro as seen, so the splash goes straight to the dashboard from now on.
     */
    @OnClick(R.id.btn_start)
    public void onStartClicked() {
        SP.savePreferences(this, SP.INTRO, "true");
        startActivity(new Intent(mContext, DashboardActivity.class));
        finish();
    }
}
