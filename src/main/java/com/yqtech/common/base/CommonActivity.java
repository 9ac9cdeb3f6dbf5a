package com.yqtech.common.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import mvp.BasePresenter;

/**
 * A screen built from its layout: the presenter is created and sees the screen, then the views
 * are bound, then the data is loaded and the listeners set.
 */
public abstract class CommonActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(root);
        BasePresenter presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView(root);
        initView();
        initData();
        initListeners();
    }

    public abstract int getLayoutId();

    public BasePresenter createPresenter() {
        return null;
    }

    public void initView(View view) {
    }

    /**
     * Runs after the views are bound.
     */
    public void initView() {
    }

    public void initData() {
    }

    public void initListeners() {
    }

    public boolean isFullScreen() {
        return false;
    }
}
