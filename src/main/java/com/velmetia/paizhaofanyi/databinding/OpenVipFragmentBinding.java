/*
 * Binds the fragment_open_vip layout, a ConstraintLayout root holding five LinearLayout
 * containers, one nested ConstraintLayout and seventeen TextViews. inflate builds the hierarchy
 * and passes it to bind, which checks the twenty-three IDs one after another and passes the
 * results to the private constructor in the same order as the fields. A binding exists only when
 * every lookup succeeded, so every public field is non-null on any instance a caller holds. The
 * first lookup that fails ends the chain and produces a NullPointerException naming that ID.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

/**
 * All twenty-three child references and the root are final, so a binding always points at the
 * views of the one hierarchy it was built from.
 */
public final class OpenVipFragmentBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot with the ConstraintLayout type, matching the cast in
     * bind.
     */
    private final ConstraintLayout root;
    /**
     * Five of the six containers are LinearLayouts and layoutVipShow is a ConstraintLayout. bind
     * assigns the result of findViewById to these declared types, so a layout element of another
     * class throws ClassCastException in bind rather than returning null.
     */
    public final LinearLayout layoutBuyNow;
    public final LinearLayout layoutMonth;
    public final LinearLayout layoutPermanent;
    public final LinearLayout layoutProducts;
    public final ConstraintLayout layoutVipShow;
    public final LinearLayout layoutWeek;
    /**
     * The seventeen TextViews follow; with the six containers above they make the twenty-three
     * lookups that bind performs.
     */
    public final TextView tvAlreadyVip;
    public final TextView tvBuyNow;
    public final TextView tvLimitVisit;
    /**
     * Month, permanent and week each have a name, a description and a price TextView, and
     * permanent also has tvPermanentTag.
     */
    public final TextView tvMonth;
    public final TextView tvMonthDesc;
    public final TextView tvMonthPrice;
    public final TextView tvPermanent;
    public final TextView tvPermanentDesc;
    public final TextView tvPermanentPrice;
    public final TextView tvPermanentTag;
    /**
     * Four numbered TextViews, looked up in order from tv_show1 to tv_show4.
     */
    public final TextView tvShow1;
    public final TextView tvShow2;
    public final TextView tvShow3;
    public final TextView tvShow4;
    public final TextView tvWeek;
    public final TextView tvWeekDesc;
    public final TextView tvWeekPrice;

    /**
     * Parameter order matches both the field order and the argument order in bind. Because most
     * parameters share the TextView type, swapping two arguments would still compile and would
     * bind the wrong views.
     */
    private OpenVipFragmentBinding(ConstraintLayout root,
            LinearLayout layoutBuyNow,
            LinearLayout layoutMonth,
            LinearLayout layoutPermanent,
            LinearLayout layoutProducts,
            ConstraintLayout layoutVipShow,
            LinearLayout layoutWeek,
            TextView tvAlreadyVip,
            TextView tvBuyNow,
            TextView tvLimitVisit,
            TextView tvMonth,
            TextView tvMonthDesc,
            TextView tvMonthPrice,
            TextView tvPermanent,
            TextView tvPermanentDesc,
            TextView tvPermanentPrice,
            TextView tvPermanentTag,
            TextView tvShow1,
            TextView tvShow2,
            TextView tvShow3,
            TextView tvShow4,
            TextView tvWeek,
            TextView tvWeekDesc,
            TextView tvWeekPrice) {
        this.root = root;
        this.layoutBuyNow = layoutBuyNow;
        this.layoutMonth = layoutMonth;
        this.layoutPermanent = layoutPermanent;
        this.layoutProducts = layoutProducts;
        this.layoutVipShow = layoutVipShow;
        this.layoutWeek = layoutWeek;
        this.tvAlreadyVip = tvAlreadyVip;
        this.tvBuyNow = tvBuyNow;
        this.tvLimitVisit = tvLimitVisit;
        this.tvMonth = tvMonth;
        this.tvMonthDesc = tvMonthDesc;
        this.tvMonthPrice = tvMonthPrice;
        this.tvPermanent = tvPermanent;
        this.tvPermanentDesc = tvPermanentDesc;
        this.tvPermanentPrice = tvPermanentPrice;
        this.tvPermanentTag = tvPermanentTag;
        this.tvShow1 = tvShow1;
        this.tvShow2 = tvShow2;
        this.tvShow3 = tvShow3;
        this.tvShow4 = tvShow4;
        this.tvWeek = tvWeek;
        this.tvWeekDesc = tvWeekDesc;
        this.tvWeekPrice = tvWeekPrice;
    }

    /**
     * The covariant return lets callers treat the root as a ConstraintLayout without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflation never attaches to the parent itself; addView runs only when attachToParent is true, so
     * parent must be non-null in that case.
     */
    public static OpenVipFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing a real parent while attachToRoot is false still gives the root layout params
        // from that parent, which are kept when addView runs.
        View root = inflater.inflate(R.layout.fragment_open_vip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Twenty-three required lookups run in sequence. id is reassigned before each one, so if, say,
     * tv_month_price is missing, every earlier lookup has succeeded and the exception names
     * tv_month_price.
     */
    public static OpenVipFragmentBinding bind(View view) {
        // The IDs are checked in alphabetical order of their names, from layout_buy_now to
        // tv_week_price, and the order of the if statements decides which ID a failure reports.
        int id = R.id.layout_buy_now;
        LinearLayout layoutBuyNow = view.findViewById(R.id.layout_buy_now);
        if (layoutBuyNow != null) {
            id = R.id.layout_month;
            LinearLayout layoutMonth = view.findViewById(R.id.layout_month);
            if (layoutMonth != null) {
                id = R.id.layout_permanent;
                LinearLayout layoutPermanent = view.findViewById(R.id.layout_permanent);
                if (layoutPermanent != null) {
                    id = R.id.layout_products;
                    LinearLayout layoutProducts = view.findViewById(R.id.layout_products);
                    if (layoutProducts != null) {
                        id = R.id.layout_vip_show;
                        ConstraintLayout layoutVipShow = view.findViewById(R.id.layout_vip_show);
                        if (layoutVipShow != null) {
                            id = R.id.layout_week;
                            LinearLayout layoutWeek = view.findViewById(R.id.layout_week);
                            if (layoutWeek != null) {
                                // From here on every lookup is a TextView; reaching this line
                                // means all six container lookups have already succeeded.
                                id = R.id.tv_already_vip;
                                TextView tvAlreadyVip = view.findViewById(R.id.tv_already_vip);
                                if (tvAlreadyVip != null) {
                                    id = R.id.tv_buy_now;
                                    TextView tvBuyNow = view.findViewById(R.id.tv_buy_now);
                                    if (tvBuyNow != null) {
                                        id = R.id.tv_limit_visit;
                                        TextView tvLimitVisit = view.findViewById(R.id.tv_limit_visit);
                                        if (tvLimitVisit != null) {
                                            id = R.id.tv_month;
                                            TextView tvMonth = view.findViewById(R.id.tv_month);
                                            if (tvMonth != null) {
                                                id = R.id.tv_month_desc;
                                                TextView tvMonthDesc = view.findViewById(R.id.tv_month_desc);
                                                if (tvMonthDesc != null) {
                                                    id = R.id.tv_month_price;
                                                    TextView tvMonthPrice = view.findViewById(R.id.tv_month_price);
                                                    if (tvMonthPrice != null) {
                                                        id = R.id.tv_permanent;
                                                        TextView tvPermanent = view.findViewById(R.id.tv_permanent);
                                                        if (tvPermanent != null) {
                                                            id = R.id.tv_permanent_desc;
                                                            TextView tvPermanentDesc = view.findViewById(R.id.tv_permanent_desc);
                                                            if (tvPermanentDesc != null) {
                                                                id = R.id.tv_permanent_price;
                                                                TextView tvPermanentPrice = view.findViewById(R.id.tv_permanent_price);
                                                                if (tvPermanentPrice != null) {
                                                                    id = R.id.tv_permanent_tag;
                                                                    TextView tvPermanentTag = view.findViewById(R.id.tv_permanent_tag);
                                                                    if (tvPermanentTag != null) {
                                                                        // The four numbered show views are checked
                                                                        // consecutively, so a gap in that group reports the
                                                                        // lowest-numbered absent one; for example, with
                                                                        // tv_show2 and tv_show3 both absent, the message
                                                                        // names tv_show2.
                                                                        id = R.id.tv_show1;
                                                                        TextView tvShow1 = view.findViewById(R.id.tv_show1);
                                                                        if (tvShow1 != null) {
                                                                            id = R.id.tv_show2;
                                                                            TextView tvShow2 = view.findViewById(R.id.tv_show2);
                                                                            if (tvShow2 != null) {
                                                                                id = R.id.tv_show3;
                                                                                TextView tvShow3 = view.findViewById(R.id.tv_show3);
                                                                                if (tvShow3 != null) {
                                                                                    id = R.id.tv_show4;
                                                                                    TextView tvShow4 = view.findViewById(R.id.tv_show4);
                                                                                    if (tvShow4 != null) {
                                                                                        id = R.id.tv_week;
                                                                                        TextView tvWeek = view.findViewById(R.id.tv_week);
                                                                                        if (tvWeek != null) {
                                                                                            id = R.id.tv_week_desc;
                                                                                            TextView tvWeekDesc = view.findViewById(R.id.tv_week_desc);
                                                                                            if (tvWeekDesc != null) {
                                                                                                id = R.id.tv_week_price;
                                                                                                TextView tvWeekPrice = view.findViewById(R.id.tv_week_price);
                                                                                                if (tvWeekPrice != null) {
                                                                                                    // Reached only after all twenty-three lookups
                                                                                                    // succeeded. The ConstraintLayout cast on the root
                                                                                                    // is the last check and throws ClassCastException
                                                                                                    // for any other root type.
                                                                                                    return new OpenVipFragmentBinding((ConstraintLayout) view, layoutBuyNow, layoutMonth, layoutPermanent, layoutProducts, layoutVipShow, layoutWeek, tvAlreadyVip, tvBuyNow, tvLimitVisit, tvMonth, tvMonthDesc, tvMonthPrice, tvPermanent, tvPermanentDesc, tvPermanentPrice, tvPermanentTag, tvShow1, tvShow2, tvShow3, tvShow4, tvWeek, tvWeekDesc, tvWeekPrice);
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
                }
            }
        }
        // On this path id holds the ID of the failed lookup. It still equals R.id.layout_buy_now
        // only when that first lookup was the one that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
