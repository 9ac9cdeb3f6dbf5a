package dao2;

import com.yq.privacyapp.room.entity.File;

import java.util.List;

/**
 * Same shape as AudioDao: batch delete by ids, and lookup by a String album.
 */
public interface FileDao {
    void insert(File photo);

    void deleteByIds(List<Long> ids);

    /**
     * Removes the row whose id matches the given file.
     */
    void delete(File file);

    /**
     * A null album matches no row and returns an empty list.
     */
    List<File> findFiles(String album);

}
