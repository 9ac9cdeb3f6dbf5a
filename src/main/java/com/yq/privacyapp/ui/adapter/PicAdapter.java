/*
 * Shows stored pictures as a four-column grid of square thumbnails and switches between a browse
 * mode and a multi-select mode held in multiSelete. In browse mode a tap reports the position,
 * while a long press enters multi-select, checks the pressed item and redraws everything. In
 * multi-select a tap toggles the item's isChecked, and the checkbox is shown only on checked
 * tiles. Mode changes are reported through Callback.onMultipleModelChange, so setCallback must be
 * called before any interaction and before cancelMultiSelete or toMultipleModelAndSelectAll.
 */
package com.yq.privacyapp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import android.widget.Checkable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Pic;

import app.ui.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends SharedListAdapter<Pic> {
	
	public PicAdapter() {
		super(R.layout.item_pic);
	}
	private int width;
	/**
	 * Created once on the first bind and shared by every tile; it finds its item through the view
	 * tag.
	 */
	private View.OnLongClickListener onLongClickListener;
	/**
	 * Chooses which click behaviour convert attaches; a long press or toMultipleModelAndSelectAll
	 * sets it, and only cancelMultiSelete clears it.
	 */
	private boolean multiSelete = false;

	@Override
	public void convert(final BaseViewHolder helper, final Pic item) {
		if (onLongClickListener == null) {
			onLongClickListener = new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					multiSelete = true;
					int pos = (Integer) v.getTag();

					// set first item checked
					getItem(pos).isChecked = true;
					notifyDataSetChanged();
					callback.onMultipleModelChange(true);

					return true;
				}
			};
		}

		if (width == 0) {
			// Screen width minus 40dp, split over four columns; for example, on a 1080px screen
			// where 40dp is 120px, (1080 - 120) / 4 = 240px per side.
			width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 40.0f)) / 4;
		}

		ImageView iv = helper.getView(R.id.iv_cover);

		ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
		params.width = width;
		params.height = width;

		Glide.with(getContext()).load(item.newPath).into(iv);

		// The checkbox is reset first because views are recycled; below, only checked items in
		// multi-select turn it back on.
		helper.setVisible(R.id.cb, false);
		((Checkable) helper.getView(R.id.cb)).setChecked(false);

		if (!multiSelete) {
			// Outside multi-select every item's flag is wiped on each bind, so no old selection
			// carries into the next selection session.
			clearChecked();
			helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onItemClick(helper.getLayoutPosition());
				}
			});
			helper.getView(R.id.iv_cover).setOnLongClickListener(onLongClickListener);
			// The long-press listener reads this tag to find the item to check.
			helper.getView(R.id.iv_cover).setTag(helper.getLayoutPosition());
		} else {
			if (item.isChecked) {
				helper.setVisible(R.id.cb, true);
				((Checkable) helper.getView(R.id.cb)).setChecked(true);
			}
			helper.getView(R.id.iv_cover).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					item.isChecked = !item.isChecked;
					notifyItemChanged(helper.getLayoutPosition());
					callback.onMultipleModelItemClick(PicAdapter.this, helper.getLayoutPosition());
				}
			});
			// The long press is removed while selecting, so it cannot re-enter the mode.
			helper.getView(R.id.iv_cover).setOnLongClickListener(null);
		}

	}

	public boolean isMultiSelete() {
		return multiSelete;
	}

	/**
	 * Leaves multi-select, clears every flag, redraws the grid and tells the callback the mode has
	 * ended.
	 */
	public void cancelMultiSelete() {
		multiSelete = false;
		clearChecked();
		notifyDataSetChanged();

		callback.onMultipleModelChange(false);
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
	 * Also returns true for an empty list.
	 */
	public boolean isAllNotChecked() {
		for (int i = 0; i < getItemCount(); i++) {
			if (getItem(i).isChecked) {
				return false;
			}
		}
		return true;
	}

	public boolean isAllChecked() {
		for (int i = 0; i < getItemCount(); i++) {
			if (!getItem(i).isChecked) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks every item without changing the mode; in browse mode the next bind clears these flags
	 * again, whereas toMultipleModelAndSelectAll also enters multi-select so the checks stay
	 * drawn.
	 */
	@Deprecated
	public void selectAll() {
		setAllChecked();
		notifyDataSetChanged();
	}

	public void toMultipleModelAndSelectAll() {
		multiSelete = true;

		setAllChecked();
		notifyDataSetChanged();

		callback.onMultipleModelChange(true);
	}

	public void unSelectAll() {
		clearChecked();
		notifyDataSetChanged();
	}

	/**
	 * Returns a new list of the checked Pic objects in adapter order.
	 */
	public List<Pic> getCheckedItems() {
		List<Pic> items = new ArrayList<>();
		for (int i = 0; i < getItemCount(); i++) {
			if (getItem(i).isChecked) {
				items.add(getItem(i));
			}
		}

		return items;
	}
	
	private Callback callback;
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public interface Callback{
		void onItemClick(int pos);
		void onMultipleModelChange(boolean enable);
		void onMultipleModelItemClick(PicAdapter adapter, int pos);
	}
}
