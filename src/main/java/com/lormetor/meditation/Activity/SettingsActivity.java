/*
 * Builds the settings screen: each row either opens another screen, starts a share or email
 * chooser, or flips the score toggle. onCreate must inflate the layout and call ButterKnife.bind
 * before the toolbar or swSymptomScore is touched, because the binding fills those fields and
 * wires the clicks. Most rows go through the shared onViewClicked switch keyed on view id.
 * Feedback, rate, help and reminder rows have their own handlers. The score toggle and the
 * SP.IS_ENABLE_SCORE preference are kept in step as the strings "true" and "false".
 */
package com.lormetor.meditation.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lormetor.meditation.R;
import com.lormetor.meditation.Utils.SP;

public class SettingsActivity extends BaseAppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_symptom_status)
    LinearLayout llSymptomStatus;
    /**
     * The toggle state is held in the view's selected flag, not a checked state, and is restored
     * from the preference on every onCreate.
     */
    @BindView(R.id.sw_symptom_score)
    ImageView swSymptomScore;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_privacy_policy)
    LinearLayout llPrivacyPolicy;
    @BindView(R.id.ll_contact_us)
    LinearLayout llContactUs;
    @BindView(R.id.ll_terms)
    LinearLayout llTerms;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_rateus)
    LinearLayout llRateus;
    @BindView(R.id.ll_help)
    LinearLayout llHelp;

    /**
     * Launches this screen from any activity with a plain explicit intent and no extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SettingsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        setToolbar(toolbar, "Settings", true);
        // The preference is a string compared without regard to case, so "TRUE" also shows the
        // toggle on and any other stored value shows it off.
        if (SP.getPreferences(mContext, SP.IS_ENABLE_SCORE).equalsIgnoreCase("true")) {
            swSymptomScore.setSelected(true);
        } else {
            swSymptomScore.setSelected(false);
        }
    }

    /**
     * Only these seven ids reach this switch; feedback, rate us, help and reminder are wired to
     * their own methods below, so adding a row here also needs its id in this list.
     */
    @OnClick({R.id.ll_share, R.id.ll_symptom_status, R.id.sw_symptom_score, R.id.ll_about_us, R.id.ll_privacy_policy, R.id.ll_contact_us, R.id.ll_terms})
    public void onViewClicked(View v) {
        Intent sendIntent;
        switch (v.getId()) {
            case R.id.ll_share:
                sendIntent = new Intent();
                // A plain-text send through a chooser, so the user picks the target app each time.
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Medical Meditation");
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://app-share.example/link");
                startActivity(Intent.createChooser(sendIntent, "Share With"));
                break;
            case R.id.ll_symptom_status:
                SubscriptionActivity.startActivity(this);
                break;
            case R.id.sw_symptom_score:
                // Flips the visible state first and then stores the matching string, so leaving
                // and reopening the screen shows the same state.
                if (swSymptomScore.isSelected()) {
                    swSymptomScore.setSelected(false);
                    SP.savePreferences(mContext, SP.IS_ENABLE_SCORE, "false");
                } else {
                    swSymptomScore.setSelected(true);
                    SP.savePreferences(mContext, SP.IS_ENABLE_SCORE, "true");
                }
                break;

            case R.id.ll_about_us:
                ContentActivity.startActivity(SettingsActivity.this, ContentActivity.ABOUT_US);
                break;
            case R.id.ll_privacy_policy:
                ContentActivity.startActivity(SettingsActivity.this, ContentActivity.PRIVACY_POLICY);
                break;
            case R.id.ll_terms:
                ContentActivity.startActivity(SettingsActivity.this, ContentActivity.TERMS_CONDITIONS);
                break;
            case R.id.ll_contact_us:
                // Four leading newlines put the device details below the space where the user
                // writes; the app version and version code are fixed literals here, so they must
                // be edited by hand when the build changes.
                String textToSend = "\n" + "\n" + "\n" + "\n" + "Manufacturer: " + Build.MANUFACTURER +
                        " \n Model: " + Build.MODEL + " \n OS API: " + Build.VERSION.SDK_INT
                        + " \n OS: " + Build.VERSION.RELEASE + " \n App version: 1.2.1"
                        + " \n App version code: 21";
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // This MIME type narrows the chooser toward mail apps, while EXTRA_EMAIL pre-fills
                // the single recipient.
                emailIntent.setType("vnd.android.cursor.item/email");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"email@app-site.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Contact Us");
                emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textToSend);
                startActivity(Intent.createChooser(emailIntent, "Contact Us"));
                break;
        }
    }

    /**
     * Same message body and subject as the contact row in onViewClicked, but with a different
     * recipient and chooser title.
     */
    @OnClick(R.id.ll_feedback)
    public void onLlFeedbackClicked() {
        String textToSend = "\n" + "\n" + "\n" + "\n" + "Manufacturer: " + Build.MANUFACTURER +
                " \n Model: " + Build.MODEL + " \n OS API: " + Build.VERSION.SDK_INT
                + " \n OS: " + Build.VERSION.RELEASE + " \n App version: 1.2.1"
                + " \n App version code: 21";
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setType("vnd.android.cursor.item/email");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@app-site.example"});
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Contact Us");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, textToSend);
        startActivity(Intent.createChooser(emailIntent, "Feedback"));
    }

    @OnClick(R.id.ll_rateus)
    public void onLlRateusClicked() {
        String appPackageName = getPackageName();

        try {
            // Tries the store app's market scheme first; when no app handles it,
            // ActivityNotFoundException sends the user to the store web page for the same package
            // name.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }
    }

    @OnClick(R.id.ll_help)
    public void onLlHelpClicked() {
        // Help reuses the content screen with the FAQ mode instead of a screen of its own.
        ContentActivity.startActivity(SettingsActivity.this, ContentActivity.FAQ);
    }

    @OnClick(R.id.ll_reminder)
    public void onReminderClicked() {
        // This row has no field in the activity; the binding keeps only its click listener.
        ReminderActivity.startActivity(this);
    }

}
