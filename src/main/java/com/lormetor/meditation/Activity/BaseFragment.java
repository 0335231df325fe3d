package com.lormetor.meditation.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.lormetor.meditation.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Base of the library, daily compassion and symptom tracker tabs: alerts, toasts, the connection
 * check and saving images to the app's pictures folder.
 */
public class BaseFragment extends Fragment {

    /**
     * The hosting activity, set in onAttach.
     */
    protected Context mContext;
    /**
     * The app's folder under the public pictures directory, without a trailing "/"; callers add
     * "/" + name + ".png". Set in onAttach.
     */
    protected String IMAGE_PATH;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        IMAGE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/" + context.getString(R.string.app_name).replace(" ", "");
    }

    public void showOKAlert(int message, onDialogClickListener listener) {
        BaseAppCompatActivity.showAlert(mContext, message, android.R.string.ok, 0, listener);
    }

    public void showPositiveNegativeAlert(int message, int positive, int negative, onDialogClickListener listener) {
        BaseAppCompatActivity.showAlert(mContext, message, positive, negative, listener);
    }

    public void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * When offline, says so on the given view and returns false.
     */
    public boolean isConnectedToInternet(View view) {
        if (BaseAppCompatActivity.isConnected(mContext))
            return true;
        Snackbar.make(view, R.string.e_internet_connect, Snackbar.LENGTH_LONG).show();
        return false;
    }

    /**
     * Writes the bitmap as a PNG to IMAGE_PATH + name, making the folder when needed.
     */
    public void saveImage(Bitmap bitmap, String name, OnImageSaveListener listener) {
        File file = new File(IMAGE_PATH + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            listener.onError();
            return;
        }
        listener.onSuccess(file.getAbsolutePath());
    }

    public interface onDialogClickListener extends BaseAppCompatActivity.onDialogClickListener {
    }

    public interface OnImageSaveListener {
        void onSuccess(String path);

        void onError();
    }
}
