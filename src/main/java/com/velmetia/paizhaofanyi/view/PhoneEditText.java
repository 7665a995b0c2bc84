/*
 * Regroups the text after every edit: the watcher strips spaces, inserts one before the 4th and
 * the 8th digit, and writes the result back; getPhoneText strips the spaces again for callers.
 */
package com.velmetia.paizhaofanyi.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A mobile number field: shows the digits grouped 3-4-4 ("138 0000 0000") and hands back the bare
 * digits.
 */
public class PhoneEditText extends AppCompatEditText {

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_PHONE);
        // Thirteen characters hold eleven digits plus the two group spaces.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    if (i == 3 || i == 7) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // Replacing the text calls this watcher again; on that pass the grouped text
                // equals the current text, and this check ends the loop. Example: typing the 4th
                // digit of "1380" gives "138 0", which is written once and then left as is.
                if (!grouped.toString().equals(s.toString())) {
                    s.replace(0, s.length(), grouped);
                }
            }
        });
    }

    public String getPhoneText() {
        return getText().toString().replace(" ", "");
    }
}
