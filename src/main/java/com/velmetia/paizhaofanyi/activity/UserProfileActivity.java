/*
 * Shows the account screen: a login prompt when signed out, or the avatar, the string from
 * mobileEncrypt() and a membership line when signed in, and sends taps on its rows to other
 * screens. onResume calls refreshProfile, which first draws the screen from the stored UserProfile
 * and then, when logged in, fetches the account from the API, saves it and draws again. Login
 * success and the fetch both lead into updateLoginState, the one method that sets these views'
 * visibility, images and text. The view binding is created in onCreate and read by every later
 * method, so none of them may run before onCreate.
 */
package com.velmetia.paizhaofanyi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import com.ui.toast.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.databinding.ActivityUserProfileBinding;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.dialog.CustomerServiceDialogFragment;
import com.velmetia.paizhaofanyi.util.ClickGuard;
import com.velmetia.paizhaofanyi.util.CommentNavigator;
import com.velmetia.paizhaofanyi.util.LoginHelper;
import com.velmetia.paizhaofanyi.entity.UserProfile;
import com.velmetia.paizhaofanyi.entity.VipGroup;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.UserReadableException;

import java.text.MessageFormat;
import java.util.List;

public final class UserProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the static start helper, so callers write
     * UserProfileActivity.Companion.start(context).
     */
    public static final Companion Companion = new Companion(null);

    @Override
    public View getContentView() {
        // Returns the root of the binding, so it depends on onCreate having inflated the binding
        // first.
        return initStatusBar();
    }

    /**
     * Set once in onCreate; the null checks in updateLoginState throw if it is read before then.
     */
    private ActivityUserProfileBinding binding;

    @Override
         protected void onCreate(Bundle bundle) {
    // Inflated before super.onCreate so that getContentView returns a real view from the moment
    // super.onCreate runs.
    this.binding = ActivityUserProfileBinding.inflate(getLayoutInflater());
    super.onCreate(bundle);
    // Wires listeners once per creation; the login state itself is drawn later, from onResume.
    bindClickListeners();
}

         public LinearLayout initStatusBar() {
    return binding.getRoot();
}

    private final void bindClickListeners() {
    // The back arrow closes the screen directly, without the rapid-click check in onClick.
    binding.ivBack.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            UserProfileActivity.this.finish();
        }
    });
    // Calls login directly and skips the rapid-click check; the logged-out branch of
    // updateLoginState later replaces this listener.
    binding.tvClickLogin.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            UserProfileActivity.this.login();
        }
    });
    // The remaining rows share onClick, which dispatches on view id.
    binding.ivVip.setOnClickListener(this);
    binding.tvHelperFeedback.setOnClickListener(this);
    binding.tvContactService.setOnClickListener(this);
    binding.tvSetting.setOnClickListener(this);
    binding.tvComment.setOnClickListener(this);
    binding.tvDocCard.setOnClickListener(this);
    binding.tvMemberCenter.setOnClickListener(this);
}

    /**
     * Brings the header in line with XUser.hasLogin() and the profile from UserProfile.read().
     * When signed in, the VIP image and description depend on profile.type. "NORMAL" gives the
     * non-member look, and "FOREVER_VIP" gives the member look with fixed text. Any other type
     * gets the member look with the expiry date only if some vipGroupInfos entry has groupType
     * "TYPE_ONE", and otherwise falls back to the non-member look. For example, type "X" with
     * groups of type "A" and "TYPE_ONE" shows the expiry line.
     */
    private final void updateLoginState() {
    if (XUser.hasLogin()) {
        ActivityUserProfileBinding userProfileBinding = this.binding;
        if (userProfileBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView = userProfileBinding.tvClickLogin;
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "binding.tvClickLogin");
        // 8 and 0 are View.GONE and View.VISIBLE.
        textView.setVisibility(8);
        ActivityUserProfileBinding userProfileBinding2 = this.binding;
        if (userProfileBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView2 = userProfileBinding2.tvMobile;
        Intrinsics.checkExpressionValueIsNotNull((Object) textView2, "binding.tvMobile");
        textView2.setVisibility(0);
        ActivityUserProfileBinding userProfileBinding3 = this.binding;
        if (userProfileBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView3 = userProfileBinding3.tvDesc;
        Intrinsics.checkExpressionValueIsNotNull((Object) textView3, "binding.tvDesc");
        textView3.setVisibility(0);
        UserProfile read = UserProfile.read();
        // With no saved profile the method stops here. The prompt is hidden and the mobile and
        // description rows are shown, but the avatar, texts, VIP images and the avatar and mobile
        // click listeners keep whatever they had before.
        if (read == null) {
            return;
        }
        // Glide loads headImg cropped to a circle into ivAvatar and shows ic_def_avatar if the
        // load fails; passing the FragmentActivity ties the request to this activity's lifecycle.
        RequestBuilder<Drawable> avatarRequest = (RequestBuilder) Glide.with((FragmentActivity) this).load(read.headImg).apply((BaseRequestOptions) RequestOptions.bitmapTransform((Transformation) new CircleCrop())).error(R.drawable.ic_def_avatar);
        ActivityUserProfileBinding userProfileBinding4 = this.binding;
        if (userProfileBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        avatarRequest.into(userProfileBinding4.ivAvatar);
        ActivityUserProfileBinding userProfileBinding5 = this.binding;
        if (userProfileBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        TextView textView4 = userProfileBinding5.tvMobile;
        Intrinsics.checkExpressionValueIsNotNull((Object) textView4, "binding.tvMobile");
        textView4.setText((CharSequence) read.mobileEncrypt());
        // areEqual is null-safe, so a null type goes to the else branch, not here.
        if (Intrinsics.areEqual((Object) "NORMAL", (Object) read.type)) {
            ActivityUserProfileBinding userProfileBinding6 = this.binding;
            if (userProfileBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            userProfileBinding6.ivVipFlower.setVisibility(8);
            userProfileBinding6.ivVip.setImageResource(R.drawable.ad_without_vip);
            ActivityUserProfileBinding userProfileBinding7 = this.binding;
            if (userProfileBinding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            userProfileBinding7.tvDesc.setText(R.string.click_open_vip);
            ActivityUserProfileBinding userProfileBinding8 = this.binding;
            if (userProfileBinding8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            // In the non-member look the description itself opens VipActivity on tab 0, the VIP
            // tab.
            userProfileBinding8.tvDesc.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    VipActivity.Companion.start(UserProfileActivity.this, 0);
                }
            });
        } else {
            ActivityUserProfileBinding userProfileBinding9 = this.binding;
            if (userProfileBinding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            ImageView imageView = userProfileBinding9.ivVipFlower;
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "binding.ivVipFlower");
            imageView.setVisibility(0);
            ActivityUserProfileBinding userProfileBinding10 = this.binding;
            if (userProfileBinding10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            userProfileBinding10.ivVip.setImageResource(R.drawable.ad_with_vip);
            // Permanent members get a fixed line and no date.
            if (Intrinsics.areEqual((Object) "FOREVER_VIP", (Object) read.type)) {
                ActivityUserProfileBinding userProfileBinding11 = this.binding;
                if (userProfileBinding11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                }
                TextView textView5 = userProfileBinding11.tvDesc;
                Intrinsics.checkExpressionValueIsNotNull((Object) textView5, "binding.tvDesc");
                textView5.setText("您已是永久会员");
            } else {
                List<VipGroup> list = read.vipGroupInfos;
                // Throws if vipGroupInfos is null, before any group is looked at.
                Intrinsics.checkExpressionValueIsNotNull((Object) list, "profile.vipGroupInfos");
                // The member look holds for these types only when at least one group has groupType
                // "TYPE_ONE".
                boolean hasTypeOne = false;
                for (VipGroup vipGroup : list) {
                    if (Intrinsics.areEqual((Object) "TYPE_ONE", (Object) vipGroup.groupType)) {
                        hasTypeOne = true;
                    }
                }
                if (hasTypeOne) {
                    ActivityUserProfileBinding userProfileBinding12 = this.binding;
                    if (userProfileBinding12 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    // With vipExpireTime "A B", the split gives ["A", "B"] and {0} becomes "A"; a
                    // value with no space is used whole.
                    TextView textView6 = userProfileBinding12.tvDesc;
                    Intrinsics.checkExpressionValueIsNotNull((Object) textView6, "binding.tvDesc");
                    // Only the date part before the first space is shown
                    textView6.setText(MessageFormat.format("会员有效期至{0}", read.vipExpireTime != null ? (String) StringsKt.split((CharSequence) read.vipExpireTime, new String[]{" "}, false, 0).get(0) : null));
                } else {
                    // No TYPE_ONE group: the member look set just above is undone, giving the same
                    // state as the "NORMAL" branch.
                    ActivityUserProfileBinding userProfileBinding13 = this.binding;
                    if (userProfileBinding13 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    ImageView imageView2 = userProfileBinding13.ivVipFlower;
                    Intrinsics.checkExpressionValueIsNotNull((Object) imageView2, "binding.ivVipFlower");
                    imageView2.setVisibility(8);
                    ActivityUserProfileBinding userProfileBinding14 = this.binding;
                    if (userProfileBinding14 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    userProfileBinding14.ivVip.setImageResource(R.drawable.ad_without_vip);
                    ActivityUserProfileBinding userProfileBinding15 = this.binding;
                    if (userProfileBinding15 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    userProfileBinding15.tvDesc.setText(R.string.click_open_vip);
                    ActivityUserProfileBinding userProfileBinding16 = this.binding;
                    if (userProfileBinding16 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    }
                    userProfileBinding16.tvDesc.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                        @Override // android.view.View.OnClickListener
                        public final void onClick(View view) {
                            VipActivity.Companion.start(UserProfileActivity.this, 0);
                        }
                    });
                }
            }
        }
        ActivityUserProfileBinding userProfileBinding17 = this.binding;
        if (userProfileBinding17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Both the avatar and the mobile number open the user info screen. These listeners are set
        // only in the logged-in path; the logged-out one removes the avatar's.
        userProfileBinding17.ivAvatar.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserInfoActivity.Companion.start(UserProfileActivity.this);
            }
        });
        ActivityUserProfileBinding userProfileBinding18 = this.binding;
        if (userProfileBinding18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        userProfileBinding18.tvMobile.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                UserInfoActivity.Companion.start(UserProfileActivity.this);
            }
        });
        // Returning here keeps the logged-out steps below from running.
        return;
    }
    // Logged-out state. It shows the login prompt, hides the mobile and description rows and the
    // VIP flower, shows the non-member VIP image and the default avatar.
    ActivityUserProfileBinding userProfileBinding19 = this.binding;
    if (userProfileBinding19 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    TextView textView7 = userProfileBinding19.tvClickLogin;
    Intrinsics.checkExpressionValueIsNotNull((Object) textView7, "binding.tvClickLogin");
    textView7.setVisibility(0);
    ActivityUserProfileBinding userProfileBinding20 = this.binding;
    if (userProfileBinding20 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    TextView textView8 = userProfileBinding20.tvMobile;
    Intrinsics.checkExpressionValueIsNotNull((Object) textView8, "binding.tvMobile");
    textView8.setVisibility(8);
    ActivityUserProfileBinding userProfileBinding21 = this.binding;
    if (userProfileBinding21 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    TextView textView9 = userProfileBinding21.tvDesc;
    Intrinsics.checkExpressionValueIsNotNull((Object) textView9, "binding.tvDesc");
    textView9.setVisibility(8);
    ActivityUserProfileBinding userProfileBinding22 = this.binding;
    if (userProfileBinding22 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    userProfileBinding22.ivVipFlower.setVisibility(8);
    userProfileBinding22.ivVip.setImageResource(R.drawable.ad_without_vip);
    // The last account's avatar goes, and with it the click that opens its user info.
    Glide.with((FragmentActivity) this).clear(userProfileBinding22.ivAvatar);
    userProfileBinding22.ivAvatar.setImageResource(R.drawable.ic_def_avatar);
    userProfileBinding22.ivAvatar.setOnClickListener(null);
    ActivityUserProfileBinding userProfileBinding23 = this.binding;
    if (userProfileBinding23 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
    // From now on the prompt's taps go through onClick and get its rapid-click check; this
    // replaces the direct login listener from bindClickListeners.
    userProfileBinding23.tvClickLogin.setOnClickListener((View.OnClickListener) this);
}

    @Override
    public void onClick(View v) {
    // Throws if v is null.
    Intrinsics.checkParameterIsNotNull(v, "v");
    // Ignore rapid repeated clicks
    if (!ClickGuard.isRapidClick()) {
        switch (v.getId()) {
            case R.id.iv_vip:
                // Tab 0 of VipActivity is the VIP membership tab; tv_member_center opens the same
                // tab.
                VipActivity.Companion.start(this, 0);
                return;
            // Reached only after updateLoginState's logged-out branch has set this activity as the
            // prompt's listener.
            case R.id.tv_click_login:
                login();
                return;
            case R.id.tv_comment:
                CommentNavigator.open(this);
                return;
            case R.id.tv_contact_service:
                // Customer service and help both need a signed-in account; without one, the login
                // flow starts and the row's screen does not open.
                if (!XUser.hasLogin()) {
                    login();
                    return;
                }
                CustomerServiceDialogFragment customerServiceDialogFragment = CustomerServiceDialogFragment.newInstance();
                // The tag names the dialog fragment in the support fragment manager.
                customerServiceDialogFragment.show(getSupportFragmentManager(), "UserProfileActivity");
                return;
            case R.id.tv_doc_card:
                // Tab 1 is the second tab, whose fragment receives the "TIMES" products.
                VipActivity.Companion.start(this, 1);
                return;
            case R.id.tv_helper_feedback:
                if (!XUser.hasLogin()) {
                    login();
                    return;
                } else {
                    startActivity(new Intent(this, HelperActivity.class));
                    return;
                }
            case R.id.tv_member_center:
                VipActivity.Companion.start(this, 0);
                return;
            case R.id.tv_setting:
                SettingActivity.Companion.start(this);
                return;
            // Ids not listed here do nothing.
            default:
                return;
        }
    }
}

    @Override
         protected void onResume() {
    // Runs each time the screen comes back to the front, for example after returning from
    // VipActivity, so the header is redrawn every time.
    super.onResume();
    refreshProfile();
}

    private final void refreshProfile() {
    // Draws from the stored profile first so the screen fills without waiting; the fetch below
    // then redraws with fresh data.
    updateLoginState();
    // When logged out, no request is made and the logged-out look stays.
    if (XUser.hasLogin()) {
        fetchAccountInfo();
    }
}

    private final void login() {
    // Only quickLoginSuccess acts here; manual login and a failed quick login leave the screen as
    // it is until the next onResume refresh.
    new LoginHelper().oneKeyLogin(this, new LoginHelper.LoginListener() {
        @Override
        public void manualLogin() {
        }

        @Override
        public void quickLoginFailed() {
        }

        @Override
        public void quickLoginSuccess() {
            UserProfileActivity.this.refreshProfile();
        }
    });
}

    private final void fetchAccountInfo() {
    // The observer is given the activity's disposables collection, which ties the subscription to
    // it.
    getApiManager().getAccountInfo(XUser.getAccountId()).subscribe(new RequestObserver<UserProfile>(getDisposables()) {
        @Override
        public void onNext(UserProfile userProfile) {
            Intrinsics.checkParameterIsNotNull(userProfile, "userProfile");
            Log.d("UserProfileActivity", "onNext");
            // Saving must come first, because updateLoginState reads UserProfile.read(), not this
            // argument.
            UserProfile.save(userProfile);
            UserProfileActivity.this.updateLoginState();
        }

        @Override
        public void onError(UserReadableException ex) {
            Intrinsics.checkParameterIsNotNull(ex, "ex");
            Log.d("UserProfileActivity", "onError");
            // On failure the screen keeps the state drawn from the stored profile; only a toast of
            // ex.message is shown.
            ToastUtils.show(ex.message);
        }

        @Override
        public void onComplete() {
            Log.d("UserProfileActivity", "onComplete");
        }
    });
}

    public static final class Companion {
        private Companion() {
        }

        /**
         * Used by the static field initializer; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Launches with no extras; the screen reads its state from XUser and UserProfile, not from
         * the intent.
         */
        public final void start(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            context.startActivity(new Intent(context, UserProfileActivity.class));
        }
    }
}
