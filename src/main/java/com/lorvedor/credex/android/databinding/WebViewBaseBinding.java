/*
 * Abstract binding base for a web view screen that exposes an image view, a loading view and the
 * WebView, plus a WebViewViewModel field that a subclass binds.
 */
package com.lorvedor.credex.android.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lorvedor.credex.android.ui.webview.WebViewViewModel;

public abstract class WebViewBaseBinding extends ViewDataBinding {
  /**
   * Protected and null until a subclass stores a model.
   */
  protected WebViewViewModel mViewModel;

  // views
  public final ImageView imageView;
  public final View loadingView;
  public final WebView webView;

  protected WebViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, View loadingView, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.webView = webView;
  }

}
