package com.tt.video.skin.loader;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import com.tt.video.skin.entity.BackgroundAttr;
import com.tt.video.skin.entity.DividerAttr;
import com.tt.video.skin.entity.DynamicAttr;
import com.tt.video.skin.entity.ListSelectorAttr;
import com.tt.video.skin.entity.SkinAttr;
import com.tt.video.skin.entity.SrcAttr;
import com.tt.video.skin.entity.TextColorAttr;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Set on an activity's LayoutInflater before setContentView. A tag whose background, textColor,
 * src, divider or listSelector refers to an app colour or drawable is created here (the way the
 * inflater would) and recorded with those attributes; every other tag is left to the inflater.
 * applySkin() re-applies the recorded attributes through SkinManager.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {

    private static final String TAG = "SkinInflaterFactory";
    /** Packages tried for a tag without a package, as the inflater does. */
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    /** Skinned views and their attributes; weak keys let dropped views go. */
    private final Map<View, List<SkinAttr>> skinItems = new WeakHashMap<>();

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        if ("fragment".equals(name)) {
            return null;
        }
        List<SkinAttr> skinAttrs = parseSkinAttrs(context, attrs);
        if (skinAttrs.isEmpty()) {
            return null;
        }
        View view = createView(name, context, attrs);
        if (view != null) {
            addSkinView(view, skinAttrs, SkinManager.getInstance().isExternalSkin());
        }
        return view;
    }

    public void applySkin() {
        for (Map.Entry<View, List<SkinAttr>> item : new ArrayList<>(skinItems.entrySet())) {
            for (SkinAttr attr : item.getValue()) {
                attr.apply(item.getKey());
            }
        }
    }

    /**
     * Records a view made in code; each attribute names a colour or drawable of the app.
     */
    public void dynamicAddSkinEnableView(Context ctx, View view, List<DynamicAttr> attrs) {
        List<SkinAttr> skinAttrs = new ArrayList<>();
        for (DynamicAttr dynamicAttr : attrs) {
            SkinAttr attr = newAttr(ctx.getResources(), dynamicAttr.attrName, dynamicAttr.refResId);
            if (attr != null) {
                skinAttrs.add(attr);
            }
        }
        addSkinView(view, skinAttrs, true);
    }

    public void clean() {
        skinItems.clear();
    }

    private void addSkinView(View view, List<SkinAttr> attrs, boolean applyNow) {
        if (attrs.isEmpty()) {
            return;
        }
        List<SkinAttr> old = skinItems.get(view);
        if (old != null) {
            attrs.addAll(0, old);
        }
        skinItems.put(view, attrs);
        if (applyNow) {
            for (SkinAttr attr : attrs) {
                attr.apply(view);
            }
        }
    }

    private List<SkinAttr> parseSkinAttrs(Context context, AttributeSet attrs) {
        List<SkinAttr> list = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int resId = attrs.getAttributeResourceValue(i, 0);
            // app resources only (package 0x7f); framework ones never change with the skin
            if ((resId >>> 24) != 0x7f) {
                continue;
            }
            SkinAttr attr = newAttr(context.getResources(), attrs.getAttributeName(i), resId);
            if (attr != null) {
                list.add(attr);
            }
        }
        return list;
    }

    /** The attr object for a supported name and a colour or drawable resource, else null. */
    private static SkinAttr newAttr(Resources res, String attrName, int resId) {
        SkinAttr attr;
        if ("background".equals(attrName)) {
            attr = new BackgroundAttr();
        } else if ("textColor".equals(attrName)) {
            attr = new TextColorAttr();
        } else if ("src".equals(attrName)) {
            attr = new SrcAttr();
        } else if ("divider".equals(attrName)) {
            attr = new DividerAttr();
        } else if ("listSelector".equals(attrName)) {
            attr = new ListSelectorAttr();
        } else {
            return null;
        }
        try {
            String typeName = res.getResourceTypeName(resId);
            if (!SkinAttr.RES_TYPE_NAME_COLOR.equals(typeName) && !SkinAttr.RES_TYPE_NAME_DRAWABLE.equals(typeName)) {
                return null;
            }
            attr.attrName = attrName;
            attr.attrValueRefId = resId;
            attr.attrValueRefName = res.getResourceEntryName(resId);
            attr.attrValueTypeName = typeName;
            return attr;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** Creates the view as the inflater would; null leaves it to the inflater (unrecorded). */
    private static View createView(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        String[] prefixes = name.indexOf('.') >= 0 ? new String[]{null} : PREFIXES;
        for (String prefix : prefixes) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    return inflater.createView(context, name, prefix, attrs);
                }
                return inflater.createView(name, prefix, attrs);
            } catch (ClassNotFoundException | InflateException e) {
                // try the next package
            }
        }
        Log.e(TAG, "cannot create " + name);
        return null;
    }
}
