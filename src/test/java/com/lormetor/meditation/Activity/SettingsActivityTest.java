/*
 * Clicks the entries of the settings screen and checks what each one starts or stores. click()
 * performs the click, drains the main looper and takes the next activity intent the application
 * recorded, so each click is checked against what it launched. chosen() also unwraps a chooser to
 * the send intent inside it. Content pages are checked by passing the recorded intent to a real
 * ContentActivity.
 */
package com.lormetor.meditation.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.SP;
import com.lormetor.meditation.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private Application app;
    private SettingsActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHost.giveDevice(app);
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the intent off Robolectric's queue of started activities, so the result is null
        // when the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent chosen(int id, String title) {
        Intent chooser = click(id);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(title, chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The send intent is carried inside the chooser as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    @Test
    public void symptomScoreSwitchStoresItsState() {
        assertFalse(activity.findViewById(R.id.sw_symptom_score).isSelected());
        // Each click flips the switch and writes its state as the string "true" or "false".
        click(R.id.sw_symptom_score);
        assertTrue(activity.findViewById(R.id.sw_symptom_score).isSelected());
        assertEquals("true", SP.getPreferences(app, SP.IS_ENABLE_SCORE));
        click(R.id.sw_symptom_score);
        assertFalse(activity.findViewById(R.id.sw_symptom_score).isSelected());
        assertEquals("false", SP.getPreferences(app, SP.IS_ENABLE_SCORE));

        // A stored "true" must turn the switch on when a new screen is built.
        SP.savePreferences(app, SP.IS_ENABLE_SCORE, "true");
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(activity.findViewById(R.id.sw_symptom_score).isSelected());
    }

    @Test
    public void contentEntriesOpenTheirPages() {
        int[] entries = {R.id.ll_about_us, R.id.ll_privacy_policy, R.id.ll_terms, R.id.ll_help};
        String[] pages = {"about_us", "privacy_policy", "terms_conditions", "faq"};
        int[] titles = {R.string.content_about_us, R.string.content_privacy_policy, R.string.content_terms_conditions, R.string.content_faq};
        for (int i = 0; i < entries.length; i++) {
            // The intent that the entry started is handed to a new ContentActivity, which must
            // take its title and page from it.
            ContentActivity page = Robolectric.buildActivity(ContentActivity.class, click(entries[i])).setup().get();
            assertEquals(app.getString(titles[i]), page.getSupportActionBar().getTitle());
            WebView web = page.findViewById(R.id.webview);
            assertEquals("file:///android_asset/html/" + pages[i] + ".html", shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void reminderAndSubscriptionEntriesOpenTheirScreens() {
        // These two entries start their screens directly, without a chooser.
        assertEquals(ReminderActivity.class.getName(), click(R.id.ll_reminder).getComponent().getClassName());
        assertEquals(SubscriptionActivity.class.getName(), click(R.id.ll_symptom_status).getComponent().getClassName());
    }

    @Test
    public void shareAndMailsGoThroughChoosers() {
        Intent share = chosen(R.id.ll_share, "Share With");
        assertEquals("text/plain", share.getType());
        assertEquals("https://app-share.example/link", share.getStringExtra(Intent.EXTRA_TEXT));

        Intent contact = chosen(R.id.ll_contact_us, "Contact Us");
        assertArrayEquals(new String[]{"email@app-site.example"}, contact.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // Only part of the mail body is checked: the line that carries the app version.
        assertTrue(contact.getStringExtra(Intent.EXTRA_TEXT).contains("App version: 1.2.1"));

        Intent feedback = chosen(R.id.ll_feedback, "Feedback");
        assertArrayEquals(new String[]{"feedback@app-site.example"}, feedback.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Contact Us", feedback.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateOpensMarketOrElseThePlayStorePage() {
        // By Robolectric's default, starting an activity succeeds even when no activity handles
        // the market link.
        assertEquals(Uri.parse("market://details?id=com.lormetor.meditation"), click(R.id.ll_rateus).getData());

        // without a market app the web page opens
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.lormetor.meditation");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checking on, starting an intent that nothing resolves throws. The market
        // link therefore fails, and the screen falls back to the web page, the only intent with a
        // registered handler.
        shadowOf(app).checkActivities(true);
        assertEquals(web, click(R.id.ll_rateus).getData());
    }
}
