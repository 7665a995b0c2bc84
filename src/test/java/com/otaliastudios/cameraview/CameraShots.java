package com.otaliastudios.cameraview;

import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.PictureFormat;
import com.otaliastudios.cameraview.size.Size;

/**
 * There is no camera here: hands a CameraView a JPEG as its engine does when a shot is taken, so
 * the view's listeners get it through onPictureTaken on the main thread.
 */
public final class CameraShots {

    private CameraShots() {
    }

    /**
     * Hands the JPEG to the view's callbacks directly, as the engine would after a shot. The size
     * is taken as given and never read from the JPEG, and the result is always JPEG from the back
     * camera.
     */
    public static void take(CameraView camera, byte[] jpeg, int width, int height) {
        PictureResult.Stub stub = new PictureResult.Stub();
        stub.data = jpeg;
        stub.size = new Size(width, height);
        stub.format = PictureFormat.JPEG;
        stub.facing = Facing.BACK;
        camera.mCameraCallbacks.dispatchOnPictureTaken(stub);
    }
}
