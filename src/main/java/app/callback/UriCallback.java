/*
 * Single-method callback that delivers a picked Uri to its implementer.
 */
package app.callback;

import android.net.Uri;

public interface UriCallback {
    void onUriPicked(Uri uri);
}
