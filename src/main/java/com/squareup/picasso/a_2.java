package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

abstract class a_2<T> {
  final Picasso a;
  final Request b;
  final WeakReference<T> c;
  final boolean d;
  final int e;
  final int f;
  final int g;
  final Drawable h;
  final String i;
  final Object j;

  boolean l;
  boolean k;

  a_2(Picasso picasso, T target, Request request, int memoryPolicy, int networkPolicy,
              int errorResId, Drawable errorDrawable, String key, Object tag,
              boolean noFade) {
    this.a = picasso;
    this.b = request;
    // The target is held weakly with the queue taken from picasso; a_3 keeps a link back here, so
    // a collected target leads back to this object.
    this.c =
        target == null ? null : new a_3<T>(this, target, picasso.referenceQueue);
    this.e = memoryPolicy;
    this.f = networkPolicy;
    this.d = noFade;
    this.g = errorResId;
    this.h = errorDrawable;
    this.i = key;
    // With no tag given, this object is its own tag, so h() never returns null.
    this.j = (tag != null ? tag : this);
  }

  abstract void a(Bitmap result, Picasso.LoadedFrom from);

  abstract void a(Exception e);

  /**
   * Sets the flag that j() reports.
   */
  void a() {
    l = true;
  }

  String b() {
    return i;
  }

  int c() {
    return e;
  }

  int d() {
    return f;
  }

  Picasso e() {
    return a;
  }

  Picasso.Priority f() {
    return b.priority;
  }

  Request g() {
    return b;
  }

  @SuppressWarnings("unchecked")
  T i() {
    // Null when no target was given or it has been garbage collected.
    return c == null ? null : c.get();
  }

  Object h() {
    return j;
  }

  boolean j() {
    return l;
  }

  boolean k() {
    return k;
  }

  static class a_3<M> extends WeakReference<M> {
    final a_2 a;

    a_3(a_2 action, M referent, ReferenceQueue<? super M> q) {
      super(referent, q);
      this.a = action;
    }
  }
}
