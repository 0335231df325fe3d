/*
 * Shows each ImageModel's drawable in a RecyclerView row and forwards taps to the onMenuSelected
 * callback given at construction. The list is held by reference, so its contents at bind time
 * decide what appears. The callback receives only a position, which the caller maps back into its
 * own list.
 */
package com.lormetor.meditation.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lormetor.meditation.Model.SelectImage.ImageModel;
import com.lormetor.meditation.R;

import java.util.ArrayList;

/**
 * Grid of built-in images; a tap reports the image's position.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<ImageModel> imageModels;
    private onMenuSelected onMenuSelected;

    public ImageAdapter(Context mContext, ArrayList<ImageModel> imageModels, onMenuSelected onMenuSelected) {
        this.mContext = mContext;
        this.imageModels = imageModels;
        this.onMenuSelected = onMenuSelected;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_image_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // Each bind sets a new click listener as well as the image, since recycled holders still
        // carry the previous row's listener.
        holder.ivImage.setImageResource(imageModels.get(position).getResource_id());
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind, so it follows
                // later list shifts. It can be RecyclerView.NO_POSITION (-1) while a change is
                // pending.
                onMenuSelected.onSelect(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageModels.size();
    }

    public interface onMenuSelected {
        void onSelect(int position);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;

        public MyViewHolder(View view) {
            super(view);
            // Needs iv_image in layout_image_item, or binding fails on a null view.
            ivImage = view.findViewById(R.id.iv_image);
        }
    }
}
