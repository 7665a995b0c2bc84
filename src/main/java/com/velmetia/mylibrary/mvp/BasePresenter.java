package com.velmetia.mylibrary.mvp;

/**
 * Holds the model it creates and the view it is attached to. The base screens attach the view on
 * create and detach it on destroy, after which getView() returns null.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> {
    private M mModel;
    private V mView;

    protected abstract M createModel();

    public void attachView(V view) {
        mView = view;
        // The model is made on the first attach only and is kept across detach and reattach.
        if (mModel == null) {
            mModel = createModel();
        }
    }

    public void detachView() {
        // Callers of getView() must check for null once the view is detached.
        mView = null;
    }

    public M getModel() {
        return mModel;
    }

    public V getView() {
        return mView;
    }
}
