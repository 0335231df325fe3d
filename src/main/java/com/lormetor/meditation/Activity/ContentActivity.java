package com.lormetor.meditation.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetor.meditation.R;

/**
 * Shows one of the app's bundled HTML pages under a toolbar titled for it. Each type is also the
 * page's file name in assets/html.
 */
public class ContentActivity extends BaseAppCompatActivity {

    public static final String ABOUT_US = "about_us";
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String TERMS_CONDITIONS = "terms_conditions";
    public static final String FAQ = "faq";
    private static final String TYPE = "TYPE";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webview;

    public static void startActivity(Activity activity, String type) {
        Intent intent = new Intent(activity, ContentActivity.class);
        intent.putExtra(TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);
        ButterKnife.bind(this);
        String type = getIntent().getStringExtra(TYPE);
        int title;
        switch (type) {
            case ABOUT_US:
                title = R.string.content_about_us;
                break;
            case PRIVACY_POLICY:
                title = R.string.content_privacy_policy;
                break;
            case TERMS_CONDITIONS:
                title = R.string.content_terms_conditions;
                break;
            default:
                title = R.string.content_faq;
                break;
        }
        setToolbar(toolbar, getString(title), true);
        webview.loadUrl("file:///android_asset/html/" + type + ".html");
    }
}
