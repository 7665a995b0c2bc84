package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;

/**
 * Binds the account cancellation screen layout to typed fields; every field is non-null once
 * construction succeeds, because bind() throws before calling the constructor if any view is
 * absent.
 */
public final class AccountCancelBinding implements ViewBinding {
    private final StatusBarHeightView root;
    public final ImageView ivBack;
    public final ConstraintLayout layoutTitle;
    public final TextView tvAccount;
    public final TextView tvAccountLabel;
    public final TextView tvApplyTime;
    public final TextView tvApplyTimeLabel;
    public final TextView tvCancelCancellation;
    public final TextView tvDesc;
    public final TextView tvEstimateTime;
    public final TextView tvPreAccountCancellation;

    /**
     * Parameter order must match the call in bind(); all eight TextViews share one type, so
     * swapping two compiles but wires the wrong field.
     */
    private AccountCancelBinding(StatusBarHeightView statusBarHeightView,
            ImageView imageView,
            ConstraintLayout constraintLayout,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8) {
        this.root = statusBarHeightView;
        this.ivBack = imageView;
        this.layoutTitle = constraintLayout;
        this.tvAccount = textView;
        this.tvAccountLabel = textView2;
        this.tvApplyTime = textView3;
        this.tvApplyTimeLabel = textView4;
        this.tvCancelCancellation = textView5;
        this.tvDesc = textView6;
        this.tvEstimateTime = textView7;
        this.tvPreAccountCancellation = textView8;
    }

    @Override
    public StatusBarHeightView getRoot() {
        return this.root;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is never
     * attached.
     */
    public static AccountCancelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates unattached and adds the view afterwards only when z is true; a null
     * viewGroup with z true throws on addView.
     */
    public static AccountCancelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_account_cancel, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks each required ID up in order and stops at the first missing one; i always holds the ID
     * being checked, so the exception names exactly that view.
     */
    public static AccountCancelBinding bind(View view) {
        int i = R.id.iv_back;
        ImageView imageView = view.findViewById(R.id.iv_back);
        if (imageView != null) {
            i = R.id.layout_title;
            ConstraintLayout constraintLayout = view.findViewById(R.id.layout_title);
            if (constraintLayout != null) {
                i = R.id.tv_account;
                TextView textView = view.findViewById(R.id.tv_account);
                if (textView != null) {
                    i = R.id.tv_account_label;
                    TextView textView2 = view.findViewById(R.id.tv_account_label);
                    if (textView2 != null) {
                        i = R.id.tv_apply_time;
                        TextView textView3 = view.findViewById(R.id.tv_apply_time);
                        if (textView3 != null) {
                            i = R.id.tv_apply_time_label;
                            TextView textView4 = view.findViewById(R.id.tv_apply_time_label);
                            if (textView4 != null) {
                                i = R.id.tv_cancel_cancellation;
                                TextView textView5 = view.findViewById(R.id.tv_cancel_cancellation);
                                if (textView5 != null) {
                                    i = R.id.tv_desc;
                                    TextView textView6 = view.findViewById(R.id.tv_desc);
                                    if (textView6 != null) {
                                        i = R.id.tv_estimate_time;
                                        TextView textView7 = view.findViewById(R.id.tv_estimate_time);
                                        if (textView7 != null) {
                                            i = R.id.tv_pre_account_cancellation;
                                            TextView textView8 = view.findViewById(R.id.tv_pre_account_cancellation);
                                            if (textView8 != null) {
                                                // The cast assumes the layout root is a
                                                // StatusBarHeightView; a different root type throws
                                                // ClassCastException here, not the missing-view
                                                // exception.
                                                return new AccountCancelBinding((StatusBarHeightView) view, imageView, constraintLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of i makes the message
        // identify the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
