/*
 * Presents an update offer built from a Version passed in the arguments, and tells an optional
 * UpgradeListener whether the user chose to upgrade or to continue. newInstance stores the Version
 * under "version_info", onCreate restores it, and setupViews fills the title, version name and
 * scrollable content. When forceUp is set there is no close control and the back key does nothing,
 * and onResume also turns off dismissal by outside touches, so upgrade is the only way out.
 */
package com.velmetia.paizhaofanyi.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.entity.Version;
import com.velmetia.paizhaofanyi.helper.PrivacyPrefs;
import com.velmetia.paizhaofanyi.util.AppInfo;

public class UpgradeDialog extends DialogFragment {
    /**
     * Must be non-null by setupViews, which reads title, content and forceUp from it without a
     * check, so the fragment has to be built through newInstance.
     */
    private Version version;
    private UpgradeListener listener;

    public static UpgradeDialog newInstance(Version versionInfo) {
        UpgradeDialog dialog = new UpgradeDialog();
        Bundle args = new Bundle();
        args.putParcelable("version_info", versionInfo);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            version = args.getParcelable("version_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.dialog_fragment_upgrade, container, false);
        setupViews(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupViews(View contentView) {
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvVersionName = contentView.findViewById(R.id.tv_version_name);
        TextView tvContent = contentView.findViewById(R.id.tv_content);
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvTitle.setText(version.title);
        // The version name shown is the running app's own, taken from AppInfo, not one taken from
        // the Version.
        tvVersionName.setText(getString(R.string.format_version_name_zh, AppInfo.getVersionName()));
        tvContent.setText(version.content);
        ImageView ivClose = contentView.findViewById(R.id.iv_close);
        if (version.forceUp) {
            // INVISIBLE rather than GONE keeps the close icon's space in the layout while hiding
            // it, and it gets no click handler.
            ivClose.setVisibility(View.INVISIBLE);
        } else {
            ivClose.setVisibility(View.VISIBLE);
            ivClose.setOnClickListener(this::onNextClick);
        }
        contentView.findViewById(R.id.tv_upgrade).setOnClickListener(this::onUpgradeClick);
    }

    private void onNextClick(View view) {
        // Saves the declined version's integer form through PrivacyPrefs before dismissing, so it
        // is recorded even when no listener is set.
        PrivacyPrefs.setVersion(version.intVersion());
        dismiss();
        if (listener != null) {
            listener.next();
        }
    }

    private void onUpgradeClick(View view) {
        dismiss();
        if (listener != null) {
            listener.upgrade();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        dialog.setOnKeyListener(this::onKey);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!version.forceUp) {
                dismiss();
                if (listener != null) {
                    listener.next();
                }
            }
            // The back key is always consumed: with forceUp it has no effect at all, otherwise it
            // acts like the close icon but without saving the version.
            return true;
        }
        return false;
    }

    public void setListener(UpgradeListener listener) {
        this.listener = listener;
    }

    public interface UpgradeListener {

        void next();

        void upgrade();
    }
}
