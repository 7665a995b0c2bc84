package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

/**
 * Binding for the buy-card fragment layout with its product list and VIP/buy/card text views.
 */
public final class BuyCardBinding implements ViewBinding {
    private final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView tvAlreadyVip;
    public final TextView tvBuyNow;
    public final TextView tvCards;

    private BuyCardBinding(LinearLayout linearLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        this.root = linearLayout;
        this.recyclerView = recyclerView;
        this.tvAlreadyVip = textView;
        this.tvBuyNow = textView2;
        this.tvCards = textView3;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates unattached and adds the view to viewGroup only when z is true.
     */
    public static BuyCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_buy_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Checks the list first, then the text views, keeping the current ID in i for the error
     * message.
     */
    public static BuyCardBinding bind(View view) {
        int i = R.id.recycler_view;
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            i = R.id.tv_already_vip;
            TextView textView = view.findViewById(R.id.tv_already_vip);
            if (textView != null) {
                i = R.id.tv_buy_now;
                TextView textView2 = view.findViewById(R.id.tv_buy_now);
                if (textView2 != null) {
                    i = R.id.tv_cards;
                    TextView textView3 = view.findViewById(R.id.tv_cards);
                    if (textView3 != null) {
                        // The root must be a LinearLayout; other root types throw
                        // ClassCastException.
                        return new BuyCardBinding((LinearLayout) view, recyclerView, textView, textView2, textView3);
                    }
                }
            }
        }
        // The message names the first view that was not found, not every missing one.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
