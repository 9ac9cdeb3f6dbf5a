/*
 * Callback that receives the chosen content Uris together with package names.
 */
package listener;

import android.net.Uri;

import java.util.List;

public interface SelectionListener {
    void onSelected(List<Uri> streams, List<String> packages);
}
