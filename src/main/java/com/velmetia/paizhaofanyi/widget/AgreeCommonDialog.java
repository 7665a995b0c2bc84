/*
 * Shows a consent dialog whose hint text carries two tappable links, each opening WebViewActivity
 * with a different "type" extra, and reports the user's choice through OnClickBottomListener.
 * onCreate inflates the layout, binds views, installs a dismiss listener guarded by isAgree, then
 * styles the hint text. Each of the three buttons sets isAgree, dismisses, and then calls exactly
 * one listener method.
 */
package com.velmetia.paizhaofanyi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.ui.webview.WebViewActivity;

/**
 * Consent dialog. Dismissing it by any route other than its buttons reports a negative choice to
 * the listener.
 */
public class AgreeCommonDialog extends Dialog {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_qad)
    TextView tv_qad;
    @BindView(R.id.tv_hint1)
    TextView tv_hint1;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.tv_no_agree)
    TextView tv_no_agree;

    public OnClickBottomListener onClickBottomListener;
    private Activity mContext;
    /**
     * Set to true by every button before it dismisses and never reset, so after any button press a
     * later dismissal of this instance reports nothing.
     */
    private boolean isAgree = false;

    public AgreeCommonDialog(Activity context){
        super(context, R.style.CommonDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop_user_agree);
        // Binding must follow setContentView, since the views are looked up under the window's
        // decor view.
        ButterKnife.bind(this);
        // Back presses can still cancel the dialog, and that dismissal reaches the listener below.
        setCanceledOnTouchOutside(false);
        setOnDismissListener(dialog -> {
            if(onClickBottomListener != null && !isAgree) {
                onClickBottomListener.onNegtiveClick();
            }
        });
        initView();
    }

    private void initView() {
        // Offsets are character indices into the layout's hint text with exclusive ends: 25–32
        // covers seven characters and 33–39 six, leaving index 32 unstyled between them. The text
        // must be at least 39 characters long or setSpan throws.
        SpannableString hintText = new SpannableString(tv_hint1.getText().toString());
        hintText.setSpan(new ForegroundColorSpan(Color.parseColor("#387AFF")),25, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setSpan( new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Starts the page from the owning Activity; the dialog is not dismissed here.
                Intent intent = new Intent(mContext,WebViewActivity.class);
                intent.putExtra("type",0);
                mContext.startActivity(intent);
            }
        }, 25, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setSpan(new ForegroundColorSpan(Color.parseColor("#387AFF")),33, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setSpan( new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Same page launcher as the first link, differing only in the "type" extra of 1.
                Intent intent = new Intent(mContext,WebViewActivity.class);
                intent.putExtra("type",1);
                mContext.startActivity(intent);
            }
        }, 33, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpans.
        tv_hint1.setMovementMethod(LinkMovementMethod.getInstance());
        tv_hint1.setText(hintText);
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Returns this so it can be chained with construction and show(). The listener is read only at
     * click or dismiss time, so it may be set before or after show.
     */
    public AgreeCommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @OnClick({R.id.image_close,R.id.tv_agree, R.id.tv_no_agree})
    public void onClick(View view) {
        // With no listener set, none of the buttons dismisses the dialog; a tap does nothing.
        switch (view.getId()) {
            case R.id.image_close:
                if (onClickBottomListener != null) {
                    isAgree = true;
                    dismiss();
                    onClickBottomListener.onCloseClick();
                }
                break;
            case R.id.tv_agree:
                if(onClickBottomListener != null){
                    isAgree = true;
                    dismiss();
                    onClickBottomListener.onPositiveClick();
                }
                break;
            // isAgree is set true here too, so the dismiss listener stays silent and only the
            // explicit onNegtiveClick after dismiss() reports the refusal, once.
            case R.id.tv_no_agree:
                if (onClickBottomListener != null) {
                    isAgree = true;
                    dismiss();
                    onClickBottomListener.onNegtiveClick();
                }
                break;
        }
    }

    public interface OnClickBottomListener {
        void onCloseClick();
        void onPositiveClick();
        void onNegtiveClick();
    }

}
