/*
 * Submits a regulatory complaint made of checked reason boxes, free text, an 11-digit phone number
 * and up to three images, using FeedbackPresenter for uploads and the final submit. initView
 * stores the context, creates a PermissionChecker and binds the views, and initListeners then
 * wires the image slots, submit, close and live phone-number hints. Tapping a slot records
 * uploadSlot and opens the picker; onActivityResult previews and uploads the chosen file, and
 * onUploadResult stores the URL and reveals the next slot. submitFeedback collects the reason
 * codes, validates them with the phone number, joins the image URLs and submits, and
 * onSubmitResult closes the screen on success.
 */
package com.yq.privacyapp.ui.activity.complain;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.binding.FeedbackBinding;
import app.picker.MatisseBuilder;
import app.ui.ClickThrottle;
import app.util.PermissionChecker;
import app.util.PermissionUtil;
import app.image.GlideImageLoader;

import base.BaseActivity;

import com.yq.privacyapp.luban.R;
import com.zhihu.matisse.MimeType;

import crypto.HashUtil;

import filter.ImageSelectConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import feedback.FeedbackCallback;
import feedback.FeedbackPresenter;

import mvp.BasePresenter;

public class RegulatoryComplaintsActivity extends BaseActivity implements FeedbackCallback{

    /**
     * Set in initView; initListeners and every callback read views through it, so it must be bound
     * first.
     */
    public FeedbackBinding binding;

    public FeedbackPresenter presenter;

    /**
     * Set to this activity in initView and used for the toasts in the presenter callbacks.
     */
    public Context context;

    public final int requestCode1 = 1000;
    public final int requestCode2 = 1001;
    public final int requestCode3 = 1002;

    /**
     * Static, so each new instance replaces the checker held by the previous one; it is assigned
     * in initView.
     */
    public static PermissionChecker activityHelper;

    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };



    // 用于跟踪当前要上传到的图片槽位
    public int uploadSlot = 1;

    /**
     * Empty means that slot has no uploaded image; filled by onUploadResult and joined in
     * submitFeedback.
     */
    public String picUrl1 = "";
    public String picUrl2 = "";
    public String picUrl3 = "";

    @Override
    public BasePresenter createPresenter() {
        if (presenter == null) {
            presenter = new FeedbackPresenter();
        }
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regulatory_complaints;
    }

    @Override
    public void initListeners() {
        binding.submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When ClickThrottle reports a rapid repeat tap, the tap is dropped so the form is
                // not submitted twice.
                if (ClickThrottle.isRapidClick()) return;
                submitFeedback();
            }
        } );


        binding.picView1.setOnClickListener(v -> {
            uploadSlot = 1;
            pickImages();
        });

        binding.picView2.setOnClickListener(v -> {
            uploadSlot = 2;
            pickImages();
        });

        binding.picView3.setOnClickListener(v -> {
            uploadSlot = 3;
            pickImages();
        });

        binding.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // 监听手机号输入
        binding.phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // The hint stays visible unless the text is exactly 11 characters starting with
                // "1"; a 10-character number shows it. This is the same rule validateInput
                // enforces on submit.
                if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
                    binding.hintText.setVisibility(View.VISIBLE);
                } else {
                    binding.hintText.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView(View view) {


        // Stored before binding so the toasts in the callbacks have a context.
        context = this;
        activityHelper = new PermissionChecker(this);

        binding = FeedbackBinding.bind(view);

    }

    /**
     * 上传意见反馈
     */
    public final void submitFeedback() {
        // 获取反馈信息
        String feedbackInfo = binding.feedEdit.getText().toString();

        // 获取手机号
        String phoneNumber = binding.phoneEdit.getText().toString();

        // 收集选中的投诉类型
        String complaintTypes = collectComplaintTypes();

        // 验证输入
        if (!validateInput(phoneNumber, complaintTypes)) {
            return;
        }


        // The feedback text is sent even when empty; only the reasons and the phone number are
        // validated.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phoneNumber);
        params.put("content", feedbackInfo);

        // Comma-joined in slot order, e.g. "a" and "b" give "a,b"; sent under "imgUrls" next to
        // the reason codes in "rcType".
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

        params.put("imgUrls", picUrl);
        params.put("rcType", complaintTypes);
        presenter.submit(this, params);
    }

    // 收集选中的投诉类型
    public final String collectComplaintTypes() {
        // Builds the codes of the checked boxes, e.g. boxes 1 and 3 give ",1,3" and then "1,3";
        // boxes 0 and 2 give "0,2"; none gives "".
        String types = "";
        if (binding.checkBox0.isChecked()) {
            types += "0";
        }
        if (binding.checkBox1.isChecked()) {
            types += ",1";
        }
        if (binding.checkBox2.isChecked()) {
            types += ",2";
        }
        if (binding.checkBox3.isChecked()) {
            types += ",3";
        }
        if (binding.checkBox4.isChecked()) {
            types += ",4";
        }
        if (binding.checkBox5.isChecked()) {
            types += ",5";
        }
        if (binding.checkBox6.isChecked()) {
            types += ",6";
        }
        // Only box 0 adds a code without a comma, so the leading comma is stripped whenever box 0
        // is unchecked.
        if(types.startsWith(",")){
            types = types.substring(1,types.length());
        }
        return types;
    }

    // 验证输入
    public final boolean validateInput(String phoneNumber, String complaintTypes) {
        // Reasons are checked first, so the phone message appears only after at least one reason
        // is selected.
        if ("".equals(complaintTypes)) {
            Toast.makeText(this, "请选择投诉原因", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(phoneNumber) ||
                !phoneNumber.startsWith("1") || phoneNumber.length() != 11) {
            Toast.makeText(this, "请输入正确的11位手机号码", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }


    @Override
    public void onUploadResult(int code, String picUrl) {
        // Code 1 means success. Slots open in order, slot 1 revealing picView2 and slot 2
        // picView3; any other slot value stores into picUrl3.
        if (code == 1) {
            Toast.makeText(context, "上传成功", Toast.LENGTH_LONG).show();
            // 根据当前 uploadSlot 决定将 URL 存入哪个字段，并显示下一个图片位
            if (uploadSlot == 1) {
                picUrl1 = picUrl;
                binding.picView2.setVisibility(View.VISIBLE);
            } else if (uploadSlot == 2) {
                picUrl2 = picUrl;
                binding.picView3.setVisibility(View.VISIBLE);
            } else {
                picUrl3 = picUrl;
            }
        } else {
            Toast.makeText(context, "上传失败", Toast.LENGTH_LONG).show();
        }


    }

    @Override
    public void onSubmitResult(int code) {
        // Only code 1 closes the screen; on failure the entered data stays for another attempt.
        if (code == 1) {
            Toast.makeText(context, "提交成功！", Toast.LENGTH_LONG).show();
            finish();
        } else {
            Toast.makeText(context, "提交失败！", Toast.LENGTH_LONG).show();
        }
    }


    public final void pickImages() {
        // 权限检查未通过时不打开图片选择器
        if (!PermissionUtil.checkPermissions(this)) {
            return;
        }
        // One image per pick. The filter is given 320, 320 and 5,242,880 bytes, and the result
        // returns to onActivityResult under code 1000.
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
                    Log.e("onSelected", "onSelected: pathList=" + paths);
                })
                .originalEnable(true)
                .autoHideToolbarOnSingleTap(true)
                .forResult(1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the first selected path is used, matching maxSelectable(1).
        List<String> pathList = MatisseBuilder.getSelectedPaths(data);
        if (pathList == null || pathList.size() == 0) return;

        if (uploadSlot == 1) {
            binding.picView1.setImageBitmap(BitmapFactory.decodeFile(pathList.get(0)));
        } else if (uploadSlot == 2) {
            binding.picView2.setImageBitmap(BitmapFactory.decodeFile(pathList.get(0)));
        } else {
            binding.picView3.setImageBitmap(BitmapFactory.decodeFile(pathList.get(0)));
        }

        File file = new File(pathList.get(0));

        // The upload name is the hash of the file name plus a fixed suffix, hashed a second time.
        String fileName = HashUtil.hash(file.getName() + " UPLOAD_SALT_PLACEHOLDER");
        String sign = HashUtil.hash(fileName) ;
        uploadImage(sign, file);

    }

    /**
     * The result arrives in onUploadResult, which uses uploadSlot to place the returned URL.
     */
    public final void uploadImage(String fileName, File uploadFile) {
        presenter.upload(this, fileName, uploadFile);
    }

}
