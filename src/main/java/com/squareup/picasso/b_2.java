package com.squareup.picasso;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

class b_2 extends y {
  private static final int d_4 =
      (ContentResolver.SCHEME_FILE + ":///android_asset/").length();

  private final Context a;

  private AssetManager c;
  private final Object b = new Object();

  b_2(Context context) {
    this.a = context;
  }

  static String c(w request) {
    return request.d.toString().substring(d_4);
  }

  /**
   * Accepts only file URIs whose first path segment is "android_asset".
   */
  @Override public boolean a(w data) {
    Uri uri = data.d;
    return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
        && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
  }

  @Override public y.a_2 a(w request, int networkPolicy) throws IOException {
    // Fetches the AssetManager once, rechecking under lock b.
    if (c == null) {
      synchronized (b) {
        if (c == null) {
          c = a.getAssets();
        }
      }
    }
    d.s source = d.l.a(c.open(c(request)));
    // Reported as loaded from disk.
    return new y.a_2(source, t.e.DISK);
  }
}
