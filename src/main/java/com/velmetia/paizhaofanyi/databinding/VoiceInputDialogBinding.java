package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Binding for the voice input dialog: keyboard and mic icons, a GIF recording indicator, an
 * English/Chinese language radio group and hint/complete text.
 */
public final class VoiceInputDialogBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView ivKeyboard;
    public final ImageView ivMic;
    public final GifImageView ivRecording;
    public final RadioButton rbEn;
    public final RadioButton rbZh;
    public final RadioGroup rgLanguage;
    public final TextView tvComplete;
    public final TextView tvHint;

    /**
     * Two ImageViews, two RadioButtons and two TextViews share types, so the argument order in
     * bind() alone decides which field each ends up in.
     */
    private VoiceInputDialogBinding(LinearLayout linearLayout,
            ImageView imageView,
            ImageView imageView2,
            GifImageView gifImageView,
            RadioButton radioButton,
            RadioButton radioButton2,
            RadioGroup radioGroup,
            TextView textView,
            TextView textView2) {
        this.root = linearLayout;
        this.ivKeyboard = imageView;
        this.ivMic = imageView2;
        this.ivRecording = gifImageView;
        this.rbEn = radioButton;
        this.rbZh = radioButton2;
        this.rgLanguage = radioGroup;
        this.tvComplete = textView;
        this.tvHint = textView2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Attaches to viewGroup only when z is true; viewGroup must then be non-null.
     */
    public static VoiceInputDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_fragment_voice_input, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is updated before each lookup so that, whichever view is missing, the exception names that
     * one rather than the first ID.
     */
    public static VoiceInputDialogBinding bind(View view) {
        int i = R.id.iv_keyboard;
        ImageView imageView = view.findViewById(R.id.iv_keyboard);
        if (imageView != null) {
            i = R.id.iv_mic;
            ImageView imageView2 = view.findViewById(R.id.iv_mic);
            if (imageView2 != null) {
                i = R.id.iv_recording;
                // The layout must declare iv_recording as a GifImageView; findViewById assigns it
                // without a runtime type check, so a plain ImageView would fail with
                // ClassCastException when assigned.
                GifImageView gifImageView = view.findViewById(R.id.iv_recording);
                if (gifImageView != null) {
                    i = R.id.rb_en;
                    RadioButton radioButton = view.findViewById(R.id.rb_en);
                    if (radioButton != null) {
                        i = R.id.rb_zh;
                        RadioButton radioButton2 = view.findViewById(R.id.rb_zh);
                        if (radioButton2 != null) {
                            i = R.id.rg_language;
                            RadioGroup radioGroup = view.findViewById(R.id.rg_language);
                            if (radioGroup != null) {
                                i = R.id.tv_complete;
                                TextView textView = view.findViewById(R.id.tv_complete);
                                if (textView != null) {
                                    i = R.id.tv_hint;
                                    TextView textView2 = view.findViewById(R.id.tv_hint);
                                    if (textView2 != null) {
                                        // Requires a LinearLayout root.
                                        return new VoiceInputDialogBinding((LinearLayout) view, imageView, imageView2, gifImageView, radioButton, radioButton2, radioGroup, textView, textView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
