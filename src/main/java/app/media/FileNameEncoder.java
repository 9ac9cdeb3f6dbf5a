package app.media;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import proj.base.PrivacyApplication;

/**
 * How the vaults hide files: a file is moved out of its place into the app's private "hidden"
 * folder, with its original path kept beside it in "<name>.path", and moved back from there.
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
        File hidden = new File(hiddenDir(), System.currentTimeMillis() + "_" + Integer.toHexString(originalPath.hashCode()));
        try {
            Files.write(origin(hidden).toPath(), originalPath.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return "";
        }
        if (move(new File(originalPath), hidden)) {
            return hidden.getAbsolutePath();
        }
        origin(hidden).delete();
        return "";
    }

    /**
     * Puts a hidden file back where it came from; returns that path, or "" when it could not.
     */
    public static String decodeName(String newPath) {
        File hidden = new File(newPath);
        String originalPath;
        try {
            originalPath = new String(Files.readAllBytes(origin(hidden).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
        File original = new File(originalPath);
        if (original.getParentFile() != null) {
            original.getParentFile().mkdirs();
        }
        if (!move(hidden, original)) {
            return "";
        }
        origin(hidden).delete();
        return originalPath;
    }

    public static File origin(File hidden) {
        return new File(hidden.getPath() + ".path");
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
