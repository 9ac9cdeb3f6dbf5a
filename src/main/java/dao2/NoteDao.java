/*
 * Contract for inserting, updating and listing Note rows, implemented over Room by NoteDaoImpl.
 */
package dao2;

import com.yq.privacyapp.room.entity.Note;

import java.util.List;

public interface NoteDao {
    void update(Note note);

    List<Note> getAll();

    void insert(Note note);
}
