/*
 * Screen for document translation history. It hosts a TransDocHistoryFragment in layout_content,
 * closes on the back icon and asks for confirmation through ConfirmDialogFragment before clearing.
 * A confirmed clear removes the stored "trans_doc_history" value through AppUtils and makes the
 * hosted fragment reload. setupViews needs the binding already inflated, and it fixes which
 * fragment instance the clear callback refreshes.
 */
package com.velmetia.paizhaofanyi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.TransDocHistoryBinding;
import com.velmetia.paizhaofanyi.dialog.ConfirmDialogFragment;
import com.velmetia.paizhaofanyi.fragment.TransDocHistoryFragment;
import com.velmetia.paizhaofanyi.util.AppUtils;

public final class TransDocHistoryActivity extends BaseActivity {
    private TransDocHistoryBinding binding;
    /**
     * Created with the activity, or the restored one when the activity is recreated (a rotation).
     * The clear handler refreshes this same instance after the stored history is removed.
     */
    private TransDocHistoryFragment historyFragment = TransDocHistoryFragment.Companion.newInstance();
    public static final TransDocHistoryActivity.Companion Companion = new TransDocHistoryActivity.Companion();
    
    @Override
    public android.view.View getContentView() {
        return getRootLayout();
    }
    
    @Override
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        // The binding is set before super.onCreate, so getContentView has a root to return if the
        // base class asks for it.
        binding = TransDocHistoryBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        setupViews();
    }
    
    public LinearLayout getRootLayout() {
        return binding.getRoot();
    }
    
    private final void setupViews() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ConfirmDialogFragment dialog = ConfirmDialogFragment.Companion.newInstance(
                        getString(R.string.hint_clear_trans_doc_history));
                // show only schedules the dialog, and the callback is attached to the same object
                // within this click, so it is in place before the user can answer.
                dialog.show(getSupportFragmentManager(), "TransDocHistoryActivity");
                dialog.setCallback(new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean confirmed) {
                        // Only a true answer clears anything; false leaves the stored history and
                        // the list as they are.
                        if (confirmed) {
                            // The persisted history is removed first so that loadHistories() finds it
                            // already gone.
                            AppUtils.INSTANCE.removeStoredValue("trans_doc_history");
                            historyFragment.loadHistories();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        // After recreation, the FragmentManager has already put the old fragment back into
        // layout_content. Adding the fresh one as well would stack a second copy, so the restored
        // instance is kept and the eagerly created one is dropped.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.layout_content);
        if (restored != null) {
            historyFragment = (TransDocHistoryFragment) restored;
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_content, historyFragment, "TransDocHistoryActivity").commit();
        }
    }
    
    public TransDocHistoryActivity() {
        super();
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}
