package com.tt.video.skin.listener;

import android.view.View;

import com.tt.video.skin.entity.DynamicAttr;

import java.util.List;

/**
 * Registers a view created in code so its attributes follow the skin like inflated ones.
 */
public interface IDynamicNewView {

    void dynamicAddView(View view, List<DynamicAttr> pDAttrs);
}
