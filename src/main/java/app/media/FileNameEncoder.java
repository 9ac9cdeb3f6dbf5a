package app.media;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import proj.base.PrivacyApplication;

/**
 * How the vaults hide files: a file is moved out of its place into the app's private "hidden"
 * folder under a name that holds its original path, and moved back from there to the path that
 * its name gives.
 */
public class FileNameEncoder {

    public static File hiddenDir() {
        File dir = new File(PrivacyApplication.getApp().getFilesDir(), "hidden");
        dir.mkdirs();
        return dir;
    }

    /**
     * Hides the file; returns where it now is, or "" when it could not be moved.
     */
    public static String encodeName(String originalPath) {
        if (originalPath == null) {
            return "";
        }
        // The path's "/" can't stand in a name: it is written "%2F", and "%" itself "%25".
        String name = originalPath.replace("%", "%25").replace("/", "%2F");
        File hidden = new File(hiddenDir(), System.currentTimeMillis() + "_" + name);
        return move(new File(originalPath), hidden) ? hidden.getAbsolutePath() : "";
    }

    /**
     * Puts a hidden file back where it came from; returns that path, or "" when it could not.
     */
    public static String decodeName(String newPath) {
        File hidden = new File(newPath);
        String name = hidden.getName();
        String originalPath = name.substring(name.indexOf('_') + 1).replace("%2F", "/").replace("%25", "%");
        File original = new File(originalPath);
        if (original.getParentFile() != null) {
            original.getParentFile().mkdirs();
        }
        return move(hidden, original) ? originalPath : "";
    }

    public static boolean move(File from, File to) {
        if (!from.isFile()) {
            return false;
        }
        try {
            Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
