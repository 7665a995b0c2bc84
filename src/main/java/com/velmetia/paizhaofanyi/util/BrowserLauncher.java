package com.velmetia.paizhaofanyi.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web page in the browser the user has.
 */
public final class BrowserLauncher {

    public static void openUrl(Activity activity, String url) {
        // With no app able to view the URL, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
