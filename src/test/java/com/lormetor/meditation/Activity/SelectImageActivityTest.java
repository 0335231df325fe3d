/*
 * Opens the image picker, taps the image in the third list row, and checks that the picker
 * finishes with RESULT_OK and returns that image's drawable id under the "id" extra.
 */
package com.lormetor.meditation.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lormetor.meditation.R;
import com.lormetor.meditation.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectImageActivityTest {

    @Test
    public void tappedImageIsReturned() {
        AppHost.giveDevice(RuntimeEnvironment.getApplication());
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class).setup().get();
        // Draining the looper lets the list lay out its rows before the holder at position 2 is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        activity.rvImage.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_image).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(R.drawable.image_3, shadowOf(activity).getResultIntent().getIntExtra("id", 0));
    }
}
