// Stand-in for Album's com.yanzhenjie.album.Album (the served AAR needs the support library, which
// cannot join this androidx build): image choice opens the system picker (see api.ImageMultipleWrapper).
package com.yanzhenjie.album;

import android.content.Context;

import com.yanzhenjie.album.api.ImageMultipleWrapper;
import com.yanzhenjie.album.api.choice.Choice;

public class Album {
    /** The system picker draws the images itself, so the configuration is not needed. */
    public static void initialize(AlbumConfig config) {
    }

    /** context must be the ComponentActivity (e.g. an AppCompatActivity) that receives the result. */
    public static Choice<ImageMultipleWrapper> image(Context context) {
        return () -> new ImageMultipleWrapper(context);
    }
}
