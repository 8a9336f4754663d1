/*
 * Applies a skinned selector to any AbsListView, such as a ListView or a GridView. A color
 * resource is wrapped in a ColorDrawable, a drawable resource is used as it is, and other resource
 * types or non-list views are left unchanged.
 */
package com.tt.video.skin.entity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AbsListView;

import com.tt.video.skin.loader.SkinManager;

public class ListSelectorAttr extends SkinAttr{

    @Override
    public void apply(View view) {
        if (view instanceof AbsListView){
            AbsListView absListView = (AbsListView) view;
            if (RES_TYPE_NAME_COLOR.equals(attrValueTypeName)){
                int pListSelector = SkinManager.getInstance().getColor(attrValueRefId);
                absListView.setSelector(new ColorDrawable(pListSelector));
            }else if (RES_TYPE_NAME_DRAWABLE.equals(attrValueTypeName)){
                Drawable pListSelector = SkinManager.getInstance().getDrawable(attrValueRefId);
                absListView.setSelector(pListSelector);
            }
        }
    }
}
