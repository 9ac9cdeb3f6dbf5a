/*
 * Shows one note passed in through the intent and lets the user view its pictures or open it for
 * editing. initView binds the layout and reads the Note extra, then calls loadNote. loadNote fills
 * the date, weekday and title, splits the picture list into picPaths, and has addPicViews build a
 * grid of thumbnails. It then reads the body file on a background executor and posts the text back
 * to the UI thread. Tapping a thumbnail opens a full-size cover view, which a tap on the cover or
 * the back key hides again.
 */
package com.yq.privacyapp.ui.activity.note;

import executor.BackgroundExecutor;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ItemDetailBinding;
import app.clicks.DebouncedClickListener;
import app.ui.ScreenUtils;

import base.BaseActivity;

import com.bumptech.glide.Glide;
import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Note;

import app.util.DateUtil;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoteDetailActivity extends BaseActivity {

    /**
     * Assigned in initView; loadNote, addPicViews and every listener dereference it, so initView
     * must run before any of them.
     */
    public ItemDetailBinding binding;

    public Note note;
    /**
     * Rebuilt by each loadNote call and read by addPicViews, which makes one thumbnail per entry
     * in this order.
     */
    public List<String> picPaths =new ArrayList<>();

    /**
     * The Note travels as a Serializable extra under "KEY_NOTE", the same key initView reads back
     * with getSerializableExtra.
     */
    public static void start(Context context, Note note) {
        Intent intent = new Intent(context, NoteDetailActivity.class);
        intent.putExtra("KEY_NOTE", note);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_note_detail;
    }

    @Override
    public void initData() {

    }
    public final void loadNote() {
        if (note == null) {
            return;
        }
        // createTime is handed to Date as epoch milliseconds, and the formatter uses the device's
        // default locale and time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(note.createTime);
        binding.tvWeek.setText(DateUtil.getWeekDay(date));
        binding.tvDatetime.setText(dateFormat.format(date));
        binding.tvTitle1.setText(note.title);
        picPaths = new ArrayList<>();
        // A null or empty pics string skips the grid entirely. Otherwise "a.jpg;b.jpg" yields two
        // paths, while a trailing ";" adds nothing because split drops trailing empty strings; an
        // inner empty segment, as in "a;;b", still becomes an entry whose thumbnail tag is empty.
        if (!TextUtils.isEmpty(note.pics)) {
            String[] split = note.pics.split(";");
            for (int i = 0; split != null && i < split.length; i++) {
                picPaths.add(split[i]);
            }
            addPicViews();
        }
        // The note body is stored in a file; read it off the main thread
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream on both success and failure.
                try (FileInputStream fis = new FileInputStream(note.newPath)) {
                    final byte[] buffer = new byte[fis.available()];
                    fis.read(buffer);
                    // Views may only be changed on the UI thread, so the decoded text is posted
                    // there; buffer is final so the inner Runnable can capture it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvDesc.setText(new String(buffer, StandardCharsets.UTF_8));
                        }
                    });

                } catch (Exception e) {
                    // A missing or unreadable body file leaves the body text empty.
                    e.printStackTrace();
                }
            }
        });
    }
    public final void addPicViews() {
        // Clearing first means a repeated call replaces the old Flow and thumbnails instead of
        // stacking new ones beside them.
        binding.cslDetail.removeAllViews();
        Flow flow = new Flow(this);
        ConstraintLayout.LayoutParams layoutParam = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        );
        // 0 equals ConstraintLayout.LayoutParams.PARENT_ID, so the Flow is pinned to the parent's
        // top and start.
        layoutParam.topToTop = 0;
        layoutParam.startToStart = 0;
        flow.setLayoutParams(layoutParam);
        // WRAP_ALIGNED with at most three per row lays thumbnails out in aligned columns; for
        // example, seven pictures give rows of 3, 3 and 1.
        flow.setWrapMode(Flow.WRAP_ALIGNED);
        flow.setMaxElementsWrap(3);
        flow.setVerticalGap(ScreenUtils.dp2px(this, 8.0F));
        flow.setHorizontalGap(ScreenUtils.dp2px(this, 2.0F));

        binding.cslDetail.addView(flow);

        // Tapping a thumbnail shows the picture full size in the cover view
        DebouncedClickListener onClickListener = new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // The tag is the picture path set on each thumbnail below; an empty tag leaves the
                // cover hidden.
                String tag = (String) v.getTag();
                if (TextUtils.isEmpty(tag)) {
                    return;
                }

                binding.flCover.setVisibility(View.VISIBLE);
                Glide.with(NoteDetailActivity.this).load(tag).into(binding.ivPic);
                // A new listener is attached on every thumbnail tap; it only hides the cover
                // again.
                binding.flCover.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDoClick(View v) {
                        binding.flCover.setVisibility(View.GONE);
                    }
                });
            }
        };

        // Flow positions only the views whose ids it references, so each index here matches the
        // same index in picPaths.
        int[] refIds = new int[picPaths.size()];
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < picPaths.size(); i++) {
            // Inflated without a parent and added to cslDetail by hand a few lines later.
            ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.item_selected_pic, null, false);
            ImageView imageView = layout.findViewById(R.id.iv_add_pic);
            Glide.with(this).load(picPaths.get(i)).into(imageView);

            // A generated id is required because Flow finds its children by id, and every inflated
            // item starts with the same layout ids.
            layout.setId(View.generateViewId());
            binding.cslDetail.addView(layout);
            // The close icon from the shared item layout is hidden, so thumbnails on this screen
            // show no close control.
            layout.findViewById(R.id.iv_close).setVisibility(View.GONE);
            layout.setTag(picPaths.get(i));
            layout.setOnClickListener(onClickListener);
            refIds[i] = layout.getId();
        }
        // Set after all thumbnails have been added, so every referenced id exists in cslDetail.
        flow.setReferencedIds(refIds);
    }

    @Override
    public void initView(View view) {
        binding = ItemDetailBinding.bind(view);
        // If the extra is missing, note is null and loadNote returns without filling anything.
        note = (Note) getIntent().getSerializableExtra("KEY_NOTE");
        loadNote();
        binding.ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                finish();
            }
        });
        binding.ivEdit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                // The same note goes to the editor, and finish removes this screen, so leaving the
                // editor does not return to this detail view.
                Intent intent = new Intent(v.getContext(), CreateNoteActivity.class);
                intent.putExtra("KEY_NOTE", note);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the full-size cover is showing, back only hides it, and returning true consumes
        // the key so the activity stays open.
        if(keyCode==KeyEvent.KEYCODE_BACK && binding.flCover.getVisibility()==View.VISIBLE) {
            binding.flCover.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
