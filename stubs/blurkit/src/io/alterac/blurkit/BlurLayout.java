// Plain stand-in for BlurKit's BlurLayout (the library is not served here), compiled with the app:
// the menus' bindings hold it as the root that blurs what lies behind it. It lays out its
// children as a FrameLayout and draws no blur.
package io.alterac.blurkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurLayout extends FrameLayout {
    public BlurLayout(Context context) {
        super(context);
    }

    public BlurLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
