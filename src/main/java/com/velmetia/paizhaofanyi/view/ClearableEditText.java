/*
 * Edit field that shows a clear icon in its right compound-drawable slot while it holds text, and
 * empties itself when the icon is tapped. A text watcher keeps the icon in step with the text
 * length. The touch handler checks where the finger is released against the icon's width.
 */
package com.velmetia.paizhaofanyi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * An edit field with a clear mark at its end while it holds text; tapping the mark empties it.
 */
public class ClearableEditText extends AppCompatEditText {

    /**
     * Its bounds are set once in the constructor, because setCompoundDrawables uses a drawable's
     * own bounds rather than sizing it.
     */
    private final Drawable clearDrawable;

    /**
     * Only this two-argument constructor exists, which is the one used when the view is inflated
     * from XML.
     */
    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Sets the icon for any text already placed by the XML attributes in super, before any
        // change has fired the watcher.
        updateClearMark();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearMark();
            }
        });
    }

    private void updateClearMark() {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the other three compound drawables and toggles only the right slot: the icon when
        // length is above 0, nothing when the field is empty.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a release counts, and only while the icon is shown. For example, with width 600,
        // right padding 20 and an icon 48 wide, a release at x ≥ 532 clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // This fires the watcher, which removes the icon now that the text is empty.
            setText("");
            // Consumes the event so the release does not also move the cursor.
            return true;
        }
        // Every other touch is handled by the normal edit-text behavior.
        return super.onTouchEvent(event);
    }
}
