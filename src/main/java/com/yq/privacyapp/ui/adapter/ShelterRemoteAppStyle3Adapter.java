/*
 * Lists remote apps that can be added, with an add button on each row that is not already added.
 * Added apps are tracked in addedApps and matched by package name on every bind; matching rows
 * hide the button and lose its listener. Icons load like the other shelter adapter: a cache map
 * under the IconCacheLock class, filled by service replies that trigger a full refresh on the main
 * handler. addInstalledApp does not refresh the list, so a caller must notify the adapter for the
 * button to disappear, and setNewData forgets every added app.
 */
package com.yq.privacyapp.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;

import app.clicks.DebouncedClickListener;
import app.ui.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sync.IconCacheLock;

import net.nortara.shelter.services.LoadIconCallback;
import net.nortara.shelter.services.ShelterService;
import net.nortara.shelter.util.ApplicationInfoWrapper;

public class ShelterRemoteAppStyle3Adapter extends SharedListAdapter<ApplicationInfoWrapper> {

    /**
     * 远程服务
     */
    private ShelterService mService;

    private android.graphics.drawable.Drawable mDefaultIcon;

    /**
     * Icons keyed by package name, written from service replies and read during binds, always
     * under the IconCacheLock class monitor.
     */
    private Map<String, Bitmap> mIconCache = new HashMap<>();

    // 已添加的应用
    private List<ApplicationInfoWrapper> addedApps = new ArrayList<>();


    private Callback callback;

    public ShelterRemoteAppStyle3Adapter() {
        super(R.layout.item_shelter_remoteapp_style3);
    }

    /**
     * Appends without checking for duplicates and without notifying; a duplicate is harmless
     * because the scan stops at the first package-name match.
     */
    public void addInstalledApp(ApplicationInfoWrapper remoteApp) {
        addedApps.add(remoteApp);
    }

    @Override
    public void convert(BaseViewHolder helper, ApplicationInfoWrapper item) {
        helper.setText(R.id.tv_name, item.getLabel());

        // 判断应用是否已经存在
        boolean exited = false;
        // Linear scan per bind, so binding costs grow with the number of added apps.
        for (int i = 0; i < addedApps.size(); i++) {
            if (addedApps.get(i).getPackageName().equals(item.getPackageName())) {
                exited = true;
                break;
            }
        }

        DebouncedClickListener listener = null;
        if (exited) {
            // 隐藏添加按钮
            helper.setVisible(R.id.tv_add, false);
            // The tag is reset here, and the listener below is set to null, so a recycled view
            // does not keep a click handler from an earlier row.
            helper.getView(R.id.tv_add).setTag("");
        } else {
            // 显示添加按钮
            helper.setVisible(R.id.tv_add, true);
            // The position is refreshed on each bind so the click handler reads the row's current
            // position.
            helper.getView(R.id.tv_add).setTag(helper.getLayoutPosition());
            listener = new DebouncedClickListener() {
                @Override
                public void onDoClick(View v) {
                    callback.onItemClcik(ShelterRemoteAppStyle3Adapter.this, (int) v.getTag());
                }
            };
        }
        // Null removes any earlier listener, so hidden buttons never react.
        helper.getView(R.id.tv_add).setOnClickListener(listener);

        ImageView iv = helper.getView(R.id.iv_pic);

        // 加载头像
        boolean hasIcon;
        Bitmap cachedIcon;
        // The containment check and the read share one lock so a concurrent put cannot split them.
        synchronized (IconCacheLock.class) {
            hasIcon = mIconCache.containsKey(item.getPackageName());
            cachedIcon = mIconCache.get(item.getPackageName());
        }
        // Presence of the key, not a non-null value, decides the cache hit, so a null reply still
        // stops refetching.
        if (hasIcon) {
            iv.setImageBitmap(cachedIcon);
        } else {
            iv.setImageDrawable(mDefaultIcon);
            // Each bind of an uncached row starts a new fetch until a reply is stored.
            try {
                mService.fetchIcon(item, new LoadIconCallback.LoadIconCallbackStub() {
                    @Override
                    public void callback(Bitmap bmp) {
                        synchronized (IconCacheLock.class) {
                            mIconCache.put(item.getPackageName(), bmp);
                        }

                        // Refreshing the whole list on the main handler rebinds every row, letting
                        // this one pick up the cached icon.
                        ToastUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
            } catch (RemoteException e) {
                // On failure the row keeps the default icon, and the next bind tries again.
                e.printStackTrace();
            }
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setNewData(List<ApplicationInfoWrapper> data) {
        // Cleared first so marks from the previous list do not hide buttons in the new one.
        addedApps.clear();
        super.setNewData(data);
    }

    public void setmDefaultIcon(Drawable drawable) {
        this.mDefaultIcon = drawable;
    }

    public void setmService(ShelterService service) {
        this.mService = service;
    }

    public interface Callback {
        void onItemClcik(ShelterRemoteAppStyle3Adapter adapter, int position);
    }
}
