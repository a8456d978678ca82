/*
 * Holds a single final reference to a GalleryCustomizationFragment, fixed at construction and
 * never changed.
 */
package gallery2;

import com.lordetix.zenvato.presentation.fragments.create_character.gallerycustomization.GalleryCustomizationFragment;

public final class GalleryFragmentRef {
    public final GalleryCustomizationFragment fragment;

    public GalleryFragmentRef(GalleryCustomizationFragment fragment) {
        this.fragment = fragment;
    }
}
