// Stand-in for the Aliyun player SDK's com.aliyun.player.IPlayer: for now only the scale modes; the
// player engine that implements it comes with the app's player views.
package com.aliyun.player;

public interface IPlayer {
    enum ScaleMode { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL }
}
