package net.nortara.shelter.services;

import android.graphics.Point;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This profile's shared storage, served to the documents provider of the other profile. A path
 * is an absolute path here; "root" names the storage's top folder.
 */
public class FileShuttleServiceImpl extends FileShuttleService.FileShuttleServiceStub {

    public static final String ROOT = "root";

    public static File file(String path) {
        return ROOT.equals(path) ? Environment.getExternalStorageDirectory() : new File(path);
    }

    @Override
    public void reset() {
    }

    @Override
    public List listFiles(String path) {
        List<Map<String, Object>> files = new ArrayList<>();
        File[] children = file(path).listFiles();
        if (children != null) {
            for (File child : children) {
                files.add(properties(child));
            }
        }
        return files;
    }

    @Override
    public Map getProperties(String path) {
        return properties(file(path));
    }

    public static Map<String, Object> properties(File file) {
        Map<String, Object> row = new HashMap<>();
        row.put(DocumentsContract.Document.COLUMN_DOCUMENT_ID, file.getAbsolutePath());
        row.put(DocumentsContract.Document.COLUMN_DISPLAY_NAME, file.getName());
        row.put(DocumentsContract.Document.COLUMN_SIZE, file.length());
        row.put(DocumentsContract.Document.COLUMN_LAST_MODIFIED, file.lastModified());
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        row.put(DocumentsContract.Document.COLUMN_MIME_TYPE, file.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR
                : mime == null ? "application/octet-stream" : mime);
        row.put(DocumentsContract.Document.COLUMN_FLAGS, file.isDirectory() ? DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE
                : DocumentsContract.Document.FLAG_SUPPORTS_WRITE | DocumentsContract.Document.FLAG_SUPPORTS_DELETE);
        return row;
    }

    @Override
    public ParcelFileDescriptor openFile(String path, String mode) {
        try {
            return ParcelFileDescriptor.open(file(path), ParcelFileDescriptor.parseMode(mode));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public ParcelFileDescriptor openThumbnail(String path, Point size) {
        return openFile(path, "r");
    }

    @Override
    public String copyToTarget(String source, String targetDir, String displayName) {
        File target = new File(file(targetDir), displayName);
        try {
            Files.copy(file(source).toPath(), target.toPath());
            return target.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String resolveName(String path) {
        return file(path).getName();
    }

    @Override
    public boolean canTransfer(String source, String dest) {
        return file(source).canRead() && file(dest).canWrite();
    }
}
