/*
 * Gson model for the daily image response: the JSON keys "imagedata" and "status" fill a list of
 * ImagedataItem and a status string, which plain getters and setters expose.
 */
package com.lormetor.meditation.Model.DailyImage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DailyCompassionResponse {

    /**
     * Gson leaves this null when the response omits the key, so check it before iterating.
     */
    @SerializedName("imagedata")
    private List<ImagedataItem> imagedata;

    @SerializedName("status")
    private String status;

    public void setImagedata(List<ImagedataItem> imagedata) {
        this.imagedata = imagedata;
    }

    public List<ImagedataItem> getImagedata() {
        return imagedata;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return
                "DailyCompassionResponse{" +
                        "imagedata = '" + imagedata + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
