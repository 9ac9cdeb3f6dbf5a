/*
 * Contract for adding, deleting and album lookup of Pic rows, implemented by PicDaoImpl.
 */
package dao2;

import com.yq.privacyapp.room.entity.Pic;

import java.util.List;

public interface PicDao {
    void insert(Pic pic);

    void deleteByIds(List<Integer> ids);

    List<Pic> getByPhotoAlbum(String photoAlbum);

    void delete(Pic pic);
}
