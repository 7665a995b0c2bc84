/*
 * Keeps a single LiveData string, filled with a fixed message at construction and handed out
 * read-only by getText(); it never changes afterwards.
 */
package com.velmetia.paizhaofanyi.ui.share;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class ShareViewModel extends ViewModel {
    private MutableLiveData<String> mText;

    public ShareViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("This is share fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
