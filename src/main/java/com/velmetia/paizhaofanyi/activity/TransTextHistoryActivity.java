/*
 * Screen for text translation history. It hosts a TransTextHistoryFragment, created with argument
 * 2, in layout_content, closes on the back icon and confirms a clear action through
 * ConfirmDialogFragment. A confirmed clear removes the stored "search_history" value and tries to
 * delete each entry directly inside FileUtils' history directory. It then refreshes the hosted
 * fragment. Companion.start opens the screen with no extras. The fragment reference is settled in
 * setupViews before any clear can run.
 */
package com.velmetia.paizhaofanyi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.TransTextHistoryBinding;
import com.velmetia.paizhaofanyi.dialog.ConfirmDialogFragment;
import com.velmetia.paizhaofanyi.fragment.TransTextHistoryFragment;
import com.velmetia.paizhaofanyi.util.AppUtils;
import com.velmetia.paizhaofanyi.util.FileUtils;

import java.io.File;

public final class TransTextHistoryActivity extends BaseActivity {
    private TransTextHistoryBinding binding;
    /**
     * Created with the activity, or the restored one when the activity is recreated (a rotation).
     * The clear handler refreshes this same instance after the history is deleted.
     */
    private TransTextHistoryFragment historyFragment = TransTextHistoryFragment.Companion.newInstance(2);
    public static final TransTextHistoryActivity.Companion Companion = new TransTextHistoryActivity.Companion();
    
    @Override
    public android.view.View getContentView() {
        return getRootLayout();
    }
    
    @Override
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        // The binding must exist before super.onCreate in case the base class calls getContentView
        // there.
        binding = TransTextHistoryBinding.inflate(getLayoutInflater());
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
                        getString(R.string.hint_clear_trans_text_history));
                // The dialog is only scheduled here, so setting the callback right after still
                // happens before the user can answer.
                dialog.show(getSupportFragmentManager(), "TransTextHistoryActivity");
                dialog.setCallback(new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean confirmed) {
                        // Only a true answer clears; false leaves the stored value, the files and
                        // the list untouched.
                        if (confirmed) {
                            AppUtils.INSTANCE.removeStoredValue("search_history");
                            // Delete the files stored alongside the text history
                            File dir = FileUtils.INSTANCE.getHistoryDir();
                            // A missing directory means there is nothing to delete. listFiles
                            // returns null when the path is not a readable directory, hence the
                            // second check.
                            if (dir.exists()) {
                                File[] files = dir.listFiles();
                                if (files != null) {
                                    for (File file : files) {
                                        // Only the top level is removed. delete returns false for
                                        // a subdirectory that still has content, and any such
                                        // result is ignored.
                                        file.delete();
                                    }
                                }
                            }
                            // This is called last so the fragment reloads after both the stored
                            // value and the files are gone.
                            historyFragment.refresh();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        // On recreation, the FragmentManager has already re-added the previous fragment, so that
        // instance is kept for the clear callback instead of adding a duplicate.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.layout_content);
        if (restored != null) {
            historyFragment = (TransTextHistoryFragment) restored;
        } else {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.layout_content, historyFragment, "TransTextHistoryActivity").commit();
        }
    }
    
    public TransTextHistoryActivity() {
        super();
    }
    
    public static final class Companion {
        
        public final void start(@org.jetbrains.annotations.NotNull()
        android.content.Context context) {
            // The intent carries no extras, so the screen always opens on the full stored history.
            context.startActivity(new Intent(context, TransTextHistoryActivity.class));
        }
        
        private Companion() {
            super();
        }
    }
}
