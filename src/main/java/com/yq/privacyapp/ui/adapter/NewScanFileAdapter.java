/*
 * Shows scanned documents as a three-column grid of square tiles, each with an icon chosen from
 * the file name's extension, a formatted creation time, the name, and a checkbox that mirrors the
 * entity's isChecked flag. Tapping the cover toggles that flag, rebinds the tile and reports the
 * new state to the Callback. Selection lives on the SearchEntity objects themselves, so the bulk
 * helpers (select all, clear, count, collect) walk the current items, and a full refresh makes the
 * checkboxes follow.
 */
package com.yq.privacyapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.widget.Checkable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.entity.SearchEntity;
import com.yq.privacyapp.luban.R;

import app.ui.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewScanFileAdapter extends SharedListAdapter<SearchEntity> {

	public NewScanFileAdapter(){
		super(R.layout.item_newscanfile);
	}

	private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private View.OnLongClickListener onLongClickListener;
	/**
	 * Tile side in pixels, worked out on the first bind and then reused; 0 means it has not been
	 * measured yet.
	 */
	private int width;

	@Override
	public void convert(final BaseViewHolder helper, final SearchEntity item) {
		if (onLongClickListener == null) {
			onLongClickListener = new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					int pos = (Integer) v.getTag();

					getItem(pos).isChecked = true;
					notifyDataSetChanged();

					return true;
				}
			};
		}

		if (width == 0) {
			// Screen width minus 32dp of padding, split over three columns; for example, on a
			// 1080px screen where 32dp is 96px, (1080 - 96) / 3 = 328px.
			width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 32.0f)) / 3;
		}

		ImageView iv = helper.getView(R.id.iv_cover);

		ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
		params.width = width;
		params.height = width;

		// The lower-cased name's suffix is tested in order, so "Report.DOCX" gets the Word icon
		// and a name with none of these endings gets the generic file icon.
		String s = item.title.toLowerCase();
		iv.setImageResource(
				s.endsWith("ppt") ? R.drawable.icon_ppt :
				s.endsWith("pdf") ? R.drawable.icon_pdf :
				s.endsWith("txt") ? R.drawable.icon_txt :
						s.endsWith("doc") || s.endsWith("docx") ? R.drawable.icon_word :
								s.endsWith("xls") || s.endsWith("xlsx") ? R.drawable.icon_excel :
								R.drawable.icon_otherfile
		);

		helper.setText(R.id.tv_time, sdf.format(new Date(item.createTime)));
		helper.setText(R.id.tv_name, item.title);
		((Checkable) helper.getView(R.id.cb)).setChecked(item.isChecked);

		// The click handler reads this tag to know which position to refresh.
		helper.getView(R.id.iv_cover).setTag(helper.getLayoutPosition());
		helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is flipped before the notify, so both the rebound checkbox and the
				// value passed to the callback show the new state.
				item.isChecked = !item.isChecked;
				notifyItemChanged((Integer) v.getTag());
				callback.onItemClick(NewScanFileAdapter.this, helper.getLayoutPosition(), item.isChecked);
			}
		});
	}

	private void clearChecked() {
		for (int i = 0; i < getItemCount(); i++) {
			getItem(i).isChecked = false;
		}
	}

	private void setAllChecked() {
		for (int i = 0; i < getItemCount(); i++) {
			getItem(i).isChecked = true;
		}
	}

	/**
	 * Also returns true for an empty list, because no item is checked.
	 */
	public boolean isAllNotChecked() {
		for (int i = 0; i < getItemCount(); i++) {
			if (getItem(i).isChecked) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Also returns true for an empty list.
	 */
	public boolean isAllChecked() {
		for (int i = 0; i < getItemCount(); i++) {
			if (!getItem(i).isChecked) {
				return false;
			}
		}
		return true;
	}

	public void selectAll() {
		setAllChecked();
		notifyDataSetChanged();
	}

	public void unSelectAll() {
		clearChecked();
		notifyDataSetChanged();
	}

	public int getCheckedItemCount() {
		int total = 0;
		for (int i = 0; i < getItemCount(); i++) {
			if (getItem(i).isChecked) total++;
		}
		return total;
	}

	/**
	 * Returns a new list holding the same entity objects in adapter order.
	 */
	public List<SearchEntity> getCheckedItems() {
		List<SearchEntity> items = new ArrayList<>();
		for (int i = 0; i < getItemCount(); i++) {
			if (getItem(i).isChecked) {
				items.add(getItem(i));
			}
		}

		return items;
	}
	
	/**
	 * Receives cover toggles and must be set before a cover is tapped.
	 */
	private Callback callback;
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback{
		void onItemClick(NewScanFileAdapter adapter, int pos, boolean isChecked);
	}
}
