/*
 * Holds one drawable resource id for ImageAdapter to show; it stays 0 until setResource_id is
 * called.
 */
package com.lormetor.meditation.Model.SelectImage;

/**
 * One built-in image offered by SelectImageActivity.
 */
public class ImageModel {
    private int resource_id;

    public int getResource_id() {
        return resource_id;
    }

    public void setResource_id(int resource_id) {
        this.resource_id = resource_id;
    }
}
