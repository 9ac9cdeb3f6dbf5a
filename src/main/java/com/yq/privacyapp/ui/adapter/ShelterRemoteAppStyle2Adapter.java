/*
 * Shows apps reported by a remote ShelterService as rows with a label, an info button and an icon.
 * Icons load lazily: a row whose package has no cache entry shows the default drawable and asks
 * the service for the bitmap. The reply is stored in a map guarded by the IconCacheLock class, and
 * then the whole list is refreshed on the main handler so the row rebinds from the cache.
 * setmService, setmDefaultIcon and setCallback need to be called before rows are bound or clicked.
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

public class ShelterRemoteAppStyle2Adapter extends BaseQuickAdapter<ApplicationInfoWrapper, BaseViewHolder> {

    /**
     * 远程服务
     */
    private ShelterService mService;

    private Drawable mDefaultIcon;

    private Callback callback;

    /**
     * Icons keyed by package name; shared with the service reply thread, so every access holds the
     * IconCacheLock class monitor.
     */
    private Map<String, Bitmap> mIconCache = new HashMap<>();

    public ShelterRemoteAppStyle2Adapter() {
        super(R.layout.item_shelter_remoteapp_style2);
    }

    @Override
    public void convert(BaseViewHolder helper, ApplicationInfoWrapper item) {
        helper.setText(R.id.tv_name, item.getLabel());

        // 添加app信息点击按钮
        helper.getView(R.id.iv_info).setTag(helper.getLayoutPosition());
        helper.getView(R.id.iv_info).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                callback.onItemClcik(ShelterRemoteAppStyle2Adapter.this, (int) v.getTag());
            }
        });

        ImageView iv = helper.getView(R.id.iv_pic);

        // 加载头像
        boolean hasCached;
        Bitmap cached;
        // The check and the read happen under one lock, so a put from a reply cannot land between
        // them.
        synchronized (IconCacheLock.class) {
            hasCached = mIconCache.containsKey(item.getPackageName());
            cached = mIconCache.get(item.getPackageName());
        }
        // containsKey rather than a null test: once the service has answered, even with a null
        // bitmap, the row is not fetched again.
        if (hasCached) {
            iv.setImageBitmap(cached);
        } else {
            // Until a reply is stored, each bind of this row starts another fetch.
            iv.setImageDrawable(mDefaultIcon);
            try {
                mService.fetchIcon(item, new LoadIconCallback.LoadIconCallbackStub() {
                    @Override
                    public void callback(Bitmap bmp) {
                        synchronized (IconCacheLock.class) {
                            mIconCache.put(item.getPackageName(), bmp);
                        }

                        // Posting to the main handler runs the refresh on the UI thread whichever
                        // thread delivered the reply; the rebind then hits the cache and stops
                        // fetching.
                        ToastUtils.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
            } catch (RemoteException ignored) {
            }
        }
    }

    public Drawable getDefaultIcon() {
        return mDefaultIcon;
    }

    /**
     * Returns the cached icon for the row at this position, or null if none has arrived yet.
     */
    public Bitmap getItemBitmap(int position) {
        synchronized (IconCacheLock.class) {
            if (mIconCache.containsKey(getItem(position).getPackageName())) {
                return mIconCache.get(getItem(position).getPackageName());
            }
        }
        return null;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setNewData(List<ApplicationInfoWrapper> data) {
        // Hands the base adapter a new ArrayList, so later changes to the caller's list object do
        // not alter the adapter's list.
        List<ApplicationInfoWrapper> list=new ArrayList<>();
        list.addAll(data);
        super.setNewData(list);
    }

    public void setmDefaultIcon(Drawable drawable) {
        this.mDefaultIcon = drawable;
    }

    public void setmService(ShelterService service) {
        this.mService = service;
    }

    /**
     * Reports info-button clicks with the position taken from the button's tag.
     */
    public interface Callback {
        void onItemClcik(ShelterRemoteAppStyle2Adapter adapter, int position);
    }
}
