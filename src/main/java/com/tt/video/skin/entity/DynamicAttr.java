/*
 * Pairs an attribute name with a resource id for a view created in code.
 */
package com.tt.video.skin.entity;

public class DynamicAttr {
    
    public String attrName;
    public int refResId;

    public DynamicAttr(String attrName, int attrValResId) {
        this.attrName = attrName;
        this.refResId = attrValResId;
    }

}
