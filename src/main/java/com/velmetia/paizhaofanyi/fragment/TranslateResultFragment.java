/*
 * Shows a source and translation pair in a result panel and gives its host the bounds of a
 * rectangle layout. showResult fills both texts, wires "view more" to hand the source text to a
 * TranslateCaptureActivity host and reveals the panel; clearResult undoes each of those steps.
 */
package com.velmetia.paizhaofanyi.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import com.velmetia.paizhaofanyi.activity.TranslateCaptureActivity;
import com.velmetia.paizhaofanyi.base.BaseFragment;
import com.velmetia.paizhaofanyi.databinding.PickWordsBinding;
import com.velmetia.paizhaofanyi.entity.TransTextResult;
import com.velmetia.paizhaofanyi.util.DisplayUtil;

/**
 * Simple fragment which can be used to show translation result
 */
public final class TranslateResultFragment extends BaseFragment {
    /**
     * Set in onCreateView; showResult, clearResult and getBoundsRect all use it, so they need the
     * view to exist.
     */
    private PickWordsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        binding = PickWordsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }

    /**
     * Displays the translation result
     */
    public final void showResult(TransTextResult transResult) {
        Intrinsics.checkParameterIsNotNull(transResult, "transResult");
        binding.tvResultSource.setText(transResult.getSrc());
        binding.tvResultDst.setText(transResult.getDst());
        // The listener captures transResult, so each call replaces the previous listener together
        // with its text.
        binding.tvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Hands the source text to the host activity when it is a TranslateCaptureActivity
                TranslateCaptureActivity activity = getActivity() instanceof TranslateCaptureActivity ? (TranslateCaptureActivity) getActivity() : null;
                if (activity != null) {
                    activity.openTextTranslation(transResult.getSrc());
                }
            }
        });
        binding.layoutResult.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the translation result
     */
    public final void clearResult() {
        binding.tvResultSource.setText("");
        binding.tvResultDst.setText("");
        // Removing the listener drops the captured result, so a hidden panel cannot open an old
        // translation.
        binding.tvViewMore.setOnClickListener(null);
        binding.layoutResult.setVisibility(View.GONE);
    }

    /**
     * Builds the rectangle from layoutRect's position within its parent: left 20, top 100, width
     * 300 and height 200 give Rect(20, 100, 320, 300). Before layout all four values are 0.
     */
    public final Rect getBoundsRect() {
        DisplayUtil.INSTANCE.getScreenWidth(requireContext());
        FrameLayout layoutRect = binding.layoutRect;
        int left = layoutRect.getLeft();
        int top = layoutRect.getTop();
        int right = left + layoutRect.getWidth();
        int bottom = top + layoutRect.getHeight();
        return new Rect(left, top, right, bottom);
    }

    private final void setupViews() {
    }

    /**
     * Companion object for this fragment
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns a fresh fragment; results arrive later through showResult.
         */
        public final TranslateResultFragment newInstance() {
            return new TranslateResultFragment();
        }
    }

    public static final Companion Companion = new Companion();
}
