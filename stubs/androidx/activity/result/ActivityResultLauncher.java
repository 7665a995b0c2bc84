// Stand-in for androidx.activity's ActivityResultLauncher (activity 1.2 and later). PictureSelector
// v2.7.3 names it in an overload of PictureSelectionModel.forResult, so a caller of forResult(int)
// needs the type to compile; the build takes activity 1.1.0 (that of appcompat 1.2.0, whose
// resources Debian's aapt links), which has none. Nothing here hands one out.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {

    /**
     * Unlike the real launcher, this one has no unregister().
     */
    public abstract void launch(I input);
}
