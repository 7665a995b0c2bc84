/*
 * Wraps a Retrofit ApiResult stream so that subscribers get only the payload or a
 * UserReadableException. Transport and parse errors are mapped through ExceptionHandle first. Each
 * result then goes through ResponseFunction, which checks returnCode and errorCode, may reset
 * account state or start a one-key login, and turns failures into errors. Delivery ends on the
 * Android main thread.
 */
package com.velmetia.paizhaofanyi.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import com.velmetia.paizhaofanyi.BApp;
import com.velmetia.paizhaofanyi.entity.ApiResult;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.util.LoginHelper;

public class ResponseTransformer {

  public static <T> ObservableTransformer<ApiResult<T>, T> handleResult() {
    // Order matters here. onErrorResumeNext sits before flatMap, so only upstream errors are
    // mapped by ExceptionHandle, while errors built by ResponseFunction reach the subscriber as
    // they are.
    return upstream -> upstream
        .onErrorResumeNext(new ErrorResumeFunction())
        .flatMap(new ResponseFunction())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * 非服务器产生的异常，比如本地无网络请求，Json数据解析等等
   *
   * Json 解析的错误
   * 网络问题
   * 其他。。
   */
  private static class ErrorResumeFunction<T> implements Function<Exception, ObservableSource<? extends ApiResult<T>>> {
    @Override
    public ObservableSource<? extends ApiResult<T>> apply(Exception throwable) {
      return Observable.error(ExceptionHandle.handleException(throwable));
    }
  }

  /**
   * 服务器返回的结果处理
   */
  private static class ResponseFunction<T> implements Function<ApiResult<T>, ObservableSource<T>> {
    @Override
    public ObservableSource<T> apply(ApiResult<T> httpResult) {
      String status = null;
      String errorCode = null;
      String errorMsg = null;

      status = httpResult.returnCode;
      // A null errorCode becomes empty so that the contains checks below cannot throw. The
      // exceptions still copy the raw httpResult.errorCode, which may be null.
      if (httpResult.errorCode == null) {
        errorCode = "";
      } else {
        errorCode = httpResult.errorCode;
      }
      errorMsg = httpResult.errorMsg;

      if ("200".equals(status)) {
        // Matching is by substring, so any code containing 9990, such as 19990, triggers this
        // branch. A code containing both 9990 and 9991 takes only this branch.
        if (errorCode.contains("9990")) {
          XUser.reloadAccountId();
          UserReadableException exceptionResponse = new UserReadableException(
              ExceptionHandle.SERVER_DATA_IS_NULL, errorMsg);
          exceptionResponse.errorCode = httpResult.errorCode;
          return Observable.error(exceptionResponse);
        }else if (errorCode.contains("9991")) {
          XUser.clear();
          LoginHelper loginHelper = new LoginHelper();
          loginHelper.oneKeyLogin(BApp.getApp(), new LoginHelper.LoginListener() {
            @Override
            public void quickLoginSuccess() {
            }

            @Override
            public void quickLoginFailed() {

            }

            @Override
            public void manualLogin() {

            }
          });
          UserReadableException exceptionResponse = new UserReadableException(
              ExceptionHandle.SERVER_DATA_IS_NULL, errorMsg);
          exceptionResponse.errorCode = httpResult.errorCode;
          return Observable.error(exceptionResponse);
        }
        // Example: with returnCode "200", a null errorCode and a non-null result, no branch above
        // matches, and the result is emitted as the single item.
        if (httpResult.result == null) {
          UserReadableException exceptionResponse = new UserReadableException(
              ExceptionHandle.SERVER_DATA_IS_NULL, errorMsg);
          exceptionResponse.errorCode = httpResult.errorCode;
          return Observable.error(exceptionResponse);
        }else {
          return Observable.just(httpResult.result);
        }
      }
      //错误
      else {
        if (errorCode.contains("9990")) {
          XUser.reloadAccountId();
        }else if (errorCode.contains("9991")) {
          XUser.clear();
          LoginHelper loginHelper = new LoginHelper();
          loginHelper.oneKeyLogin(BApp.getApp(), new LoginHelper.LoginListener() {
            @Override
            public void quickLoginSuccess() {
            }

            @Override
            public void quickLoginFailed() {

            }

            @Override
            public void manualLogin() {

            }
          });
        }
        // For a non-200 result the returnCode itself becomes the status, and errorCode keeps its
        // default "-1".
        return Observable.error(
            new UserReadableException(status, errorMsg));
      }
    }
  }
}
