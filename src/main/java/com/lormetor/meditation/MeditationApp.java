/*
 * Runs once per process before any screen. It first records itself for getInstance, then
 * initialises Hawk storage, Realm's default configuration, Branch, Flurry analytics and the
 * logger.
 */
package com.lormetor.meditation;

import android.app.Application;

import com.flurry.android.FlurryAgent;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import io.branch.referral.Branch;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * Starts the libraries the app uses and keeps itself for the singletons that have no context
 * (RetrofitBuilder, OfflineTrackHelper).
 */
public class MeditationApp extends Application {

    private static MeditationApp instance;

    public static MeditationApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the libraries start, so code that calls getInstance from here on gets a
        // non-null context.
        instance = this;
        Hawk.init(this).build();
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(this).build());
        Branch.getAutoInstance(this);
        new FlurryAgent.Builder().withLogEnabled(false).build(this, "MEDITATION_FLURRY_API_KEY");
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
