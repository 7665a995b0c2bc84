/*
 * Shows one translated document as two tabs, each a TransDocResultFragment built from the
 * TransDocHistory passed in the intent, and lets the user share the output file. Companion.start,
 * also reachable through the static start, stores the history under "trans_doc_history", and
 * onCreate reads it back, throwing if it is absent. The constructor fills the tab titles, and
 * onCreate fills the fragments. setupViews then hands both lists to the tab layout. Sharing builds
 * an ACTION_SEND chooser for the file at getDstPath, or shows a toast when that file does not
 * exist.
 */
package com.velmetia.paizhaofanyi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.TransDocResultBinding;
import com.velmetia.paizhaofanyi.entity.TabTextEntity;
import com.velmetia.paizhaofanyi.entity.TransDocHistory;
import com.velmetia.paizhaofanyi.fragment.TransDocResultFragment;

import java.io.File;
import java.util.ArrayList;

public final class TransDocResultActivity extends BaseActivity {
    private TransDocResultBinding binding;
    private TransDocHistory mDocHistory;
    /**
     * tabEntities and fragments run in parallel: tab i shows fragments.get(i), so both must hold
     * the same count, here two, when setupViews runs.
     */
    private final ArrayList<CustomTabEntity> tabEntities;
    private final ArrayList<Fragment> fragments;
    public static final TransDocResultActivity.Companion Companion = new TransDocResultActivity.Companion();
    
    @Override
    public android.view.View getContentView() {
        return getRootLayout();
    }
    
    @Override
    protected void onCreate(@org.jetbrains.annotations.Nullable()
    android.os.Bundle savedInstanceState) {
        binding = TransDocResultBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        TransDocHistory history = getIntent().getParcelableExtra("trans_doc_history");
        if (history == null) {
            // A missing extra ends the launch with a NullPointerException rather than showing an
            // empty result.
            throw new NullPointerException();
        }
        mDocHistory = history;
        // The first argument equals the fragment's position in the list, so fragment 0 sits under
        // the first title and fragment 1 under the second.
        fragments.add(TransDocResultFragment.Companion.newInstance(0, mDocHistory));
        fragments.add(TransDocResultFragment.Companion.newInstance(1, mDocHistory));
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
        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDocument();
            }
        });
        // fl_content is the container the tab layout swaps fragments into, and passing this
        // activity lets it use the activity's fragment manager.
        binding.tabLayout.setTabData(tabEntities, this, R.id.fl_content, fragments);
        binding.tabLayout.setOnTabSelectListener(new TabSelectListener());
        // The screen opens on index 1, the second fragment, not the first.
        binding.tabLayout.setCurrentTab(1);
    }
    
    private final void shareDocument() {
        String dstPath = mDocHistory.getDstPath();
        // A null path is replaced rather than passed to File, whose constructor throws on null.
        File file = new File(dstPath == null ? "" : dstPath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // From API 24, file URIs handed to other apps throw FileUriExposedException, so a
            // FileProvider content URI with a read grant is shared instead. Older versions send
            // the file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uriForFile = FileProvider.getUriForFile(this, "com.velmetia.paizhaofanyi.fileprovider", file);
                intent.putExtra(Intent.EXTRA_STREAM, uriForFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            intent.setType("*/*");
            // setFlags replaces every flag set so far, including the read grant added above, which
            // is why FLAG_GRANT_READ_URI_PERMISSION is added again on the next line.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser lets the user pick the receiving app each time, even if a default is
            // set.
            startActivity(Intent.createChooser(intent, "选择应用"));
        } else {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
        }
    }
    
    // Kotlin callers reach the companion's start through this
    public static void start(Context context, TransDocHistory transDocHistory) {
        Companion.start(context, transDocHistory);
    }

    public TransDocResultActivity() {
        super();
        // Tab titles are fixed at construction, while fragments stays empty until onCreate has the
        // intent's history.
        ArrayList<CustomTabEntity> list = new ArrayList<>();
        list.add(new TabTextEntity("原文"));
        list.add(new TabTextEntity("译文"));
        tabEntities = list;
        fragments = new ArrayList<>();
    }
    
    public static final class Companion {
        
        public final void start(@org.jetbrains.annotations.NotNull()
        android.content.Context context, @org.jetbrains.annotations.NotNull()
        com.velmetia.paizhaofanyi.entity.TransDocHistory transDocHistory) {
            Intent intent = new Intent(context, TransDocResultActivity.class);
            // The history travels as a Parcelable under the same key that onCreate reads back.
            intent.putExtra("trans_doc_history", transDocHistory);
            context.startActivity(intent);
        }
        
        private Companion() {
            super();
        }
    }
}
