/*
 * Shows album tiles in a three-column grid. Each tile's cover frame gets a height derived from the
 * screen width and a background chosen by the coverImg value, plus a display name and an item
 * count. Taps on the cover or on the more icon go to the Callback with the row's position at the
 * time of the click. The count is hidden on the last row.
 */
package com.yq.privacyapp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;

import app.ui.ScreenUtils;

public class FileAlbumAdapter extends SharedListAdapter<Album> {
    int imgWidth;
    int imgHeight;
    int frameLayoutwidth;
    /**
     * Height-to-width factor for the cover; for a column width of 300 px the cover height is
     * (int)(300 * 0.82) = 246.
     */
    float ratio = 0.82f;

    public FileAlbumAdapter() {
        super(R.layout.item_audioalbum);
    }

    @Override
    public void convert(BaseViewHolder helper, Album item) {
        if(imgWidth == 0){
            imgWidth = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(),120))/3;
            imgHeight = (int) ((imgWidth * ratio));
        }
        if(frameLayoutwidth == 0){
            // Computed once on the first bind and then reused: screen width minus 60 dp, split
            // into three columns; with a 1080 px screen where 60 dp is 180 px this gives (1080 -
            // 180) / 3 = 300.
            frameLayoutwidth = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 60))/3;
        }
        FrameLayout fl_cover = helper.getView(R.id.fl_cover);
        fl_cover.getLayoutParams().height = (int) (frameLayoutwidth*ratio);
        // An empty coverImg picks the default face drawable, the value "-1" picks the add icon,
        // and any other value picks the generic album face; no image is loaded from coverImg.
        fl_cover.setBackgroundResource(TextUtils.isEmpty(item.coverImg) ? R.drawable.pic_default_filealbum_face :
        item.coverImg.equals("-1") ? R.drawable.icon_add_filealbum : R.drawable.pic_filealbum_face);
        String name = item.nameBackup;
        // Drops everything from the last underscore on, so "trip_2" shows as "trip"; a name
        // without an underscore is shown whole. nameBackup must not be null.
        if (name.contains("_")) {
            name = name.substring(0, name.lastIndexOf("_"));
        }
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_num, item.num + "个");
        // Both branches set visibility because holders are recycled; a holder once bound as the
        // last row would otherwise keep its count hidden.
        if (helper.getLayoutPosition() == getItemCount()-1){
            helper.setVisible(R.id.tv_num, false);
        }else {
            helper.setVisible(R.id.tv_num, true);
        }
        helper.getView(R.id.fl_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, so it follows later
                // moves in the list.
                callback.onItemClick(helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onMoreClick(helper.getLayoutPosition(), v);
            }
        });
    }

    public interface Callback {
        void onItemClick(int position);
        void onMoreClick(int position, View v);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
