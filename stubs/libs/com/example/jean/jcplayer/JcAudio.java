// Stand-in for JcPlayer's JcAudio (com.example.jean.jcplayer): one audio of a playlist.
package com.example.jean.jcplayer;

public class JcAudio {

    private long id = -1;
    private int position = -1;
    private final String title;
    private final String path;
    private final Origin origin;
    private final int image;

    private JcAudio(String title, String path, Origin origin, int image) {
        this.title = title;
        this.path = path;
        this.origin = origin;
        this.image = image;
    }

    public static JcAudio createFromAssets(String title, String assetPath) {
        return new JcAudio(title, assetPath, Origin.ASSETS, 0);
    }

    public static JcAudio createFromAssets(String title, String assetPath, int imageRes) {
        return new JcAudio(title, assetPath, Origin.ASSETS, imageRes);
    }

    public static JcAudio createFromURL(String title, String url, int imageRes) {
        return new JcAudio(title, url, Origin.URL, imageRes);
    }

    public static JcAudio createFromFilePath(String title, String filePath, int imageRes) {
        return new JcAudio(title, filePath, Origin.FILE_PATH, imageRes);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public Origin getOrigin() {
        return origin;
    }
}
