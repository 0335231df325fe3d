/*
 * Shows one image per day from a remote list and caches it on disk. onResume checks for storage
 * permissions and then calls checkForNewDate. That method reuses the saved file while the stored
 * day is still current, and otherwise calls getDailyImage. getDailyImage fetches the list, moves a
 * stored position one step forward with wraparound, and loads the image into ivImages through
 * Glide. Once the bitmap is saved it records that position. Hawk keys hold the state that carries
 * across launches: the day, the file name and the position. The click handlers either report
 * whether the saved file exists or share it.
 */
package com.lormetor.meditation.Fragments;

import android.Manifest.permission;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.lormetor.meditation.Activity.BaseFragment;
import com.lormetor.meditation.Model.DailyImage.DailyCompassionResponse;
import com.lormetor.meditation.Model.DailyImage.ImagedataItem;
import com.lormetor.meditation.R;
import com.lormetor.meditation.Retrofit.RetrofitBuilder;
import com.lormetor.meditation.Utils.AppUtils;
import com.lormetor.meditation.Utils.IntentShareHelper;
import com.lormetor.meditation.Utils.ProgresDialog;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DailyCompassionFragment extends BaseFragment {
    @BindView(R.id.iv_images)
    ImageView ivImages;
    @BindView(R.id.main)
    CoordinatorLayout main;
    /**
     * Set on every onCreateView and released in onDestroyView, because Butter Knife bindings must
     * be made again for each view lifecycle.
     */
    Unbinder unbinder;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Kept across view destruction, so a fragment that comes back reuses the same inflated layout
     * instead of inflating a new one.
     */
    private View view;

    /**
     * Replaced only by a successful fetch. onResume treats an empty list as meaning nothing has
     * been fetched yet in this instance.
     */
    private List<ImagedataItem> imageDataItemList = new ArrayList<>();
    private ProgresDialog pDialog;

    public DailyCompassionFragment() {
        // Required empty public constructor
    }

    /**
     * Puts both strings in the arguments bundle; onCreate reads them back into mParam1 and
     * mParam2.
     */
    public static DailyCompassionFragment newInstance(String param1, String param2) {
        DailyCompassionFragment fragment = new DailyCompassionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (this.view == null) {
            // Inflation and dialog creation happen only the first time for each fragment instance.
            // On later calls the cached view is returned as it is.
            this.view = inflater.inflate(R.layout.fragment_daily_compassion, container, false);
            ButterKnife.bind(this, view);
            pDialog = new ProgresDialog(getActivity());
            pDialog.setCancelable(false);
        }

        // Binding runs again on every call because onDestroyView unbinds, which sets ivImages and
        // main to null.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    private String getCurrentDate() {
        // Uses the same day-only pattern that compareDates parses, so stored and current values
        // compare by calendar day.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    // Shows the saved image while the day has not changed, otherwise fetches the next one.
    private void checkForNewDate() {
        String date = Hawk.get(AppUtils.COMPASSION_DATE);
        imageName = Hawk.get(AppUtils.COMPASSION_IMAGE);
        if (TextUtils.isEmpty(imageName)) {
            getDailyImage();
            return;
        }
        // If no date is stored, it is set to today. The compare below then returns false and the
        // saved file is shown.
        if (TextUtils.isEmpty(date)) {
            Hawk.put(AppUtils.COMPASSION_DATE, getCurrentDate());
            date = getCurrentDate();
        }
        // compareDates is true only when today is strictly after the stored day. The same day
        // gives false, so the cached file is kept.
        if (!compareDates(getCurrentDate(), date)) {
            File f = new File(IMAGE_PATH + imageName);
            // ivImages is null once the view is unbound. In that case, or if the file is gone, the
            // image is fetched again.
            if (f.exists() && ivImages != null) {
                Glide.with(getContext()).load(f)
                        .placeholder(R.drawable.ic_placeholder)
                        .into(ivImages);
            } else {
                getDailyImage();
            }
        } else {
            getDailyImage();
        }
    }

    private void getDailyImage() {
        // Returns with no dialog and no message when isConnectedToInternet reports no connection.
        if (!isConnectedToInternet(view))
            return;

        // The dialog is shown before the request is queued and cancelled in both callbacks, so it
        // closes whatever the outcome.
        pDialog.show();
        RetrofitBuilder.getInstance().getRetrofit().GetDailyCompassionImage()
                .enqueue(new Callback<DailyCompassionResponse>() {
                    @Override
                    public void onResponse(Call<DailyCompassionResponse> call,
                            Response<DailyCompassionResponse> response) {
                        pDialog.cancel();
                        // A reply after the view was unbound is dropped; the list stays empty, so
                        // the next resume fetches again.
                        if (ivImages == null)
                            return;
                        if (response.isSuccessful() && response.body() != null && response.body()
                                .getImagedata() != null) {
                            // Clearing first makes the list a copy of this reply, not an
                            // accumulation of replies.
                            imageDataItemList.clear();
                            imageDataItemList.addAll(response.body().getImagedata());
                            // With no stored position, the first item's display id is parsed and
                            // used as the index. For example, "3" with ten items gives index 3.
                            // Otherwise the stored position plus one is used.
                            int imageCount = Hawk.get(AppUtils.COMPASSION_NO, -1);
                            if (imageCount == -1) {
                                imageCount = Integer
                                        .parseInt(imageDataItemList.get(0).getDisplay_id());
                                Hawk.put(AppUtils.COMPASSION_NO, imageCount);
                            } else {
                                imageCount = imageCount + 1;
                            }

                            // Wraps past the end. A stored 4 with five items becomes 5, which is
                            // not below 5, so the position resets to 0 and 0 is stored.
                            if (imageCount >= imageDataItemList.size()) {
                                Hawk.put(AppUtils.COMPASSION_NO, 0);
                                imageCount = 0;
                            }
                            // The leading slash joins the name to IMAGE_PATH in checkForNewDate,
                            // getShareImageUri and the download check.
                            imageName =
                                    "/" + imageDataItemList.get(imageCount).getDisplay_id() + ".png";
                            Hawk.put(AppUtils.COMPASSION_IMAGE, imageDataItemList.get(imageCount).getDImage());
                            // This later put replaces the previous one, so COMPASSION_IMAGE ends
                            // up holding the file name, not the image URL.
                            Hawk.put(AppUtils.COMPASSION_IMAGE, imageName);
                            // The day is recorded before the image has loaded, so a resume later
                            // on the same day does not fetch again.
                            Hawk.put(AppUtils.COMPASSION_DATE, getCurrentDate());
                            // Copied into a final local so the nested save listener can read it.
                            final int finalImageCount = imageCount;
                            Glide.with(getContext())
                                    .load(imageDataItemList.get(imageCount).getDImage())
                                    .asBitmap()
                                    .placeholder(R.drawable.ic_placeholder)
                                    .listener(new RequestListener<String, Bitmap>() {
                                        @Override
                                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                            // Saves the bitmap under imageName. Only a successful
                                            // save records the index shown; if the save fails,
                                            // COMPASSION_NO keeps whatever was written before the
                                            // load.
                                            saveImage(resource, imageName, new OnImageSaveListener() {
                                                @Override
                                                public void onSuccess(String path) {
                                                    Hawk.put(AppUtils.COMPASSION_NO, finalImageCount);
                                                }

                                                @Override
                                                public void onError() {

                                                }
                                            });
                                            // Returning false lets Glide continue as usual, so the
                                            // bitmap is still placed into ivImages.
                                            return false;
                                        }
                                    })
                                    .into(ivImages);
                        } else {
                            // Covers an unsuccessful status, an empty body, or a body with no
                            // image data.
                            Toast.makeText(getActivity(), "Error in getting daily images",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<DailyCompassionResponse> call, Throwable t) {
                        pDialog.cancel();
                        // Same guard as in onResponse: no message is shown once the view is
                        // unbound.
                        if (ivImages == null)
                            return;
                        Toast.makeText(getActivity(), "Error in getting daily images",
                                Toast.LENGTH_LONG).show();
                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null. The network callbacks test ivImages for that reason.
        unbinder.unbind();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() == null) {
            newInstance("", "");

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is filled only by a fetch. When the saved image is shown it stays empty, so
        // every resume checks the date again; after a fetch, only a resume on a later day does.
        if(imageDataItemList.isEmpty() || compareDates(getCurrentDate(), Hawk.get(AppUtils.COMPASSION_DATE))){
            // Both read and write storage permissions must be granted before anything is loaded or
            // saved.
            if (ActivityCompat.checkSelfPermission(getActivity(), permission.WRITE_EXTERNAL_STORAGE)  == PackageManager.PERMISSION_GRANTED&&
                    ActivityCompat.checkSelfPermission(getActivity(), permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                checkForNewDate();
            }else{
                requestGalleryPermission();
            }
        }
    }

    private void requestGalleryPermission() {
        // Asks for both when either permission is missing; request code 1000.
        if (ActivityCompat.checkSelfPermission(getActivity(), permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request goes through the activity, so the result arrives in the activity's
            // permission callback.
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission.READ_EXTERNAL_STORAGE,
                    permission.WRITE_EXTERNAL_STORAGE}, 1000);
        }
    }


    @OnClick({R.id.ic_download, R.id.ic_facebook, R.id.ic_twitter, R.id.ic_instagram})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_download:

                // Nothing is written here. The handler only reports whether the file saved after
                // the last load exists under IMAGE_PATH + imageName.
                File f=new File(IMAGE_PATH + imageName);
                if (f.exists())
                    Toast.makeText(getActivity(),
                            "Image saved successfully in " + getString(R.string.app_name) + " folder.",
                            Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(getActivity(), "Error in saving image", Toast.LENGTH_SHORT)
                            .show();

                break;
            case R.id.ic_facebook:

                // Each share helper gets the app title and the path of the saved image as a Uri.
                IntentShareHelper
                        .shareOnFacebook(getActivity(), "Medical Meditation", getShareImageUri());
                break;
            case R.id.ic_instagram:
                IntentShareHelper
                        .shareOnInstagram(getActivity(), "Medical Meditation", getShareImageUri());
                break;
            case R.id.ic_twitter:
                IntentShareHelper
                        .shareOnTwitter(getActivity(), "Medical Meditation", getShareImageUri());
                break;
        }
    }

    /**
     * Returns true only when the first day is strictly later than the second. Equal days, an
     * earlier first day, or text that cannot be parsed all give false.
     */
    public boolean compareDates(String firstDateText, String secondDateText) {
        SimpleDateFormat sdf1;
        Date firstDate, secondDate;
        try {
            // Only the year, month and day are parsed, so two values from getCurrentDate on the
            // same day compare equal.
            sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

            firstDate = sdf1.parse(firstDateText);
            secondDate = sdf1.parse(secondDateText);
            System.out.println("Date1" + sdf1.format(firstDate));
            System.out.println("Date2" + sdf1.format(secondDate));
            System.out.println();
            if (firstDate.after(secondDate)) {
                System.out.println("Date1 is after Date2");

                return true;
            }

            if (firstDate.before(secondDate)) {
                System.out.println("Date1 is before Date2");

                return false;
            }

            if (firstDate.equals(secondDate)) {
                System.out.println("Date1 is equal Date2");

                return false;
            }

        } catch (ParseException e1) {
            e1.printStackTrace();

        }
        // This is the result when parsing throws, because the catch block only prints the stack
        // trace.
        return false;
    }

    /**
     * Starts as a timestamp-based name. checkForNewDate replaces it with the stored name, and a
     * successful fetch replaces it with "/<display id>.png".
     */
    private String imageName = System.currentTimeMillis() + ".png";

    private Uri getShareImageUri() {

        File f = new File(IMAGE_PATH + imageName);

        // Builds the Uri from the same path string that the download check and checkForNewDate
        // use.
        return Uri.parse(IMAGE_PATH + imageName);
    }

}
