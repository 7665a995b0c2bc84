/*
 * Contact dialog that lists two chat accounts with fixed values. Tapping either row copies the
 * account to the clipboard, tries to open the matching chat app, then dismisses. The close icon
 * only dismisses. Launch failures are caught and reported with a toast instead of crashing the
 * dialog.
 */
package com.velmetia.paizhaofanyi.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velmetia.paizhaofanyi.R;

import java.text.MessageFormat;

public class CustomerServiceDialogFragment extends DialogFragment {
    public static CustomerServiceDialogFragment newInstance() {
        return new CustomerServiceDialogFragment();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assumes the fragment is shown as a dialog, because getDialog is used without a null
        // check.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_fragment_customer_service, container, false);
        initViews(view);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initViews(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        view.findViewById(R.id.layout_wechat).setOnClickListener(this::onWechatClick);
        view.findViewById(R.id.layout_qq).setOnClickListener(this::onQqClick);
        ((TextView)view.findViewById(R.id.tv_wechat))
                .setText(MessageFormat.format("\u5fae\u4fe1\u53f7:{0}", "example_service"));
        ((TextView)view.findViewById(R.id.tv_qq))
                .setText(MessageFormat.format("QQ\u53f7:{0}", "10000000"));
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void onWechatClick(View v) {
        copyToClipboard("example_service");
        openWechat();
        dismiss();
    }

    private void onQqClick(View v) {
        copyToClipboard("10000000");
        openQqChat("10000000");
        dismiss();
    }

    /**
     * Null or empty text is ignored and no toast appears. getActivity must be non-null, which
     * holds while the dialog is attached.
     */
    private void copyToClipboard(String text) {
        if (TextUtils.isEmpty(text))
            return;
        ((ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("Label", text));
        com.ui.toast.ToastUtils.show("\u590d\u5236\u6210\u529f");
    }

    private void openWechat() {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry. That case is reported with a toast and nothing is started.
        Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (launchIntent == null) {
            com.ui.toast.ToastUtils.show("\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5\u5fae\u4fe1");
            return;
        }
        // A fresh MAIN/LAUNCHER intent is built, and only the component is copied from the launch
        // intent.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The app opens in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(launchIntent.getComponent());
        // startActivity can still throw, for example ActivityNotFoundException, and the catch
        // falls back to the same toast.
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            com.ui.toast.ToastUtils.show("\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5\u5fae\u4fe1");
        }
    }

    public void openQqChat(String qq) {
        try {
            // The qq value is appended to the URI unchanged. If no installed app handles this
            // scheme, startActivity throws ActivityNotFoundException and the catch shows a toast.
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            com.ui.toast.ToastUtils.show("\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5QQ");
        }
    }

    public void onResume() {
        super.onResume();
        // Assumes both the dialog and its window exist.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
