/*
 * Lets the user pick one of four exclusive reminder choices and turns the pick into a repeating
 * AlarmManager broadcast to ReminderService. The choice is persisted in Hawk under REMINDER_OPTION
 * as 0 for none, 1 once a day, 2 twice a day, 3 every 48 hours or 4 custom, and onCreate restores
 * the toggles from it. All three preset schedulers build an equal PendingIntent, so scheduling or
 * cancelling through one affects the others. The custom choice is set up in CustomReminderActivity
 * and confirmed when its result returns to onActivityResult.
 */
package com.lormetor.meditation.Activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.ReminderService;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.util.Calendar;

public class ReminderActivity extends BaseAppCompatActivity {

    @BindView(R.id.sw_once_a_day)
    ImageView swOnceADay;
    @BindView(R.id.sw_twice_a_day)
    ImageView swTwiceADay;
    @BindView(R.id.sw_three_times_a_week)
    ImageView swThreeTimesAWeek;
    @BindView(R.id.sw_custom)
    ImageView swCustom;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvCustom)
    TextView tvCustom;
    /**
     * Each scheduler overwrites its field with a fresh PendingIntent on every call, the value is
     * read only within that same call, and all three end up referring to equivalent
     * PendingIntents.
     */
    PendingIntent once_a_day_pendingIntent;
    PendingIntent twice_a_day_pendingIntent;
    PendingIntent three_times_a_week_pendingIntent;

    /**
     * Plain launch with no request code, so this activity returns no result to the caller.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ReminderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reminder);
        ButterKnife.bind(this);
        setToolbar(toolbar, "Reminder", true);

        // The option is unboxed from the Integer stored in Hawk; an absent key or 0 leaves every
        // toggle unselected, and a value above 4 also selects nothing.
        if (Hawk.contains(AppUtils.REMINDER_OPTION)) {
            if (Hawk.get(AppUtils.REMINDER_OPTION, 0) > 0) {
                if (((int) Hawk.get(AppUtils.REMINDER_OPTION)) == 1) {
                    swOnceADay.setSelected(true);
                } else if (((int) Hawk.get(AppUtils.REMINDER_OPTION)) == 2) {
                    swTwiceADay.setSelected(true);
                } else if (((int) Hawk.get(AppUtils.REMINDER_OPTION)) == 3) {
                    swThreeTimesAWeek.setSelected(true);
                } else if (((int) Hawk.get(AppUtils.REMINDER_OPTION)) == 4) {
                    swCustom.setSelected(true);
                    // For option 4 the label shows the stored custom date and time joined by a
                    // single space.
                    tvCustom.setText(Hawk.get(AppUtils.CUSTOM_DATE)
                            + " " + Hawk.get(AppUtils.CUSTOM_TIME));
                }
            }
        }
    }

    @OnClick({R.id.sw_once_a_day, R.id.sw_twice_a_day, R.id.sw_three_times_a_week, R.id.sw_custom})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.sw_once_a_day:
                // The cancel calls also cancel the PendingIntent token itself, so the
                // setOnceDayReminder(true) call below obtains a new one and schedules on it.
                setTwiveDayReminder(false);
                setThreeTimesaweekReminder(false);
                if (!swOnceADay.isSelected()) {
                    Hawk.put(AppUtils.REMINDER_OPTION, 1);
                    swOnceADay.setSelected(true);
                    setOnceDayReminder(true);
                } else {
                    swOnceADay.setSelected(false);
                    setOnceDayReminder(false);
                    Hawk.put(AppUtils.REMINDER_OPTION, 0);
                }
                swTwiceADay.setSelected(false);
                swThreeTimesAWeek.setSelected(false);
                swCustom.setSelected(false);

                break;
            case R.id.sw_twice_a_day:
                setOnceDayReminder(false);
                setThreeTimesaweekReminder(false);
                if (!swTwiceADay.isSelected()) {
                    setTwiveDayReminder(true);
                    swTwiceADay.setSelected(true);
                    Hawk.put(AppUtils.REMINDER_OPTION, 2);
                } else {
                    swTwiceADay.setSelected(false);
                    setTwiveDayReminder(false);
                    Hawk.put(AppUtils.REMINDER_OPTION, 0);
                }
                swOnceADay.setSelected(false);
                swThreeTimesAWeek.setSelected(false);
                swCustom.setSelected(false);
                break;
            case R.id.sw_three_times_a_week:
                setOnceDayReminder(false);
                setTwiveDayReminder(false);
                if (!swThreeTimesAWeek.isSelected()) {
                    setThreeTimesaweekReminder(true);
                    Hawk.put(AppUtils.REMINDER_OPTION, 3);
                    swThreeTimesAWeek.setSelected(true);
                } else {
                    swThreeTimesAWeek.setSelected(false);
                    setThreeTimesaweekReminder(false);
                    Hawk.put(AppUtils.REMINDER_OPTION, 0);
                }
                swOnceADay.setSelected(false);
                swTwiceADay.setSelected(false);
                swCustom.setSelected(false);
                break;
            case R.id.sw_custom:
                swOnceADay.setSelected(false);
                swTwiceADay.setSelected(false);
                swThreeTimesAWeek.setSelected(false);
                // Selecting custom only opens the custom screen; the toggle is switched on later
                // in onActivityResult once that screen reports success.
                if (!swCustom.isSelected()) {
                    CustomReminderActivity.startActivity(this);
                } else {
                    // The custom keys are removed only when CUSTOM_DATETIME exists, so the
                    // separate date and time entries are not deleted on their own.
                    if (Hawk.contains(AppUtils.CUSTOM_DATETIME)) {
                        Hawk.delete(AppUtils.CUSTOM_DATETIME);
                        Hawk.delete(AppUtils.CUSTOM_DATE);
                        Hawk.delete(AppUtils.CUSTOM_TIME);
                    }
                    // The custom alarm shares the reminders' PendingIntent, so this cancels it.
                    setOnceDayReminder(false);
                    tvCustom.setText("Custom");
                    swCustom.setSelected(false);
                    Hawk.put(AppUtils.REMINDER_OPTION, 0);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result marks custom as the only selection and stores option 4; any other
        // result for the same request leaves custom unselected and restores the default label
        // without changing the stored option.
        if (requestCode == CustomReminderActivity.REQUEST_FOR_SET_REMINDER && RESULT_OK == resultCode) {
            swOnceADay.setSelected(false);
            swTwiceADay.setSelected(false);
            swThreeTimesAWeek.setSelected(false);
            swCustom.setSelected(true);
            Hawk.put(AppUtils.REMINDER_OPTION, 4);
            tvCustom.setText(Hawk.get(AppUtils.CUSTOM_DATE) + " " + Hawk.get(AppUtils.CUSTOM_TIME));
        } else if (requestCode == CustomReminderActivity.REQUEST_FOR_SET_REMINDER) {
            swCustom.setSelected(false);
            tvCustom.setText("Custom");
        }
    }


    /**
     * Schedules, or cancels, a daily alarm whose first trigger is the next 07:00.
     */
    private void setOnceDayReminder(boolean isOn) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, ReminderService.class);
        alarmIntent.putExtra(ReminderService.REMINDER_OPTION, ReminderService.REMINDER);
        // Request code 0 with an intent for the same component is what makes this PendingIntent
        // equal to the other schedulers' ones; FLAG_UPDATE_CURRENT replaces the extras on an
        // existing one instead of creating a second.
        once_a_day_pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar timeFrom = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // timeFrom becomes today at 07:00:00 local time while calendar holds now; at 09:30 the
        // first trigger is tomorrow 07:00, at 06:15 it is today 07:00.
        timeFrom.set(Calendar.HOUR_OF_DAY, 7);
        timeFrom.set(Calendar.MINUTE, 0);
        timeFrom.set(Calendar.SECOND, 0);
        // If the computed time has already passed today, the first alarm moves one day later.
        long newTime;
        if (calendar.after(timeFrom))
            newTime = timeFrom.getTimeInMillis() + AlarmManager.INTERVAL_DAY;
        else newTime = timeFrom.getTimeInMillis();

        if (isOn) {
            // Logs the first trigger time as epoch milliseconds.
            Logger.d(newTime);
            // RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, newTime,
                    AlarmManager.INTERVAL_DAY, once_a_day_pendingIntent);
        } else {

            alarmManager.cancel(once_a_day_pendingIntent);
            // Cancelling the token as well as the alarm means the next getBroadcast call creates a
            // fresh PendingIntent rather than reusing this one.
            once_a_day_pendingIntent.cancel();
        }
    }

    /**
     * Same steps as setOnceDayReminder, with a 12-hour repeat interval and no logging.
     */
    private void setTwiveDayReminder(boolean isOn) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, ReminderService.class);
        alarmIntent.putExtra(ReminderService.REMINDER_OPTION, ReminderService.REMINDER);
        twice_a_day_pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar timeFrom = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        timeFrom.set(Calendar.HOUR_OF_DAY, 7);
        timeFrom.set(Calendar.MINUTE, 0);
        timeFrom.set(Calendar.SECOND, 0);


        // AlarmManager.INTERVAL_HALF_DAY repeats every 12 hours, so 07:00 and 19:00.
        long TWICE_A_DAY = AlarmManager.INTERVAL_HALF_DAY;
        long newTime;
        if (calendar.after(timeFrom))
            newTime = timeFrom.getTimeInMillis() + AlarmManager.INTERVAL_DAY;
        else newTime = timeFrom.getTimeInMillis();

        if (isOn) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, newTime,
                    TWICE_A_DAY, twice_a_day_pendingIntent);
        } else {

            alarmManager.cancel(twice_a_day_pendingIntent);
            twice_a_day_pendingIntent.cancel();
        }
    }

    private void setThreeTimesaweekReminder(boolean isOn) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, ReminderService.class);
        alarmIntent.putExtra(ReminderService.REMINDER_OPTION, ReminderService.REMINDER);
        three_times_a_week_pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar timeFrom = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();

        timeFrom.set(Calendar.HOUR_OF_DAY, 7);
        timeFrom.set(Calendar.MINUTE, 0);
        timeFrom.set(Calendar.SECOND, 0);

        // Four half days make 48 hours, so once switched on the alarm fires at 07:00 every second
        // day, for example Monday, Wednesday, Friday and Sunday.
        long ONCES_IN_THREE_TIME_WEEK = AlarmManager.INTERVAL_HALF_DAY * 4;

        long newTime;
        if (calendar.after(timeFrom))
            newTime = timeFrom.getTimeInMillis() + AlarmManager.INTERVAL_DAY;
        else newTime = timeFrom.getTimeInMillis();

        if (isOn) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, newTime,
                    ONCES_IN_THREE_TIME_WEEK, three_times_a_week_pendingIntent);
        } else {

            // With isOn false the start time computed above goes unused; only the shared
            // PendingIntent is cancelled, which also ends an alarm scheduled by either other
            // method.
            alarmManager.cancel(three_times_a_week_pendingIntent);
            three_times_a_week_pendingIntent.cancel();
        }


    }
}
