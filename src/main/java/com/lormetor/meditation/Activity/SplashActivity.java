/*
 * Shows the launch screen: on create it records the install date once and arms a repeating
 * reminder alarm, and on start it waits a fixed delay before starting a deep-link session. The
 * session callback reads a link type. Type 2 looks up a shared track by file name among offline
 * and stored tracks and opens the player on it, while the other types, errors and exceptions fall
 * back to startApp. startApp picks the intro or the dashboard from the SP.INTRO preference. Every
 * branch that moves on ends by finishing the splash so it does not stay on the back stack.
 */
package com.lormetor.meditation.Activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.lormetor.meditation.Model.Realm.TrackModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;
import com.lormetor.meditation.UtillInApp.IabHelper;
import com.lormetor.meditation.UtillInApp.Purchase;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.OfflineTrackHelper;
import com.lormetor.meditation.Utils.PlayList;
import com.lormetor.meditation.Utils.ReminderService;
import com.lormetor.meditation.Utils.SP;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class SplashActivity extends BaseAppCompatActivity {
    //inapp
    IabHelper mHelper;
    private static final String TAG = "SplashActivity";
    /**
     * Delay in milliseconds before the deep-link session starts, so the splash layout stays
     * visible for two seconds.
     */
    private static int SPLASH_TIME_OUT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // first run: the install date the dashboard and symptom tracker count days from
        if (!Hawk.contains(SP.INSTALL_DATE)) Hawk.put(SP.INSTALL_DATE, System.currentTimeMillis());
        // Runs on every create; the same request code and update flag make each call replace the
        // earlier alarm rather than add another.
        setAppNotUsedReminder();
        Log.d(TAG, "Starting setup.");
    }

    /**
     * Arms a daily alarm at 09:00 that broadcasts to ReminderService with the app-not-used option.
     * When the app opens after 09:00 today, the first fire is pushed three days out: opened at
     * 14:00, the first alarm falls at 09:00 three days later, then once a day.
     */
    private void setAppNotUsedReminder() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, ReminderService.class);
        intent.putExtra(ReminderService.REMINDER_OPTION, ReminderService.APP_NOT_USED);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // 3 × 24 × 60 × 60 × 1000 = 259200000 milliseconds.
        long after3Days = 259200000L; //3 days
        // If now is still before 09:00, the first fire is 09:00 today; otherwise it is 09:00 today
        // plus three days.
        long reminderAfter = currentCal.after(calendar) ? calendar.getTimeInMillis() + after3Days : calendar.getTimeInMillis();
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, reminderAfter, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    boolean verifyDeveloperPayload(Purchase p) {
        Logger.d(p.getDeveloperPayload());
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Posted again on each onStart on the main thread's handler, so returning to the splash
        // starts a new delayed session.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Branch branch = Branch.getInstance();
                branch.initSession(new Branch.BranchReferralInitListener() {
                    @Override
                    public void onInitFinished(JSONObject referringParams, BranchError error) {
                        // A session error skips the link entirely and continues with the normal
                        // start.
                        if (error == null) {
                            try {
                                // A link with no "type" key keeps 0 and lands in the default
                                // branch.
                                int sharingType = 0;
                                if (referringParams.has("type")) {
                                    sharingType = referringParams.getInt("type");
                                }
                                switch (sharingType) {
                                    case 1:
                                        startApp();
                                        break;
                                    case 2:
                                        boolean isFoundTrack = false;
                                        // a link without this key falls back to startApp()
                                        referringParams.getString("isLocal");
                                        // getString throws when "filePath" is missing, which lands
                                        // in the catch block and calls startApp.
                                        String filePath = referringParams.getString("filePath");
                                        List<TrackModel> totalList = new ArrayList<>();
                                        // The offline tracks come first and the stored ones after;
                                        // i later indexes this combined list, the same list given
                                        // to getAudioLis for the playlist.
                                        RealmResults<TrackModel> storedTracks = RealmController.with(SplashActivity.this).getTracks();
                                        totalList.addAll(OfflineTrackHelper.getInstance().getOfflineTrack());
                                        totalList.addAll(storedTracks.subList(0, storedTracks.size()));
                                        // Only the last path segment is compared: "a/b/calm.mp3"
                                        // gives "calm.mp3".
                                        String[] urlSplit = filePath.split("/");
                                        String fileName = urlSplit[urlSplit.length - 1];
                                        for (int i = 0; i < totalList.size(); i++) {
                                            String[] urlSplitDb = totalList.get(i).getTrackurl().split("/");
                                            String fileNameDb = urlSplitDb[urlSplitDb.length - 1];
                                            Log.e(TAG, "onInitFinished: Splash " + i);
                                            // Matching ignores case and stops at the first track
                                            // whose URL ends in the same file name.
                                            if (fileNameDb.equalsIgnoreCase(fileName)) {


                                                // When this check fails the splash closes without
                                                // opening any other screen.
                                                if (!AppUtils.isFreeTracksForOuter(mContext)) {
                                                    finish();
                                                    return;
                                                }
                                                // Both the play list and its copy are built from the
                                                // full combined list, so the position set below
                                                // points at the matched track.
                                                PlayList.getInstance().setJcAudios(AppUtils.getAudioLis(mContext, totalList));
                                                PlayList.getInstance().setJcAudiosCopy(AppUtils.getAudioLis(mContext, totalList));
                                                Logger.d("Size:" + PlayList.getInstance().getJcAudios().size());
                                                PlayList.getInstance().setPosition(i);
                                                Intent intent = new Intent(mContext, PlayerActivity.class);
                                                // NEW_TASK is set because the start goes through
                                                // mContext rather than the activity.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                intent.putExtra(AppUtils.TITLE, mContext.getString(R.string.string_meditation_library));
                                                mContext.startActivity(intent);
                                                finish();
                                                isFoundTrack = true;
                                                break;
                                            }
                                        }
                                        // A link to an unknown file opens the app normally.
                                        if (!isFoundTrack) {
                                            startApp();
                                        }
                                        break;
                                    default:
                                        startApp();
                                        break;
                                }
                            } catch (Exception e) {
                                startApp();
                            }
                        } else {
                            Log.i("BRANCH SDK", error.getMessage());
                            startApp();
                        }
                    }
                }, SplashActivity.this);
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * The intro runs until the SP.INTRO preference holds "true" in any case; after that the
     * dashboard opens. Both paths finish the splash.
     */
    private void startApp() {
        if (!SP.getPreferences(mContext, SP.INTRO).equalsIgnoreCase("true")) {
            Intent mainIntent = new Intent(mContext, IntroActivity.class);
            startActivity(mainIntent);
            finish();
        } else {
            Intent mainIntent = new Intent(mContext, DashboardActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }

    /**
     * Builds a short share link whose metadata type "1" is read by the onStart callback as the
     * plain app-start case; the resulting URL is only written to the log.
     */
    private void shareApp() {
        BranchUniversalObject buo = new BranchUniversalObject()
                .setTitle("Medical Meditation")
                .setContentDescription("Description")
                .setContentImageUrl("http://app-site.example")
                .setContentMetadata(new ContentMetadata().addCustomMetadata("type", "1"));
        LinkProperties lp = new LinkProperties()
                .addTag("myMonsterTag1")
                .setFeature("myMonsterSharefeature1")
                .setStage("1")
                .addControlParameter("$desktop_url", "http://app-site.example/")
                .addControlParameter("$ios_url", "main/view/")
                .addControlParameter("$ipad_url", "main/view/")
                .addControlParameter("$android_url", "main/view/")
                .addControlParameter("$match_duration", "2000");
        buo.generateShortUrl(this, lp,
                new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        if (error == null) {
                            Log.i("BRANCH SDK", "got my Branch link to share: " + url);
                        }
                    }
                });
    }
}
