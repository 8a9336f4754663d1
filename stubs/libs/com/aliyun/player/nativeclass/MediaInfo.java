// Stand-in for the Aliyun player SDK's com.aliyun.player.nativeclass.MediaInfo: facts about the prepared
// media, set by the AliPlayer stand-in.
package com.aliyun.player.nativeclass;

public class MediaInfo {
    private final int duration;

    public MediaInfo(int duration) {
        this.duration = duration;
    }

    /** Duration in milliseconds. */
    public int getDuration() {
        return duration;
    }
}
