/*
 * Runs a membership purchase page: a two-page benefit carousel with an indicator, selectable price
 * plans, payment-method toggles, user reviews, and a close button that may first show a retention
 * offer. Plan prices and payment switches come from the shared HomeActivity.globalPriceWrap;
 * initData uses it when it holds prices, and otherwise asks the presenter, whose onPriceResult
 * stores the parsed result there and repeats the same setup. startPayActivity reads back the
 * checked plan view and payment box to build the bundle for SelectWay2PayActivity, and that
 * screen's result under request code 1000 may trigger a VIP status refresh. Leaving the page runs
 * the static fallbackAction when one is set, and otherwise finishes the host Activity. binding is
 * created in initView and the setup and callback methods read it, so initView must run before
 * them.
 */
package app.vip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yq.privacyapp.entity.BenifitEntity;
import com.yq.privacyapp.entity.EvaluateEntity;
import com.yq.privacyapp.entity.LoginEntity;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.ui.activity.home.HomeActivity;
import com.yq.privacyapp.ui.activity.vip.VipBenifitActivity;
import com.yq.privacyapp.ui.adapter.BenifitInVipAdapter;
import com.yq.privacyapp.ui.adapter.EvaluatesAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import proj.paymode.SelectWay2PayActivity;
import proj.price.bean.PriceWrap;
import proj.seller.SellerOrderBean;

import app.holder.ref.ContextRefRunnable;
import app.clicks.DebouncedClickListener;
import app.privacy.PrivacyPolicyHelper;
import web.WebPageLauncher;
import prefs.PreferenceUtils;
import util.JsonUtil;
import app.ui.ClickThrottle;
import app.ui.ScreenUtils;
import app.ui.ToastUtils;
import app.binding.VipDialogBinding;
import app.dialog.PayConfirmDialog;
import mvp.BasePresenter;
import com.yqtech.common.base.BaseFragment;

/**
 * Presenter results arrive through the VipView callbacks onLoginResult, onPriceResult and
 * onEvaluateResult, which this class implements below.
 */
public class VipFragment extends BaseFragment implements VipView{

    /**
     * Adapter for the horizontal benefit carousel; its data is the list of two pages from
     * buildBenefitLists.
     */
    public BenifitInVipAdapter benefitAdapter;
    /**
     * Created lazily by createPresenter and reused after that; initData and onActivityResult call
     * it directly, so they need createPresenter to have run first.
     */
    public VipPresenter presenter;

    // 标记弹窗是否已展示过，防止重复弹出
    public boolean payPopoverShown = false;
    // 上次 RecyclerView 报告的页码。
    // 初始值 -1 确保第一次滚动事件一定会触发 setIndicatorPosition。
    public int currentPage = -1;
    /**
     * Bound in initView to the view with id csl_content; null until then.
     */
    public VipDialogBinding binding;

    /**
     * 关闭会员中心时要执行的动作，为空时直接结束所在的 Activity。
     */
    public static ContextRefRunnable fallbackAction;

    /**
     * The field is static, so the action applies to every instance of this fragment until it is
     * replaced; each close path sets its contextRef to the current context just before running it.
     */
    public static void setFallbackAction(ContextRefRunnable action){
        fallbackAction = action;
    }

    /**
     * Returns the same VipPresenter on every call and creates it only on the first.
     */
    @Override
    public BasePresenter createPresenter(){
        if(presenter == null){
            presenter = new VipPresenter();
        }
        return presenter;
    }

    @Override
    public int getLayoutId(){
        return R.layout.fragment_vip;
    }

    /**
     * Uses the cached prices when their list is non-empty; otherwise it requests them, and
     * onPriceResult later performs the same plan and payment setup. Reviews are requested in both
     * cases.
     */
    @Override
    public void initData(){
        // 优先使用已缓存的价格数据
        PriceWrap priceWrap = HomeActivity.globalPriceWrap;
        // Keyed by order type and holding only entries with a positive price; a later entry with
        // the same order type replaces an earlier one, because HashMap.put overwrites.
        Map<Integer, PriceWrap.PriceBean> priceWrapMap = new HashMap<>();
        if(priceWrap != null && priceWrap.getData() != null && priceWrap.getData().priceList.size() > 0){
            for(int i = 0; i < priceWrap.getData().priceList.size(); i++){
                if(priceWrap.getData().priceList.get(i).getPrice() > 0){
                    priceWrapMap.put(priceWrap.getData().priceList.get(i).getOrderType(), priceWrap.getData().priceList.get(i));
                }
            }
            PriceWrap.PriceBean priceBean = null;
            CheckedTextView checkedTextView = null;
            // Preselects one plan in the order 6, 5, 3, 2, 1. For example, if only types 3 and 1
            // have positive prices, yearVipView is checked. If none of these types is present, no
            // plan is checked here and the discount text keeps its old value.
            if(priceWrapMap.containsKey(6)){
                priceBean = priceWrapMap.get(6);
                checkedTextView = binding.yearToYearVipView;
            }else if(priceWrapMap.containsKey(5)){
                priceBean = priceWrapMap.get(5);
                checkedTextView = binding.foreverVipView;
            }else if(priceWrapMap.containsKey(3)){
                priceBean = priceWrapMap.get(3);
                checkedTextView = binding.yearVipView;
            }else if(priceWrapMap.containsKey(2)){
                priceBean = priceWrapMap.get(2);
                checkedTextView = binding.quarterVipView;
            }else if(priceWrapMap.containsKey(1)){
                priceBean = priceWrapMap.get(1);
                checkedTextView = binding.monthVipView;
            }
            if(priceBean != null){
                // The shown discount is cost price minus price; for example, a cost price of 198
                // and a price of 128 give 70.
                binding.youhuiquanPriceText.setText("" + (priceBean.getCostPrice() - priceBean.getPrice()));
            }
            if(checkedTextView != null){
                // Only the chosen plan is set checked here; the other plan views keep whatever
                // checked state the layout gave them.
                checkedTextView.setChecked(true);
            }
            // Each switch string is read as an integer, and an empty string counts as 0; a
            // non-numeric string makes Integer.valueOf throw NumberFormatException. A value of 0
            // hides the matching box below, and any other value leaves its visibility unchanged.
            int alipayapp = TextUtils.isEmpty(priceWrap.getData().payWaySwitch.alipayapp) ? 0 : Integer.valueOf(priceWrap.getData().payWaySwitch.alipayapp);
            int alipayscan = TextUtils.isEmpty(priceWrap.getData().payWaySwitch.alipayscan) ? 0 : Integer.valueOf(priceWrap.getData().payWaySwitch.alipayscan);
            int wxpayapp = TextUtils.isEmpty(priceWrap.getData().payWaySwitch.wxpayapp) ? 0 : Integer.valueOf(priceWrap.getData().payWaySwitch.wxpayapp);
            int wxpayscan = TextUtils.isEmpty(priceWrap.getData().payWaySwitch.wxpayscan) ? 0 : Integer.valueOf(priceWrap.getData().payWaySwitch.wxpayscan);
            if(wxpayapp == 0){
                binding.wxPayBox.setVisibility(View.GONE);
            }
            if(wxpayscan == 0){
                binding.wxScanPayBox.setVisibility(View.GONE);
            }
            if(alipayapp == 0){
                binding.alipayBox.setVisibility(View.GONE);
            }
            if(alipayscan == 0){
                binding.aliScanPayBox.setVisibility(View.GONE);
            }
            // Checks the first visible box in the order wxPayBox, wxScanPayBox, alipayBox; when
            // all three are hidden, aliScanPayBox is chosen even if it is hidden too.
            CompoundButton defaultCheckedButton;
            if(binding.wxPayBox.getVisibility() == View.VISIBLE){
                defaultCheckedButton = binding.wxPayBox;
            }else if(binding.wxScanPayBox.getVisibility() == View.VISIBLE){
                defaultCheckedButton = binding.wxScanPayBox;
            }else if(binding.alipayBox.getVisibility() == View.VISIBLE){
                defaultCheckedButton = binding.alipayBox;
            }else{
                defaultCheckedButton = binding.aliScanPayBox;
            }
            if(defaultCheckedButton != null){
                defaultCheckedButton.setChecked(true);
            }
            // 创建监听器并设置给所有的CompoundButton
            CompoundButton lastCheckedButton = defaultCheckedButton;
            // The listener is attached only after the default box is checked, so that setChecked
            // call does not pass through it, and lastChecked starts at the default box. Together
            // these keep exactly one of the four boxes checked.
            CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                // 记录最后一次选中的 CompoundButton
                public CompoundButton lastChecked = lastCheckedButton;

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // 如果 isChecked 为 false，说明用户试图取消选中该 Button
                    if (!isChecked) {
                        // 检查这个 Button 是否是当前已选中的 Button ——防止全部取消选择
                        if (buttonView == lastChecked) {
                            // 当前选中的 Button 不允许取消选中
                            buttonView.setChecked(true);
                        }
                    } else {
                        // 选中了新的 CompoundButton，取消之前选中的 CompoundButton
                        CompoundButton previousChecked = lastChecked;
                        // lastChecked moves to the new box before the old box is unchecked. The
                        // callback this triggers for the old box then sees isChecked false with
                        // buttonView not equal to lastChecked, so the old box is not re-checked.
                        // Swapping these two steps would make the old box check itself again.
                        lastChecked = buttonView;
                        if (previousChecked != null) {
                            previousChecked.setChecked(false);
                        }
                    }
                }
            };
            // 设置监听器给所有的 CompoundButton
            binding.wxPayBox.setOnCheckedChangeListener(listener);
            binding.wxScanPayBox.setOnCheckedChangeListener(listener);
            binding.alipayBox.setOnCheckedChangeListener(listener);
            binding.aliScanPayBox.setOnCheckedChangeListener(listener);
            // Rewrites the plan labels from the same cached prices and hides every plan whose
            // price is 0 or less.
            updatePriceTexts();
        } else {
            // 没有可用的价格数据时从网络加载
            presenter.loadPrices(getActivity());
        }
        // Requests the first page of reviews with a limit of ten; the result arrives in
        // onEvaluateResult.
        Map<String, Object> params = new HashMap<>();
        params.put("limit", "10");
        params.put("page", 1);
        presenter.loadEvaluates(getActivity(), params);
    }

    /**
     * Builds binding first, because every listener and every later callback reads it. Then it
     * wires the carousel and its indicator, the plan and link click handlers, and the title
     * underlines.
     */
    @Override
    public void initView(){
        binding = VipDialogBinding.bind(findViewById(R.id.csl_content));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.benifitRecycler.setLayoutManager(linearLayoutManager);
        benefitAdapter = new BenifitInVipAdapter();
        benefitAdapter.setNewData(buildBenefitLists());
        binding.benifitRecycler.setAdapter(benefitAdapter);
        // PagerSnapHelper makes each scroll settle on a single item, so the first visible position
        // tracks the page being shown.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(binding.benifitRecycler);
        binding.benifitRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // Reads the first visible item on every scroll state change, including idle,
                    // and updates the indicator only when that index differs from currentPage.
                    // currentPage starts at -1 while initView already shows position 0, so the
                    // first event also calls setIndicatorPosition(0). That call only sets the same
                    // widths and backgrounds again.
                    int currentPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    if (currentPage != currentPosition) {
                        currentPage = currentPosition;
                        setIndicatorPosition(currentPage);
                    }
                }
            }
        });
        // All five plan views share selectPriceOption, which leaves the clicked view as the only
        // checked plan.
        binding.yearToYearVipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPriceOption(v);
            }
        });
        binding.yearVipView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                selectPriceOption(v);
            }
        });
        binding.monthVipView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                selectPriceOption(v);
            }
        });
        binding.quarterVipView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                selectPriceOption(v);
            }
        });
        binding.foreverVipView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                selectPriceOption(v);
            }
        });
        binding.closeImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (ClickThrottle.isRapidClick()) return;// 防快速多次点击
                // shouldShowRetentionPopup sets payPopoverShown on most calls, so once the dialog
                // has opened, a later close in the same instance leaves the page directly.
                if(shouldShowRetentionPopup()){
                    showBuyVipDialog();
                }else{
                    if(fallbackAction != null){
                        // A new WeakReference to the current context replaces the one on the
                        // shared action before it runs, so the static action's contextRef holds
                        // this context only weakly.
                        fallbackAction.contextRef = new WeakReference<>(getContext());
                        fallbackAction.run();
                    } else {
                        getActivity().finish();
                    }
                }
            }
        });
        binding.duibiBenifitText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (ClickThrottle.isRapidClick()) return;// 防快速多次点击
                Intent intent = new Intent(v.getContext(), VipBenifitActivity.class);
                startActivity(intent);
            }
        });
        // The buy button goes through DebouncedClickListener rather than ClickThrottle; passing
        // false buys the checked plan, not order type 4.
        binding.buyVipAnimation.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDoClick(View view){
                startPayActivity(false);
            }
        });
        binding.vipProtocolText.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                if (ClickThrottle.isRapidClick()) return;// 防快速多次点击
                PrivacyPolicyHelper helper = new PrivacyPolicyHelper();
                // The policy page address is built from the context and the "vip-agree" key, then
                // opened through WebPageLauncher from the host Activity.
                String authTypeView = helper.buildPolicyUrl(getContext(), "vip-agree");
                WebPageLauncher.open(getActivity(), authTypeView, "");
            }
        });
        // Shows the first page as active before any scroll event arrives.
        setIndicatorPosition(0);
        // The || short-circuits, so the stored login JSON is parsed only when the user is logged
        // in; both branches write the same literal.
        if(!PreferenceUtils.isLoggedIn(getContext()) || !JsonUtil.fromJson(PreferenceUtils.getString(getActivity(), "KEY_LOGIN_INFO"), LoginEntity.class).isVip()){
            binding.descText.setText("");
        }else{
            binding.descText.setText("");
        }
        binding.contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 布局完成（高度不为 0）后才能拿到标题宽度，再设置底部的矩形 drawable
                if (binding.contentFrame.getHeight() != 0) {
                    // Once only: new drawables would lay the page out again, and this would run again.
                    binding.contentFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // 用户评论标题的底部装饰条
                    Drawable commentTitleDrawable = getContext().getDrawable(R.drawable.shape_fontcolorprimary);
                    // setCompoundDrawables draws with the bounds exactly as set, so the bounds
                    // come first: as wide as the title and 8dp high, placed below the text.
                    commentTitleDrawable.setBounds(0, 0, binding.commentTitle.getWidth(), ScreenUtils.dp2px(binding.commentTitle.getContext(), 8f));
                    binding.commentTitle.setCompoundDrawables(null, null, null, commentTitleDrawable);

                    // 更多用户评论标题的底部装饰条
                    Drawable moreCommentTitleDrawable = getContext().getDrawable(R.drawable.shape_fontcolorprimary);
                    moreCommentTitleDrawable.setBounds(0, 0, binding.moreCommentTitle.getWidth(), ScreenUtils.dp2px(binding.moreCommentTitle.getContext(), 8f));
                    binding.moreCommentTitle.setCompoundDrawables(null, null, null, moreCommentTitleDrawable);
                }
            }
        });
    }

    /**
     * Acts only on request code 1000, which startPayActivity uses, together with RESULT_OK. A
     * "result" extra of 0 refreshes the VIP status; a missing extra defaults to 1 and does
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1000 && resultCode == Activity.RESULT_OK){
            int intExtra = data.getIntExtra("result", 1);
            if(intExtra == 0){
                presenter.refreshVipStatus(getActivity());
            }
        }
    }

    /**
     * Returns two pages for the benefit carousel with ten entries each, which matches the two
     * positions setIndicatorPosition handles. Every entry gets the same name literal and differs
     * only in its drawable. A new list is built on each call.
     */
    public final List<List<BenifitEntity>> buildBenefitLists(){
        List<List<BenifitEntity>> benifitList = new ArrayList<>();

        List<BenifitEntity> firstPageList = new ArrayList<>();
        BenifitEntity benifitEntity1 = new BenifitEntity();
        benifitEntity1.drawable = R.drawable.icon_vipbeinifit1;
        benifitEntity1.name = "";
        firstPageList.add(benifitEntity1);
        BenifitEntity benifitEntity2 = new BenifitEntity();
        benifitEntity2.drawable = R.drawable.icon_vipbeinifit2;
        benifitEntity2.name = "";
        firstPageList.add(benifitEntity2);
        BenifitEntity benifitEntity3 = new BenifitEntity();
        benifitEntity3.drawable = R.drawable.icon_vipbeinifit3;
        benifitEntity3.name = "";
        firstPageList.add(benifitEntity3);
        BenifitEntity benifitEntity4 = new BenifitEntity();
        benifitEntity4.drawable = R.drawable.icon_vipbeinifit4;
        benifitEntity4.name = "";
        firstPageList.add(benifitEntity4);
        BenifitEntity benifitEntity5 = new BenifitEntity();
        benifitEntity5.drawable = R.drawable.icon_vipbeinifit5;
        benifitEntity5.name = "";
        firstPageList.add(benifitEntity5);
        BenifitEntity benifitEntity6 = new BenifitEntity();
        benifitEntity6.drawable = R.drawable.icon_vipbeinifit6;
        benifitEntity6.name = "";
        firstPageList.add(benifitEntity6);
        BenifitEntity benifitEntity7 = new BenifitEntity();
        benifitEntity7.drawable = R.drawable.icon_vipbeinifit7;
        benifitEntity7.name = "";
        firstPageList.add(benifitEntity7);
        BenifitEntity benifitEntity8 = new BenifitEntity();
        benifitEntity8.drawable = R.drawable.icon_vipbeinifit8;
        benifitEntity8.name = "";
        firstPageList.add(benifitEntity8);
        BenifitEntity benifitEntity9 = new BenifitEntity();
        benifitEntity9.drawable = R.drawable.icon_vipbeinifit9;
        benifitEntity9.name = "";
        firstPageList.add(benifitEntity9);
        BenifitEntity benifitEntity10 = new BenifitEntity();
        benifitEntity10.drawable = R.drawable.icon_vipbeinifit10;
        benifitEntity10.name = "";
        firstPageList.add(benifitEntity10);
        benifitList.add(firstPageList);

        // The second page holds drawables 12 through 20, followed by 11, in that order.
        List<BenifitEntity> secondPageList = new ArrayList<>();
        BenifitEntity benifitEntity12 = new BenifitEntity();
        benifitEntity12.drawable = R.drawable.icon_vipbeinifit12;
        benifitEntity12.name = "";
        secondPageList.add(benifitEntity12);
        BenifitEntity benifitEntity13 = new BenifitEntity();
        benifitEntity13.drawable = R.drawable.icon_vipbeinifit13;
        benifitEntity13.name = "";
        secondPageList.add(benifitEntity13);
        BenifitEntity benifitEntity14 = new BenifitEntity();
        benifitEntity14.drawable = R.drawable.icon_vipbeinifit14;
        benifitEntity14.name = "";
        secondPageList.add(benifitEntity14);
        BenifitEntity benifitEntity15 = new BenifitEntity();
        benifitEntity15.drawable = R.drawable.icon_vipbeinifit15;
        benifitEntity15.name = "";
        secondPageList.add(benifitEntity15);
        BenifitEntity benifitEntity16 = new BenifitEntity();
        benifitEntity16.drawable = R.drawable.icon_vipbeinifit16;
        benifitEntity16.name = "";
        secondPageList.add(benifitEntity16);
        BenifitEntity benifitEntity17 = new BenifitEntity();
        benifitEntity17.drawable = R.drawable.icon_vipbeinifit17;
        benifitEntity17.name = "";
        secondPageList.add(benifitEntity17);
        BenifitEntity benifitEntity18 = new BenifitEntity();
        benifitEntity18.drawable = R.drawable.icon_vipbeinifit18;
        benifitEntity18.name = "";
        secondPageList.add(benifitEntity18);
        BenifitEntity benifitEntity19 = new BenifitEntity();
        benifitEntity19.drawable = R.drawable.icon_vipbeinifit19;
        benifitEntity19.name = "";
        secondPageList.add(benifitEntity19);
        BenifitEntity benifitEntity20 = new BenifitEntity();
        benifitEntity20.drawable = R.drawable.icon_vipbeinifit20;
        benifitEntity20.name = "";
        secondPageList.add(benifitEntity20);
        BenifitEntity benifitEntity11 = new BenifitEntity();
        benifitEntity11.drawable = R.drawable.icon_vipbeinifit11;
        benifitEntity11.name = "";
        secondPageList.add(benifitEntity11);
        benifitList.add(secondPageList);
        return benifitList;
    }

    /**
     * Makes the active indicator bar 20dp wide with the shape_fontprimary_rr2dp background, and
     * the other bar 10dp wide with shape_bcbcbc_rr2dp. Any position other than 0 or 1 leaves both
     * bars unchanged.
     */
    public final void setIndicatorPosition(int position){
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) binding.separator.getLayoutParams();
            layoutParams.width = ScreenUtils.dp2px(getContext(), 20);
            binding.separator.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = (LinearLayoutCompat.LayoutParams) binding.separator1.getLayoutParams();
            layoutParams1.width = ScreenUtils.dp2px(getContext(), 10);
            binding.separator1.setLayoutParams(layoutParams1);

            binding.separator.setBackgroundResource(R.drawable.shape_fontprimary_rr2dp);
            binding.separator1.setBackgroundResource(R.drawable.shape_bcbcbc_rr2dp);
        }
        if (position == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) binding.separator.getLayoutParams();
            layoutParams.width = ScreenUtils.dp2px(getContext(), 10);
            binding.separator.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = (LinearLayoutCompat.LayoutParams) binding.separator1.getLayoutParams();
            layoutParams1.width = ScreenUtils.dp2px(getContext(), 20);
            binding.separator1.setLayoutParams(layoutParams1);

            binding.separator1.setBackgroundResource(R.drawable.shape_fontprimary_rr2dp);
            binding.separator.setBackgroundResource(R.drawable.shape_bcbcbc_rr2dp);
        }
    }

    /**
     * Checks the clicked plan and unchecks the other four by comparing view ids. It then maps the
     * checked plan to its order type (month 1, quarter 2, year 3, forever 5, year-to-year 6) and
     * shows cost price minus price for the cached entries of that type. A view that is none of the
     * five unchecks all of them and leaves orderType at -1, so no entry matches and the discount
     * text stays as it was.
     */
    public final void selectPriceOption(View view){
        binding.monthVipView.setChecked(view.getId() == binding.monthVipView.getId());
        binding.quarterVipView.setChecked(view.getId() == binding.quarterVipView.getId());
        binding.yearVipView.setChecked(view.getId() == binding.yearVipView.getId());
        binding.foreverVipView.setChecked(view.getId() == binding.foreverVipView.getId());
        binding.yearToYearVipView.setChecked(view.getId() == binding.yearToYearVipView.getId());
        int orderType = -1;
        if(binding.monthVipView.isChecked()){
            orderType = 1;
        }
        if(binding.quarterVipView.isChecked()){
            orderType = 2;
        }
        if(binding.yearVipView.isChecked()){
            orderType = 3;
        }
        if(binding.foreverVipView.isChecked()){
            orderType = 5;
        }
        if(binding.yearToYearVipView.isChecked()){
            orderType = 6;
        }
        PriceWrap priceWrap = HomeActivity.globalPriceWrap;
        if(priceWrap != null && priceWrap.getData() != null){
            for(int i = 0; i < priceWrap.getData().priceList.size(); i++){
                // The loop has no break, so when several entries share an order type, the discount
                // of the last one is what stays on screen.
                if(priceWrap.getData().priceList.get(i).getOrderType() == orderType){
                    binding.youhuiquanPriceText.setText("" + (priceWrap.getData().priceList.get(i).getCostPrice() - priceWrap.getData().priceList.get(i).getPrice()));
                }
            }
        }
    }

    /**
     * Turns the checked plan and payment box into a bundle and opens SelectWay2PayActivity for
     * result 1000; with no cached prices it shows a toast and returns without opening anything.
     */
    public final void startPayActivity(boolean isBuyRetentionVip){
        PriceWrap priceWrap = HomeActivity.globalPriceWrap;
        if(priceWrap == null || priceWrap.getData() == null){
            ToastUtils.showLong(getContext(), "");
            return;
        }
        String title = binding.yearToYearVipView.isChecked() ? "买一年送两年会员" : "";
        // The order type starts at 5 when the forever plan is checked and at 6 otherwise, so with
        // no plan checked the year-to-year type 6 is ordered. The year, quarter and month checks
        // below each override it, and isBuyRetentionVip overrides all of them with 4.
        int orderType;
        if(binding.foreverVipView.isChecked()){
            orderType = 5;
            title = "";
        }else{
            orderType = 6;
        }
        if(binding.yearVipView.isChecked()){
            orderType = 3;
            title = "";
        }
        if(binding.quarterVipView.isChecked()){
            orderType = 2;
            title = "";
        }
        if(binding.monthVipView.isChecked()){
            orderType = 1;
            title = "";
        }
        if(isBuyRetentionVip){
            orderType = 4;
            title = "";
        }
        // The first price entry with the chosen order type supplies the price, id and title.
        // Without a match, the price stays 0.01, priceId stays 0, and the title keeps the literal
        // set above.
        float price = 0.01f;
        int priceId = 0;
        for(int i = 0; i < priceWrap.getData().priceList.size(); i++){
            if(priceWrap.getData().priceList.get(i).getOrderType() == orderType){
                price = priceWrap.getData().priceList.get(i).getPrice();
                priceId = priceWrap.getData().priceList.get(i).getId();
                title = priceWrap.getData().priceList.get(i).getTitle();
                break;
            }
        }
        // A matched price of 0 or less is also sent as 0.01.
        if(price <= 0){
            price = 0.01f;
        }
        Intent intent = new Intent(getContext(), SelectWay2PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("order_type", orderType);
        bundle.putInt("KEY_PRICE_ID", priceId);
        // Passes the four payment switch strings on as integers, parsed as in initData, with empty
        // strings becoming 0.
        bundle.putInt("KEY_ALIPAY", TextUtils.isEmpty(priceWrap.getData().payWaySwitch.alipayapp) ? 0 : Integer.valueOf(priceWrap.getData().payWaySwitch.alipayapp));
        bundle.putInt("KEY_ALISCANPAY", TextUtils.isEmpty(priceWrap.getData().payWaySwitch.alipayscan) ? 0 : Integer.valueOf(priceWrap.getData().payWaySwitch.alipayscan));
        bundle.putInt("KEY_WXPAY", TextUtils.isEmpty(priceWrap.getData().payWaySwitch.wxpayapp) ? 0 : Integer.valueOf(priceWrap.getData().payWaySwitch.wxpayapp));
        bundle.putInt("KEY_WXSCANPAY", TextUtils.isEmpty(priceWrap.getData().payWaySwitch.wxpayscan) ? 0 : Integer.valueOf(priceWrap.getData().payWaySwitch.wxpayscan));
        // Records the checked payment box as 2, 3, 1 or 5 for wxPayBox, wxScanPayBox, alipayBox
        // and aliScanPayBox. If several boxes are checked, the last test wins; if none is checked,
        // the key is left out.
        if(binding.wxPayBox.isChecked()){
            bundle.putInt("KEY_DEFAULT_PAYWAY", 2);
        }
        if(binding.wxScanPayBox.isChecked()){
            bundle.putInt("KEY_DEFAULT_PAYWAY", 3);
        }
        if(binding.alipayBox.isChecked()){
            bundle.putInt("KEY_DEFAULT_PAYWAY", 1);
        }
        if(binding.aliScanPayBox.isChecked()){
            bundle.putInt("KEY_DEFAULT_PAYWAY", 5);
        }
        SellerOrderBean orderBean = new SellerOrderBean();
        orderBean.name = title;
        orderBean.price = price + "";// 价格是字符串
        orderBean.aliaction = "aliaction_" + orderBean.name;
        orderBean.wxaction = "wxaction_" + orderBean.name;
        // The order bean travels as a Serializable inside the nested "bundle" extra, not as a
        // top-level intent extra.
        bundle.putSerializable("KEY_GOODS", orderBean);
        intent.putExtra("bundle", bundle);
        // Request code 1000 is the one onActivityResult checks.
        startActivityForResult(intent, 1000);
    }

    // --- 留存强弹窗 START ---

    /** 偏好存储键名：累计实际弹出次数 */
    private static final String KEY_STOP_BUY_VIP_COUNT = "KEY_STOP_BUY_VIP_COUNT";

    /**
     * 判断是否需要弹出留存优惠窗口。
     *
     * <p>检查顺序：
     * <ol>
     *   <li>用户是否已登录 — 未登录直接跳过</li>
     *   <li>本次页面会话是否已弹出过 — 防止重复弹出</li>
     *   <li>接口 data 中 payRetentionPopoverNum 是否 > 0 — 功能未开启直接跳过</li>
     *   <li>已弹出次数 &lt; payRetentionPopoverNum — 超过配置上限后不再弹出</li>
     *   <li>priceList 中是否存在付费价格（type=4, price > 0） — 无有效优惠不弹出</li>
     * </ol>
     *
     * @return true: 弹出窗口; false: 直接关闭会员中心
     */
    public final boolean shouldShowRetentionPopup(){
        // 未登录用户不弹出
        if(!PreferenceUtils.isLoggedIn(getContext())){
            return false;
        }
        // 本次页面会话内已弹出过，避免短时间内重复弹出
        if(payPopoverShown){
            return false;
        }
        PriceWrap priceWrap = HomeActivity.globalPriceWrap;
        if(priceWrap == null || priceWrap.getData() == null){
            return false;
        }
        // 接口 payRetentionPopoverNum <= 0 表示功能未开启
        int maxCount = priceWrap.getData().payRetentionPopoverNum;
        // A limit of zero or less turns the popup off without reading or changing the stored
        // count.
        if(maxCount <= 0){
            return false;
        }
        // 检查累计实际弹出次数是否已达上限（从偏好存储读取）
        String countStr = PreferenceUtils.getString(getContext(), KEY_STOP_BUY_VIP_COUNT);
        // The count is stored as a string; a missing value counts as 0, and a non-numeric one
        // makes Integer.valueOf throw.
        int popCount = TextUtils.isEmpty(countStr) ? 0 : Integer.valueOf(countStr);
        if(popCount >= maxCount){
            return false;
        }
        // 已走到这里说明：已登录，功能开启，次数未达上限 — 检查是否存在付费价格
        boolean hasPaymentPrice = false;
        // Every entry is checked without a break; one type-4 entry with a positive price is
        // enough.
        for(int i = 0; i < priceWrap.getData().priceList.size(); i++){
            PriceWrap.PriceBean bean = priceWrap.getData().priceList.get(i);
            if(bean.getOrderType() == 4 && bean.getPrice() > 0){
                hasPaymentPrice = true;
            }
        }
        if(hasPaymentPrice){
            // 实际要弹出时才递增计数，由此实现跨页面会话的次数控制
            PreferenceUtils.putString(getContext(), KEY_STOP_BUY_VIP_COUNT, String.valueOf(popCount + 1));
        }
        // The session flag is set on every call that gets this far, even when no type-4 price
        // exists, while the stored count rises only when the popup will show. For example, with
        // payRetentionPopoverNum 2 and a stored count of 1, this call stores 2 and returns true.
        // Later calls in this instance stop at the flag, and calls in new instances stop at 2 >=
        // 2.
        payPopoverShown = true;
        return hasPaymentPrice;
    }

    /**
     * 满足条件时弹出留存优惠窗口，否则关闭会员中心
     */
    public void onBuyVipClicked(){
        // Makes the same decision as the close button, without the rapid-click check; each call
        // can use up the session flag and one unit of the stored count through
        // shouldShowRetentionPopup.
        if(shouldShowRetentionPopup()){
            showBuyVipDialog();
        } else {
            if(fallbackAction != null){
                fallbackAction.contextRef = new WeakReference<>(getContext());
                fallbackAction.run();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * 用户点击「确认」之后执行的动作
     * @see #showBuyVipDialog()
     */
    private Runnable confirmPayAction = new Runnable() {
        @Override
        public void run() {
            // Guarded by the same rapid-click check as the other clicks, then buys order type 4
            // through startPayActivity(true).
            if (ClickThrottle.isRapidClick()) return;// 防快速多次点击
            startPayActivity(true);
        }
    };

    /**
     * 用户点击「取消」时的回调，不做任何处理
     * @see #showBuyVipDialog()
     */
    private Runnable cancelPayAction = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * globalPriceWrap and its data must be non-null here; both callers reach this only after
     * shouldShowRetentionPopup has returned true, which checks both. Each type-4 entry with a
     * positive price adds one name and one price to the dialog, in list order.
     */
    public final void showBuyVipDialog() {
        PayConfirmDialog dialog = new PayConfirmDialog(getActivity());
        dialog.init();
        // 将 type=4 且价格大于 0 的优惠项的标题和价格设置到弹窗
        PriceWrap priceWrap = HomeActivity.globalPriceWrap;
        for(int i = 0; i < priceWrap.getData().priceList.size(); i++){
            PriceWrap.PriceBean bean = priceWrap.getData().priceList.get(i);
            if(bean.getOrderType() == 4 && bean.getPrice() > 0){
                dialog.addGoodsName(bean.getTitle());
                dialog.addGoodsPrice(bean.getPrice());
            }
        }
        // 注册确认/取消回调
        dialog.setOnConfirm(confirmPayAction);
        dialog.setOnCancel(cancelPayAction);
        dialog.show();
    }
    // --- 留存强弹窗 END ---

    @Override
    public void onLoginResult(boolean b, String data){
        // Stores the raw login JSON and broadcasts "refresh_user" only when the JSON parses to a
        // LoginEntity. Whenever b is true, the page then closes through fallbackAction or finish.
        // When b is false, data is shown as a toast.
        if(b){
            LoginEntity loginResult = JsonUtil.fromJson(data, LoginEntity.class);
            if(loginResult != null){
                PreferenceUtils.putString(getActivity(), "KEY_LOGIN_INFO", data);
                Intent intent = new Intent();
                intent.setAction("refresh_user");
                getActivity().sendBroadcast(intent);
            }
            if(fallbackAction != null){
                fallbackAction.contextRef = new WeakReference<>(getContext());
                fallbackAction.run();
            } else {
                getActivity().finish();
            }
        }else{
            ToastUtils.showLong(getActivity(), data);
        }
    }

    /**
     * When b is true, caches the parsed prices and repeats initData's plan preselection,
     * payment-box visibility, listener setup and label update. When b is false, nothing happens.
     */
    @Override
    public void onPriceResult(boolean b, String data){
        if(b){
            PriceWrap priceWrap = JsonUtil.fromJson(data, PriceWrap.class);
            // This overwrites the shared cache even when parsing gives null, and
            // selectPriceOption, startPayActivity and the retention check read these prices from
            // then on.
            HomeActivity.globalPriceWrap = priceWrap;
            Map<Integer, PriceWrap.PriceBean> priceWrapMap = new HashMap<>();
            if(priceWrap != null && priceWrap.getData() != null && priceWrap.getData().priceList.size() > 0){
                for(int i = 0; i < priceWrap.getData().priceList.size(); i++){
                    if(priceWrap.getData().priceList.get(i).getPrice() > 0){
                        priceWrapMap.put(priceWrap.getData().priceList.get(i).getOrderType(), priceWrap.getData().priceList.get(i));
                    }
                }
                PriceWrap.PriceBean priceBean = null;
                CheckedTextView checkedTextView = null;
                if(priceWrapMap.containsKey(6)){
                    priceBean = priceWrapMap.get(6);
                    checkedTextView = binding.yearToYearVipView;
                }else if(priceWrapMap.containsKey(5)){
                    priceBean = priceWrapMap.get(5);
                    checkedTextView = binding.foreverVipView;
                }else if(priceWrapMap.containsKey(3)){
                    priceBean = priceWrapMap.get(3);
                    checkedTextView = binding.yearVipView;
                }else if(priceWrapMap.containsKey(2)){
                    priceBean = priceWrapMap.get(2);
                    checkedTextView = binding.quarterVipView;
                }else if(priceWrapMap.containsKey(1)){
                    priceBean = priceWrapMap.get(1);
                    checkedTextView = binding.monthVipView;
                }
                if(priceBean != null){
                    binding.youhuiquanPriceText.setText("" + (priceBean.getCostPrice() - priceBean.getPrice()));
                }
                if(checkedTextView != null){
                    checkedTextView.setChecked(true);
                }
                int alipayapp = TextUtils.isEmpty(priceWrap.getData().payWaySwitch.alipayapp) ? 0 : Integer.valueOf(priceWrap.getData().payWaySwitch.alipayapp);
                int alipayscan = TextUtils.isEmpty(priceWrap.getData().payWaySwitch.alipayscan) ? 0 : Integer.valueOf(priceWrap.getData().payWaySwitch.alipayscan);
                int wxpayapp = TextUtils.isEmpty(priceWrap.getData().payWaySwitch.wxpayapp) ? 0 : Integer.valueOf(priceWrap.getData().payWaySwitch.wxpayapp);
                int wxpayscan = TextUtils.isEmpty(priceWrap.getData().payWaySwitch.wxpayscan) ? 0 : Integer.valueOf(priceWrap.getData().payWaySwitch.wxpayscan);
                if(wxpayapp == 0){
                    binding.wxPayBox.setVisibility(View.GONE);
                }
                if(wxpayscan == 0){
                    binding.wxScanPayBox.setVisibility(View.GONE);
                }
                if(alipayapp == 0){
                    binding.alipayBox.setVisibility(View.GONE);
                }
                if(alipayscan == 0){
                    binding.aliScanPayBox.setVisibility(View.GONE);
                }
                CompoundButton defaultCheckedButton;
                if(binding.wxPayBox.getVisibility() == View.VISIBLE){
                    defaultCheckedButton = binding.wxPayBox;
                }else if(binding.wxScanPayBox.getVisibility() == View.VISIBLE){
                    defaultCheckedButton = binding.wxScanPayBox;
                }else if(binding.alipayBox.getVisibility() == View.VISIBLE){
                    defaultCheckedButton = binding.alipayBox;
                }else{
                    defaultCheckedButton = binding.aliScanPayBox;
                }
                if(defaultCheckedButton != null){
                    defaultCheckedButton.setChecked(true);
                }
                // 创建监听器并设置给所有的CompoundButton
                CompoundButton lastCheckedButton = defaultCheckedButton;
                CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                    // 记录最后一次选中的 CompoundButton
                    public CompoundButton lastChecked = lastCheckedButton;

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // 如果 isChecked 为 false，说明用户试图取消选中该 Button
                        if (!isChecked) {
                            // 检查这个 Button 是否是当前已选中的 Button ——防止全部取消选择
                            if (buttonView == lastChecked) {
                                // 当前选中的 Button 不允许取消选中
                                buttonView.setChecked(true);
                            }
                        } else {
                            // 选中了新的 CompoundButton，取消之前选中的 CompoundButton
                            CompoundButton previousChecked = lastChecked;
                            lastChecked = buttonView;
                            if (previousChecked != null) {
                                previousChecked.setChecked(false);
                            }
                        }
                    }
                };
                // 设置监听器给所有的 CompoundButton
                binding.wxPayBox.setOnCheckedChangeListener(listener);
                binding.wxScanPayBox.setOnCheckedChangeListener(listener);
                binding.alipayBox.setOnCheckedChangeListener(listener);
                binding.aliScanPayBox.setOnCheckedChangeListener(listener);
                updatePriceTexts();
            }
        }
    }

    /**
     * On each successful call, installs a new vertical layout manager and a new adapter for the
     * review list; a response that parses to null leaves the list as it was. The raw response is
     * logged before b is checked.
     */
    @Override
    public void onEvaluateResult(boolean b, String data){
        Log.e("tag", data);
        if(b){
            EvaluateEntity evaluateEntity = JsonUtil.fromJson(data, EvaluateEntity.class);
            if(evaluateEntity == null){
                return;
            }
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            binding.evaluatesRecycler.setLayoutManager(linearLayoutManager);
            EvaluatesAdapter evaluatesAdapter = new EvaluatesAdapter();
            evaluatesAdapter.setNewData(evaluateEntity.list);
            binding.evaluatesRecycler.setAdapter(evaluatesAdapter);
            binding.evaluatesRecycler.invalidateItemDecorations();
            // With nested scrolling off, the review list moves with its scrolling parent instead
            // of taking part in nested scrolling itself.
            binding.evaluatesRecycler.setNestedScrollingEnabled(false);
        }
    }

    /**
     * Writes each plan's label from the cached prices, adds spans to labels that contain two line
     * breaks, and hides any plan whose price is 0 or less. Daily figures divide the price by 30,
     * 90, 365 or 1095 days; for example, a year price of 365 gives 1.0 per day. A plan type
     * missing from the list keeps its layout text and stays visible.
     */
    public final void updatePriceTexts() {
        PriceWrap priceWrap = HomeActivity.globalPriceWrap;
        // Only the wrapper is checked for null here; getData() must be non-null, which both
        // callers check before calling.
        if (priceWrap == null) return;

        boolean monthPriceZero = false, quarterPriceZero = false, yearPriceZero = false,
                yearToYearPriceZero = false, foreverPriceZero = false;
        // When two entries share a type, the last one sets the text, while any entry with a
        // non-positive price sets that type's hide flag.
        for (int i = 0; i < priceWrap.getData().priceList.size(); i++) {
            if (priceWrap.getData().priceList.get(i).getOrderType() == 1) {
                binding.monthVipView.setText("" + String.format("", (priceWrap.getData().priceList.get(i).getPrice() / 30f)) + "" + priceWrap.getData().priceList.get(i).getPrice());
                binding.monthVipFlag.setText("" + String.format("", (priceWrap.getData().priceList.get(i).getPrice() / 30f)) + "");
                if (priceWrap.getData().priceList.get(i).getPrice() <= 0) {
                    monthPriceZero = true;
                }
            }
            if (priceWrap.getData().priceList.get(i).getOrderType() == 2) {
                binding.quarterVipView.setText("" + String.format("", (priceWrap.getData().priceList.get(i).getPrice() / 90f)) + "" + priceWrap.getData().priceList.get(i).getPrice());
                binding.quarterVipFlag.setText("" + String.format("", (priceWrap.getData().priceList.get(i).getPrice() / 90f)) + "");
                if (priceWrap.getData().priceList.get(i).getPrice() <= 0) {
                    quarterPriceZero = true;
                }
            }
            if (priceWrap.getData().priceList.get(i).getOrderType() == 3) {
                binding.yearVipView.setText("" + String.format("", (priceWrap.getData().priceList.get(i).getPrice() / 365f)) + "" + priceWrap.getData().priceList.get(i).getPrice());
                binding.yearVipFlag.setText("" + String.format("", (priceWrap.getData().priceList.get(i).getPrice() / 365f)) + "");
                if (priceWrap.getData().priceList.get(i).getPrice() <= 0) {
                    yearPriceZero = true;
                }
            }
            if (priceWrap.getData().priceList.get(i).getOrderType() == 6) {
                binding.yearToYearVipView.setText("买一年送两年" + "\n¥" + String.format("", priceWrap.getData().priceList.get(i).getPrice() / 1095f) + "" + priceWrap.getData().priceList.get(i).getPrice());
                if (priceWrap.getData().priceList.get(i).getPrice() <= 0) {
                    yearToYearPriceZero = true;
                }
            }
            if (priceWrap.getData().priceList.get(i).getOrderType() == 5) {
                binding.foreverVipView.setText("" + priceWrap.getData().priceList.get(i).getPrice());
                binding.foreverVipFlag.setText("");
                if (priceWrap.getData().priceList.get(i).getPrice() <= 0) {
                    foreverPriceZero = true;
                }
            }
        }

        
        // The label is read back from the view, so the spans go onto the text just written, or
        // onto the layout text when no entry of this type exists.
        String yearToYearText = binding.yearToYearVipView.getText().toString();
        // Spans need both line breaks of the label, which its blanked texts may leave out.
        if (yearToYearText.indexOf("\n", yearToYearText.indexOf("\n") + 1) >= 2) {
            // The first line is scaled to 0.45 and colored fontPrimary, and the character after
            // the first break is scaled to 0.5. From the second break to the end the text is
            // colored color_999999, and from two characters before that break to the end it is
            // scaled to 0.4. The >= 2 test keeps nextPlaceIndex - 2 from going negative. For
            // example, "AB\nC\nDE" has breaks at 2 and 4, giving 0.45 on 0-2, 0.5 on 3-4, the
            // color on 4-7 and 0.4 on 2-7.
            int firstPlaceIndex = yearToYearText.indexOf("\n");
            SpannableString yearToYearSpannableString = new SpannableString(yearToYearText);
            yearToYearSpannableString.setSpan(new RelativeSizeSpan(0.45f), 0, firstPlaceIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            yearToYearSpannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.fontPrimary)), 0, firstPlaceIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan spanThird = new RelativeSizeSpan(0.5f);
            yearToYearSpannableString.setSpan(spanThird, firstPlaceIndex + 1, firstPlaceIndex + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int nextPlaceIndex = yearToYearText.indexOf("\n", firstPlaceIndex + 1);

            yearToYearSpannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.color_999999)), nextPlaceIndex, yearToYearText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            yearToYearSpannableString.setSpan(new RelativeSizeSpan(0.4f), nextPlaceIndex - 2, yearToYearText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.yearToYearVipView.setText(yearToYearSpannableString);
        }

        // Hiding comes after styling, so the label of a hidden plan has still been rewritten.
        if (yearToYearPriceZero) {
            binding.yearToYearVipView.setVisibility(View.GONE);
            binding.yearToYearVipFlag.setVisibility(View.GONE);
        }

        
        // The year, forever, month and quarter labels below follow the same span rules and the
        // same hide-after-styling order as the year-to-year label above.
        String yearVipText = binding.yearVipView.getText().toString();
        if (yearVipText.indexOf("\n", yearVipText.indexOf("\n") + 1) >= 2) {
            int firstPlaceIndexForYear = yearVipText.indexOf("\n");
            SpannableString yearVipSpannableString = new SpannableString(yearVipText);
            yearVipSpannableString.setSpan(new RelativeSizeSpan(0.45f), 0, firstPlaceIndexForYear, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            yearVipSpannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.fontPrimary)), 0, firstPlaceIndexForYear, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan spanThirdForYear = new RelativeSizeSpan(0.5f);
            yearVipSpannableString.setSpan(spanThirdForYear, firstPlaceIndexForYear + 1, firstPlaceIndexForYear + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int nextPlaceIndexForYear = yearVipText.indexOf("\n", firstPlaceIndexForYear + 1);

            yearVipSpannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.color_999999)), nextPlaceIndexForYear, yearVipText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            yearVipSpannableString.setSpan(new RelativeSizeSpan(0.4f), nextPlaceIndexForYear - 2, yearVipText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.yearVipView.setText(yearVipSpannableString);
        }

        if (yearPriceZero) {
            binding.yearVipView.setVisibility(View.GONE);
            binding.yearVipFlag.setVisibility(View.GONE);
        }

        
        String foreverVipText = binding.foreverVipView.getText().toString();
        if (foreverVipText.indexOf("\n", foreverVipText.indexOf("\n") + 1) >= 2) {
            int firstPlaceIndexForForever = foreverVipText.indexOf("\n");
            SpannableString foreverVipSpannableString = new SpannableString(foreverVipText);
            foreverVipSpannableString.setSpan(new RelativeSizeSpan(0.45f), 0, firstPlaceIndexForForever, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            foreverVipSpannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.fontPrimary)), 0, firstPlaceIndexForForever, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan spanThirdForForever = new RelativeSizeSpan(0.5f);
            foreverVipSpannableString.setSpan(spanThirdForForever, firstPlaceIndexForForever + 1, firstPlaceIndexForForever + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int nextPlaceIndexForForever = foreverVipText.indexOf("\n", firstPlaceIndexForForever + 1);

            foreverVipSpannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.color_999999)), nextPlaceIndexForForever, foreverVipText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            foreverVipSpannableString.setSpan(new RelativeSizeSpan(0.4f), nextPlaceIndexForForever - 2, foreverVipText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.foreverVipView.setText(foreverVipSpannableString);
        }

        // A hidden plan's view is not unchecked here, so a plan preselected in initData or
        // onPriceResult can stay checked while hidden.
        if (foreverPriceZero) {
            binding.foreverVipView.setVisibility(View.GONE);
            binding.foreverVipFlag.setVisibility(View.GONE);
        }

        
        String monthText = binding.monthVipView.getText().toString();
        if (monthText.indexOf("\n", monthText.indexOf("\n") + 1) >= 2) {
            int firstPlaceIndexForMonth = monthText.indexOf("\n");
            SpannableString monthSpannableString = new SpannableString(monthText);
            monthSpannableString.setSpan(new RelativeSizeSpan(0.45f), 0, firstPlaceIndexForMonth, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            monthSpannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.fontPrimary)), 0, firstPlaceIndexForMonth, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan spanThirdForMonth = new RelativeSizeSpan(0.5f);
            monthSpannableString.setSpan(spanThirdForMonth, firstPlaceIndexForMonth + 1, firstPlaceIndexForMonth + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int nextPlaceIndexForMonth = monthText.indexOf("\n", firstPlaceIndexForMonth + 1);

            monthSpannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.color_999999)), nextPlaceIndexForMonth, monthText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            monthSpannableString.setSpan(new RelativeSizeSpan(0.4f), nextPlaceIndexForMonth - 2, monthText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.monthVipView.setText(monthSpannableString);
        }

        if (monthPriceZero) {
            binding.monthVipView.setVisibility(View.GONE);
            binding.monthVipFlag.setVisibility(View.GONE);
        }

        
        String quarterText = binding.quarterVipView.getText().toString();
        if (quarterText.indexOf("\n", quarterText.indexOf("\n") + 1) >= 2) {
            int firstPlaceIndexForQuarter = quarterText.indexOf("\n");
            SpannableString quarterSpannableString = new SpannableString(quarterText);
            quarterSpannableString.setSpan(new RelativeSizeSpan(0.45f), 0, firstPlaceIndexForQuarter, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            quarterSpannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.fontPrimary)), 0, firstPlaceIndexForQuarter, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            RelativeSizeSpan spanThirdForQuarter = new RelativeSizeSpan(0.5f);
            quarterSpannableString.setSpan(spanThirdForQuarter, firstPlaceIndexForQuarter + 1, firstPlaceIndexForQuarter + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int nextPlaceIndexForQuarter = quarterText.indexOf("\n", firstPlaceIndexForQuarter + 1);

            quarterSpannableString.setSpan(new ForegroundColorSpan(getContext().getColor(R.color.color_999999)), nextPlaceIndexForQuarter, quarterText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            quarterSpannableString.setSpan(new RelativeSizeSpan(0.4f), nextPlaceIndexForQuarter - 2, quarterText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.quarterVipView.setText(quarterSpannableString);
        }

        if (quarterPriceZero) {
            binding.quarterVipView.setVisibility(View.GONE);
            binding.quarterVipFlag.setVisibility(View.GONE);
        }
    }
}
