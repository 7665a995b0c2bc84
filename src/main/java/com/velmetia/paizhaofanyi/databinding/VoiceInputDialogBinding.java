/*
 * Binds the dialog_fragment_voice_input layout, a LinearLayout root holding two ImageViews, a
 * GifImageView, two RadioButtons, a RadioGroup and two TextViews. inflate builds the hierarchy and
 * passes it to bind, which looks up the eight children in field order and passes them to the
 * private constructor. The first lookup that returns null stops the chain and raises a
 * NullPointerException naming that ID, so every field of a binding a caller holds is non-null.
 */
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

public final class VoiceInputDialogBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView ivKeyboard;
    public final ImageView ivMic;
    /**
     * Declared as GifImageView, so the element with ID iv_recording must be that class or a
     * subclass; otherwise the assignment in bind throws ClassCastException.
     */
    public final GifImageView ivRecording;
    /**
     * The two buttons and the group are found independently from the root, because findViewById
     * searches all descendants; bind's order of lookups does not depend on how they are nested in
     * the layout.
     */
    public final RadioButton rbEn;
    public final RadioButton rbZh;
    public final RadioGroup rgLanguage;
    public final TextView tvComplete;
    public final TextView tvHint;

    /**
     * Private, and its argument order must match bind's call: the two RadioButtons and the two
     * TextViews share types, so swapping either pair would compile unnoticed.
     */
    private VoiceInputDialogBinding(LinearLayout root,
            ImageView ivKeyboard,
            ImageView ivMic,
            GifImageView ivRecording,
            RadioButton rbEn,
            RadioButton rbZh,
            RadioGroup rgLanguage,
            TextView tvComplete,
            TextView tvHint) {
        this.root = root;
        this.ivKeyboard = ivKeyboard;
        this.ivMic = ivMic;
        this.ivRecording = ivRecording;
        this.rbEn = rbEn;
        this.rbZh = rbZh;
        this.rgLanguage = rgLanguage;
        this.tvComplete = tvComplete;
        this.tvHint = tvHint;
    }

    /**
     * The covariant LinearLayout return avoids a cast at call sites.
     */
    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Attaches to parent only when attachToParent is true; parent must then be non-null.
     */
    public static VoiceInputDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent with attachToRoot false lets the inflater give the root layout params
        // from that parent, which addView then keeps.
        View root = inflater.inflate(R.layout.dialog_fragment_voice_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each lookup so that, whichever view is missing, the exception names that
     * one rather than the first ID.
     */
    public static VoiceInputDialogBinding bind(View view) {
        int id = R.id.iv_keyboard;
        ImageView ivKeyboard = view.findViewById(R.id.iv_keyboard);
        if (ivKeyboard != null) {
            id = R.id.iv_mic;
            ImageView ivMic = view.findViewById(R.id.iv_mic);
            if (ivMic != null) {
                id = R.id.iv_recording;
                GifImageView ivRecording = view.findViewById(R.id.iv_recording);
                if (ivRecording != null) {
                    id = R.id.rb_en;
                    RadioButton rbEn = view.findViewById(R.id.rb_en);
                    if (rbEn != null) {
                        id = R.id.rb_zh;
                        RadioButton rbZh = view.findViewById(R.id.rb_zh);
                        if (rbZh != null) {
                            id = R.id.rg_language;
                            RadioGroup rgLanguage = view.findViewById(R.id.rg_language);
                            if (rgLanguage != null) {
                                id = R.id.tv_complete;
                                TextView tvComplete = view.findViewById(R.id.tv_complete);
                                if (tvComplete != null) {
                                    id = R.id.tv_hint;
                                    TextView tvHint = view.findViewById(R.id.tv_hint);
                                    if (tvHint != null) {
                                        // Reached only after all eight lookups succeeded; the cast
                                        // still requires the root to be a LinearLayout.
                                        return new VoiceInputDialogBinding((LinearLayout) view, ivKeyboard, ivMic, ivRecording, rbEn, rbZh, rgLanguage, tvComplete, tvHint);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the keyboard, mic and recording views and rb_en are found but rb_zh is
        // not, id is R.id.rb_zh here and the last three lookups never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
