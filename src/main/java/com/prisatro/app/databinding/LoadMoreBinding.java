/*
 * Declares the binding contract for a load-more list footer. It exposes a manual load text, a
 * progress bar and a refresh text as final fields, which the protected constructor stores in
 * parameter order, and has no bindable variables.
 */
package com.prisatro.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class LoadMoreBinding extends ViewDataBinding {
  @NonNull
  public final TextView loadMoreManualText;

  @NonNull
  public final ProgressBar loadMoreProgress;

  @NonNull
  public final TextView refreshText;

  protected LoadMoreBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView loadMoreManualText, ProgressBar loadMoreProgress, TextView refreshText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadMoreManualText = loadMoreManualText;
    this.loadMoreProgress = loadMoreProgress;
    this.refreshText = refreshText;
  }
}
