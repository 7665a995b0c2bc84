/*
 * Hosts the VIP purchase screen: a two-tab layout whose tab 0 holds an OpenVipFragment and tab 1 a
 * BuyCardFragment, starting on the tab given by the "result_type" intent extra. onCreate builds
 * the fragment list and hands it, with the tab titles, to the tab layout. It then requests the
 * product list and the pay channels. Products are split by type: "TIMES" ones go to the card
 * fragment and all others to the VIP fragment. Pay channels are kept in a list that getPayChannels
 * exposes to other code.
 */
package com.velmetia.paizhaofanyi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.ui.toast.ToastUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.databinding.ActivityVipBinding;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.entity.PayChannel;
import com.velmetia.paizhaofanyi.entity.Product;
import com.velmetia.paizhaofanyi.entity.TabTextEntity;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.fragment.BuyCardFragment;
import com.velmetia.paizhaofanyi.fragment.OpenVipFragment;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.UserReadableException;

import java.util.ArrayList;
import java.util.List;

public final class VipActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);

    @Override
    public View getContentView() {
        return initStatusBar();
    }

    /**
     * Starting tab index from the "result_type" extra, 0 when the extra is absent.
     */
    private int resultType;

    private ActivityVipBinding binding;

    /**
     * Created with the activity so that loadProducts hands products to the same instances the tab
     * layout shows.
     */
    private final OpenVipFragment openVipFragment = OpenVipFragment.Companion.newInstance();

    private final BuyCardFragment timesCardFragment = BuyCardFragment.Companion.newInstance();
    /**
     * Titles in tab order; index i must match index i of fragments.
     */
    private final ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    {
        tabEntities.add(new TabTextEntity("VIP会员"));
        tabEntities.add(new TabTextEntity("翻译卡"));
    }
    /**
     * Filled in onCreate before initTabs, which passes it to setTabData.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Empty until loadPayChannels succeeds, and stays empty if that request fails.
     */
    private final ArrayList<PayChannel> payChannels = new ArrayList<>();

    @Override
   protected void onCreate(Bundle bundle) {
   this.binding = ActivityVipBinding.inflate(getLayoutInflater());
   super.onCreate(bundle);
   this.resultType = getIntent().getIntExtra("result_type", 0);
   // Adding the VIP fragment first and the card fragment second fixes them as tab indices 0 and 1
   // for setCurrentTab and for callers of Companion.start.
   this.fragments.add(this.openVipFragment);
   this.fragments.add(this.timesCardFragment);
   initTabs();
   // Both requests are subscribed here, one after the other, and report back on their own.
   loadProducts();
   loadPayChannels();
}

    public LinearLayout initStatusBar() {
    return binding.getRoot();
}

    private final void initTabs() {
    binding.ivBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            VipActivity.this.finish();
        }
    });
    // setTabData places the fragments in fl_content, one per tab entry.
    binding.tabLayout.setTabData(this.tabEntities, this, R.id.fl_content, this.fragments);
    binding.tabLayout.setOnTabSelectListener(new VipTabSelectListener());
    CommonTabLayout commonTabLayout = binding.tabLayout;
    // Selects the tab the caller asked for: 0 for VIP, 1 for card.
    commonTabLayout.setCurrentTab(this.resultType);
}

    /**
     * Reads the layout's live selection: 0 for VIP, 1 for card.
     */
    public final int getCurrentTab() {
    CommonTabLayout commonTabLayout = binding.tabLayout;
    return commonTabLayout.getCurrentTab();
}

    private final void loadProducts() {
    getApiManager().productList(XUser.getAccountId()).subscribe(new RequestObserver<List<? extends Product>>(getDisposables()) {
        @Override
        public void onNext(List<? extends Product> result) {
            Intrinsics.checkParameterIsNotNull(result, "result");
            Log.d("OpenVipFragment", "onNext");
            // Membership products go to the VIP tab, "TIMES" products to the card tab
            ArrayList<Product> vipProducts = new ArrayList<>();
            for (Product product : result) {
                // areEqual is null-safe, so a product whose type is null lands in the VIP list.
                // For example, types "A", "TIMES" and null give VIP [A, null] and card [TIMES].
                if (!Intrinsics.areEqual(product.type, "TIMES")) {
                    vipProducts.add(product);
                }
            }
            VipActivity.this.openVipFragment.updateProducts(vipProducts);
            ArrayList<Product> cardProducts = new ArrayList<>();
            for (Product product : result) {
                if (Intrinsics.areEqual(product.type, "TIMES")) {
                    cardProducts.add(product);
                }
            }
            VipActivity.this.timesCardFragment.setProducts(cardProducts);
        }

        @Override
        public void onError(UserReadableException ex) {
            Intrinsics.checkParameterIsNotNull(ex, "ex");
            Log.d("OpenVipFragment", "onError");
            // On failure neither fragment receives products.
            ToastUtils.show(ex.message);
        }

        @Override
        public void onComplete() {
            Log.d("OpenVipFragment", "onComplete");
        }
    });
}

    /**
     * Returns the live list, not a copy, so readers see later updates from loadPayChannels.
     */
    public final ArrayList<PayChannel> getPayChannels() {
    return this.payChannels;
}

    private final void loadPayChannels() {
    getApiManager().payChannel().subscribe(new RequestObserver<List<? extends PayChannel>>(getDisposables()) {
        @Override
        public void onNext(List<? extends PayChannel> payChannels) {
            Intrinsics.checkParameterIsNotNull(payChannels, "payChannels");
            Log.d("VipActivity", "payChannel onNext");
            // clear then addAll replaces the contents in place, keeping the same list object that
            // getPayChannels hands out.
            VipActivity.this.payChannels.clear();
            VipActivity.this.payChannels.addAll(payChannels);
        }

        @Override
        public void onError(UserReadableException ex) {
            Intrinsics.checkParameterIsNotNull(ex, "ex");
            Log.d("VipActivity", "payChannel onError");
            ToastUtils.show(ex.message);
        }

        @Override
        public void onComplete() {
            Log.d("VipActivity", "payChannel onComplete");
        }
    });
}

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * resultType becomes the "result_type" extra that onCreate turns into the starting tab.
         */
        public final void start(Context context, int resultType) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, VipActivity.class);
            intent.putExtra("result_type", resultType);
            context.startActivity(intent);
        }
    }
}
