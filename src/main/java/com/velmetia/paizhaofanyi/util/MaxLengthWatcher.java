/*
 * Text watcher that cuts an edit field back to maxLength characters after each change.
 */
package com.velmetia.paizhaofanyi.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an edit field to at most maxLength characters by dropping what is typed past it.
 */
public class MaxLengthWatcher implements TextWatcher {

    private final EditText editText;
    private final int maxLength;

    public MaxLengthWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, with maxLength 5, pasting "abcdefg" leaves "abcde". The delete fires this
        // watcher again, and that second pass finds length equal to 5 and stops.
        if (s.length() > maxLength) {
            s.delete(maxLength, s.length());
            // Moves the cursor to the new end of the text, since it may have sat past the cut.
            editText.setSelection(maxLength);
        }
    }
}
