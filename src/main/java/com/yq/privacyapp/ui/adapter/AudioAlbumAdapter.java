/*
 * Binds Album entries for audio albums in a grid where only the frame background varies. An empty
 * coverImg gives the default audio face, "-1" gives the add tile, and any other value gives a
 * generic audio cover, since no image is loaded. The title and count follow the same rules as
 * AlbumAdapter, with the count always suffixed with 个. Taps on the frame and the more icon report
 * the row position to the Callback.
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

public class AudioAlbumAdapter extends SharedListAdapter<Album> {

    float ratio = 0.82f;
    int imgHeight;
    int imgWidth;
    int frameLayoutwidth;

    public AudioAlbumAdapter() {
        super(R.layout.item_audioalbum);
    }

    @Override
    public void convert(BaseViewHolder helper, Album item) {
        if (imgWidth == 0) {
            imgWidth = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 60 * 2)) / 3;
            imgHeight = (int) (imgWidth * ratio);
        }
        if (frameLayoutwidth == 0) {
            // Computed once on the first bind. On a 1080 px screen with dp2px(60)=180, the width
            // is (1080-180)/3=300, and the frame height below becomes (int)(300*0.82)=246.
            frameLayoutwidth = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 60)) / 3;
        }
        FrameLayout frameLayout = helper.getView(R.id.fl_cover);
        frameLayout.getLayoutParams().height = (int) (frameLayoutwidth * ratio);

        if (TextUtils.isEmpty(item.coverImg)) {
            frameLayout.setBackgroundResource(R.drawable.pic_default_audioalbum_face);
        } else {
            // "-1" marks the add-album entry and shows the add icon instead of a cover.
            if (item.coverImg.equals("-1")) {
                frameLayout.setBackgroundResource(R.drawable.icon_add_audioalbum);
            } else {
                frameLayout.setBackgroundResource(R.drawable.pic_audioalbum_face);
            }

        }
        String title = "";
        // The title is the text before the last underscore, e.g. "Songs_3" gives "Songs". A name
        // without an underscore is used whole, and a null nameBackup throws.
        if (item.nameBackup.contains("_")) {
            title = item.nameBackup.substring(0, item.nameBackup.lastIndexOf("_"));
        } else {
            title = item.nameBackup;
        }
        helper.setText(R.id.tv_name, title);
        helper.setText(R.id.tv_num, item.num + "个");
        // The last row hides its count, and every other row shows it again, because recycled views
        // keep their previous visibility.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setVisible(R.id.tv_num, false);
        } else {
            helper.setVisible(R.id.tv_num, true);

        }
        helper.getView(R.id.fl_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time. The callback must be set before any tap, or
                // this throws NullPointerException.
                callback.onItemClick(helper.getLayoutPosition());
            }
        });
        helper.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.onMoreClick(helper.getLayoutPosition(), view);
            }
        });
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onItemClick(int position);

        void onMoreClick(int position, View view);
    }
}
