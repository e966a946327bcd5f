/*
 * Picasso request handler that serves images bundled in the app's assets. It accepts file URIs
 * whose first path segment is android_asset, strips that prefix, and streams the named asset from
 * the AssetManager. The result is reported as loaded from disk.
 */
package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

class AssetRequestHandlerCopy extends RequestHandler {
  private static final int ASSET_PREFIX_LENGTH =
      (ContentResolver.SCHEME_FILE + ":///android_asset/").length();

  private final Context context;

  private AssetManager assetManager;
  private final Object lock = new Object();

  AssetRequestHandlerCopy(Context context) {
    this.context = context;
  }

  static String getFilePath(Request request) {
    return request.uri.toString().substring(ASSET_PREFIX_LENGTH);
  }

  @Override public boolean canHandleRequest(Request data) {
    Uri uri = data.uri;
    return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
  }

  @Override public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
    // Fetches the AssetManager once, rechecking under the lock.
    if (assetManager == null) {
      // The lock lets only one thread assign assetManager on the first load. Later loads find it
      // set and skip the lock.
      synchronized (lock) {
        if (assetManager == null) {
          assetManager = context.getAssets();
        }
      }
    }
    okio.Source source = okio.Okio.source(assetManager.open(getFilePath(request)));
    return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
  }
}
