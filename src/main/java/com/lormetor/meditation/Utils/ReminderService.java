/*
 * Receives alarm broadcasts and picks one of three notifications from the string extra stored
 * under REMINDER_OPTION, and a tap on any of them opens SplashActivity. REMINDER posts a fixed
 * meditation prompt. SCORE_REMINDER averages the saved symptom scores from RealmController and
 * posts only when the score setting in SP is "true" and any average is below 4. APP_NOT_USED posts
 * a fixed inactivity message. Each kind uses its own notification id (0, 1, 2), so a repeat of one
 * kind replaces its earlier notification while different kinds stay side by side.
 */
package com.lormetor.meditation.Utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import com.lormetor.meditation.Activity.SplashActivity;
import com.lormetor.meditation.Model.Realm.symptomScoreModel;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Realm.RealmController;

import io.realm.RealmResults;

/*
 * this class uses for receiving broadcast of every alarm set previously as user
 * set them.
 *
 */
public class ReminderService extends BroadcastReceiver {
    /**
     * REMINDER_OPTION is the extra's key. The other three are the values it may hold, and they are
     * compared without regard to case.
     */
    public static String REMINDER_OPTION = "REMINDER_OPTION";
    public static String REMINDER = "REMINDER";
    public static String SCORE_REMINDER = "SCORE_REMINDER";
    public static String APP_NOT_USED="APP_NOT_USED";
    /**
     * Both fields are overwritten on every broadcast, so they only ever hold the values of the
     * latest one.
     */
    private Context mContext;
    public String type;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("", "Alarm!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // The alarm's intent must carry this extra, because type is dereferenced with no null
        // check when the branch is chosen.
        type = intent.getStringExtra(REMINDER_OPTION);
        mContext=context;
        // All three notifications post to this one channel id, which comes from a string resource.
        String NOTIFICATION_CHANNEL_ID = context.getString(R.string.default_notification_channel_id);
        Intent intentm = new Intent(context, SplashActivity.class);
        intentm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // This single PendingIntent is shared by every branch. FLAG_ONE_SHOT lets it fire only
        // once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intentm, PendingIntent.FLAG_ONE_SHOT);

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // A type that matches none of the three values falls through, and nothing is posted.
        if (type.equalsIgnoreCase(REMINDER)) {


            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(mContext.getResources().getString(R.string.app_name))
                    .setContentText(Html.fromHtml("Just a reminder to take some time to meditate!!"))
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentIntent(pendingIntent);
            // The NotificationChannel API exists only from Android O. Creating a channel whose id
            // already exists does not add a second one, so repeating this on each alarm leaves one
            // channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Setting Notification Channel before publishing a notification
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
            }
            Notification notification = mBuilder.build();
// hide the notification after its selected
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // Id 0 belongs to the meditation reminder, so a newer reminder replaces an unread one.
            notificationManager.notify(0, notification);


        } else if (type.equalsIgnoreCase(SCORE_REMINDER)) {

            RealmController mController = RealmController.with(mContext);
            // The sums start at zero, and each getter's value is added to them as an int.
            Integer mood = 0;
            Integer sleep = 0;
            Integer anxiety = 0;
            Integer pain = 0;

            // The scores are read fresh on each alarm, so the averages reflect whatever is stored
            // when it fires.
            RealmResults<symptomScoreModel> scoreModels = mController.getScore();

            // With no saved scores, return before the averages, which divide by the count; no
            // notification is posted.
            if (scoreModels.size() == 0) {
                return;
            }

            for (int i = 0; i < scoreModels.size(); i++) {
                // Each symptom is summed here and divided once by the count below: moods 3 and 4
                // over two entries give 7 / 2 = 3.
                mood = mood + scoreModels.get(i).getMood();
                sleep = sleep + scoreModels.get(i).getSleep();
                anxiety = anxiety + scoreModels.get(i).getAnxiety();
                pain = pain + scoreModels.get(i).getPain();

            }
            // Integer division truncates. A true average of 3.5 becomes 3 and so counts as below
            // 4.
            mood = mood / scoreModels.size();
            sleep = sleep / scoreModels.size();
            anxiety = anxiety / scoreModels.size();
            pain = pain / scoreModels.size();

            // getPreferences returns "" for an unset key, so only a value saved as "true" in any
            // case enables the notification. For example, with averages of mood 5, sleep 5,
            // anxiety 3 and pain 6, anxiety alone triggers it. With all four at 4 or more, nothing
            // is posted.
            if (SP.getPreferences(mContext, SP.IS_ENABLE_SCORE).equalsIgnoreCase("true") && (mood < 4 || sleep < 4 || anxiety < 4 || pain < 4)) {
                Notification n = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                        .setContentTitle(mContext.getResources().getString(R.string.app_name))
                        .setContentText("\"We all know life can become very busy. The reminders section is like having a friend in your corner, who can help you on your journey to remember to take some time for yourself and keep your meditation regular.\"")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText("We all know life can become very busy. The reminders section is like having a friend in your corner, who can help you on your journey to remember to take some time for yourself and keep your meditation regular."))
                        .build();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //Setting Notification Channel before publishing a notification
                    NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                            "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(mChannel);
                }
// hide the notification after its selected
                n.flags |= Notification.FLAG_AUTO_CANCEL;
                // Id 1 keeps the score notification separate from the other two kinds.
                notificationManager.notify(1, n);

            }


        }else if (type.equalsIgnoreCase(APP_NOT_USED)) {
            // The receiver itself checks no usage dates. It posts this text whenever this type
            // arrives.
            Notification n = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
                    .setContentTitle(mContext.getResources().getString(R.string.app_name))
                    .setContentText("App not used from last 3 days")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentIntent(pendingIntent)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText("App not used from last 3 days"))
                    .build();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //Setting Notification Channel before publishing a notification
                NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                        "Channel human readable title", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(mChannel);
            }
// hide the notification after its selected
            n.flags |= Notification.FLAG_AUTO_CANCEL;
            // Id 2 belongs to the inactivity notification, so a repeat replaces the earlier one
            // rather than stacking.
            notificationManager.notify(2, n);

        }
    }
}
