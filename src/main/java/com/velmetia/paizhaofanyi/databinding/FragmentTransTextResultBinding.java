/*
 * Inflates fragment_trans_text_result, whose root is a ScrollView, and binds twenty-five required
 * descendants. These are six ImageViews, one FrameLayout, one LinearLayout, five
 * ConstraintLayouts, one FlowLayout and eleven TextViews. inflate optionally attaches the root to
 * a parent and then calls bind. bind walks the IDs in a fixed order and aborts at the first one it
 * cannot find, throwing a NullPointerException that names it. Only when all twenty-five exist does
 * it cast the root and build the immutable binding, so every public field is non-null for the
 * binding's lifetime.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.FlowLayout;

public final class FragmentTransTextResultBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ImageView copyImage;

    /**
     * Bound from iv_dict_result_copy, a different ID from copyImage's iv_copy; both are required.
     */
    @NonNull
    public final ImageView dictCopyImage;

    @NonNull
    public final ImageView dictAmSpeechImage;

    @NonNull
    public final ImageView dictEnSpeechImage;

    @NonNull
    public final ImageView dictSpeechImage;

    @NonNull
    public final ImageView speechImage;

    /**
     * The only FrameLayout child. layout_dict_extras must hold a FrameLayout, or the assignment in
     * bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout dictExtrasLayout;

    @NonNull
    public final LinearLayout dictPartsLayout;

    /**
     * This and four other containers are typed ConstraintLayout. Each of their IDs must map to a
     * ConstraintLayout in the layout file, or bind fails at the matching assignment.
     */
    @NonNull
    public final ConstraintLayout edictExtrasLayout;

    /**
     * Typed as the app's FlowLayout view. The view under layout_tags must be that class or a
     * subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final FlowLayout tagsLayout;

    @NonNull
    public final ConstraintLayout transDictLayout;

    @NonNull
    public final ConstraintLayout transResultLayout;

    @NonNull
    public final ConstraintLayout zdictExtrasLayout;

    /**
     * Bound from layout_zdict_or_edict, an ID separate from both layout_zdict_extras and
     * layout_edict_extras; all three are looked up and required.
     */
    @NonNull
    public final ConstraintLayout zdictOrEdictLayout;

    /**
     * First of the eleven TextViews; they are searched after every image and container has been
     * found.
     */
    @NonNull
    public final TextView dictNameText;

    @NonNull
    public final TextView dictAmPhText;

    @NonNull
    public final TextView dictEnPhText;

    @NonNull
    public final TextView dictResultText;

    @NonNull
    public final TextView extrasText;

    @NonNull
    public final TextView extrasNameText;

    @NonNull
    public final TextView moreExtrasText;

    @NonNull
    public final TextView moreInterpretationText;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final TextView trGroupText;

    /**
     * Bound from tv_translate_desc, the last ID searched, so its absence is reported only when all
     * twenty-four earlier views exist.
     */
    @NonNull
    public final TextView translateDescText;

    @NonNull
    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    /**
     * Parameters follow bind's lookup order: images, then containers, then text views. Many share
     * a type (eleven TextViews, six ImageViews, five ConstraintLayouts), so reordering arguments
     * at the call in bind would compile yet bind the wrong views.
     */
    private FragmentTransTextResultBinding(@NonNull ScrollView rootView,
                                           @NonNull ImageView copyImage,
                                           @NonNull ImageView dictCopyImage,
                                           @NonNull ImageView dictAmSpeechImage,
                                           @NonNull ImageView dictEnSpeechImage,
                                           @NonNull ImageView dictSpeechImage,
                                           @NonNull ImageView speechImage,
                                           @NonNull FrameLayout dictExtrasLayout,
                                           @NonNull LinearLayout dictPartsLayout,
                                           @NonNull ConstraintLayout edictExtrasLayout,
                                           @NonNull FlowLayout tagsLayout,
                                           @NonNull ConstraintLayout transDictLayout,
                                           @NonNull ConstraintLayout transResultLayout,
                                           @NonNull ConstraintLayout zdictExtrasLayout,
                                           @NonNull ConstraintLayout zdictOrEdictLayout,
                                           @NonNull TextView dictNameText,
                                           @NonNull TextView dictAmPhText,
                                           @NonNull TextView dictEnPhText,
                                           @NonNull TextView dictResultText,
                                           @NonNull TextView extrasText,
                                           @NonNull TextView extrasNameText,
                                           @NonNull TextView moreExtrasText,
                                           @NonNull TextView moreInterpretationText,
                                           @NonNull TextView resultText,
                                           @NonNull TextView trGroupText,
                                           @NonNull TextView translateDescText) {
        this.rootView = rootView;
        this.copyImage = copyImage;
        this.dictCopyImage = dictCopyImage;
        this.dictAmSpeechImage = dictAmSpeechImage;
        this.dictEnSpeechImage = dictEnSpeechImage;
        this.dictSpeechImage = dictSpeechImage;
        this.speechImage = speechImage;
        this.dictExtrasLayout = dictExtrasLayout;
        this.dictPartsLayout = dictPartsLayout;
        this.edictExtrasLayout = edictExtrasLayout;
        this.tagsLayout = tagsLayout;
        this.transDictLayout = transDictLayout;
        this.transResultLayout = transResultLayout;
        this.zdictExtrasLayout = zdictExtrasLayout;
        this.zdictOrEdictLayout = zdictOrEdictLayout;
        this.dictNameText = dictNameText;
        this.dictAmPhText = dictAmPhText;
        this.dictEnPhText = dictEnPhText;
        this.dictResultText = dictResultText;
        this.extrasText = extrasText;
        this.extrasNameText = extrasNameText;
        this.moreExtrasText = moreExtrasText;
        this.moreInterpretationText = moreInterpretationText;
        this.resultText = resultText;
        this.trGroupText = trGroupText;
        this.translateDescText = translateDescText;
    }

    @NonNull
    public static FragmentTransTextResultBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only supplies layout params. A true attachToParent needs a non-null
        // parent, since addView runs on it.
        final View root = inflater.inflate(R.layout.fragment_trans_text_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentTransTextResultBinding.bind(root);
    }

    @NonNull
    public static FragmentTransTextResultBinding bind(@NonNull View rootView) {
        // Carries the ID of the lookup in progress. For example, if tv_dict_name is the first
        // absent view, every image and container lookup has passed, and the break leaves id equal
        // to R.id.tv_dict_name.
        int id;
        missingId:
        {
            id = R.id.iv_copy;
            ImageView copyImage = rootView.findViewById(id);
            if (copyImage == null) {
                break missingId;
            }

            id = R.id.iv_dict_result_copy;
            ImageView dictCopyImage = rootView.findViewById(id);
            if (dictCopyImage == null) {
                break missingId;
            }

            // Both ..._ph_am_speech here and ..._ph_en_speech next are separate required IDs;
            // neither is optional.
            id = R.id.iv_dict_result_ph_am_speech;
            ImageView dictAmSpeechImage = rootView.findViewById(id);
            if (dictAmSpeechImage == null) {
                break missingId;
            }

            id = R.id.iv_dict_result_ph_en_speech;
            ImageView dictEnSpeechImage = rootView.findViewById(id);
            if (dictEnSpeechImage == null) {
                break missingId;
            }

            id = R.id.iv_dict_result_speech;
            ImageView dictSpeechImage = rootView.findViewById(id);
            if (dictSpeechImage == null) {
                break missingId;
            }

            id = R.id.iv_speech;
            ImageView speechImage = rootView.findViewById(id);
            if (speechImage == null) {
                break missingId;
            }

            id = R.id.layout_dict_extras;
            FrameLayout dictExtrasLayout = rootView.findViewById(id);
            if (dictExtrasLayout == null) {
                break missingId;
            }

            id = R.id.layout_dict_parts;
            LinearLayout dictPartsLayout = rootView.findViewById(id);
            if (dictPartsLayout == null) {
                break missingId;
            }

            id = R.id.layout_edict_extras;
            ConstraintLayout edictExtrasLayout = rootView.findViewById(id);
            if (edictExtrasLayout == null) {
                break missingId;
            }

            // The FlowLayout assignment is the one lookup here whose cast target is an app class
            // rather than a framework or androidx widget.
            id = R.id.layout_tags;
            FlowLayout tagsLayout = rootView.findViewById(id);
            if (tagsLayout == null) {
                break missingId;
            }

            id = R.id.layout_trans_dict;
            ConstraintLayout transDictLayout = rootView.findViewById(id);
            if (transDictLayout == null) {
                break missingId;
            }

            id = R.id.layout_trans_result;
            ConstraintLayout transResultLayout = rootView.findViewById(id);
            if (transResultLayout == null) {
                break missingId;
            }

            // This and the next three lookups are all typed ConstraintLayout, so a mismatched type
            // under any of these IDs surfaces as ClassCastException rather than as a missing-view
            // message.
            id = R.id.layout_zdict_extras;
            ConstraintLayout zdictExtrasLayout = rootView.findViewById(id);
            if (zdictExtrasLayout == null) {
                break missingId;
            }

            id = R.id.layout_zdict_or_edict;
            ConstraintLayout zdictOrEdictLayout = rootView.findViewById(id);
            if (zdictOrEdictLayout == null) {
                break missingId;
            }

            id = R.id.tv_dict_name;
            TextView dictNameText = rootView.findViewById(id);
            if (dictNameText == null) {
                break missingId;
            }

            id = R.id.tv_dict_ph_am;
            TextView dictAmPhText = rootView.findViewById(id);
            if (dictAmPhText == null) {
                break missingId;
            }

            id = R.id.tv_dict_ph_en;
            TextView dictEnPhText = rootView.findViewById(id);
            if (dictEnPhText == null) {
                break missingId;
            }

            id = R.id.tv_dict_result;
            TextView dictResultText = rootView.findViewById(id);
            if (dictResultText == null) {
                break missingId;
            }

            id = R.id.tv_extras;
            TextView extrasText = rootView.findViewById(id);
            if (extrasText == null) {
                break missingId;
            }

            id = R.id.tv_extras_name;
            TextView extrasNameText = rootView.findViewById(id);
            if (extrasNameText == null) {
                break missingId;
            }

            id = R.id.tv_more_extras;
            TextView moreExtrasText = rootView.findViewById(id);
            if (moreExtrasText == null) {
                break missingId;
            }

            id = R.id.tv_more_interpretation;
            TextView moreInterpretationText = rootView.findViewById(id);
            if (moreInterpretationText == null) {
                break missingId;
            }

            // tv_result is a separate ID from tv_dict_result, which is searched earlier; both are
            // required.
            id = R.id.tv_result;
            TextView resultText = rootView.findViewById(id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.tv_tr_group;
            TextView trGroupText = rootView.findViewById(id);
            if (trGroupText == null) {
                break missingId;
            }

            id = R.id.tv_translate_desc;
            TextView translateDescText = rootView.findViewById(id);
            if (translateDescText == null) {
                break missingId;
            }

            // Reached only after all twenty-five lookups succeed. The cast throws
            // ClassCastException if the inflated root is not a ScrollView.
            return new FragmentTransTextResultBinding((ScrollView) rootView, copyImage,
                    dictCopyImage, dictAmSpeechImage, dictEnSpeechImage, dictSpeechImage,
                    speechImage, dictExtrasLayout, dictPartsLayout, edictExtrasLayout, tagsLayout,
                    transDictLayout, transResultLayout, zdictExtrasLayout, zdictOrEdictLayout,
                    dictNameText, dictAmPhText, dictEnPhText, dictResultText, extrasText,
                    extrasNameText, moreExtrasText, moreInterpretationText, resultText, trGroupText,
                    translateDescText);
        }
        // Maps the failing ID to its "package:id/name" form, e.g. ending in ":id/tv_dict_name" for
        // the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
