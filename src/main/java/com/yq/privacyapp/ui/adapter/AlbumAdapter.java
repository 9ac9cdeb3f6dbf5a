/*
 * Binds Album entries in a three-column grid with sizes computed once from the screen width. The
 * cover is chosen from coverImg: empty gives the default face, "-1" gives the add-album tile, and
 * any other value is loaded with Glide. The title is trimmed from nameBackup, and the count suffix
 * depends on isVideo. Taps on the cover and on the more icon pass the row position to a Callback,
 * which must be set before any tap.
 */
package com.yq.privacyapp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Album;

import app.ui.ScreenUtils;

public class AlbumAdapter extends SharedListAdapter<Album> {

    /**
     * Set through setVideo. It affects only rows bound afterwards, because nothing here refreshes
     * the list.
     */
    private boolean isVideo = false;
    float ratio = 0.82f;
    int imgHeight;
    int imgWidth;
    int frameLayoutwidth;

    public AlbumAdapter() {
        super(R.layout.item_album);
    }

    @Override
    public void convert(BaseViewHolder helper, Album item) {
        // Sizes are computed lazily on the first bind, when a context exists, and then cached.
        // Example: a 1080 px screen with dp2px(120)=360 gives imgWidth=(1080-360)/3=240 and
        // imgHeight=(int)(240*0.82)=196.
        if (imgWidth == 0) {
            imgWidth = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 60 * 2)) / 3;
            imgHeight = (int) (imgWidth * ratio);
        }
        if (frameLayoutwidth == 0) {
            // The frame subtracts only 60 dp, so it is larger than the image. With dp2px(60)=180
            // on 1080 px, the width is (1080-180)/3=300 and the height is (int)(300*0.82)=246.
            frameLayoutwidth = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 60)) / 3;
        }
        ImageView coverImage = helper.getView(R.id.iv_cover);
        FrameLayout frameLayout = helper.getView(R.id.fl_cover);
        frameLayout.getLayoutParams().height = (int) (frameLayoutwidth * ratio);
        coverImage.getLayoutParams().height = (int) (imgWidth * ratio);
        if (TextUtils.isEmpty(item.coverImg)) {
            coverImage.setBackground(null);
            coverImage.setVisibility(View.INVISIBLE);
            frameLayout.setBackgroundResource(R.drawable.pic_default_album_face);
            helper.setVisible(R.id.iv_play, false);
        } else {
            // "-1" marks the add-album entry. The bitmap is cleared so that a recycled view does
            // not keep a previous cover behind the add icon.
            if (item.coverImg.equals("-1")) {
                frameLayout.setBackgroundResource(R.drawable.icon_add_album);
                coverImage.setImageBitmap(null);
                coverImage.setVisibility(View.INVISIBLE);
                helper.setVisible(R.id.iv_play, false);
            } else {
                Glide.with(getContext()).load(item.coverImg).override(imgWidth, imgHeight).into(coverImage);
                frameLayout.setBackgroundResource(R.drawable.pic_default_album_face);
                coverImage.setVisibility(View.VISIBLE);
                // The play badge is shown only for a real cover while the adapter is in video
                // mode.
                if (isVideo) {
                    helper.setVisible(R.id.iv_play, true);
                } else {
                    helper.setVisible(R.id.iv_play, false);
                }
            }

        }
        String title = "";
        // The title is the text before the last underscore, e.g. "Trip_2" gives "Trip" and "a_b_c"
        // gives "a_b". A name without an underscore is used whole, and a null nameBackup throws.
        if (item.nameBackup.contains("_")) {
            title = item.nameBackup.substring(0, item.nameBackup.lastIndexOf("_"));
        } else {
            title = item.nameBackup;
        }
        helper.setText(R.id.tv_name, title);
        helper.setText(R.id.tv_num, item.num + (isVideo ? "个" : "张"));
        // The last row gets centred scaling and no count. Every other row restores crop scaling
        // and the count, because recycled views keep whatever the last row set.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            ((ImageView) helper.getView(R.id.iv_cover)).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ((ImageView) helper.getView(R.id.iv_cover)).setAdjustViewBounds(false);
            helper.setVisible(R.id.tv_num, false);
        } else {
            ((ImageView) helper.getView(R.id.iv_cover)).setAdjustViewBounds(true);
            ((ImageView) helper.getView(R.id.iv_cover)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setVisible(R.id.tv_num, true);

        }
        helper.getView(R.id.fl_cover).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than at bind, so it stays current if
                // rows have moved since binding.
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

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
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
