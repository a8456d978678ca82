/*
 * A no-argument action that, when invoked, has the fragment's view model commit the selection and
 * then opens the enter-name screen, returning Unit.
 */
package gallery2;

import com.lordetix.zenvato.presentation.fragments.create_character.gallerycustomization.GalleryCustomizationFragment;

import base.Unit;

import functions.VoidAction;

import reflect.Lambda;

public final class GalleryRefreshAction extends Lambda implements VoidAction {
    public final GalleryCustomizationFragment fragment;

    /**
     * Only the fragment is kept from the arguments.
     */
    public GalleryRefreshAction(GalleryCustomizationFragment fragment, long id) {
        super(0);
        this.fragment = fragment;
    }

    @Override // functions.VoidAction
    public final Object invoke() {
        int i = GalleryCustomizationFragment.initMarker;
        GalleryCustomizationFragment  fragment = this.fragment;
        // The selection is committed before the name screen is opened.
        fragment.getViewModel().commitSelection();
        fragment.openEnterNameScreen();
        return Unit.INSTANCE;
    }
}
