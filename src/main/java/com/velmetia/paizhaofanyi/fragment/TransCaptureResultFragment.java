/*
 * Shows one translation result and lets the user copy the translated text or press and hold to see
 * the source text instead. setResult stores the result and shows the translation. A touch listener
 * on viewSourceText posts showSourceRunnable on the main-thread handler after a 500 ms hold and
 * removes it on release, so the source text appears only for long presses and goes away when the
 * finger lifts. result and binding are shared by the copy handler, the touch handler and
 * updateVisibility.
 */
package com.velmetia.paizhaofanyi.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseFragment;
import com.velmetia.paizhaofanyi.databinding.FragmentTransCaptureResultBinding;
import com.velmetia.paizhaofanyi.entity.TransTextResult;
import com.velmetia.paizhaofanyi.util.AppUtils;

/**
 * Simple fragment which can be used to show translation result
 */
public final class TransCaptureResultFragment extends BaseFragment {
    /**
     * Set in onCreateView; setResult and updateVisibility dereference it, so they may only be
     * called once the view exists.
     */
    private FragmentTransCaptureResultBinding binding;
    /**
     * Bound to the main looper so the delayed runnable changes views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Kept as one field so the exact instance posted on press can be removed again on release.
     */
    private final Runnable showSourceRunnable = new Runnable() {
        @Override
        public final void run() {
            updateVisibility(false);
        }
    };
    /**
     * Null until setResult is called; until then the copy icon does nothing and updateVisibility
     * sets null text.
     */
    private TransTextResult result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        binding = FragmentTransCaptureResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }

    /**
     * Initializes view element listeners
     */
    private final void setupListeners() {
        binding.copyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                String dst;
                TransTextResult result = TransCaptureResultFragment.this.result;
                if (result != null && (dst = result.getDst()) != null) {
                    AppUtils.INSTANCE.copyToClipboard(dst);
                    // The toast appears only when something was copied.
                    com.ui.toast.ToastUtils.show(R.string.copy_success);
                }
            }
        });
        binding.viewSourceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent event) {
                // Holding for 500 ms switches the view to the source text.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    handler.postDelayed(showSourceRunnable, 500);
                }
                // Lifting or a cancelled touch cancels a pending switch and goes back to the
                // translation. Other actions leave the state as it is.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    handler.removeCallbacks(showSourceRunnable);
                    updateVisibility(true);
                }

                // Consuming every event, including DOWN, keeps the matching UP or CANCEL coming to
                // this listener, which the reset above depends on.
                return true;
            }
        });
    }

    /**
     * Displays the translation result
     */
    public final void setResult(TransTextResult transResult) {
        Intrinsics.checkParameterIsNotNull(transResult, "transResult");
        this.result = transResult;
        updateVisibility(true);
    }

    /**
     * True shows the destination text and hides the source; false does the reverse.
     */
    private final void updateVisibility(boolean showTranslation) {
        // Each branch reads its text from result on every call, so a newer result replaces what is
        // shown the next time visibility flips.
        if (showTranslation) {
            binding.sourceText.setVisibility(View.GONE);
            binding.destinationText.setVisibility(View.VISIBLE);
            binding.destinationText.setText(result != null ? result.getDst() : null);
        } else {
            binding.sourceText.setVisibility(View.VISIBLE);
            binding.destinationText.setVisibility(View.GONE);
            binding.sourceText.setText(result != null ? result.getSrc() : null);
        }
    }

    /**
     * Companion object for this fragment
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Returns a fresh fragment with no arguments; the result arrives later through setResult.
         */
        public final TransCaptureResultFragment newInstance() {
            return new TransCaptureResultFragment();
        }
    }

    public static final Companion Companion = new Companion();
}
