// Stand-in for JcPlayer's Origin (com.example.jean.jcplayer): where an audio's path points.
package com.example.jean.jcplayer;

public enum Origin {
    URL, ASSETS, FILE_PATH
}
