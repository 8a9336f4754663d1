// Stand-in for the Aliyun player SDK's com.aliyun.player.nativeclass.MediaInfo: facts about the prepared
// media; the player engine, added with the app's player views, will set the values.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private int duration;

    /** Duration in milliseconds. */
    public int getDuration() {
        return duration;
    }
}
