/*
 * Declares Audio storage: insert, delete one or many by id, and list all audio or list by album.
 */
package dao2;

import com.yq.privacyapp.room.entity.Audio;

import java.util.List;

public interface AudioDao {
    void insert(Audio photo);

    void delete(Audio photo);

    void deleteByIds(List<Long> ids);

    List<Audio> getAudiosByAlbum(String album);

    List<Audio> getAll();
}
