/*
 * Shows an untitled consent dialog whose text holds two tappable links and two buttons, and
 * reports the outcome to an optional PrivacyDialogListener set through setListener. onCreateView
 * inflates the layout and setupViews attaches the link spans and button handlers; onResume then
 * installs the back-key handler, blocks dismissal by outside touches and clears the window
 * background. Agree, disagree and the back key all dismiss the dialog first and only then notify
 * the listener, if one is set.
 */
package com.velmetia.paizhaofanyi.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.activity.PrivacyActivity;

public class PrivacyDialog extends DialogFragment {

    /**
     * Optional; every callback site checks it for null before use.
     */
    private PrivacyDialogListener listener;

    public static PrivacyDialog newInstance() {
        return new PrivacyDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Expects the fragment to be shown as a dialog, since getDialog() is dereferenced
        // directly; the no-title request must come before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.dialog_fragment_privacy, container, false);
        setupViews(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupViews(View contentView) {
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        SpannableString spannableString = new SpannableString(getString(R.string.privacy_desc));
        // Opens PrivacyActivity with 0, while the span below opens it with 1; both share the same
        // drawing style.
        ClickableSpan useSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getActivity(), 0);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //设置文本的颜色
                ds.setColor(Color.parseColor("#FF568AFF"));
                //去掉下划线
                ds.setUnderlineText(false);
                // Clearing the shadow layer keeps the link text drawn without any shadow carried
                // over on the paint.
                ds.clearShadowLayer();
            }
        };
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(getActivity(), 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //设置文本的颜色
                ds.setColor(Color.parseColor("#FF568AFF"));
                //去掉下划线
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The offsets are character positions in the privacy_desc string: with exclusive ends, 32
        // to 38 covers six characters and 39 to 45 the next six after a one-character gap, so an
        // edited or translated string must keep the link text at these positions, and one shorter
        // than 45 characters makes setSpan throw.
        spannableString.setSpan(useSpan, 32, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacySpan, 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableString);
        // LinkMovementMethod is what routes taps on the text to the ClickableSpans; without it the
        // links would not react.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        contentView.findViewById(R.id.tv_agree).setOnClickListener(this::onAgreeClick);
        contentView.findViewById(R.id.tv_disagree).setOnClickListener(this::onDisagreeClick);
    }

    private void onAgreeClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onAgree();
        }
    }

    private void onDisagreeClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onDisagree();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setOnKeyListener(this::onKey);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            if (listener != null) {
                listener.onDisagree();
            }
        }
        // Returning false lets the key event continue to the dialog's default handling after the
        // dismiss.
        return false;
    }

    public void setListener(PrivacyDialogListener listener) {
        this.listener = listener;
    }

    public interface PrivacyDialogListener {

        void onAgree();

        void onDisagree();

    }
}
