/*
 * Lets the user choose an app market, upload one picture for review and see the review status.
 * initData asks the presenter for the first record (page 1, limit 1), and onCommentsLoaded parses
 * it for showReviewStatus, which sets the picture and whether it can be tapped. Tapping the
 * picture runs pickReviewImage. The picker result reaches onActivityResult, which previews the
 * image and calls uploadPic. onUploadResult then submits the returned value with the chosen
 * market, and onSubmitResult locks the picture. Every presenter callback here treats code 1 as
 * success.
 */
package com.yq.privacyapp.ui.activity.activitycenter;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.BaseActivity;
import app.holder.ref.StringRunnable;
import codec.FileNameUtil;
import contract.GoodCommentPresenter;
import contract.GoodCommentView;
import app.binding.MarketSampleBinding;
import app.dialog2.StringListDialog;
import util.JsonUtil;
import app.clicks.DebouncedClickListener;
import app.image.GlideImageLoader;
import mvp.BasePresenter;
import app.util.PermissionUtil;
import app.picker.MatisseBuilder;
import filter.ImageSelectConfig;
import app.ui.ClickThrottle;
import app.ui.ScreenUtils;
import app.ui.ToastUtils;

import com.bumptech.glide.Glide;
import com.yq.privacyapp.entity.GoodCommentsEntity;
import com.yq.privacyapp.luban.R;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodCommentActivity extends BaseActivity implements GoodCommentView {

    public MarketSampleBinding binding;

    public List<String> brandNames = new ArrayList<>();

    /**
     * Set only by createPresenter; initData, onActivityResult and onUploadResult all call through
     * this field.
     */
    public GoodCommentPresenter presenter;
    /**
     * Value returned by a successful upload, kept and passed to submitComment.
     */
    public String pendingValue;

    @Override
    public BasePresenter createPresenter() {
        // Created once, so repeated calls return the same instance this field holds.
        if(presenter==null)presenter = new GoodCommentPresenter();
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goodcomment;
    }

    @Override
    public void initData() {
        HashMap<String, Object> typeParams = new HashMap<>();
        typeParams.put("page", 1);
        typeParams.put("limit", 1);
        presenter.loadComments(this, typeParams);
    }

    @Override
    public void initView(View view) {
        // 使用ViewBinding绑定根视图
        binding = MarketSampleBinding.bind(view);

        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Root height is 0 until the first layout pass; the listener waits for a measured height,
        // removes itself so it runs once, then scales the title margin.
        binding.getRootView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(binding.getRootView().getHeight() != 0) {
                    binding.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    adjustTopMargin();
                }
            }
        });

        // The sample overlay llPics is opened from tvPicSample and closed by tapping the overlay
        // itself.
        binding.llPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.llPics.setVisibility(View.GONE);
            }
        });

        binding.tvPicSample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.llPics.setVisibility(View.VISIBLE);
            }
        });

        binding.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickThrottle.isRapidClick()) {
                    return;
                }

                pickReviewImage();
            }
        });

        binding.tvMarket1.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View view) {
                StringListDialog dialog = new StringListDialog(GoodCommentActivity.this);
                dialog.setItemCallback(new StringRunnable() {
                    @Override
                    public void run() {
                        // Copies the dialog's chosen item into tvMarket1, which pickReviewImage
                        // and onUploadResult later read.
                        binding.tvMarket1.setText(stringValue);
                    }
                });
                // Preselects the entry equal to the current text and falls back to index 0 when
                // none matches; brandNames is filled later in initView, but before any tap can
                // reach here.
                String selected = brandNames.get(0);
                for (int i = 0; i < brandNames.size(); i++) {
                    if (brandNames.get(i).equals(binding.tvMarket1.getText().toString())) {
                        selected = brandNames.get(i);
                        break;
                    }
                }
                dialog.setItems(brandNames, selected);
                dialog.show();
            }
        });

        binding.tv2goodcomment.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View view) {
                openAppMarket();
            }
        });

        // Order matters because the manufacturer checks below select by index: index 1 is OPPO and
        // index 2 is VIVO.
        brandNames.add("");
        brandNames.add("OPPO");
        brandNames.add("VIVO");
        brandNames.add("");
        brandNames.add("");

        // With no manufacturer string, the market text keeps its layout value and the user must
        // pick one.
        String code = Build.MANUFACTURER;
        if (TextUtils.isEmpty(code)) {
            return;
        }

        code = code.toLowerCase();
        // These are separate ifs, not else-ifs, so a later match overwrites text set by an earlier
        // one.
        if (code.contains("") || code.contains("") || code.contains("honor")) {
            binding.tvMarket1.setText(brandNames.get(0));
        }
        if (code.contains("oppo")) {
            binding.tvMarket1.setText(brandNames.get(1));
        }
        if (code.contains("vivo")) {
            binding.tvMarket1.setText(brandNames.get(2));
        }
        if (code.contains("")) {
            binding.tvMarket1.setText(brandNames.get(3));
        }
    }

    @Override
    public void onUploadResult(int code, String result) {
        if (code == 1) {
            pendingValue = result;
            // The market is read from tvMarket1 when the upload finishes, so a change made during
            // the upload is what gets submitted.
            presenter.submitComment(this, pendingValue, binding.tvMarket1.getText().toString());
        } else {
            Toast.makeText(GoodCommentActivity.this, "", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCommentsLoaded(int code, String result) {
        if (code == 1) {
            // Only code 1 is parsed; other codes leave the views unchanged.
            Log.e("tag", result);
            GoodCommentsEntity entity = JsonUtil.fromJson(result, GoodCommentsEntity.class);
            showReviewStatus(entity);
        }
    }

    @Override
    public void onSubmitResult(int code, String result) {
        if (code == 1) {
            Toast.makeText(GoodCommentActivity.this, "", Toast.LENGTH_LONG).show();
            // Disabling clicks on ivPic blocks a second upload; the failure branch leaves it
            // tappable for a retry.
            binding.ivPic.setClickable(false);
            binding.ivShenhe.setVisibility(View.VISIBLE);
        } else {
            Toast.makeText(GoodCommentActivity.this, "", Toast.LENGTH_LONG).show();
        }
    }

    public final void pickReviewImage() {
        // Stops when the permission check returns false.
        if (!PermissionUtil.checkPermissions(this)) {
            return;
        }

        String market = binding.tvMarket1.getText().toString();
        // A market must be chosen first because its name is sent along with the upload.
        if (TextUtils.isEmpty(market) || market.equals("")) {
            ToastUtils.showShort(this, "请选择应用市场");
            return;
        }

        // Hides the status overlay so the new pick stays visible while it uploads.
        binding.ivShenhe.setVisibility(View.INVISIBLE);
        // Single-image picker with camera capture enabled; its result returns to onActivityResult
        // under request code 1000.
        MatisseBuilder.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .maxSelectable(1)
                .addFilter(new ImageSelectConfig(320, 320, 5242880))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .spanCount(1)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageLoader())
                .setOnSelectedListener((uriList, pathList) -> {
                    Log.e("onSelected", "onSelected: pathList=" + pathList);
                })
                .capture(true)
                .originalEnable(true)
                .forResult(1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Neither requestCode nor resultCode is checked, so any result whose data carries a
        // selected path is treated as a picked image.
        if (data == null) return;

        List<String> result = MatisseBuilder.getSelectedPaths(data);
        if (result == null || result.size() == 0) return;

        // The first path is decoded without sampling options for the preview, and the same path
        // becomes the upload file.
        binding.ivPic.setImageBitmap(BitmapFactory.decodeFile(result.get(0)));
        binding.tvPs.setVisibility(View.GONE);

        File file = new File(result.get(0));
        String fileName = file.getName() + "";
        // The name passes through FileNameUtil.encode twice, and the upload receives that
        // double-encoded name.
        fileName = FileNameUtil.encode(fileName);
        fileName = FileNameUtil.encode(fileName);

        presenter.uploadPic(this, fileName, file);
    }

    public final void showReviewStatus(GoodCommentsEntity entity) {
        // Returns without changes when no entity or a total of 0 arrives; otherwise only the first
        // list item is examined.
        if (entity == null || entity.total == 0) return;

        // Status 2 shows the stored picture, toasts a rejection that asks for a re-upload and
        // keeps ivPic tappable.
        if (entity.list.get(0).status == 2) {
            binding.tvPs.setVisibility(View.GONE);
            Glide.with(this).load(entity.list.get(0).reviewPicUrl).into(binding.ivPic);
            ToastUtils.showShort(this, "审核不通过，请重新上传！");
            binding.ivPic.setClickable(true);
            return;
        }

        // Status 1 shows an approval toast, locks the picture and shows the overlay.
        if (entity.list.get(0).status == 1) {
            binding.tvPs.setVisibility(View.GONE);
            Glide.with(this).load(entity.list.get(0).reviewPicUrl).into(binding.ivPic);
            ToastUtils.showShort(this, "审核已通过，已享受会员权益！");
            binding.ivPic.setClickable(false);
            binding.ivShenhe.setVisibility(View.VISIBLE);
            return;
        }

        // Zero or negative statuses lock the picture the same way approval does; statuses above 2
        // match no branch and change nothing.
        if (entity.list.get(0).status <= 0) {
            binding.tvPs.setVisibility(View.GONE);
            Glide.with(this).load(entity.list.get(0).reviewPicUrl).into(binding.ivPic);
            ToastUtils.showShort(this, "");
            binding.ivPic.setClickable(false);
            binding.ivShenhe.setVisibility(View.VISIBLE);
            return;
        }
    }

    public final void openAppMarket() {
        String pkgName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + pkgName));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            ToastUtils.showLong(this, "未发现应用市场");
        }
    }

    public final void adjustTopMargin() {
        // Scales a 14 dp margin by (screen width − 32 dp) / 1029. On a 1080 px screen where dp2px
        // gives 96 px for 32 dp and 42 px for 14 dp, s = 984/1029 ≈ 0.956 and the margin is
        // (int)(42 × 0.956) = 40.
        float s = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 32)) * 1.0f / 1029.0f;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)binding.tvTitle.getLayoutParams();
        params.topMargin = (int)(ScreenUtils.dp2px(this, 14) * s);
    }

}
