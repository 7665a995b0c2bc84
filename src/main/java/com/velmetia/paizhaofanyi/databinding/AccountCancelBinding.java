/*
 * Binds the views of the activity_account_cancel layout to typed fields so callers can reach them
 * without repeated lookups. inflate builds the hierarchy and hands its root to bind, which looks
 * up ten child views by ID, each in turn, and passes them with the root to the private
 * constructor. The root must be a StatusBarHeightView, because bind casts it to that type. An
 * instance exists only after every lookup returned non-null, so each public field is non-null from
 * the moment a binding is obtained.
 */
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
 * Holds the root and ten child views in final fields set only by the constructor, so the
 * references never change for the life of a binding.
 */
public final class AccountCancelBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the narrower
     * StatusBarHeightView type rather than plain View.
     */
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
     * Private so that bind is the only way to create an instance, which means no binding can hold
     * a reference that was not checked against null.
     */
    private AccountCancelBinding(StatusBarHeightView root,
            ImageView ivBack,
            ConstraintLayout layoutTitle,
            TextView tvAccount,
            TextView tvAccountLabel,
            TextView tvApplyTime,
            TextView tvApplyTimeLabel,
            TextView tvCancelCancellation,
            TextView tvDesc,
            TextView tvEstimateTime,
            TextView tvPreAccountCancellation) {
        this.root = root;
        this.ivBack = ivBack;
        this.layoutTitle = layoutTitle;
        this.tvAccount = tvAccount;
        this.tvAccountLabel = tvAccountLabel;
        this.tvApplyTime = tvApplyTime;
        this.tvApplyTimeLabel = tvApplyTimeLabel;
        this.tvCancelCancellation = tvCancelCancellation;
        this.tvDesc = tvDesc;
        this.tvEstimateTime = tvEstimateTime;
        this.tvPreAccountCancellation = tvPreAccountCancellation;
    }

    /**
     * The covariant return type lets callers use StatusBarHeightView members on the root without
     * casting.
     */
    @Override
    public StatusBarHeightView getRoot() {
        return this.root;
    }

    /**
     * Passes a null parent with attachToParent false, so addView is never reached; with no parent
     * the inflater has no container from which to build layout params for the root.
     */
    public static AccountCancelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates unattached and adds the view afterwards only when attachToParent is true; a null
     * parent with attachToParent true throws on addView.
     */
    public static AccountCancelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Supplying parent while attachToRoot is false lets the inflater build layout params for
        // the root from that parent without adding it, so the later addView keeps those params.
        View root = inflater.inflate(R.layout.activity_account_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nested checks run in field order and assign id just before each lookup. For example, if
     * iv_back and layout_title are found but tv_account is not, the chain stops there with id
     * equal to R.id.tv_account, and the remaining seven IDs are never looked up.
     */
    public static AccountCancelBinding bind(View view) {
        int id = R.id.iv_back;
        ImageView ivBack = view.findViewById(R.id.iv_back);
        if (ivBack != null) {
            id = R.id.layout_title;
            ConstraintLayout layoutTitle = view.findViewById(R.id.layout_title);
            if (layoutTitle != null) {
                id = R.id.tv_account;
                TextView tvAccount = view.findViewById(R.id.tv_account);
                if (tvAccount != null) {
                    id = R.id.tv_account_label;
                    TextView tvAccountLabel = view.findViewById(R.id.tv_account_label);
                    if (tvAccountLabel != null) {
                        id = R.id.tv_apply_time;
                        TextView tvApplyTime = view.findViewById(R.id.tv_apply_time);
                        if (tvApplyTime != null) {
                            id = R.id.tv_apply_time_label;
                            TextView tvApplyTimeLabel = view.findViewById(R.id.tv_apply_time_label);
                            if (tvApplyTimeLabel != null) {
                                id = R.id.tv_cancel_cancellation;
                                TextView tvCancelCancellation = view.findViewById(R.id.tv_cancel_cancellation);
                                if (tvCancelCancellation != null) {
                                    id = R.id.tv_desc;
                                    TextView tvDesc = view.findViewById(R.id.tv_desc);
                                    if (tvDesc != null) {
                                        id = R.id.tv_estimate_time;
                                        TextView tvEstimateTime = view.findViewById(R.id.tv_estimate_time);
                                        if (tvEstimateTime != null) {
                                            id = R.id.tv_pre_account_cancellation;
                                            TextView tvPreAccountCancellation = view.findViewById(R.id.tv_pre_account_cancellation);
                                            if (tvPreAccountCancellation != null) {
                                                // Reached only when all ten lookups succeeded; the
                                                // cast still throws ClassCastException if the view
                                                // passed in is not a StatusBarHeightView.
                                                return new AccountCancelBinding((StatusBarHeightView) view, ivBack, layoutTitle, tvAccount, tvAccountLabel, tvApplyTime, tvApplyTimeLabel, tvCancelCancellation, tvDesc, tvEstimateTime, tvPreAccountCancellation);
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
        // Reached only when a lookup returned null; the resource name of id makes the message
        // identify the absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
