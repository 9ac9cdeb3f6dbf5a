package com.yqtech.common.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import mvp.BasePresenter;

/**
 * A page built from its layout: presenter, views, receivers, then data.
 */
public abstract class BaseFragment extends Fragment {

    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BasePresenter presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
        registerConfigReceiver();
        initData();
    }

    public abstract int getLayoutId();

    public BasePresenter createPresenter() {
        return null;
    }

    public void initView() {
    }

    /**
     * Registers the page's broadcast receivers once its views exist.
     */
    public void registerConfigReceiver() {
    }

    public void initData() {
    }

    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }
}
