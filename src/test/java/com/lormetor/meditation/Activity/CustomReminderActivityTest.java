/*
 * Drives the custom reminder flow from end to end under Robolectric. setUp opens ReminderActivity
 * and clicks its custom switch. It then captures the for-result launch this starts and builds
 * CustomReminderActivity from that same intent. save() picks a date and time in the next year,
 * presses save, then gives the custom screen's result code back to the reminder screen, so each
 * test sees both screens together. The tests check the values kept in Hawk, the alarm held by the
 * shadow AlarmManager, and the reminder screen's switch and label, both after saving and after
 * backing out or turning custom off.
 */
package com.lormetor.meditation.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.host.AppHost;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CustomReminderActivityTest {
    private ShadowAlarmManager alarms;
    private ReminderActivity reminder;
    private CustomReminderActivity custom;
    private Intent request;
    /**
     * The year after the current one, so March 15 is always in the future; a run in year Y picks
     * 15 March of Y+1.
     */
    private final int year = Calendar.getInstance().get(Calendar.YEAR) + 1;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        alarms = shadowOf(app.getSystemService(AlarmManager.class));
        reminder = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        reminder.swCustom.performClick();
        // Idling the main looper runs whatever the click posted, so the started-for-result launch
        // is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(reminder).getNextStartedActivityForResult();
        // The custom screen must be started for result with the request code that ReminderActivity
        // matches when the result comes back.
        assertEquals(CustomReminderActivity.REQUEST_FOR_SET_REMINDER, started.requestCode);
        request = started.intent;
        // Building from the captured intent gives CustomReminderActivity exactly the extras the
        // reminder screen sent.
        custom = Robolectric.buildActivity(CustomReminderActivity.class, request).setup().get();
    }

    private void save() {
        custom.datePicker.updateDate(year, Calendar.MARCH, 15);
        // 18:45 on the 24-hour picker is the 06:45 PM the tests later read back as text.
        custom.timePicker.setHour(18);
        custom.timePicker.setMinute(45);
        custom.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Activities built separately by Robolectric are not linked, so the result is delivered to
        // the reminder screen by hand, with the original request.
        shadowOf(reminder).receiveResult(request, shadowOf(custom).getResultCode(), null);
    }

    @Test
    public void chosenDateAndTimeSetAlarmAndShowOnReminderScreen() {
        save();
        Calendar at = Calendar.getInstance();
        // Expected trigger time, with seconds and milliseconds set to zero, so the stored value
        // and the alarm must both fall exactly on the picked minute.
        at.set(year, Calendar.MARCH, 15, 18, 45, 0);
        at.set(Calendar.MILLISECOND, 0);
        // Date and time are also kept as display strings, beside the millisecond value in
        // CUSTOM_DATETIME.
        assertEquals("15 Mar " + year, Hawk.get(AppUtils.CUSTOM_DATE));
        assertEquals("06:45 PM", Hawk.get(AppUtils.CUSTOM_TIME));
        assertEquals(at.getTimeInMillis(), (long) Hawk.get(AppUtils.CUSTOM_DATETIME));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(at.getTimeInMillis(), alarm.triggerAtTime);
        // An interval of 0 means a one-off alarm rather than a repeating one.
        assertEquals(0, alarm.interval);
        assertEquals(Activity.RESULT_OK, shadowOf(custom).getResultCode());
        assertTrue(custom.isFinishing());

        String shown = "15 Mar " + year + " 06:45 PM";
        assertEquals(shown, reminder.tvCustom.getText().toString());
        assertTrue(reminder.swCustom.isSelected());
        // Custom is kept as reminder option 4; turning it off resets this to 0.
        assertEquals(4, (int) Hawk.get(AppUtils.REMINDER_OPTION));
        // A newly built ReminderActivity reads the saved choice back, so the choice outlives the
        // instance that got the result.
        ReminderActivity reopened = Robolectric.buildActivity(ReminderActivity.class).setup().get();
        assertTrue(reopened.swCustom.isSelected());
        assertEquals(shown, reopened.tvCustom.getText().toString());
    }

    @Test
    public void backCancelsWithoutStoring() {
        custom.onBackPressed();
        // The cancelled result is still delivered, so the reminder screen's handling of
        // RESULT_CANCELED is exercised too.
        shadowOf(reminder).receiveResult(request, shadowOf(custom).getResultCode(), null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(custom).getResultCode());
        assertTrue(custom.isFinishing());
        assertFalse(Hawk.contains(AppUtils.CUSTOM_DATETIME));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(reminder.swCustom.isSelected());
        assertEquals("Custom", reminder.tvCustom.getText().toString());
    }

    @Test
    public void turningCustomOffForgetsItAndCancelsItsAlarm() {
        save();
        // A second click on the selected switch turns custom off.
        reminder.swCustom.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reminder.swCustom.isSelected());
        assertEquals("Custom", reminder.tvCustom.getText().toString());
        // Each of the three custom keys must be gone, not just cleared.
        assertFalse(Hawk.contains(AppUtils.CUSTOM_DATE) || Hawk.contains(AppUtils.CUSTOM_TIME) || Hawk.contains(AppUtils.CUSTOM_DATETIME));
        assertEquals(0, (int) Hawk.get(AppUtils.REMINDER_OPTION));
        // The one-off alarm that save() scheduled must be cancelled along with the stored values.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
