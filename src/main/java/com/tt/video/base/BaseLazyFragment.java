/*
 * Fragment base that caches the first view it gets and reports visibility changes taken from the
 * user-visible hint. onFragmentFirstVisible fires once, and onFragmentVisibleChange fires on each
 * change. Visibility is checked both when the view is created and when the hint changes, because
 * the hint may arrive before a view exists.
 */
package com.tt.video.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.tt.video.utils.ToastUtils;

public abstract class BaseLazyFragment extends BaseFragment {
    /**
     * Fragment对用户可见的标记，防止重复初始化
     */
    public boolean isFragmentVisible;
    /**
     * 是否第一次可见
     */
    public boolean isFirstVisible;
    public View rootView;
    public boolean isReuseView;

    /**
     * Restores the starting state: first-visible pending, not visible, no cached view, and view
     * reuse enabled.
     */
    private void initVariable() {
        isFirstVisible = true;
        isFragmentVisible = false;
        rootView = null;
        isReuseView = true;

    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * 显示的提示信息
     */
    @Override
    public void showMessage(String msg) {
        ToastUtils.getInstance(getActivity()).showMessage(msg);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initVariable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when request 3 returns result 2. The base class also reloads on result code 2
        // for any request.
        if (requestCode == 3) {
            if (resultCode == 2)
                initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * 使用view做缓存
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Only the first view is cached. If the fragment is already visible at that point, the
        // first-visible and visible callbacks fire here.
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                if (isFirstVisible) {
                    onFragmentFirstVisible();
                    isFirstVisible = false;
                }
                onFragmentVisibleChange(true);
                isFragmentVisible = true;
            }
        }
        // With reuse on, the cached view is passed on, and the base class's initView and initData
        // run again on each view creation.
        super.onViewCreated(isReuseView ? rootView : view, savedInstanceState);
    }

    public void reuseView(boolean isReuse) {
        isReuseView = isReuse;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before a view exists the hint is only stored. onViewCreated checks it later through
        // getUserVisibleHint.
        if (rootView == null) {
            return;
        }
        if (isFirstVisible && isVisibleToUser) {
            onFragmentFirstVisible();
            isFirstVisible = false;
        }
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        // The hidden callback fires only after a visible state, so repeated hide hints do not
        // report twice.
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ToastUtils.getInstance(getActivity()).toastCancel();
        // Resets the flags so a reused instance starts again with first-visible pending and no
        // cached view.
        initVariable();
    }

    /**
     * 在这里实现Fragment数据的缓加载
     */
    public void onFragmentFirstVisible() {
    }

    /**
     * 可见状态变化时回调
     */
    public void onFragmentVisibleChange(boolean isVisible) {
    }

}
