/*
 * Exercises notes from the home tab: creating them with and without titles and pictures, listing
 * them, opening the detail page and editing. Results are checked against the Room note table, read
 * through rows(), and against the files each note refers to. newPath holds the body text, and pics
 * lists picture paths, each followed by ";". save types both fields, taps add and waits for the
 * editor to finish before returning, so callers continue on the screen beneath it.
 */
package com.yq.privacyapp.ui.activity.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static start.User.tap;
import static start.User.type;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.yq.privacyapp.luban.R;
import com.yq.privacyapp.room.entity.Note;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.util.DateUtil;
import proj.base.PrivacyApplication;
import server.ServerRule;
import start.User;
import vault.Vault;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Rule
    public ServerRule serverRule = new ServerRule();

    static List<Note> rows() {
        // Runs the note DAO's getAll through Vault.db and returns every stored note.
        return Vault.db(() -> PrivacyApplication.getApp().getDatabase().noteDao().getAll());
    }

    NoteListActivity openNotes() {
        tap(User.onTab(Vault.home(serverRule), R.id.rb_home, R.id.tv_note));
        return User.next(NoteListActivity.class);
    }

    static CreateNoteActivity newNote(NoteListActivity list) {
        // Tapping addText on the list opens an empty CreateNoteActivity; the same activity is
        // reached again for editing from the detail page.
        tap(list.binding.addText);
        return User.next(CreateNoteActivity.class);
    }

    static void save(CreateNoteActivity page, String title, String body) {
        type(page.binding.item1Edit, title);
        type(page.binding.item2Edit, body);
        tap(page.binding.addText);
        // Waiting for isFinishing makes sure the save is done before the test reads rows or files;
        // User.back then brings back the page under the editor.
        ServerRule.await(page::isFinishing);
        User.back();
    }

    static String text(View item, int id) {
        // Reads the text of the TextView with that id inside one list item.
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsNewestFirstAndRefreshesAfterASave() {
        NoteListActivity list = openNotes();
        save(newNote(list), "第一", "one");
        // The second note has an empty title, so its item hides the title view and shows only the
        // description; as the newer note it comes first in the list. Each note gets its own body
        // file, so the two newPath values differ.
        save(newNote(list), "", "two");
        ServerRule.await(() -> list.binding.recyclerView.getChildCount() == 2);
        List<View> shown = Vault.shown(list.binding.recyclerView);
        assertEquals("two", text(shown.get(0), R.id.tv_desc));
        assertFalse(shown.get(0).findViewById(R.id.tv_title).isShown());
        assertEquals("第一", text(shown.get(1), R.id.tv_title));
        assertNotEquals(rows().get(0).newPath, rows().get(1).newPath);
        tap(shown.get(1));
        User.next(NoteDetailActivity.class);
    }

    @Test
    public void picturesAreCopiedAndOnesRemovedBeforeSavingAreGone() throws Exception {
        NoteListActivity list = openNotes();
        // Two pictures are picked and the second is removed with its close button before saving,
        // which must delete its copy. The saved note's pics then holds only the kept path plus the
        // ";" terminator.
        File keep = Vault.file(Environment.DIRECTORY_DCIM, "keep.jpg");
        File dropped = Vault.file(Environment.DIRECTORY_DCIM, "drop.jpg");
        CreateNoteActivity page = newNote(list);
        tap(page.binding.addPicView);
        Vault.pickPictures(keep, dropped);
        String kept = page.selectedPics.get(0);
        File drop = new File(page.selectedPics.get(1));
        // The kept copy lives under CreateNoteActivity.noteDir and keeps the source file's name.
        assertTrue(kept.startsWith(CreateNoteActivity.noteDir) && kept.endsWith("keep.jpg"));
        assertTrue(drop.isFile());
        assertFalse(page.binding.addPicView.isShown());
        // Each picture view in detailLayout is tagged with its path, which is how the close button
        // of the dropped picture is found.
        tap(page.binding.detailLayout.findViewWithTag(drop.getPath()).findViewById(R.id.iv_close));
        assertFalse(drop.exists());
        save(page, "旅行", "body");
        Note note = rows().get(0);
        assertEquals(kept + ";", note.pics);
        assertTrue(new File(kept).isFile());
        assertEquals("body", new String(Files.readAllBytes(new File(note.newPath).toPath()), StandardCharsets.UTF_8));

        // This second editor picks the same source file and is left through backView without
        // saving; the check afterwards targets the saved note's copy, not the source.
        CreateNoteActivity leftUnsaved = newNote(list);
        tap(leftUnsaved.binding.addPicView);
        Vault.pickPictures(keep);
        tap(leftUnsaved.binding.backView);
        User.back();
        assertTrue("a dropped note that picked the same picture keeps the saved note's copy", new File(kept).isFile());
    }

    @Test
    public void theDetailShowsTheNoteAndEditingRewritesIt() throws Exception {
        NoteListActivity list = openNotes();
        File picture = Vault.file(Environment.DIRECTORY_DCIM, "pic.jpg");
        CreateNoteActivity page = newNote(list);
        tap(page.binding.addPicView);
        Vault.pickPictures(picture);
        save(page, "日记", "今天晴");
        Note note = rows().get(0);

        // The list is awaited until it shows one row before that row is tapped.
        ServerRule.await(() -> list.binding.recyclerView.getChildCount() == 1);
        tap(Vault.shown(list.binding.recyclerView).get(0));
        NoteDetailActivity detail = User.next(NoteDetailActivity.class);
        // The detail page fills its description after opening, so the text is awaited. The weekday
        // is compared with DateUtil.getWeekDay for the note's createTime.
        ServerRule.await(() -> "今天晴".contentEquals(detail.binding.tvDesc.getText()));
        assertEquals("日记", detail.binding.tvTitle1.getText().toString());
        assertEquals(DateUtil.getWeekDay(new java.util.Date(note.createTime)), detail.binding.tvWeek.getText().toString());
        // The picture in cslDetail is tagged with its path, the first entry of pics split on ";".
        // Tapping it shows ivPic, and tapping flCover hides the cover again.
        tap(detail.binding.cslDetail.findViewWithTag(note.pics.split(";")[0]));
        User.reachable(detail.binding.ivPic);
        tap(detail.binding.flCover);
        assertEquals(View.GONE, detail.binding.flCover.getVisibility());

        // Editing reopens CreateNoteActivity with the current body. Saving must rewrite the same
        // row and the same newPath file rather than add a note, so the row count stays at 1.
        tap(detail.binding.ivEdit);
        CreateNoteActivity edit = User.next(CreateNoteActivity.class);
        ServerRule.await(() -> "今天晴".contentEquals(edit.binding.item2Edit.getText()));
        save(edit, "日记", "明天雨");
        assertEquals(1, rows().size());
        assertEquals("明天雨", new String(Files.readAllBytes(new File(note.newPath).toPath()), StandardCharsets.UTF_8));
        assertEquals("明天雨", rows().get(0).desc);
    }
}
