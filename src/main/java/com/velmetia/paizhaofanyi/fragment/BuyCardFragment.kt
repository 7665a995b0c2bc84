/*
 * Shows the user's remaining card count from the saved profile, lists purchasable products sorted
 * by price, and lets the user pick one and pay for it. Products enter through setProducts, which
 * sorts them, selects the cheapest and refreshes the adapter, so initViews must have created the
 * adapter first. The Buy button either starts a one-key login, which saves a fresh profile on
 * success, or opens the pay channel dialog for the selected product. Payment results come back as
 * EventBus events while the fragment is started and are shown as toasts.
 */
package com.velmetia.paizhaofanyi.fragment

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ui.toast.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.activity.VipActivity
import com.velmetia.paizhaofanyi.base.BaseFragment
import com.velmetia.paizhaofanyi.databinding.BuyCardBinding
import com.velmetia.paizhaofanyi.dialog.PayChannelDialogFragment
import com.velmetia.paizhaofanyi.entity.PayEvent
import com.velmetia.paizhaofanyi.entity.Product
import com.velmetia.paizhaofanyi.entity.UserProfile
import com.velmetia.paizhaofanyi.entity.XUser
import com.velmetia.paizhaofanyi.network.RequestObserver
import com.velmetia.paizhaofanyi.network.UserReadableException
import com.velmetia.paizhaofanyi.util.DisplayUtil
import com.velmetia.paizhaofanyi.util.LoginHelper
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BuyCardFragment : BaseFragment() {
    private lateinit var binding: BuyCardBinding

    /**
     * Built in initViews; it shares the products list below as its data, so changes to that list
     * appear after a notify call.
     */
    private lateinit var mAdapter: ProductAdapter
    private val products = mutableListOf<Product>()
    /**
     * Set by setProducts and by row clicks; read by purchase and by every row bind to mark the
     * selected row.
     */
    private lateinit var mSelectedProduct: Product

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BuyCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        loadProducts()

    }

    /**
     * Orders products by ascending price with compareValues, so null prices sort first. sortedWith
     * is stable, so equal prices keep their incoming order.
     */
    object ProductPriceComparator : Comparator<Product> {
        override fun compare(o1: Product, o2: Product): Int = compareValues(o1.price, o2.price)

    }

    private fun initViews() {
        // With no saved profile the count falls back to 0, so the text still renders and the span
        // below covers the single digit.
        val times = UserProfile.read()?.times ?: 0
        val source: CharSequence = getString(R.string.format_card_left, times.toString())
        val ss = SpannableString(source)

        // Highlight the remaining count, which starts after the fixed 7-character prefix
        val colorSpan = ForegroundColorSpan(Color.parseColor("#FFFA5031"))
        val styleSpan = StyleSpan(Typeface.BOLD)
        val absoluteSizeSpan = AbsoluteSizeSpan(DisplayUtil.INSTANCE.spToPx(requireContext(), 18f).toInt())
        // Span end is 7 plus the digit count: for 12 remaining cards the spans cover indices 7 to
        // 9, the two characters of "12".
        ss.setSpan(colorSpan, 7, 7 + times.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(styleSpan, 7, 7 + times.toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            absoluteSizeSpan,
            7,
            7 + times.toString().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvCards.text = ss
        binding.tvBuyNow.setOnClickListener {
            purchase()
        }

        val spacing = DisplayUtil.INSTANCE.dpToPx(requireContext(), 10f).toInt()
        val color = androidx.core.content.ContextCompat.getColor(
            requireContext(),
            android.R.color.transparent
        )
        // A transparent 10dp divider acts as vertical spacing between rows, and showLastDivider
        // adds the same gap after the final row.
        val divider = HorizontalDividerItemDecoration.Builder(context)
            .color(color)
            .size(spacing)
            .showLastDivider()
            .build()

        mAdapter = ProductAdapter(R.layout.item_trans_card, products).apply {
            setOnItemClickListener { adapter, _, position ->
                mSelectedProduct = adapter.getItem(position) as Product
                // Rebinding every row clears the highlight on the previously selected item and
                // applies it to the new one.
                notifyDataSetChanged()
            }
        }
        binding.recyclerView.apply {
            val lm = LinearLayoutManager(context)
            lm.orientation = RecyclerView.VERTICAL
            lm.initialPrefetchItemCount = 5
            layoutManager = lm
            addItemDecoration(divider)
            adapter = mAdapter
        }
    }

    fun setProducts(products: List<Product>?) {
        if (products == null) return
        this.products.clear()
        // For incoming prices 30, 10, 20 the list becomes 10, 20, 30 and the 10 product is
        // selected next.
        this.products.addAll(products.sortedWith(ProductPriceComparator))
        // An empty list leaves `mSelectedProduct` unset, and `purchase` then has nothing to buy.
        this.products.firstOrNull()?.let { mSelectedProduct = it }
        // mAdapter is lateinit, so this call needs onViewCreated to have run initViews first.
        mAdapter.notifyDataSetChanged()
    }

    private fun loadProducts() {
        // The observer is tied to the fragment's disposables; errors reach the user as a toast
        // with the exception message.
        apiManager.productList(XUser.getAccountId())
            .subscribe(object : RequestObserver<List<Product>>(this.disposables) {
                override fun onNext(result: List<Product>) {
                    Log.d("BuyCardFragment", "onNext");

                }

                override fun onComplete() {
                    Log.d("BuyCardFragment", "onComplete");

                }

                override fun onError(ex: UserReadableException) {
                    Log.d("BuyCardFragment", "onError");
                    ToastUtils.show(ex.message)
                }
            })

    }

    private fun purchase() {
        if (!XUser.hasLogin()) {
            // An unlogged user gets the login flow instead of a purchase; even after a quick login
            // succeeds, the user must press Buy again.
            LoginHelper().oneKeyLogin(requireContext(), object : LoginHelper.LoginListener {
                override fun manualLogin() {
                }

                override fun quickLoginSuccess() {
                    refreshUserProfile()
                }

                override fun quickLoginFailed() {
                }
            })
            return
        }
        // With no product chosen yet, the button does nothing.
        if (!::mSelectedProduct.isInitialized) return
        // When the host is not a VipActivity this is null, and that null is passed on to the
        // dialog.
        val payChannels = (activity as? VipActivity)?.payChannels
        PayChannelDialogFragment
            .newInstance(payChannels, mSelectedProduct)
            .show(childFragmentManager, "OpenVipFragment")
    }

    private fun refreshUserProfile() {
        // Fetches the account info for the current account and stores it with UserProfile.save,
        // where initViews reads the card count from.
        apiManager.getAccountInfo(XUser.getAccountId())
            .subscribe(object : RequestObserver<UserProfile>(this.disposables) {
                override fun onNext(userProfile: UserProfile) {
                    Log.d("OpenVipFragment", "onNext");
                    UserProfile.save(userProfile)
                }

                override fun onComplete() {
                    Log.d("OpenVipFragment", "onComplete");

                }

                override fun onError(ex: UserReadableException) {
                    Log.d("OpenVipFragment", "onError");
                    ToastUtils.show(ex.message)
                }
            })

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        // If the host is not a VipActivity the tab is null, so the event is still handled.
        val tab = (activity as? VipActivity)?.currentTab
        if (tab == 0) {
            return;
        }
        // Code 0 shows the fixed success text; any other code shows the event's errorMsg.
        if (event.code == 0) {
            ToastUtils.show("购买成功！")
        } else {
            ToastUtils.show(event.errorMsg)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so pay events arrive only while the fragment is
        // started and registration happens once per start.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner so that convert can read the fragment's mSelectedProduct when it binds each row.
     */
    inner class ProductAdapter(layout: Int, data: MutableList<Product>) :
        BaseQuickAdapter<Product, BaseViewHolder>(layout, data) {
        override fun convert(holder: BaseViewHolder, item: Product) {
            holder.getView<TextView>(R.id.tv_product_name).apply {
                text = item.productName
            }

            val oriPriceTv = holder.getView<TextView>(R.id.tv_ori_price)
            oriPriceTv.text = item.price.toString()
            // The list price is drawn struck through, next to the discount price set below.
            oriPriceTv.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG

            val tvPrice = holder.getView<TextView>(R.id.tv_price)
            tvPrice.text = item.discountPrice.toString()

            val tvTag = holder.getView<TextView>(R.id.tv_tag)
            // A null or empty tag uses GONE, so the tag takes no space in the row.
            if (item.tag.isNullOrEmpty()) {
                tvTag.visibility = View.GONE
            } else {
                tvTag.visibility = View.VISIBLE
                tvTag.text = item.tag
            }

            // Products are matched by productId, not by object identity, so an equal product from
            // a new list still shows as selected.
            val isSelected = item.productId == mSelectedProduct.productId

            // The selected flag goes on the root, the name and the price, so each view's
            // selected-state resources can change its appearance.
            holder.getView<ConstraintLayout>(R.id.layout_root).apply {
                this.isSelected = isSelected
            }
            holder.getView<TextView>(R.id.tv_product_name).apply {
                this.isSelected = isSelected
            }
            holder.getView<TextView>(R.id.tv_price).apply {
                this.isSelected = isSelected
            }
        }
    }

    companion object {

        fun newInstance(): BuyCardFragment = BuyCardFragment()
    }
}
