/*
 * Base for one skinnable view attribute. It stores the attribute name and the referenced
 * resource's id, name and type; subclasses check the type against the two constants and fetch the
 * value from SkinManager by id in apply.
 */
package com.tt.video.skin.entity;

import android.view.View;

public abstract class SkinAttr {

    public static final String RES_TYPE_NAME_COLOR = "color";
    public static final String RES_TYPE_NAME_DRAWABLE = "drawable";

    public String attrName;
    public int attrValueRefId;
    public String attrValueRefName;
    public String attrValueTypeName;

    public abstract void apply(View pView);
    @Override
    public String toString() {
        return "SkinAttr \n[\n" +
                "attrName=" + attrName + ", \n" +
                "attrValueRefId=" + attrValueRefId + ", \n" +
                "attrValueRefName=" + attrValueRefName + ", \n" +
                "attrValueTypeName=" + attrValueTypeName +"\n"+
                "]";
    }
}
