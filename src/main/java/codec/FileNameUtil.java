package codec;

import java.nio.charset.StandardCharsets;

/**
 * A file name as text safe for any path: its UTF-8 bytes in hex.
 */
public class FileNameUtil {

    public static String encode(String name) {
        return HexCodec.encode(name.getBytes(StandardCharsets.UTF_8));
    }
}
