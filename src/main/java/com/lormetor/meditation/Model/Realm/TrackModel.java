package com.lormetor.meditation.Model.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One track of the catalogue, kept in Realm with its download state.
 */
public class TrackModel extends RealmObject {
    @PrimaryKey
    private int id;
    private String name;
    private String trackurl;
    /**
     * Empty when the track shows its bundled image_resource; adapters call isEmpty() on it.
     */
    private String imageurl = "";
    private int image_resource;
    private boolean isdownloaded;
    /**
     * Download progress 0..100, shown while a download runs.
     */
    private int progress;
    /**
     * Selection state in the track picker.
     */
    private boolean checked;

    public TrackModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTrackurl() {
        return trackurl;
    }

    public void setTrackurl(String trackurl) {
        this.trackurl = trackurl;
    }

    public String getImageurl() {
        return imageurl;
    }

    public int getImage_resource() {
        return image_resource;
    }

    public void setImage_resource(int image_resource) {
        this.image_resource = image_resource;
    }

    public boolean isdownloaded() {
        return isdownloaded;
    }

    public void setIsdownloaded(boolean isdownloaded) {
        this.isdownloaded = isdownloaded;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
