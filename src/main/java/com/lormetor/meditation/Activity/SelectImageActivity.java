/*
 * Lets the user pick one of twelve bundled drawables from a two-column grid and returns the choice
 * to the caller. startActivity opens this screen for a result with REQUEST_CODE. onCreate binds
 * the views, sets the toolbar and calls setRecyclerView, which fills imageModels with the drawable
 * ids and attaches an ImageAdapter. When the adapter reports a tap, the tapped model's resource id
 * goes back under the extra "id" with RESULT_OK, and the screen closes.
 */
package com.lormetor.meditation.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetor.meditation.Adapter.ImageAdapter;
import com.lormetor.meditation.Model.SelectImage.ImageModel;
import com.lormetor.meditation.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class SelectImageActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;

    ImageAdapter adapter;

    ArrayList<ImageModel> imageModels = new ArrayList<>();
    /**
     * The caller matches this code in onActivityResult and then reads the drawable id from the
     * "id" extra.
     */
    public static int REQUEST_CODE = 1234;

    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, SelectImageActivity.class), REQUEST_CODE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        ButterKnife.bind(this);
        setToolbar(toolbar, "Select Image", true);


        setRecyclerView();

    }

    /**
     * The order of additions sets the grid positions: position 0 is image_1 and position 11 is
     * image_12. imageModels is a field that is never cleared here, so each call appends twelve
     * more entries.
     */
    private void setRecyclerView() {
        ImageModel model = new ImageModel();
        model.setResource_id(R.drawable.image_1);
        imageModels.add(model);

        model = new ImageModel();
        model.setResource_id(R.drawable.image_2);
        imageModels.add(model);

        model = new ImageModel();
        model.setResource_id(R.drawable.image_3);
        imageModels.add(model);

        model = new ImageModel();
        model.setResource_id(R.drawable.image_4);
        imageModels.add(model);

        model = new ImageModel();
        model.setResource_id(R.drawable.image_5);
        imageModels.add(model);

        model = new ImageModel();
        model.setResource_id(R.drawable.image_6);
        imageModels.add(model);

        model = new ImageModel();
        model.setResource_id(R.drawable.image_7);
        imageModels.add(model);

        model = new ImageModel();
        model.setResource_id(R.drawable.image_8);
        imageModels.add(model);

        model = new ImageModel();
        model.setResource_id(R.drawable.image_9);
        imageModels.add(model);

        model = new ImageModel();
        model.setResource_id(R.drawable.image_10);
        imageModels.add(model);

        model = new ImageModel();
        model.setResource_id(R.drawable.image_11);
        imageModels.add(model);

        model = new ImageModel();
        model.setResource_id(R.drawable.image_12);
        imageModels.add(model);


        // position indexes imageModels, the same list given to the adapter, so the tapped cell and
        // the returned id always match.
        adapter = new ImageAdapter(this, imageModels, new ImageAdapter.onMenuSelected() {
            @Override
            public void onSelect(int position) {

                Intent intent = new Intent();
                // If the user backs out instead, no result is set and the caller gets
                // RESULT_CANCELED with no intent.
                intent.putExtra("id",imageModels.get(position).getResource_id());
                setResult(RESULT_OK,intent);
                finish();
            }


        });
        // Two columns per row; the decoration draws horizontal dividers of size R.dimen._1sdp in
        // R.color.colorPrimary_transperent_50.
        rvImage.setLayoutManager(new GridLayoutManager(this, 2));
        rvImage.setItemAnimator(new DefaultItemAnimator());
        rvImage.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(ContextCompat.getColor(this,R.color.colorPrimary_transperent_50)).sizeResId(R.dimen._1sdp).build());
        rvImage.setAdapter(adapter);

        adapter.notifyDataSetChanged();
    }
}
