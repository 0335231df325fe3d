/*
 * Gson model for one entry of the daily image list. It holds three strings read from the
 * snake_case keys "d_image", "display_id" and "d_id".
 */
package com.lormetor.meditation.Model.DailyImage;

import com.google.gson.annotations.SerializedName;

public class ImagedataItem {

    @SerializedName("d_image")
    private String dImage;

    /**
     * Has a getter but no setter, so only Gson's reflective parsing fills it.
     */
    @SerializedName("display_id")
    private String display_id;

    public String getDisplay_id() {
        return display_id;
    }

    public void setDImage(String dImage) {
        this.dImage = dImage;
    }

    public String getDImage() {
        return dImage;
    }

    /**
     * Declared below the methods, yet Gson still maps "d_id" here, since the annotation is what
     * matters, not the field's position.
     */
    @SerializedName("d_id")
    private String dId;

    public void setDId(String dId) {
        this.dId = dId;
    }

    public String getDId() {
        return dId;
    }

    @Override
    public String toString() {
        return
                "ImagedataItem{" +
                        "d_image = '" + dImage + '\'' +
                        "display_id = '" + display_id + '\'' +
                        ",d_id = '" + dId + '\'' +
                        "}";
    }
}
