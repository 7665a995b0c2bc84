/*
 * Builds the small rounded, semi-transparent TextView used to show a message. createView hands off
 * to createTextView, which takes every style value from a protected hook method, so a subclass can
 * change one value without rebuilding the view. Sizes are given in sp or dip and converted to
 * pixels with the context's display metrics. API-level checks choose relative or absolute padding
 * and the new or old background setter, and elevation is applied only where the platform supports
 * it.
 */
package com.b.ui.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.toast.ui.base.ViewFactory;

public class DefaultMessageView implements ViewFactory {

    @Override
    public View createView(Context context) {
        return createTextView(context);
    }

    public TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        // Uses the platform message id so code that holds only a parent view can find this
        // TextView with findViewById.
        textView.setId(android.R.id.message);
        textView.setGravity(getGravity(context));
        textView.setTextColor(getTextColor(context));
        // getTextSize already returns pixels, so the unit here is PX to avoid scaling twice; 14sp
        // at a scaled density of 2.0 gives 28px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize(context));

        // The padding hooks cast to int, which truncates: 24dip at density 1.33 is 31.92 and
        // becomes 31px.
        int paddingH = getHorizontalPadding(context);
        int paddingV = getVerticalPadding(context);
        // setPaddingRelative is only available from API 17
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The same horizontal value is used for start and end, so right-to-left layouts look
            // the same as with plain setPadding.
            textView.setPaddingRelative(paddingH, paddingV, paddingH, paddingV);
        } else {
            textView.setPadding(paddingH, paddingV, paddingH, paddingV);
        }

        // WRAP_CONTENT in both directions sizes the view to its text plus padding.
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // createBackground builds a new drawable on every call, so views made by this factory do
        // not share one drawable.
        Drawable background = createBackground(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            textView.setBackground(background);
        } else {
            textView.setBackgroundDrawable(background);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Devices before Lollipop get no raised shadow.
            textView.setZ(getElevation(context));
        }

        // Caps long messages at five lines, which bounds the view's height.
        textView.setMaxLines(getMaxLines(context));
        return textView;
    }

    protected float getTextSize(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics());
    }

    protected int getHorizontalPadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
    }

    protected int getVerticalPadding(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
    }

    protected Drawable createBackground(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // ARGB colour with alpha 0x88, a partly transparent black behind the text.
        gradientDrawable.setColor(0x88000000);
        gradientDrawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics()));
        return gradientDrawable;
    }

    protected float getElevation(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
    }

    protected int getGravity(Context context) {
        return Gravity.CENTER;
    }

    protected int getTextColor(Context context) {
        // ARGB colour with alpha 0xEE, nearly opaque white text.
        return 0xEEFFFFFF;
    }

    protected int getMaxLines(Context context) {
        return 5;
    }

}
