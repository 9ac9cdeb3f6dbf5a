/*
 * Bottom sheet for one album entry: callers fill title, subtitle, image URL, background and icon
 * flag through the setters, then show renders them into the views bound in initView. Tapping the
 * rename row runs confirmAction and tapping the delete row runs cancelAction, each followed by
 * dismiss. refreshViews is an alternative to show that paints a background resource instead of
 * loading the image; update simply calls it.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.VideoItemBinding;
import app.clicks.DebouncedClickListener;

/**
 * 相册文件管理更多设置
 */

public class AlbumManageDialog extends BaseDialog {
    public String title;
    public String subtitle;
    public String imageUrl;
    public int backgroundRes;
    public boolean showIcon;
    public Runnable confirmAction;
    public Runnable cancelAction;
    public VideoItemBinding binding;

    public AlbumManageDialog(Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_albummanage;
    }

    @Override
    public int getHorizontalMargin() {
        return 0;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void initView() {
        // binding is assigned only here, so show, refreshViews and update all need initView to
        // have run first.
        binding = VideoItemBinding.bind(findView(R.id.csl_content));
        binding.ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                dismiss();
            }
        });
        //重命名
        binding.rlRename.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // Runs without a null check, so setConfirmAction must have been called before this
                // row can be tapped; the action runs before the dialog closes.
                confirmAction.run();
                dismiss();
            }
        });
        //删除
        binding.rlDel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
               // Same contract for cancelAction, which this delete row uses.
               cancelAction.run();
               dismiss();
            }
        });
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void show() {
        // Fields are read at show time, so setters called after show take effect only on the next
        // show or refreshViews.
        Glide.with(context).load(imageUrl).into(binding.ivCover);
        binding.tvName.setText(title);
        binding.tvNum.setText(subtitle);
        // ivPlay is only ever made visible, never hidden, so a false showIcon leaves whatever
        // visibility the view already has.
        if (showIcon) binding.ivPlay.setVisibility(View.VISIBLE);
        super.show();
    }

    public void setCancelAction(Runnable cancelAction) {
        this.cancelAction = cancelAction;
    }

    public void setConfirmAction(Runnable confirmAction) {
        this.confirmAction = confirmAction;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public void refreshViews() {
        binding.flCover.setBackgroundResource(backgroundRes);
        // Hides the cover image so the background resource set on flCover shows in its place.
        binding.ivCover.setVisibility(View.INVISIBLE);
        binding.tvName.setText(title);
        binding.tvNum.setText(subtitle);
        if (showIcon) binding.ivPlay.setVisibility(View.VISIBLE);
        super.show();
    }

    public void update() {
        refreshViews();
    }
}
