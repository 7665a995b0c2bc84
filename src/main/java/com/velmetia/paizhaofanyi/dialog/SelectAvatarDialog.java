/*
 * Offers a bottom-anchored, full-width choice between picking from the photo album and taking a
 * picture, and reports the choice to an optional SelectAvatarListener. Each option dismisses first
 * and then calls the listener if one is set; cancel only dismisses.
 */
package com.velmetia.paizhaofanyi.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseLoadingFragment;

public class SelectAvatarDialog extends BaseLoadingFragment {
    private static final String TAG = "SelectAvatarDialog";

    private SelectAvatarListener listener;

    public static SelectAvatarDialog newInstance() {
        return new SelectAvatarDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Relies on getDialog() returning a dialog, and requests no title before the content is
        // set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = inflater.inflate(R.layout.dialog_fragment_select_avatar, container, false);
        setupViews(contentView);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupViews(View contentView) {
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        contentView.findViewById(R.id.tv_select_from_photo_album).setOnClickListener(this::onAlbumClick);
        contentView.findViewById(R.id.tv_capture).setOnClickListener(this::onCaptureClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onAlbumClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onAlbum();
        }
    }

    private void onCaptureClick(View view) {
        dismiss();
        if (listener != null) {
            listener.onCapture();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Anchoring to the bottom with MATCH_PARENT width and WRAP_CONTENT height lays the window
        // out as a full-width sheet along the bottom edge, sized to the options.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * May be called before or after the dialog is shown; with no listener, album and capture
     * simply dismiss.
     */
    public void setListener(SelectAvatarListener listener) {
        this.listener = listener;
    }

    public interface SelectAvatarListener {

        void onAlbum();

        void onCapture();

    }
}
