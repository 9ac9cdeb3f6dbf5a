/*
 * Shows apps reported by a ShelterService as a grid of icon tiles, with an "add" tile first
 * whenever data arrives through setNewData. setNewData puts a placeholder entry at the head of the
 * list, and convert draws position 0 as the add tile and every other position from its wrapper.
 * Icons for real entries come from an in-memory cache keyed by package name. On a cache miss the
 * default icon is shown and the service is asked for the icon; its callback stores the bitmap and
 * posts a full refresh to the main thread, so the next bind finds it cached. setmService and
 * setmDefaultIcon must be called before real entries are bound.
 */
package com.yq.privacyapp.ui.adapter;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.nortara.shelter.util.ApplicationInfoWrapper;

import net.nortara.shelter.services.LoadIconCallback;
import net.nortara.shelter.services.ShelterService;

import app.clicks.DebouncedClickListener;
import app.list.AppListManager;
import sync.IconCacheLock;
import app.ui.ScreenUtils;
import app.ui.ShapeDrawables;
import app.ui.ToastUtils;

public class ShelterRemoteAppAdapter extends BaseQuickAdapter<ApplicationInfoWrapper, BaseViewHolder> {

	public ShelterRemoteAppAdapter(){
		super(R.layout.item_shelter_remoteapp);
	}
	private int imgWidth;
	private int imgHeight;
	private ShelterService mService;
	private boolean isShowFakeApp = false;
	/**
	 * Also written by the icon callback, so reads and writes hold the IconCacheLock class monitor;
	 * a null bitmap stored here still counts as cached because presence is tested with
	 * containsKey.
	 */
	private Map<String, Bitmap> mIconCache = new HashMap<>();
	private Drawable mDefaultIcon;

	@Override
	public void convert(BaseViewHolder helper, final ApplicationInfoWrapper item) {
		if (imgWidth == 0) {
			// Five columns after 120dp of margins; for example, on a 1080px screen where 120dp is
			// 360px, (1080 - 360) / 5 = 144px for both width and height.
			imgWidth = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 120.0f)) / 5;
			imgHeight = imgWidth;
		}

		TextView tv = helper.getView(R.id.tv_title);
		ImageView iv = helper.getView(R.id.iv_pic);

		ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
		params.width = imgWidth;
		params.height = imgHeight;

		// The tile's outer layout takes the icon width, so the label area is as wide as the icon.
		GridLayoutManager.LayoutParams cslParams = (GridLayoutManager.LayoutParams) ((ConstraintLayout) helper.getView(R.id.csl_detail)).getLayoutParams();
		cslParams.width = imgWidth;

		// The click handler reads this tag; position 0 is the add tile and position n is entry n -
		// 1 of the data passed to setNewData.
		helper.getView(R.id.iv_pic).setTag(helper.getLayoutPosition());
		helper.getView(R.id.iv_pic).setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDoClick(View v) {
				if (shelterRemoteAppCallback != null) {
					shelterRemoteAppCallback.onItemClick(ShelterRemoteAppAdapter.this, (Integer) v.getTag());
				}
			}
		});

		// Position 0 holds the placeholder from setNewData, drawn as a rounded, outlined add
		// button.
		if (helper.getLayoutPosition() == 0) {
			ShapeDrawables.ShapeParams shape = new ShapeDrawables.ShapeParams(16, 0xfff9fafc);
			shape.setStrokeWidth(1.0f);
			shape.setStrokeColor(0xffeeeeee);
			iv.setBackground(ShapeDrawables.createShape(getContext(), shape));
			iv.setImageResource(R.drawable.icon_add);
			iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			tv.setText("添加");
		} else {
			// Clears the add-tile styling, since a recycled view may have shown position 0 before.
			iv.setBackground(null);
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

			if (!item.isFakeApplicationInfo()) {

				tv.setText(item.getLabel());
				boolean hasIcon;
				Bitmap cachedIcon;
				synchronized (IconCacheLock.class) {
					// Both values are read under one lock so the presence check and the bitmap
					// agree.
					hasIcon = mIconCache.containsKey(item.getPackageName());
					cachedIcon = mIconCache.get(item.getPackageName());
				}
				if (hasIcon) {
					iv.setImageBitmap(cachedIcon);
				} else {
					iv.setImageDrawable(mDefaultIcon);
					// Load the real icon if it hasn't been cached by us
					// 获取app图标
					try {
						// If the remote call throws RemoteException, the tile keeps the default
						// icon and no retry is made here.
						mService.fetchIcon(item, new LoadIconCallback.LoadIconCallbackStub() {
							@Override
							public void callback(Bitmap bitmap) {
								// This can run off the main thread, so the cache write is locked
								// and the redraw is posted to the main handler rather than called
								// directly.
								synchronized (IconCacheLock.class) {
									mIconCache.put(item.getPackageName(), bitmap);
								}
								// 通知adapter重绘，那时上面的代码因为mIconCache已经缓存过了图标，就不会从远程服务获取图标了
								// Here we call this so that our adapter will display the
								// newly-loaded bitmap. And since it's already cached, calling
								// View.setImageBitmap() with it twice will not block the UI.
								ToastUtils.getMainHandler().post(new Runnable() {
									@Override
									public void run() {
										ShelterRemoteAppAdapter.this.notifyDataSetChanged();
									}
								});
							}
						});
					} catch (RemoteException ignored) {
					}
				}

			} else {
				// Placeholder entries shown after position 0 get their icon from AppListManager on
				// this thread instead of from the service.
				iv.setImageBitmap(AppListManager.getInstance().loadIcon(getContext(), item));
				tv.setText(item.getLabel());
			}
		}
	}

	public boolean isShowFakeApp() {
		return isShowFakeApp;
	}

	public void setShowFakeApp(boolean isShowFakeApp) {
		this.isShowFakeApp = isShowFakeApp;
	}

	public void setmDefaultIcon(Drawable mDefaultIcon) {
		this.mDefaultIcon = mDefaultIcon;
	}

	public void setmService(ShelterService mService) {
		this.mService = mService;
	}

	// Puts a fake entry at the head of the list, shown as the "add" item
	@Override
	public void setNewData(List<ApplicationInfoWrapper> data) {
		// Builds a fresh list so the caller's list is left untouched; with data [A, B] the adapter
		// holds [placeholder, A, B].
		ArrayList<ApplicationInfoWrapper> newData = new ArrayList<>();
		ApplicationInfoWrapper item = new ApplicationInfoWrapper((ApplicationInfo) null);
		item.setFakeApplicationInfo(true);
		newData.add(item);
		newData.addAll(data);
		super.setNewData(newData);
	}
	
	/**
	 * Optional; icon taps are ignored while it is null.
	 */
	private ShelterRemoteAppCallback shelterRemoteAppCallback;
	
	public void setShelterRemoteAppCallback(ShelterRemoteAppCallback shelterRemoteAppCallback) {
		this.shelterRemoteAppCallback = shelterRemoteAppCallback;
	}

	public interface ShelterRemoteAppCallback{
		void onItemClick(ShelterRemoteAppAdapter adapter, int pos);
	}
}
