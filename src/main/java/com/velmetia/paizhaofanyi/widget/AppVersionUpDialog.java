/*
 * Shows an app update prompt built from a BaseInformationResBean. onCreate records the dialog in a
 * static slot, inflates and binds the layout, and initUI fills the title and description from the
 * bean's version info. The close button just dismisses, while the upgrade button dismisses and
 * then notifies OnVersionUpdataClickListener with the clicked view. getInstance lets other code
 * reach the dialog recorded in that slot.
 */
package com.velmetia.paizhaofanyi.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.bean.BaseInformationResBean;

public class AppVersionUpDialog extends Dialog {
    private Activity mContext;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_now_features)
    TextView tv_now_features;
    @BindView(R.id.tv_features_one)
    TextView tv_features_one;
    @BindView(R.id.tv_features_two)
    TextView tv_features_two;
    @BindView(R.id.tv_features_three)
    TextView tv_features_three;
    @BindView(R.id.tv_repair_bug)
    TextView tv_repair_bug;
    @BindView(R.id.tv_bug_one)
    TextView tv_bug_one;
    @BindView(R.id.tv_bug_two)
    TextView tv_bug_two;
    @BindView(R.id.tv_bug_three)
    TextView tv_bug_three;

    /**
     * May be null; initUI then leaves the layout's own text and visibility in place.
     */
    private BaseInformationResBean baseInformationResBean;
    /**
     * Set in onCreate, not the constructor, and cleared when that instance is dismissed.
     * getInstance returns null unless an instance has been shown and not yet dismissed.
     */
    private static AppVersionUpDialog shownDialog;
    public static AppVersionUpDialog getInstance(){
        return shownDialog;
    }
    public AppVersionUpDialog(Activity context, BaseInformationResBean baseInformationResBean) {
        super(context, R.style.CommonDialog);
        mContext = context;
        this.baseInformationResBean = baseInformationResBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shownDialog = this;
        setContentView(R.layout.dialog_app_version_up);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        setOnDismissListener(dialog -> {
            // The identity check keeps a late dismissal of an older dialog from clearing a newer
            // one that has since been created.
            if (shownDialog == this) {
                shownDialog = null;
            }
        });
        initUI();
    }

    public void initUI() {
            // When the bean is present, every feature and bug line is blanked and hidden, so only
            // the title and the version content show.
            if (baseInformationResBean != null){
                // The version string is embedded in fixed title text, and the content string fills
                // tv_now_features.
                title.setText("【"+baseInformationResBean.getResult().getVersionInfoVo().getVersion()+"】新版上线");
                tv_now_features.setText(baseInformationResBean.getResult().getVersionInfoVo().getContent());

                tv_features_one.setText("");
                tv_features_one.setVisibility(View.GONE);
                tv_features_two.setText("");
                tv_features_two.setVisibility(View.GONE);
                tv_features_three.setText("");
                tv_features_three.setVisibility(View.GONE);
                tv_repair_bug.setText("");
                tv_repair_bug.setVisibility(View.GONE);
                tv_bug_one.setText("");
                tv_bug_one.setVisibility(View.GONE);
                tv_bug_two.setText("");
                tv_bug_two.setVisibility(View.GONE);
                tv_bug_three.setText("");
                tv_bug_three.setVisibility(View.GONE);
            }
    }


    @Override
    public void show() {
        super.show();
    }


    @OnClick({R.id.image_close, R.id.tv_upgrade_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                // Closing needs no listener and reports nothing.
                dismiss();
                break;
            case R.id.tv_upgrade_now:
                // Without a listener the upgrade button neither dismisses nor reports.
                if (mOnVersionUpdataClickListener != null) {
                    // Dismissal comes before the callback, so the listener runs with the dialog
                    // already closing.
                    dismiss();
                    mOnVersionUpdataClickListener.onVersionUpdataClick(view);
                }
                break;
        }
    }

    private AppVersionUpDialog.OnVersionUpdataClickListener mOnVersionUpdataClickListener;

    public void setOnVersionUpdataClickListener(AppVersionUpDialog.OnVersionUpdataClickListener onVersionUpdataClickListener) {
        this.mOnVersionUpdataClickListener = onVersionUpdataClickListener;
    }

    public interface OnVersionUpdataClickListener {
        void onVersionUpdataClick(View view);
    }

}
