package com.lormetor.meditation.Activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

/**
 * Base of every activity: toolbar setup, alerts, toasts and the connection check.
 */
public class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Set in onCreate, before subclasses run their own onCreate code.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * With isHome the bar shows an up arrow, and tapping it finishes the screen (see
     * onOptionsItemSelected).
     */
    public void setToolbar(Toolbar toolbar, String title, boolean isHome) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(isHome);
    }

    /**
     * Same as above with the given icon in place of the up arrow.
     */
    public void setToolbar(Toolbar toolbar, String title, int icon, Boolean isHome) {
        setToolbar(toolbar, title, isHome);
        if (isHome)
            getSupportActionBar().setHomeAsUpIndicator(icon);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The listener may be null; its onPositive runs on OK.
     */
    public void showOKAlert(int message, onDialogClickListener listener) {
        showAlert(this, message, android.R.string.ok, 0, listener);
    }

    public void showPositiveNegativeAlert(int message, int positive, int negative, onDialogClickListener listener) {
        showAlert(this, message, positive, negative, listener);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isConnected() {
        return isConnected(this);
    }

    /**
     * Shared with BaseFragment. A negative of 0 leaves out the second button.
     */
    static void showAlert(Context context, int message, int positive, int negative, final onDialogClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positive, (dialog, which) -> {
                    if (listener != null)
                        listener.onPositive();
                });
        if (negative != 0)
            builder.setNegativeButton(negative, (dialog, which) -> listener.onNegative());
        builder.show();
    }

    static boolean isConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public interface onDialogClickListener {
        void onPositive();

        void onNegative();
    }
}
