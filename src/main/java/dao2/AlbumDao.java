/*
 * Declares the Album storage operations: insert, delete, update, and lookup of albums by mimeType.
 */
package dao2;

import com.yq.privacyapp.room.entity.Album;

import java.util.List;

public interface AlbumDao {
    void insert(Album album);

    void delete(Album album);

    void update(Album album);

    List<Album> getAlbumsByMimeType(int mimeType);

}
