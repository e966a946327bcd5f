package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * One image load bound to a target: the request, cache and network policies, error fallback, cache
 * key and tag. Subclasses define what complete and error do.
 */
abstract class ActionCopy<T> {
  final Picasso picasso;
  final Request request;
  final WeakReference<T> target;
  final boolean noFade;
  final int memoryPolicy;
  final int networkPolicy;
  final int errorResId;
  final Drawable errorDrawable;
  final String key;
  final Object tag;

  boolean cancelled;
  boolean willReplay;

  ActionCopy(Picasso picasso, T target, Request request, int memoryPolicy, int networkPolicy,
              int errorResId, Drawable errorDrawable, String key, Object tag,
              boolean noFade) {
    this.picasso = picasso;
    this.request = request;
    // The target is held weakly with the queue taken from picasso; RequestWeakReference keeps a
    // link back here, so a collected target leads back to this object.
    this.target =
        target == null ? null : new RequestWeakReference<T>(this, target, picasso.referenceQueue);
    this.memoryPolicy = memoryPolicy;
    this.networkPolicy = networkPolicy;
    this.noFade = noFade;
    this.errorResId = errorResId;
    this.errorDrawable = errorDrawable;
    this.key = key;
    // With no tag given, this object is its own tag, so getTag() never returns null.
    this.tag = (tag != null ? tag : this);
  }

  /**
   * Receives the decoded bitmap and where it was loaded from.
   */
  abstract void complete(Bitmap result, Picasso.LoadedFrom from);

  abstract void error(Exception e);

  /**
   * Sets the flag that isCancelled() reports.
   */
  void cancel() {
    cancelled = true;
  }

  String getKey() {
    return key;
  }

  int getMemoryPolicy() {
    return memoryPolicy;
  }

  int getNetworkPolicy() {
    return networkPolicy;
  }

  Picasso getPicasso() {
    return picasso;
  }

  Picasso.Priority getPriority() {
    return request.priority;
  }

  Request getRequest() {
    return request;
  }

  /**
   * The cast is unchecked because RequestWeakReference is built as a raw WeakReference of T.
   */
  @SuppressWarnings("unchecked")
  T getTarget() {
    // Null when no target was given or it has been garbage collected.
    return target == null ? null : target.get();
  }

  Object getTag() {
    return tag;
  }

  boolean isCancelled() {
    return cancelled;
  }

  boolean willReplay() {
    return willReplay;
  }

  /**
   * Carries its action, so a reference polled off the queue after collection tells which action
   * lost its target.
   */
  static class RequestWeakReference<M> extends WeakReference<M> {
    final ActionCopy action;

    RequestWeakReference(ActionCopy action, M referent, ReferenceQueue<? super M> q) {
      super(referent, q);
      this.action = action;
    }
  }
}
