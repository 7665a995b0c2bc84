/*
 * Wraps the fragment_buy_card layout, whose root is a LinearLayout, with typed references to one
 * RecyclerView and three TextViews. inflate creates the hierarchy and passes it to bind, which
 * resolves the four children by ID and either constructs the binding or throws naming the first ID
 * it could not find.
 */
package com.velmetia.paizhaofanyi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velmetia.paizhaofanyi.R;

public final class BuyCardBinding implements ViewBinding {
    private final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView tvAlreadyVip;
    public final TextView tvBuyNow;
    public final TextView tvCards;

    /**
     * Called only from bind, after all four children were found non-null.
     */
    private BuyCardBinding(LinearLayout root, RecyclerView recyclerView, TextView tvAlreadyVip, TextView tvBuyNow, TextView tvCards) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.tvAlreadyVip = tvAlreadyVip;
        this.tvBuyNow = tvBuyNow;
        this.tvCards = tvCards;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates unattached and adds the view to parent only when attachToParent is true.
     */
    public static BuyCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent with attachToRoot false gives the root layout params from that parent
        // without adding it yet.
        View root = inflater.inflate(R.layout.fragment_buy_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the list first, then the text views, keeping the current ID in id for the error
     * message.
     */
    public static BuyCardBinding bind(View view) {
        int id = R.id.recycler_view;
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            id = R.id.tv_already_vip;
            TextView tvAlreadyVip = view.findViewById(R.id.tv_already_vip);
            if (tvAlreadyVip != null) {
                id = R.id.tv_buy_now;
                TextView tvBuyNow = view.findViewById(R.id.tv_buy_now);
                if (tvBuyNow != null) {
                    id = R.id.tv_cards;
                    TextView tvCards = view.findViewById(R.id.tv_cards);
                    if (tvCards != null) {
                        // The root is cast to LinearLayout, so a hierarchy with a different root
                        // type fails here with ClassCastException.
                        return new BuyCardBinding((LinearLayout) view, recyclerView, tvAlreadyVip, tvBuyNow, tvCards);
                    }
                }
            }
        }
        // getResourceName converts the numeric id into its full resource name, so the message
        // reads as a resource name rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
