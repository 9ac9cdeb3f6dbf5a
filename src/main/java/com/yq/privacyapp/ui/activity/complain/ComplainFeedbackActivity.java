/*
 * Collects a complaint or suggestion in one of three modes picked by a radio group, attaches up to
 * three images uploaded one at a time, and sends the form through FeedbackPresenter. initView
 * binds the views and starts in function-error mode. The mode methods reuse the etAppname field
 * either as an app picker filled from HomeActivity.globalPriceWrap or as a free-text pain point
 * tracked by a TextWatcher. Tapping an image slot records uploadSlot and opens the picker;
 * onActivityResult previews and uploads the file, and onUploadResult stores the returned URL for
 * that slot and reveals the next one. submitFeedback validates the fields for the active mode,
 * joins the URLs and submits, and onSubmitResult closes the screen on success.
 */
package com.yq.privacyapp.ui.activity.complain;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import base.BaseActivity;

import app.binding.FeedbackFormBinding;

import app.clicks.DebouncedClickListener;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.zhihu.matisse.MimeType;

import crypto.HashUtil;

import app.dialog.AppListDialog;

import feedback.FeedbackCallback;
import feedback.FeedbackPresenter;

import filter.ImageSelectConfig;

import app.image.GlideImageLoader;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import mvp.BasePresenter;

import app.picker.MatisseBuilder;

import app.ui.ToastUtils;

import app.util.PermissionUtil;

/**
 * 吐槽建议
 */
public class ComplainFeedbackActivity extends BaseActivity implements FeedbackCallback{

    /**
     * Created lazily by createPresenter and reused for both image uploads and the final submit,
     * whose results arrive through the FeedbackCallback methods below.
     */
    public FeedbackPresenter presenter;
    /**
     * The text "请选择" doubles as the "no app chosen yet" marker: it is shown in the field,
     * submitFeedback refuses function-error feedback while it is unchanged, and the picker dialog
     * then preselects the first item.
     */
    public String selectedAppName = "请选择";
    /**
     * Kept so the watcher attached in optimize mode can be removed before a new one is added or
     * before the field is reused for the app name, so painPoint is not overwritten.
     */
    public TextWatcher textWatcher;
    /**
     * Holds the optimize-mode text between mode switches; showOptimizeMode puts it back into the
     * field, and submitFeedback sends it as "content".
     */
    public String painPoint = "";
    public FeedbackFormBinding binding;

    // 用于跟踪当前要上传到的图片槽位
    public int uploadSlot = 1;

    /**
     * An empty string means the slot has no uploaded image; onUploadResult fills these, and
     * submitFeedback joins the non-empty ones.
     */
    public String picUrl1 = "";
    public String picUrl2 = "";
    public String picUrl3 = "";

    @Override
    public BasePresenter createPresenter() {
        // Returns the same instance on repeated calls, so the field and the presenter the base
        // class uses stay the same object.
        if (presenter == null) {
            presenter = new FeedbackPresenter();
        }
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_complainfeedback;
    }

    @Override
    public void initListeners() {
        // Both input fields swap their background on focus change to highlight whichever one is
        // being edited; binding must already be set by initView.
        binding.etFeedback.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    binding.etFeedback.setBackgroundResource(R.drawable.shape_strfontprimary_rr4dp);
                } else {
                    binding.etFeedback.setBackgroundResource(R.drawable.shape_rr4dp_streee);
                }
            }
        });


        binding.etMobile.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    binding.etMobile.setBackgroundResource(R.drawable.shape_strfontprimary_rr4dp);
                } else {
                    binding.etMobile.setBackgroundResource(R.drawable.shape_rr4dp_streee);
                }
            }
        });

    }

    @Override
    public void initView(View view) {
        // binding must be set here before any listener or mode method runs, since all of them read
        // views through it.
        binding = FeedbackFormBinding.bind(view);

        // 设置联系方式的必选标记
        SpannableString spannable = new SpannableString("*联系方式");
        // The span covers index 0 up to 1, so only the leading asterisk takes the given ARGB color
        // and the label text keeps its default color.
        spannable.setSpan(new ForegroundColorSpan(0xFFEA6158), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvMobile.setText(spannable);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Each checked id maps to one mode method that relabels the shared fields; ids outside the
        // three radio buttons change nothing.
        binding.rgTypes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.rb_func_err) {
                    showFuncErrMode();
                }
                if (checkedId == R.id.rb_youhua) {
                    showOptimizeMode();
                }
                if (checkedId == R.id.rb_other) {
                    showOtherMode();
                }
            }
        });

        // Checking the button fires the listener registered just above, so the screen opens in
        // function-error mode; moving this line above the listener would leave the labels unset.
        binding.rbFuncErr.setChecked(true);


        // Each slot records its number before opening the picker, because the picker result and
        // the later upload callback decide where to put the image only from uploadSlot.
        binding.img1.setOnClickListener(v -> {
            uploadSlot = 1;
            pickImages();
        });

        binding.img2.setOnClickListener(v -> {
            uploadSlot = 2;
            pickImages();
        });

        binding.img3.setOnClickListener(v -> {
            uploadSlot = 3;
            pickImages();
        });

        binding.tvSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                submitFeedback();
            }
        });

    }

    public final void pickImages() {
        // 权限检查未通过时不打开图片选择器
        if (!PermissionUtil.checkPermissions(this)) {
            return;
        }
        // Allows a single image per pick. The filter is given 320, 320 and 5 * 1024 * 1024 =
        // 5,242,880 bytes, and the result is delivered to onActivityResult under request code
        // 1000.
        MatisseBuilder.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(1)
                .addFilter(new ImageSelectConfig(320, 320, 5 * 1024 * 1024))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageLoader())
                .setOnSelectedListener((uris, paths) -> {
                    // Only logs the paths; previewing and uploading happen in onActivityResult.
                    Log.e("onSelected", "onSelected: pathList=" + paths);
                })
                .originalEnable(true)
                .autoHideToolbarOnSingleTap(true)
                .forResult(1000);
    }


    /**
     * Builds the request for whichever radio button is checked; each required field that is empty
     * shows a toast and returns before anything is submitted.
     */
    public final void submitFeedback() {
        HashMap<String, String> params = new HashMap<>();


        if (binding.rgTypes.getCheckedRadioButtonId() == R.id.rb_func_err) {
            // Compares against the placeholder text, so an app must have been chosen from the
            // dialog before this mode can submit.
            if (selectedAppName.equals("请选择")){
                ToastUtils.showLong(this, "请选择应用名称");
                return;
            }
            params.put("complaintAppName", selectedAppName);

            String content = binding.etFeedback.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showLong(this, "请输入问题描述");
                return;
            }
            params.put("content", content);

            String mobile = binding.etMobile.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showLong(this, "请输入联系方式");
                return;
            }
            params.put("mobile", mobile);
        }


        // In optimize mode the pain point typed into etAppname becomes "content", and the
        // etFeedback text is sent as "remark" instead.
        if (binding.rgTypes.getCheckedRadioButtonId() == R.id.rb_youhua) {
            if (TextUtils.isEmpty(painPoint)) {
                ToastUtils.showLong(this, "请输入痛点");
                return;
            }
            params.put("content", painPoint);

            String remark = binding.etFeedback.getText().toString();
            if (TextUtils.isEmpty(remark)) {
                ToastUtils.showLong(this, "请输入您的想法");
                return;
            }
            params.put("remark", remark);

            String mobile = binding.etMobile.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showLong(this, "请输入联系方式");
                return;
            }
            params.put("mobile", mobile);
        }


        if (binding.rgTypes.getCheckedRadioButtonId() == R.id.rb_other) {
            String content = binding.etFeedback.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showLong(this, "请输入问题描述");
                return;
            }
            params.put("content", content);

            String mobile = binding.etMobile.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showLong(this, "请输入联系方式");
                return;
            }
            params.put("mobile", mobile);
        }


        // URLs are comma-joined in slot order, e.g. picUrl1 "a" and picUrl2 "b" with picUrl3 empty
        // give "a,b"; no uploads give "".
        String picUrl="";
        if(!picUrl1.isEmpty()){
            picUrl+=picUrl1;
        }
        if(!picUrl2.isEmpty()){
            picUrl+=","+picUrl2;
        }
        if(!picUrl3.isEmpty()){
            picUrl+=","+picUrl3;
        }

        params.put("picUrl", picUrl);

        // The outcome comes back through onSubmitResult.
        presenter.submit( this, params);
    }



    // 切换到功能异常模式
    public final void showFuncErrMode() {
        // The watcher is removed before the next setText, otherwise writing the app name into the
        // field would copy it into painPoint.
        if (textWatcher != null) {
            binding.etAppname.removeTextChangedListener(textWatcher);
        }
        binding.tvAppname.setText("应用名称");
        binding.etAppname.setText(selectedAppName);

        // 设置下拉箭头
        Drawable rightDrawable = getDrawable(R.drawable.icon_arrow_down);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its intrinsic size.
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        binding.etAppname.setCompoundDrawables(null, null, rightDrawable, null);


        binding.etAppname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event is consumed, so the EditText never runs its own touch handling
                // (no cursor or keyboard); the dialog opens only on ACTION_UP.
                if (event.getAction() != MotionEvent.ACTION_UP) return true;

                // The dialog opens only when the global data holds a non-empty app-name list;
                // otherwise the tap does nothing.
                if (HomeActivity.globalPriceWrap != null
                        && HomeActivity.globalPriceWrap.getData() != null
                        && HomeActivity.globalPriceWrap.getData().complaintAppName != null
                        && HomeActivity.globalPriceWrap.getData().complaintAppName.size() != 0) {
                    AppListDialog appListDialog = new AppListDialog(v.getContext());
                    appListDialog.show();
                    List<String> appNames = HomeActivity.globalPriceWrap.getData().complaintAppName;
                    // Preselects index 0 while nothing is chosen, otherwise the index whose name
                    // equals the current choice; if that name is no longer in the list, showItems
                    // is not called.
                    if (selectedAppName.equals("请选择")) {
                        appListDialog.showItems(appNames,0);
                    } else {
                        for (int i = 0; i < appNames.size(); i++) {
                            if (appNames.get(i).equals(selectedAppName)) {
                                appListDialog.showItems(appNames, i);
                            }
                        }
                    }
                    appListDialog.setItemClickListener(new AppListDialog.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The chosen name updates both the field and selectedAppName, which
                            // submitFeedback checks.
                            selectedAppName = appNames.get(position);
                            binding.etAppname.setText(selectedAppName);
                        }
                    });
                }
                return true;
            }
        });

        binding.llAppname.setVisibility(View.VISIBLE);

        binding.tvQuestiondesc.setText("问题描述");
        binding.etFeedback.setHint("请详细描述您遇到的问题、问题发生时间、您的诉求/建议我们将作为功能优化的重要参考～");

    }

    /**
     * Only the app-name row is hidden; painPoint and selectedAppName keep their values for when
     * the user switches back.
     */
    public final void showOtherMode() {
        binding.llAppname.setVisibility(View.GONE);
        binding.tvQuestiondesc.setText("问题描述");
        binding.etFeedback.setHint("您填写的信息越全，问题越可有效解决～");
    }

    // 切换到功能优化模式
    public final void showOptimizeMode() {
        // 修改标签为"目前痛点"
        binding.tvAppname.setText("目前痛点");

        // 显示已输入的痛点
        binding.etAppname.setText(painPoint);

        // Undoes the picker setup: the field becomes editable text again, and the arrow and touch
        // listener are cleared just below.
        binding.etAppname.setEnabled(true);
        binding.etAppname.setClickable(true);
        binding.etAppname.setHint("您想解决哪些问题");

        // 清除下拉箭头
        binding.etAppname.setCompoundDrawables(null, null, null, null);
        // 清除触摸监听器
        binding.etAppname.setOnTouchListener(null);


        if (textWatcher != null) {
            binding.etAppname.removeTextChangedListener(textWatcher);
        }

        // A new watcher is built on each entry into this mode; the previous one was removed above,
        // so only one copies text into painPoint.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 更新 painPoint 属性
                painPoint = s.toString();
            }
        };
        binding.etAppname.addTextChangedListener(textWatcher);

        // 其他设置
        binding.llAppname.setVisibility(View.VISIBLE);
        binding.tvQuestiondesc.setText("我的想法");
        binding.etFeedback.setHint("你的建议、反馈和想法会帮助更多人");
    }


    /**
     * The upload result is reported through onUploadResult, which reads uploadSlot again to place
     * the URL.
     */
    public final void uploadImage(String fileName, File file) {
        presenter.upload( this, fileName, file);
    }


    @Override
    public void onUploadResult(int code, String picUrl) {
        // Code 1 means success. Slot 1 reveals img2 and slot 2 reveals img3, so slots open in
        // order; any slot value other than 1 or 2 stores into picUrl3.
        if (code == 1) {
            Toast.makeText(this, "上传成功", Toast.LENGTH_LONG).show();
            // 根据当前 uploadSlot 决定将 URL 存入哪个字段，并显示下一个图片位
            if (uploadSlot == 1) {
                picUrl1 = picUrl;
                binding.img2.setVisibility(View.VISIBLE);
            } else if (uploadSlot == 2) {
                picUrl2 = picUrl;
                binding.img3.setVisibility(View.VISIBLE);
            } else {
                picUrl3 = picUrl;
            }
        } else {
            Toast.makeText(this, "上传失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onSubmitResult(int code) {
        // Only code 1 closes the screen; on other codes the form stays filled in so it can be sent
        // again.
        if (code == 1) {
            ToastUtils.showLong(this, "提交成功");
            finish();
        } else {
            ToastUtils.showLong(this, "提交失败");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returns early when the picker delivers no data.
        if (data == null) return;

        List<String> pathList = MatisseBuilder.getSelectedPaths(data);
        if (pathList == null || pathList.size() == 0) return;

        // 根据当前点击的槽位选择显示位置
        if (uploadSlot == 1) {
            // Only the first path is used, matching maxSelectable(1); the full file is decoded
            // into the preview of the slot recorded before picking.
            binding.img1.setImageBitmap(BitmapFactory.decodeFile(pathList.get(0)));
        } else if (uploadSlot == 2) {
            binding.img2.setImageBitmap(BitmapFactory.decodeFile(pathList.get(0)));
        } else {
            binding.img3.setImageBitmap(BitmapFactory.decodeFile(pathList.get(0)));
        }
        File file = new File(pathList.get(0));

        // The name sent with the upload is the hash of the file name plus a fixed suffix, then
        // hashed a second time.
        String fileName = HashUtil.hash(file.getName() + " UPLOAD_SALT_PLACEHOLDER");
        String sign = HashUtil.hash(fileName);
        uploadImage(sign, file);
    }

}
