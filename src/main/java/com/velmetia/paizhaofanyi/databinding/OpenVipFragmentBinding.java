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
 * Binding for the open-VIP fragment: week, month and permanent product rows each have a container,
 * title, description and price view, plus four show texts and the buy controls.
 */
public final class OpenVipFragmentBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final LinearLayout layoutBuyNow;
    public final LinearLayout layoutMonth;
    public final LinearLayout layoutPermanent;
    public final LinearLayout layoutProducts;
    /**
     * layoutVipShow is a ConstraintLayout, unlike the other containers, and it is also a separate
     * view from the root, which is a ConstraintLayout too.
     */
    public final ConstraintLayout layoutVipShow;
    public final LinearLayout layoutWeek;
    public final TextView tvAlreadyVip;
    public final TextView tvBuyNow;
    public final TextView tvLimitVisit;
    public final TextView tvMonth;
    public final TextView tvMonthDesc;
    public final TextView tvMonthPrice;
    public final TextView tvPermanent;
    public final TextView tvPermanentDesc;
    public final TextView tvPermanentPrice;
    public final TextView tvPermanentTag;
    public final TextView tvShow1;
    public final TextView tvShow2;
    public final TextView tvShow3;
    public final TextView tvShow4;
    public final TextView tvWeek;
    public final TextView tvWeekDesc;
    public final TextView tvWeekPrice;

    /**
     * This constructor takes twenty-three views, of which five are LinearLayouts and seventeen are
     * TextViews; because the types repeat, the positional order in bind() is the only thing that
     * maps each view to its field.
     */
    private OpenVipFragmentBinding(ConstraintLayout constraintLayout,
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            LinearLayout linearLayout3,
            LinearLayout linearLayout4,
            ConstraintLayout constraintLayout2,
            LinearLayout linearLayout5,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            TextView textView9,
            TextView textView10,
            TextView textView11,
            TextView textView12,
            TextView textView13,
            TextView textView14,
            TextView textView15,
            TextView textView16,
            TextView textView17) {
        // Each assignment must stay aligned with the parameter order; reordering fields without
        // reordering arguments silently swaps, for example, the month and week prices.
        this.root = constraintLayout;
        this.layoutBuyNow = linearLayout;
        this.layoutMonth = linearLayout2;
        this.layoutPermanent = linearLayout3;
        this.layoutProducts = linearLayout4;
        this.layoutVipShow = constraintLayout2;
        this.layoutWeek = linearLayout5;
        this.tvAlreadyVip = textView;
        this.tvBuyNow = textView2;
        this.tvLimitVisit = textView3;
        this.tvMonth = textView4;
        this.tvMonthDesc = textView5;
        this.tvMonthPrice = textView6;
        this.tvPermanent = textView7;
        this.tvPermanentDesc = textView8;
        this.tvPermanentPrice = textView9;
        this.tvPermanentTag = textView10;
        this.tvShow1 = textView11;
        this.tvShow2 = textView12;
        this.tvShow3 = textView13;
        this.tvShow4 = textView14;
        this.tvWeek = textView15;
        this.tvWeekDesc = textView16;
        this.tvWeekPrice = textView17;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflation never attaches to the parent itself; addView runs only when z is true, so
     * viewGroup must be non-null in that case.
     */
    public static OpenVipFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_open_vip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Twenty-three required lookups run in sequence. i is reassigned before each one, so if, say,
     * tv_month_price is missing, every earlier lookup has succeeded and the exception names
     * tv_month_price.
     */
    public static OpenVipFragmentBinding bind(View view) {
        int i = R.id.layout_buy_now;
        LinearLayout linearLayout = view.findViewById(R.id.layout_buy_now);
        if (linearLayout != null) {
            i = R.id.layout_month;
            LinearLayout linearLayout2 = view.findViewById(R.id.layout_month);
            if (linearLayout2 != null) {
                i = R.id.layout_permanent;
                LinearLayout linearLayout3 = view.findViewById(R.id.layout_permanent);
                if (linearLayout3 != null) {
                    i = R.id.layout_products;
                    LinearLayout linearLayout4 = view.findViewById(R.id.layout_products);
                    if (linearLayout4 != null) {
                        i = R.id.layout_vip_show;
                        // This local ConstraintLayout is the vip-show container, not the root; the
                        // root is the view argument itself, cast below.
                        ConstraintLayout constraintLayout = view.findViewById(R.id.layout_vip_show);
                        if (constraintLayout != null) {
                            i = R.id.layout_week;
                            LinearLayout linearLayout5 = view.findViewById(R.id.layout_week);
                            if (linearLayout5 != null) {
                                i = R.id.tv_already_vip;
                                TextView textView = view.findViewById(R.id.tv_already_vip);
                                if (textView != null) {
                                    i = R.id.tv_buy_now;
                                    TextView textView2 = view.findViewById(R.id.tv_buy_now);
                                    if (textView2 != null) {
                                        i = R.id.tv_limit_visit;
                                        TextView textView3 = view.findViewById(R.id.tv_limit_visit);
                                        if (textView3 != null) {
                                            i = R.id.tv_month;
                                            TextView textView4 = view.findViewById(R.id.tv_month);
                                            if (textView4 != null) {
                                                i = R.id.tv_month_desc;
                                                TextView textView5 = view.findViewById(R.id.tv_month_desc);
                                                if (textView5 != null) {
                                                    i = R.id.tv_month_price;
                                                    TextView textView6 = view.findViewById(R.id.tv_month_price);
                                                    if (textView6 != null) {
                                                        i = R.id.tv_permanent;
                                                        TextView textView7 = view.findViewById(R.id.tv_permanent);
                                                        if (textView7 != null) {
                                                            i = R.id.tv_permanent_desc;
                                                            TextView textView8 = view.findViewById(R.id.tv_permanent_desc);
                                                            if (textView8 != null) {
                                                                i = R.id.tv_permanent_price;
                                                                TextView textView9 = view.findViewById(R.id.tv_permanent_price);
                                                                if (textView9 != null) {
                                                                    i = R.id.tv_permanent_tag;
                                                                    TextView textView10 = view.findViewById(R.id.tv_permanent_tag);
                                                                    if (textView10 != null) {
                                                                        // The four show views are all required, even though
                                                                        // they differ only by their numeric suffix.
                                                                        i = R.id.tv_show1;
                                                                        TextView textView11 = view.findViewById(R.id.tv_show1);
                                                                        if (textView11 != null) {
                                                                            i = R.id.tv_show2;
                                                                            TextView textView12 = view.findViewById(R.id.tv_show2);
                                                                            if (textView12 != null) {
                                                                                i = R.id.tv_show3;
                                                                                TextView textView13 = view.findViewById(R.id.tv_show3);
                                                                                if (textView13 != null) {
                                                                                    i = R.id.tv_show4;
                                                                                    TextView textView14 = view.findViewById(R.id.tv_show4);
                                                                                    if (textView14 != null) {
                                                                                        i = R.id.tv_week;
                                                                                        TextView textView15 = view.findViewById(R.id.tv_week);
                                                                                        if (textView15 != null) {
                                                                                            i = R.id.tv_week_desc;
                                                                                            TextView textView16 = view.findViewById(R.id.tv_week_desc);
                                                                                            if (textView16 != null) {
                                                                                                i = R.id.tv_week_price;
                                                                                                TextView textView17 = view.findViewById(R.id.tv_week_price);
                                                                                                if (textView17 != null) {
                                                                                                    // The root cast assumes a ConstraintLayout at the
                                                                                                    // top of fragment_open_vip; another root type throws
                                                                                                    // ClassCastException instead of the missing-view
                                                                                                    // exception.
                                                                                                    return new OpenVipFragmentBinding((ConstraintLayout) view, linearLayout, linearLayout2, linearLayout3, linearLayout4, constraintLayout, linearLayout5, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17);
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
        // Only the first missing view is reported; fixing it may reveal another missing one on the
        // next run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
