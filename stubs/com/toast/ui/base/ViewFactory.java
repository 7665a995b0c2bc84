// Stand-in for the toast library's view factory (the library is not served here): builds the
// view a toast shows; its text goes into the TextView with id android.R.id.message.
package com.toast.ui.base;

import android.content.Context;
import android.view.View;

public interface ViewFactory {
    View createView(Context context);
}
