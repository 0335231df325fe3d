/*
 * Gson model for one track in the music library response. Each annotated field takes the value of
 * the snake_case JSON key named in its annotation, so the Java field names can differ from the
 * keys. Every value, including the id and the creation time, is kept as a raw string exactly as
 * sent. Getters and setters are plain pass-throughs.
 */
package com.lormetor.meditation.Model;

import com.google.gson.annotations.SerializedName;

public class MusicListItem {

    @SerializedName("file_name")
    private String fileName;

    @SerializedName("music_id")
    private String musicId;

    /**
     * Kept as text with no date parsing here, so any sorting or formatting by time must parse it
     * first.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("music_name")
    private String musicName;

    @SerializedName("music_image")
    private String musicImage;

    /**
     * Holds the item's status string as the server sent it, with no mapping to a fixed set of
     * values.
     */
    @SerializedName("status")
    private String status;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicImage(String musicImage) {
        this.musicImage = musicImage;
    }

    public String getMusicImage() {
        return musicImage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Labels each value with its JSON key rather than its field name, which makes log output
        // easy to match against the raw response.
        return
                "MusicListItem{" +
                        "file_name = '" + fileName + '\'' +
                        ",music_id = '" + musicId + '\'' +
                        ",created_at = '" + createdAt + '\'' +
                        ",music_name = '" + musicName + '\'' +
                        ",music_image = '" + musicImage + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }
}
