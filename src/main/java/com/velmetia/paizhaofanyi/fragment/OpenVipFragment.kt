/*
 * Shows the VIP products in three slots and lets the user buy the selected one. showProducts
 * places each product by its type and tags the slot with it, and a slot click copies that tag into
 * mSelectedProduct, which the buy button later passes to PayChannelDialogFragment together with
 * the host VipActivity's pay channels. A user who is not logged in is sent to one-key login
 * instead, and a successful quick login refreshes the saved UserProfile. While the fragment is
 * started, it receives PayEvent from EventBus, shows a success dialog or an error toast, and sets
 * the buy row from the VIP state.
 */
package com.velmetia.paizhaofanyi.fragment

import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.common.toast.T
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.activity.VipActivity
import com.velmetia.paizhaofanyi.base.BaseFragment
import com.velmetia.paizhaofanyi.databinding.OpenVipFragmentBinding
import com.velmetia.paizhaofanyi.dialog.PayChannelDialogFragment
import com.velmetia.paizhaofanyi.entity.PayEvent
import com.velmetia.paizhaofanyi.entity.Product
import com.velmetia.paizhaofanyi.entity.UserProfile
import com.velmetia.paizhaofanyi.entity.XUser
import com.velmetia.paizhaofanyi.network.RequestObserver
import com.velmetia.paizhaofanyi.network.UserReadableException
import com.velmetia.paizhaofanyi.util.LoginHelper
import java.text.MessageFormat
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OpenVipFragment : BaseFragment() {
    companion object {
        fun newInstance(): OpenVipFragment {
            return OpenVipFragment()
        }
    }

    private lateinit var binding: OpenVipFragmentBinding
    /**
     * Lateinit: only a FOREVER product in showProducts or a click on a tagged slot assigns it, so
     * showPayDialog checks isInitialized before reading it.
     */
    private lateinit var mSelectedProduct: Product

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = OpenVipFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.apply {
            tvBuyNow.setOnClickListener { showPayDialog() }
            layoutPermanent.setOnClickListener {
                // The tag is set only by showProducts: a slot with no product selects nothing.
                mSelectedProduct = it.tag as? Product ?: return@setOnClickListener
                // Each slot handler sets exactly one of the three layouts as selected, so the
                // highlight always matches mSelectedProduct.
                layoutPermanent.isSelected = true
                layoutMonth.isSelected = false
                layoutWeek.isSelected = false
            }
            layoutMonth.setOnClickListener {
                mSelectedProduct = it.tag as? Product ?: return@setOnClickListener
                layoutPermanent.isSelected = false
                layoutMonth.isSelected = true
                layoutWeek.isSelected = false
            }
            layoutWeek.setOnClickListener {
                mSelectedProduct = it.tag as? Product ?: return@setOnClickListener
                layoutPermanent.isSelected = false
                layoutMonth.isSelected = false
                layoutWeek.isSelected = true
            }
        }
        // The buy row starts from the VIP state stored in UserProfile when the view is created.
        updateBuyButton(UserProfile.isVip())
    }

    /**
     * There are three outcomes: a forever VIP hides the buy row and shows the already-VIP text;
     * any other VIP sees "renew"; a non-VIP sees "buy". When isVip is true, the forever check
     * still reads UserProfile, so a payment event alone shows "renew" unless the stored profile is
     * already forever.
     */
    private fun updateBuyButton(isVip: Boolean) {
        if (isVip) {
            if (UserProfile.isForeverVip()) {
                binding.layoutBuyNow.visibility = View.GONE
                binding.tvAlreadyVip.visibility = View.VISIBLE
            } else {
                binding.layoutBuyNow.visibility = View.VISIBLE
                binding.tvBuyNow.text = getString(R.string.renew_now)
                binding.tvAlreadyVip.visibility = View.GONE
            }
        } else {
            binding.layoutBuyNow.visibility = View.VISIBLE
            binding.tvBuyNow.text = getString(R.string.buy_now)
            binding.tvAlreadyVip.visibility = View.GONE
        }
    }

    fun updateProducts(products: List<Product>?) {
        showProducts(products)
    }

    //MONTH 商品放在周卡位置，YEAR 商品放在月卡位置
    private fun showProducts(products: List<Product>?) {
        // A null list does nothing, and products with a null or unknown type are skipped. A second
        // product of the same type overwrites the first one's slot, so the last one wins.
        products?.forEach {
            when (it.type ?: return@forEach) {
                "FOREVER" -> {
                    binding.apply {
                        tvPermanentTag.text = it.tag
                        tvPermanent.text = it.productName
                        // If price is a Number, MessageFormat applies locale number formatting, so
                        // 1288 shows as "¥ 1,288" in an English locale; other values are inserted
                        // as their string form.
                        tvPermanentPrice.text = MessageFormat.format(
                            "¥ {0}",
                            it.price
                        )
                        tvPermanentDesc.text = it.remarks
                        layoutPermanent.tag = it
                        // The FOREVER product becomes the default selection, but this does not
                        // clear the selected state of the other two slots.
                        mSelectedProduct = it
                        layoutPermanent.isSelected = true
                    }
                }
                "MONTH" -> {
                    binding.apply {
                        tvWeek.text = it.productName
                        tvWeekPrice.text = MessageFormat.format(
                            "¥ {0}",
                            it.price
                        )
                        tvWeekDesc.text = it.remarks
                        layoutWeek.tag = it
                    }
                }
                "YEAR" -> {
                    binding.apply {
                        tvMonth.text = it.productName
                        tvMonthPrice.text = MessageFormat.format(
                            "¥ {0}",
                            it.price
                        )
                        tvMonthDesc.text = it.remarks
                        layoutMonth.tag = it
                    }
                }
            }
        }
    }

    private fun showPayDialog() {
        // After a quick login succeeds, only the profile is refreshed and the pay dialog is not
        // opened, so the user must tap again. Manual login and a failed quick login do nothing
        // here.
        if (!XUser.hasLogin()) {
            T.show("请先登录")
            LoginHelper().oneKeyLogin(requireContext(), object : LoginHelper.LoginListener {
                override fun manualLogin() {}
                override fun quickLoginFailed() {}
                override fun quickLoginSuccess() {
                    refreshUserProfile()
                }
            })
            return
        }
        // This is null when the host is not a VipActivity, and it is passed on unchanged.
        val payChannels = (activity as? VipActivity)?.payChannels
       // mSelectedProduct is only assigned by showProducts or a slot click: with none, nothing to buy.
       if (!::mSelectedProduct.isInitialized) return
       PayChannelDialogFragment.newInstance(payChannels, mSelectedProduct)
            .show(childFragmentManager, "OpenVipFragment")
    }

    private fun refreshUserProfile() {
        // The observer is built with disposables so that the subscription is tracked with the
        // fragment's other requests. On success, the profile is saved, but the buy row is not
        // redrawn here.
        apiManager.getAccountInfo(XUser.getAccountId())
            .subscribe(object : RequestObserver<UserProfile>(disposables) {
                override fun onNext(t: UserProfile) {
                    Log.d("OpenVipFragment", "onNext")
                    UserProfile.save(t)
                }

                override fun onError(ex: UserReadableException) {
                    Log.d("OpenVipFragment", "onError")
                    T.show(ex.message)
                }

                override fun onComplete() {
                    Log.d("OpenVipFragment", "onComplete")
                }
            })
    }
    /**
     * The event is delivered on the main thread and only between onStart and onStop. It is ignored
     * when the host VipActivity reports tab 1 as current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayEvent(event: PayEvent) {
        if ((activity as? VipActivity)?.getCurrentTab() == 1) return
        // A code of 0 means success; any other code shows event.errorMsg as a toast.
        if (event.code == 0) {
            updateBuyButton(true)
            val view = View.inflate(requireContext(), R.layout.dialog_pay_success, null)
            val dialog = Dialog(requireActivity())
            dialog.setContentView(view)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
            // The layout must contain tv_ok or the !! throws. OK closes the dialog and finishes
            // the host activity; outside touches cannot cancel it, but the back key still can.
            view.findViewById<View>(R.id.tv_ok)!!.setOnClickListener {
                dialog.dismiss()
                activity?.finish()
            }
        } else {
            T.show(event.errorMsg)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with the unregister in onStop, because EventBus throws if the
        // same subscriber is registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
