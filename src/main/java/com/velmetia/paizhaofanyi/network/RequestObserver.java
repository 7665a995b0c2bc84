package com.velmetia.paizhaofanyi.network;

import io.reactivex.disposables.Disposable;

import com.velmetia.paizhaofanyi.BApp;

/**
 * 网络请求默认封装
 */
public abstract class RequestObserver<T> extends BaseObserver<T> {

  private final RxDisposableCollection rxDisposableCollection;

  public RequestObserver(RxDisposableCollection rxDisposableCollection) {
    super(BApp.getApp());
    this.rxDisposableCollection = rxDisposableCollection;
  }

  @Override
  public abstract void onNext(final T response);

  @Override
  public abstract void onComplete();

  @Override
  public void onSubscribe(Disposable d) {
    // With no network the subscription is disposed at once, and the observer gets a network error
    // in place of the result.
    if (!NetworkUtil.isNetworkAvailable(BApp.getApp())) {
      if (!d.isDisposed()) {
        d.dispose();
      }
      onError(new UserReadableException(ExceptionHandle.REQUEST_NET_ERROR, "网络不可用，请检查网络"));
    }

    // Even a disposed subscription is registered; a null collection simply skips tracking.
    if (rxDisposableCollection != null) {
      rxDisposableCollection.add(d);
    }
  }
}
