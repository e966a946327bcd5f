package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

class b_2 extends RequestHandler {
  private static final int d_4 =
      (ContentResolver.SCHEME_FILE + ":///android_asset/").length();

  private final Context a;

  private AssetManager c;
  private final Object b = new Object();

  b_2(Context context) {
    this.a = context;
  }

  static String c(Request request) {
    return request.uri.toString().substring(d_4);
  }

  /**
   * Accepts only file URIs whose first path segment is "android_asset".
   */
  @Override public boolean canHandleRequest(Request data) {
    Uri uri = data.uri;
    return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
  }

  @Override public RequestHandler.Result load(Request request, int networkPolicy) throws IOException {
    // Fetches the AssetManager once, rechecking under lock b.
    if (c == null) {
      synchronized (b) {
        if (c == null) {
          c = a.getAssets();
        }
      }
    }
    okio.Source source = okio.Okio.source(c.open(c(request)));
    // Reported as loaded from disk.
    return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
  }
}
