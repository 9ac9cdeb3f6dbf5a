/*
 * Downloads a file over HTTP on a background thread into a temporary file, renames it to its final
 * path, and reports progress, success or errors through a DownloadListener. download() builds a
 * file name from the url and the version, key, package and channel fields, clears the save
 * directory, and calls startDownload from offset zero. The worker thread and cancel() share the
 * volatile downloading flag, which stops the read loop. Set the listener and url before
 * download(), because the worker calls the listener without a null check and every callback runs
 * on that worker thread.
 */
package app.download;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DownloadTask {

    public final String tempSuffix = ".o";
    public final String apkSuffix = ".apk";
    public DownloadListener listener;
    public String url;
    public String saveDir;
    public String fileName;
    public String appKey;
    public String packageName;
    public String versionName;
    public String channel;
    /**
     * Volatile so that a cancel() from another thread is seen by the worker's loop condition; the
     * worker's finally block resets it.
     */
    public volatile boolean downloading = false;
  
    public DownloadTask() {
        
    }
  
    public static DownloadTask instance = null;
    public static DownloadTask getInstance() {
        if (instance == null)
            instance = new DownloadTask();
        return instance;
    }

    /**
     * onProgress receives a percentage with one decimal, or "100" at completion; onError receives
     * message text such as "HTTP:404", not a path.
     */
    public interface DownloadListener {
        void onProgress(String progress);
        void onSuccess(String path);
        void onError(String path);
    }
  
    /**
     * Masking with 0xFF keeps negative bytes positive, and single digits are zero-padded, so for
     * bytes {0x0A, -1} the result is "0aff".
     */
    public static String toHex(byte[] bytes) {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            String byteStr = Integer.toHexString(0xFF & bytes[i]);
            if (byteStr.length() < 2) byteStr = "0" + byteStr;
            buff.append(byteStr);
        }
        return buff.toString();
    }
  
    /**
     * The url part is the hex of its UTF-8 bytes, cut to the first 30 characters; with versionName
     * "1.2", channel "x" and the other fields empty, the name is those 30 characters followed by
     * "_1.2_x". Empty fields add nothing, so no doubled underscores appear.
     */
    public final void buildFileName() {
        StringBuilder textBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(url)) {
            byte[] bytesDigest = url.getBytes(StandardCharsets.UTF_8);
            String urlHex = toHex(bytesDigest);
            textBuilder.append(urlHex.length() > 30 ? urlHex.substring(0, 30) : urlHex);
        }
        if (!TextUtils.isEmpty(versionName)) {
            textBuilder.append("_").append(versionName);
        }
        if (!TextUtils.isEmpty(appKey)) {
            textBuilder.append("_").append(appKey);
        }
        if (!TextUtils.isEmpty(packageName)) {
            textBuilder.append("_").append(packageName);
        }
        if (!TextUtils.isEmpty(channel)) {
            textBuilder.append("_").append(channel);
        }
        fileName = textBuilder.toString();
    }
  
    /**
     * A first GET only reads the content length; a second GET fetches the body, which is written
     * from startLength onward so a partial file can be continued.
     */
    public final void startDownload(final String tempPath, final String path, final String url, int startLength) {
        downloading = true;
        new Thread(new Runnable() {
            private RandomAccessFile tempRandomFile = null;
            private InputStream inputStream = null;
            String lastProgress;
            long lastTime;
            
            @Override
            public void run() {
                try {
                    File tempFile = new File(tempPath);
                    URL u = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) u.openConnection();
                    connection.setRequestMethod("GET");
                    connection.setConnectTimeout(5000);
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        int appLength = connection.getContentLength();
                        connection.disconnect();
                        Log.e("tag", "appLength=" + appLength);
                        // A zero or negative length, including the -1 returned when the length is
                        // unknown, or a startLength beyond it, goes to onError.
                        if (appLength > 0 && appLength >= startLength) {
                            long readLen = 0;
                            tempRandomFile = new RandomAccessFile(tempFile, "rwd");
                            HttpURLConnection conDown = (HttpURLConnection) u.openConnection();
                            conDown.setRequestMethod("GET");
                            conDown.setConnectTimeout(5000);
                            // For a resume, the Range header asks for the remaining bytes, and the
                            // seek keeps the file offset in step with the count already held in
                            // readLen.
                            if (startLength > 0) {
                                readLen = startLength;
                                conDown.setRequestProperty("Range", "bytes=" + startLength + "-" + appLength);
                                tempRandomFile.seek(startLength);
                            }
                            inputStream = conDown.getInputStream();
                            if (inputStream != null) {
                                byte[] buffer = new byte[4096];
                                int len;
                                String progressText;
                                // The flag is checked before each read, so cancel() stops the loop
                                // after at most one more 4096-byte chunk.
                                while (downloading && (len = inputStream.read(buffer)) != -1) {
                                    tempRandomFile.write(buffer, 0, len);
                                    readLen += len;
                                    // lastTime starts at 0, so the first chunk always reports, and
                                    // later reports come at most every 2 seconds; 512000 of
                                    // 1024000 bytes gives "50.0".
                                    if (System.currentTimeMillis() - lastTime > 2000) {
                                        progressText = String.format("%.1f", (float) readLen * 100 / (float) appLength);
                                        lastTime = System.currentTimeMillis();
                                        // lastTime is already updated, so an unchanged percentage
                                        // is skipped and the next check waits another 2 seconds.
                                        if (progressText.equals(lastProgress)) {
                                            continue;
                                        }
                                        lastProgress = progressText;
                                        listener.onProgress(progressText);
                                    }
                                }
                                // Success needs the byte count to equal the length; a cancelled or
                                // short download ends with no listener callback and leaves the
                                // temp file in place.
                                if (readLen != 0 && readLen == appLength) {
                                    listener.onProgress("100");
                                    File pvf = new File(path);
                                    tempFile.renameTo(pvf);
                                    listener.onSuccess(path);
                                }
                            }
                        } else {
                            listener.onError("服务器文件大小异常");
                        }
                    } else {
                        int code = connection.getResponseCode();
                        connection.disconnect();
                        listener.onError("HTTP:" + code);
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    listener.onError("Malformed:" + e.getMessage());
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onError("IO:" + e.getMessage());
                } finally {
                    // However the worker ended, this marks the task idle and closes the file and
                    // the stream, even after an exception.
                    downloading = false;
                    try {
                        if (tempRandomFile != null) {
                            tempRandomFile.close();
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
  
    public void setListener(DownloadListener downloadListener) {
        listener = downloadListener;
    }
  
    public void setUrl(String urlString) {
        url = urlString;
    }
  
    /**
     * After creating the temp file, every entry in the save directory is deleted, which removes
     * earlier downloads; the worker's RandomAccessFile recreates the temp file, and the download
     * always starts from byte zero.
     */
    public void download(Context context) {
        buildFileName();
        String fname = fileName + apkSuffix;
        String tempFname = fileName + tempSuffix;
        saveDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/apk/";
        String localFilePath = saveDir + fname;
        File tempFile = new File(saveDir + tempFname);
        tempFile.getParentFile().mkdirs();
        try {
            tempFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File dir = new File(saveDir);
        if (dir.exists() && dir.isDirectory()) {
            String[] arr = dir.list();
            if (arr != null) {
                for (int i = 0; i < arr.length; i++) {
                    File fi = new File(dir, arr[i]);
                    fi.delete();
                }
            }
        }
        startDownload(saveDir + tempFname, saveDir + fname, url, 0);
    }
  
    /**
     * Only clears the flag; the worker sees it at its next loop check and then closes its
     * resources.
     */
    public void cancel() {
        downloading = false;
    }
}
