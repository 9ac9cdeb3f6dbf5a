package dao2;

import com.yq.privacyapp.room.entity.File;

import java.util.List;

public interface FileDao {

    void insert(File file);

    void deleteByIds(List<Long> ids);

    /**
     * Removes the row whose id matches the given file.
     */
    void update(File file);

    /**
     * A null album matches no row and returns an empty list.
     */
    List<File> findFiles(String photoAlbum);
}
