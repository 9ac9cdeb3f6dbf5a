/*
 * Lists all saved notes, newest first, and opens a note's detail screen when it is tapped. The
 * public static needRefresh flag controls reloading: initData sets it, and onResume loads the
 * notes once and then clears it, so later resumes reuse the list until something sets the flag
 * again. loadNotes queries the Room DAO on a background executor, then sorts the result on the UI
 * thread and hands it to the adapter.
 */
package com.yq.privacyapp.ui.activity.note;

import executor.BackgroundExecutor;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.AlbumPickerBinding;
import app.clicks.DebouncedClickListener;

import base.BaseActivity;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Note;
import com.yq.privacyapp.ui.adapter.NewNoteAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import proj.base.PrivacyApplication;

public class NoteListActivity extends BaseActivity {

    public AlbumPickerBinding binding;
    public List<Note> notes;
    public NewNoteAdapter adapter;

    /**
     * The database is queried off the main thread; the reverse, the sort and the adapter update
     * run on the UI thread.
     */
    public final void loadNotes() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The field is replaced with the fresh list, and the item-click callback indexes
                // into this same list.
                notes = PrivacyApplication.getApp().getDatabase().noteDao().getAll();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Collections.sort is stable, so reversing first makes notes with equal
                        // createTime appear in the reverse of the DAO's order.
                        Collections.reverse(notes);
                        // Newest notes first
                        Collections.sort(notes, new Comparator<Note>() {
                            @Override
                            public int compare(Note note, Note nt1) {
                                // The arguments are swapped to get descending order: createTime
                                // 200 sorts before 100. Long.compare avoids the overflow that
                                // subtracting two longs could cause.
                                return Long.compare(nt1.createTime, note.createTime);
                            }
                        });
                        adapter.setNewData(notes);
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared after the check, so only a resume that finds it set triggers a
        // reload.
        if (needRefresh) {
            loadNotes();
        }
        needRefresh = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notelist;
    }

    @Override
    public void initData() {
        needRefresh = true;
    }

    /**
     * Static, so the value is shared by all instances and outlives any single activity.
     */
    public static boolean needRefresh;

    @Override
    public void initView(View view) {
        binding = AlbumPickerBinding.bind(view);
        binding.backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                finish();
            }
        });
        binding.addText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDoClick(View v) {
                Intent intent = new Intent(v.getContext(), CreateNoteActivity.class);
                startActivity(intent);
            }
        });
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(lm);
        adapter = new NewNoteAdapter();
        adapter.setCallback(new NewNoteAdapter.Callback() {
            @Override
            public void onItemClick(int position) {
                // The position maps directly to notes because the adapter was given this same
                // sorted list.
                NoteDetailActivity.start(NoteListActivity.this, notes.get(position));
            }
        });
        binding.recyclerView.setAdapter(adapter);
    }
}
