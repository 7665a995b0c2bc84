package com.velmetia.mylibrary.mvp;

/**
 * The view side of a contract; every screen reports a failed request through showError.
 */
public interface IView {
    void showError(String msg);
}
