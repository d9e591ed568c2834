// Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which cannot be had here.
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

public interface IDJXWidget {
    Fragment getFragment();

    /** Shows episode index (1-based) of the current drama. */
    void setCurrentDramaIndex(int index);

    void setSpeedPlay(float speed, DJXPlaySpeedScope scope);
}
