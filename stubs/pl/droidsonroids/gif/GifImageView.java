// Stand-in for android-gif-drawable's GifImageView (see GifDrawable): an ImageView whose
// android:src, when it names a .gif resource, is shown as a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import java.io.IOException;

public class GifImageView extends ImageView {

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:src is read here; the library also animates a .gif android:background.
        int id = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (id != 0) {
            TypedValue value = new TypedValue();
            getResources().getValue(id, value, true);
            if (value.string != null && value.string.toString().endsWith(".gif")) {
                try {
                    setImageDrawable(new GifDrawable(getResources(), id));
                } catch (IOException e) {
                    // An unreadable GIF leaves the still image ImageView loaded.
                }
            }
        }
    }
}
