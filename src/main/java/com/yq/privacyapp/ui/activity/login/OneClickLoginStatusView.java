/*
 * Custom RelativeLayout that inflates its status-bar layout into itself on construction and keeps
 * a reference to the back image for callers.
 */
package com.yq.privacyapp.ui.activity.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yq.privacyapp.luban.R;

public class OneClickLoginStatusView extends RelativeLayout implements View.OnClickListener {

    public Context context;
    public ImageView backImage;

    public OneClickLoginStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is stored before initView, which needs it to get the layout inflater; both
        // constructors follow this order.
        this.context = context;
        initView();
    }

    public OneClickLoginStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    @Override
    public void onClick(View view) {

    }

    public final void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated layout to this view, so mainView is this view
        // and the lookup finds the back image inside it.
        View mainView = layoutInflater.inflate(R.layout.view_one_click_login_statusbar_view,this);
        backImage = (ImageView) mainView.findViewById(R.id.back);
    }
}
