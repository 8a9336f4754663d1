/*
 * Re-colors a ListView divider from the current skin. A color resource becomes a ColorDrawable and
 * the height is set again, because setDivider takes the height from the drawable, which a
 * ColorDrawable does not supply. A drawable resource keeps its own height, and any other view is
 * ignored.
 */
package com.tt.video.skin.entity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import com.tt.video.skin.loader.SkinManager;

public class DividerAttr extends SkinAttr {

    /**
     * Divider height in pixels, applied only for color dividers.
     */
    public int dividerHeight = 1;

    @Override
    public void apply(View view) {

        if (view instanceof ListView) {
            ListView listView = (ListView) view;

            if (RES_TYPE_NAME_COLOR.equals(attrValueTypeName)) {
                int pDividerColor = SkinManager.getInstance().getColor(attrValueRefId);
                listView.setDivider(new ColorDrawable(pDividerColor));
                listView.setDividerHeight(dividerHeight);
            } else if (RES_TYPE_NAME_DRAWABLE.equals(attrValueTypeName)) {
                Drawable pDrawable = SkinManager.getInstance().getDrawable(attrValueRefId);
                listView.setDivider(pDrawable);
            }


        }
    }
}
