package com.yq.privacyapp.ui.activity.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vault.Vault.tap;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Note;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import proj.base.PrivacyApplication;
import server.ServerRule;
import app.util.DateUtil;
import vault.Vault;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Vault.prepare(app);
    }

    List<Note> rows() {
        return Vault.db(() -> PrivacyApplication.getApp().getDatabase().noteDao().getAll());
    }

    /** From the list's "add": the new-note page, as the list opens it. */
    CreateNoteActivity newNote(NoteListActivity list) {
        tap(list.binding.addText);
        return Robolectric.buildActivity(CreateNoteActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    void save(CreateNoteActivity page, String title, String body) {
        page.binding.item1Edit.setText(title);
        page.binding.item2Edit.setText(body);
        tap(page.binding.addText);
        ServerRule.await(page::isFinishing);
    }

    @Test
    public void theListShowsNewestFirstAndRefreshesAfterASave() {
        org.robolectric.android.controller.ActivityController<NoteListActivity> controller = Robolectric.buildActivity(NoteListActivity.class).setup();
        NoteListActivity list = controller.get();
        save(newNote(list), "第一", "one");
        save(newNote(list), "", "two");
        controller.pause().resume();
        ServerRule.await(() -> list.adapter.getItemCount() == 2);
        assertEquals("", list.notes.get(0).title);
        assertEquals("第一", list.notes.get(1).title);
        assertNotEquals(list.notes.get(0).newPath, list.notes.get(1).newPath);
        tap(Vault.item(list.binding.recyclerView, 1));
        assertEquals(NoteDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void picturesAreCopiedAndOnesRemovedBeforeSavingAreGone() throws Exception {
        NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        CreateNoteActivity page = newNote(list);
        tap(page.binding.addPicView);
        Vault.pick(page, Vault.file(Environment.DIRECTORY_DCIM, "keep.jpg").getPath(), Vault.file(Environment.DIRECTORY_DCIM, "drop.jpg").getPath());
        shadowOf(Looper.getMainLooper()).idle();
        File drop = new File(CreateNoteActivity.noteDir + "drop.jpg");
        assertTrue(drop.isFile());
        tap(page.binding.detailLayout.findViewWithTag(drop.getPath()).findViewById(R.id.iv_close));
        assertFalse(drop.exists());
        save(page, "旅行", "body");
        Note note = rows().get(0);
        assertEquals(CreateNoteActivity.noteDir + "keep.jpg;", note.pics);
        assertTrue(new File(CreateNoteActivity.noteDir + "keep.jpg").isFile());
        assertEquals("body", new String(Files.readAllBytes(new File(note.newPath).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void theDetailShowsTheNoteAndEditingRewritesIt() throws Exception {
        NoteListActivity list = Robolectric.buildActivity(NoteListActivity.class).setup().get();
        CreateNoteActivity page = newNote(list);
        page.selectedPics.add(Vault.file(Environment.DIRECTORY_DCIM, "pic.jpg").getPath());
        save(page, "日记", "今天晴");
        Note note = rows().get(0);

        NoteDetailActivity detail = Robolectric.buildActivity(NoteDetailActivity.class,
                new Intent(app, NoteDetailActivity.class).putExtra("KEY_NOTE", note)).setup().get();
        ServerRule.await(() -> "今天晴".contentEquals(detail.binding.tvDesc.getText()));
        assertEquals("日记", detail.binding.tvTitle1.getText().toString());
        assertEquals(DateUtil.getWeekDay(new java.util.Date(note.createTime)), detail.binding.tvWeek.getText().toString());
        tap(detail.binding.cslDetail.findViewWithTag(note.pics.split(";")[0]));
        assertEquals(View.VISIBLE, detail.binding.flCover.getVisibility());
        tap(detail.binding.flCover);
        assertEquals(View.GONE, detail.binding.flCover.getVisibility());

        tap(detail.binding.ivEdit);
        CreateNoteActivity edit = Robolectric.buildActivity(CreateNoteActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ServerRule.await(() -> "今天晴".contentEquals(edit.binding.item2Edit.getText()));
        save(edit, "日记", "明天雨");
        assertEquals(1, rows().size());
        assertEquals("明天雨", new String(Files.readAllBytes(new File(note.newPath).toPath()), StandardCharsets.UTF_8));
        assertEquals("明天雨", rows().get(0).desc);
    }
}
