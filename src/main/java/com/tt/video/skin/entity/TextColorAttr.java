/*
 * Sets a TextView's text color from the current skin as a ColorStateList, so per-state colors
 * still apply; non-color references are ignored.
 */
package com.tt.video.skin.entity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.tt.video.skin.loader.SkinManager;

public class TextColorAttr extends SkinAttr{

    @Override
    public void apply(View view) {
        if (view instanceof TextView){
            TextView tv = (TextView) view;
            if (RES_TYPE_NAME_COLOR.equals(attrValueTypeName)){
                Log.e("attr1","TextColorAttr");
                tv.setTextColor(SkinManager.getInstance().convertToColorStateList(attrValueRefId));
            }
        }
    }
}
