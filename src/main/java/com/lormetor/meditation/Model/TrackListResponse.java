/*
 * Gson model for the music library response: the list under the JSON key "music_library" and a
 * status string.
 */
package com.lormetor.meditation.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrackListResponse {

    /**
     * The Java name differs from the JSON key, and toString labels it "music_list", which is
     * neither.
     */
    @SerializedName("music_library")
    private List<MusicListItem> musicList;

    @SerializedName("status")
    private String status;

    public void setMusicList(List<MusicListItem> musicList) {
        this.musicList = musicList;
    }

    public List<MusicListItem> getMusicList() {
        return musicList;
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
                "TrackListResponse{" +
                        "music_list = '" + musicList + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
