/*
 * Re-applies a view's background from the current skin: a colour reference becomes a background
 * colour, a drawable reference a drawable, and any other type is ignored.
 */
package com.tt.video.skin.entity;

import android.view.View;

import com.tt.video.skin.loader.SkinManager;

public class BackgroundAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (RES_TYPE_NAME_COLOR.equals(attrValueTypeName)) {
            view.setBackgroundColor(SkinManager.getInstance().getColor(attrValueRefId));
        } else if (RES_TYPE_NAME_DRAWABLE.equals(attrValueTypeName)) {
            view.setBackground(SkinManager.getInstance().getDrawable(attrValueRefId));
        }
    }
}
