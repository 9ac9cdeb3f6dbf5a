package album;

/**
 * A folder of the device's audio, as the media store groups it.
 */
public class AlbumInfo {
    public long albumId;
    public String name;
}
