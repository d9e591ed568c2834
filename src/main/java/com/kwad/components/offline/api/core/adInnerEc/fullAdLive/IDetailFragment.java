/*
 * A detail fragment that can return itself as a KsFragment and says whether it consumed a back
 * press.
 */
package com.kwad.components.offline.api.core.adInnerEc.fullAdLive;

import com.kwad.sdk.api.core.fragment.KsFragment;

public interface IDetailFragment {
    KsFragment asKsFragment();

    boolean onBackPressed();
}
