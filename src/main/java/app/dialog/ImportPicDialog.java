/*
 * Bottom sheet with two option rows, a cancel button and a close icon. The setters store optional
 * text and icon overrides, which show applies to the bound views just before displaying; anything
 * left unset keeps the layout's own text or icon. The album row runs firstAction and the camera
 * row runs secondAction, each followed by dismiss.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yqtech.common.base.BaseDialog;

import app.binding.PhotoPickerSheetBinding;
import app.clicks.DebouncedClickListener;

/**
 * 导入照片弹窗
 */
public class ImportPicDialog extends BaseDialog {
    public PhotoPickerSheetBinding binding;
    public String firstText;
    public int firstIconRes;
    public String secondText;
    public int secondIconRes;
    public String thirdText;
    public Runnable secondAction;
    public Runnable firstAction;

    public ImportPicDialog(Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_importpic;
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
        binding = PhotoPickerSheetBinding.bind(findView(R.id.csl_content));
        binding.ivClose.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                dismiss();
            }
        });
        binding.tvCancel.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                dismiss();
            }
        });
        binding.rlAlbum.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // firstAction is run without a null check, so setFirstAction must come before the
                // album row can be tapped; the same holds for secondAction and the camera row
                // below.
                firstAction.run();
                dismiss();
            }
        });
        binding.rlCamera.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                secondAction.run();
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        // firstText and firstIconRes are applied to tvCamera, while firstAction is attached to
        // rlAlbum. A null or empty text leaves the layout's label.
        if (!TextUtils.isEmpty(firstText)) binding.tvCamera.setText(firstText);
        // 0 means no override; a nonzero id must name a drawable.
        if (firstIconRes != 0) {
            Drawable drawable = context.getDrawable(firstIconRes);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its intrinsic size here. A freshly loaded drawable has empty bounds and would not
            // appear.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.tvCamera.setCompoundDrawables(drawable, null, null, null);
        }

        // secondText and secondIconRes go to tvPic, the same way the first pair goes to tvCamera.
        if (!TextUtils.isEmpty(secondText)) binding.tvPic.setText(secondText);
        if (secondIconRes != 0) {
            Drawable drawable = context.getDrawable(secondIconRes);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.tvPic.setCompoundDrawables(drawable, null, null, null);
        }
        // thirdText, if non-empty, replaces the sheet's title.
        if (!TextUtils.isEmpty(thirdText)) binding.tvTitle.setText(thirdText);
        super.show();
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
    }

    public void setFirstIconRes(int firstIconRes) {
        this.firstIconRes = firstIconRes;
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
    }

    public void setSecondIconRes(int secondIconRes) {
        this.secondIconRes = secondIconRes;
    }

    public void setSecondAction(Runnable secondAction) {
        this.secondAction = secondAction;
    }

    public void setFirstAction(Runnable firstAction) {
        this.firstAction = firstAction;
    }

    public void setThirdText(String thirdText) {
        this.thirdText = thirdText;
    }
}
