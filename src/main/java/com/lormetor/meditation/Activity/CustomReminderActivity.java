package com.lormetor.meditation.Activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.DatePicker;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.ReminderService;
import com.orhanobut.hawk.Hawk;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Picks the date and time of a one-off reminder. Saving stores them in Hawk, sets the alarm and
 * returns RESULT_OK to ReminderActivity; leaving any other way returns RESULT_CANCELED.
 */
public class CustomReminderActivity extends BaseAppCompatActivity {

    public static final int REQUEST_FOR_SET_REMINDER = 301;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.date_picker)
    DatePicker datePicker;
    @BindView(R.id.time_picker)
    TimePicker timePicker;

    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CustomReminderActivity.class), REQUEST_FOR_SET_REMINDER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_reminder);
        ButterKnife.bind(this);
        setToolbar(toolbar, getString(R.string.custom_reminder_title), true);
    }

    @OnClick(R.id.btn_save)
    public void onSaveClicked() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // The two texts are what ReminderActivity shows beside its custom switch.
        Hawk.put(AppUtils.CUSTOM_DATE, new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(calendar.getTime()));
        Hawk.put(AppUtils.CUSTOM_TIME, new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(calendar.getTime()));
        Hawk.put(AppUtils.CUSTOM_DATETIME, calendar.getTimeInMillis());

        // Request code 0 and the same intent as ReminderActivity's reminders: one reminder at a time,
        // so choosing or turning off a reminder there cancels this one.
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent alarmIntent = new Intent(this, ReminderService.class);
        alarmIntent.putExtra(ReminderService.REMINDER_OPTION, ReminderService.REMINDER);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
