/*
 * Contract for adding, deleting and album lookup of Video rows, implemented by VideoDaoImpl.
 */
package dao2;

import com.yq.privacyapp.room.entity.Video;

import java.util.List;

public interface VideoDao {

    void insert(Video video);

    void delete(Video video);

    List<Video> getByPhotoAlbum(String photoAlbum);
}
