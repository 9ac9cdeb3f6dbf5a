package net.nortara.shelter.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

/**
 * Answers a request for a photo in this profile by handing it to a camera app, so that apps here
 * can take pictures; the setting camera_proxy turns it on.
 */
public class CameraProxyActivity extends Activity {

    public static final int REQUEST_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent capture = new Intent(getIntent());
        capture.setComponent(null);
        for (ResolveInfo info : getPackageManager().queryIntentActivities(capture, 0)) {
            if (!info.activityInfo.packageName.equals(getPackageName())) {
                capture.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(capture, REQUEST_CAPTURE);
                return;
            }
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setResult(resultCode, data);
        finish();
    }
}
