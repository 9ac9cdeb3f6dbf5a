/*
 * Shows albums from a cursor adapter in a modal list popup and mirrors the chosen album's name in
 * a bound text view, which also opens the popup. A tap on a row and selectPosition both go through
 * showSelectedAlbum, which dismisses the popup, reads the Album at that cursor row and updates the
 * label; only the tap then forwards to selectedListener. setAdapter and bindTextView must run
 * before any selection or label click, because those paths use adapter and textView without null
 * checks.
 */
package app.ui.album;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;

import com.zhihu.matisse.internal.entity.Album;

import app.permission.PermissionChecker;
import app.picker.ColorIds;
import app.picker.PickerAttrs;

/**
 * @Description: Album Popup Spinner
 */
public class AlbumPopupSpinner {
    public ListPopupWindow popupWindow;
    public CursorAdapter adapter;
    public TextView textView;
    public AdapterView.OnItemSelectedListener selectedListener;

    public AlbumPopupSpinner(final Context context) {
        popupWindow = new ListPopupWindow(context, null, PickerAttrs.popupStyle);
        popupWindow.setModal(true);

        // Sizes are in dp scaled to pixels; at density 2.0 the width is 432 px and the popup sits
        // 96 px above its default position.
        final float density = context.getResources().getDisplayMetrics().density;
        popupWindow.setContentWidth((int) (216 * density));
        popupWindow.setHorizontalOffset((int) (16 * density));
        popupWindow.setVerticalOffset((int) (-48 * density));

        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The label is updated before the listener runs, so the listener already sees the
                // new album name.
                showSelectedAlbum(parent.getContext(), position);
                if (selectedListener != null) {
                    selectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
    }

    /** 展示选中的Item */
    public final void showSelectedAlbum(final Context context, final int position) {
        popupWindow.dismiss();
        Cursor cursor = adapter.getCursor();
        // Album.valueOf reads whichever row the cursor is on, so the cursor must be moved first.
        cursor.moveToPosition(position);
        final Album album = Album.valueOf(cursor);
        String displayName = album.getDisplayName(context);
        // bindTextView leaves the label hidden; on first display it fades in over the platform
        // long-animation time when PermissionChecker.isGranted() is true, returning early since
        // its text is already set, and otherwise just becomes visible and gets its text below.
        if (textView.getVisibility() != View.VISIBLE) {
            if(!PermissionChecker.isGranted()){
                textView.setVisibility(View.VISIBLE);
            }else{
                textView.setAlpha(0);
                textView.setVisibility(View.VISIBLE);
                textView.setText(displayName);
                textView.animate().alpha(1).setDuration(
                        context.getResources().getInteger(android.R.integer.config_longAnimTime)).start();
                return;
            }
        }
        textView.setText(displayName);
    }

    public void setAdapter(CursorAdapter adapter) {
        popupWindow.setAdapter(adapter);
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        selectedListener = listener;
    }

    public void setAnchorView(View view) {
        popupWindow.setAnchorView(view);
    }

    public void bindTextView(TextView textView) {
        this.textView = textView;

        // Index 2 is the right-hand compound drawable, which must exist; it is tinted with the
        // theme's tint colour, or 0 if that attribute is unset.
        Drawable drawable = textView.getCompoundDrawables()[2];
        TypedArray ta = textView.getContext().getTheme().obtainStyledAttributes(new int[]{PickerAttrs.tintColor});
        final int color = ta.getColor(0, 0);
        ta.recycle();
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        textView.setVisibility(View.GONE);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemHeight = v.getResources().getDimensionPixelSize(ColorIds.firstId);
                // Caps the popup at six rows: 10 albums give 6 item heights, 3 albums give 3.
                popupWindow.setHeight(adapter.getCount() > 6
                        ? itemHeight * 6 : itemHeight * adapter.getCount());
                popupWindow.show();
            }
        });
        textView.setOnTouchListener(popupWindow.createDragToOpenListener(textView));
    }

    /**
     * Unlike a tap, this moves the popup's selection and updates the label without calling
     * selectedListener.
     */
    public void selectPosition(final Context context, int position) {
        popupWindow.setSelection(position);
        showSelectedAlbum(context, position);
    }
}
