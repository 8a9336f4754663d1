/*
 * Re-applies an ImageView's image from the current skin, taking a skin colour or a skin drawable;
 * views of any other class are left untouched.
 */
package com.tt.video.skin.entity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import com.tt.video.skin.loader.SkinManager;

public class SrcAttr extends SkinAttr {

    @Override
    public void apply(View view) {
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            if (RES_TYPE_NAME_COLOR.equals(attrValueTypeName)) {
                // setImageDrawable takes only drawables, so a colour is wrapped in a
                // ColorDrawable.
                iv.setImageDrawable(new ColorDrawable(SkinManager.getInstance().getColor(attrValueRefId)));
            } else if (RES_TYPE_NAME_DRAWABLE.equals(attrValueTypeName)) {
                iv.setImageDrawable(SkinManager.getInstance().getDrawable(attrValueRefId));
            }
        }
    }
}
