/*
 * Binds Note rows into a list item: a weekday label and a minute-precision timestamp from
 * createTime, an optional title, the description, and up to three thumbnails parsed from a
 * semicolon-separated pics string. A tap on a row is debounced and passed to the registered
 * Callback with the position stored in the row view's tag, so setCallback must be called before
 * rows can be tapped.
 */
package com.yq.privacyapp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Note;

import app.clicks.DebouncedClickListener;
import app.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewNoteAdapter extends SharedListAdapter<Note> {

	public NewNoteAdapter(){
		super(R.layout.item_newnote);
	}
	/**
	 * One formatter serves every bind; the pattern keeps minute precision and uses the device's
	 * default time zone.
	 */
	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");

	@Override
	public void convert(BaseViewHolder helper, Note item) {
		Date date = new Date(item.createTime);
		helper.setText(R.id.tv_week, DateUtil.getWeekDay(date));
		helper.setText(R.id.tv_datetime, sdf.format(date));

		//标题
		if (!TextUtils.isEmpty(item.title)) {
			helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
			helper.setText(R.id.tv_title, item.title);
		} else {
			// Hidden rather than left blank, so a recycled row does not keep the previous note's
			// title.
			helper.getView(R.id.tv_title).setVisibility(View.GONE);
		}

		helper.setText(R.id.tv_desc, item.desc);

		// 图片
		if (!TextUtils.isEmpty(item.pics)) {
			// Only the first three entries are shown; for example "a.jpg;b.jpg" loads iv1 and iv2
			// and clears iv3, so a recycled row does not keep an older note's third image.
			String[] pics = item.pics.split(";");
			if (pics.length > 0) {
				Glide.with(getContext()).load(pics[0]).into((ImageView) helper.getView(R.id.iv1));
			}
			if (pics.length > 1) {
				Glide.with(getContext()).load(pics[1]).into((ImageView) helper.getView(R.id.iv2));
			} else {
				Glide.with(getContext()).clear((View) helper.getView(R.id.iv2));
			}
			if (pics.length > 2) {
				Glide.with(getContext()).load(pics[2]).into((ImageView) helper.getView(R.id.iv3));
			} else {
				Glide.with(getContext()).clear((View) helper.getView(R.id.iv3));
			}

			helper.getView(R.id.ll_pics).setVisibility(View.VISIBLE);
		} else {
			helper.getView(R.id.ll_pics).setVisibility(View.GONE);
		}

		// The click handler reads this tag back to learn which position was tapped.
		helper.itemView.setTag(helper.getLayoutPosition());
		helper.itemView.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDoClick(View v) {
				callback.onItemClick((Integer) v.getTag());
			}
		});
	}
	
	/**
	 * Receives row taps; it stays null until setCallback is called.
	 */
	private Callback callback;
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback{
		void onItemClick(int pos);
	}
}
