package com.velmetia.paizhaofanyi.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
    private PickWordsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        binding = PickWordsBinding.inflate(inflater, container, false);
        // Translation result panel with a "view more" link that hands the source text to
        // TranslateCaptureActivity.
        Intrinsics.checkExpressionValueIsNotNull(binding, "FragmentPickWordsBinding\u2026flater, container, false)");
        FrameLayout root = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "binding.root");
        return root;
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
        TextView tvResultSource = binding.tvResultSource;
        Intrinsics.checkExpressionValueIsNotNull(tvResultSource, "binding.tvResultSource");
        tvResultSource.setText(transResult.getSrc());
        TextView tvResultDst = binding.tvResultDst;
        Intrinsics.checkExpressionValueIsNotNull(tvResultDst, "binding.tvResultDst");
        tvResultDst.setText(transResult.getDst());
        binding.tvViewMore.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Hands the source text to the host activity when it is a TranslateCaptureActivity
                TranslateCaptureActivity activity = getActivity() instanceof TranslateCaptureActivity ? (TranslateCaptureActivity) getActivity() : null;
                if (activity != null) {
                    // Outside a TranslateCaptureActivity, the tap does nothing.
                    activity.openTextTranslation(transResult.getSrc());
                }
            }
        });
        LinearLayout layoutResult = binding.layoutResult;
        Intrinsics.checkExpressionValueIsNotNull(layoutResult, "binding.layoutResult");
        layoutResult.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the translation result
     */
    public final void clearResult() {
        TextView tvResultSource = binding.tvResultSource;
        Intrinsics.checkExpressionValueIsNotNull(tvResultSource, "binding.tvResultSource");
        tvResultSource.setText("");
        TextView tvResultDst = binding.tvResultDst;
        Intrinsics.checkExpressionValueIsNotNull(tvResultDst, "binding.tvResultDst");
        tvResultDst.setText("");
        // Dropping the listener stops a hidden panel from reopening the previous result.
        binding.tvViewMore.setOnClickListener(null);
        LinearLayout layoutResult = binding.layoutResult;
        Intrinsics.checkExpressionValueIsNotNull(layoutResult, "binding.layoutResult");
        layoutResult.setVisibility(View.GONE);
    }

    public final Rect getBoundsRect() {
        DisplayUtil displayUtil = DisplayUtil.INSTANCE;
        Context context = requireContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "requireContext()");
        // The return value is discarded; the rectangle below depends only on layoutRect.
        displayUtil.getScreenWidth(context);
        FrameLayout layoutRect = binding.layoutRect;
        Intrinsics.checkExpressionValueIsNotNull(layoutRect, "binding.layoutRect");
        int left = layoutRect.getLeft();
        FrameLayout layoutRect2 = binding.layoutRect;
        Intrinsics.checkExpressionValueIsNotNull(layoutRect2, "binding.layoutRect");
        int top = layoutRect2.getTop();
        FrameLayout layoutRect3 = binding.layoutRect;
        Intrinsics.checkExpressionValueIsNotNull(layoutRect3, "binding.layoutRect");
        // These hold the right and bottom edges, not sizes; for example left 20 and width 300 give
        // a right edge of 320.
        int width = left + layoutRect3.getWidth();
        FrameLayout layoutRect4 = binding.layoutRect;
        Intrinsics.checkExpressionValueIsNotNull(layoutRect4, "binding.layoutRect");
        int height = top + layoutRect4.getHeight();
        // Coordinates are relative to layoutRect's parent, not the screen.
        return new Rect(left, top, width, height);
    }

    private final void setupViews() {
    }

    /**
     * Companion object for this fragment
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final TranslateResultFragment newInstance() {
            TranslateResultFragment fragment = new TranslateResultFragment();
            return fragment;
        }
    }

    public static final Companion Companion = new Companion(null);
}
