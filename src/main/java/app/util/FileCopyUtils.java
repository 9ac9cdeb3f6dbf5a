package app.util;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileCopyUtils {

    /**
     * Copies the file to the given path, replacing what is there.
     */
    public static void copyFile(File source, String targetPath) throws Exception {
        Files.copy(source.toPath(), Paths.get(targetPath), StandardCopyOption.REPLACE_EXISTING);
    }

    /**
     * Deletes the directory with all it holds.
     */
    public static void deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        dir.delete();
    }
}
