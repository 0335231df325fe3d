package com.lormetor.meditation.Model.Realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A user playlist, kept in Realm with its tracks.
 */
public class PlayListModel extends RealmObject {
    /**
     * RealmController.getAutoInceamentPlaylist gives the next free value.
     */
    @PrimaryKey
    private int id;
    private String name;
    /**
     * Drawable chosen in SelectImageActivity, or 0 for none.
     */
    private int image_resource;
    private RealmList<TrackModel> tracks;

    public PlayListModel() {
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

    public int getImage_resource() {
        return image_resource;
    }

    public void setImage_resource(int image_resource) {
        this.image_resource = image_resource;
    }

    public RealmList<TrackModel> getTracks() {
        return tracks;
    }
}
