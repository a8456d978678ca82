/*
 * The object graph's entry points for screens: getters hand out shared objects, and each inject
 * overload fills the injected members of one fragment class. Java picks the overload by the
 * argument's static type, so a screen must pass itself as its own class; a plain Fragment
 * reference matches no overload and does not compile. The AdsBackplateFragment overload is a
 * default method, so implementations need not supply it, and calling it does nothing.
 */
package app.di;

import androidx.fragment.app.Fragment;

import com.lordetix.zenvato.MyApp;
import com.lordetix.zenvato.presentation.fragments.adsbackplate.AdsBackplateFragment;
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment4;
import com.lordetix.zenvato.presentation.fragments.characteroverview.CharacterOverviewFragment;
import com.lordetix.zenvato.presentation.fragments.charactercustomization.CharacterCustomizationFragment;
import com.lordetix.zenvato.presentation.fragments.choosegirl.ChooseGirlFragment;
import com.lordetix.zenvato.presentation.fragments.congratulation.CongratulationFragment;
import com.lordetix.zenvato.presentation.fragments.entername.EnterNameFragment;
import com.lordetix.zenvato.presentation.fragments.gallerycustomization.GalleryCustomizationFragment;
import com.lordetix.zenvato.presentation.fragments.gallery.gallery2.GalleryV2Fragment;
import com.lordetix.zenvato.presentation.fragments.relationship.RelationshipFragment;
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.GalleryTypeSelectFragment;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.SelectCharacterFragment;
import com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain.MainNewFragment;

import app.usecase.UnlockImageUseCase;
import com.lordetix.zenvato.domain.usecases.RewardAdUseCase;
import app.zenvato.loader.ViewModelFactoryImpl;

/**
 * The application's object graph as the screens see it; AppComponent2 builds it.
 */
public interface AppComponent {

    ViewModelFactoryImpl viewModelFactory();

    UnlockImageUseCase unlockImageUseCase();

    /** The app's one rewarded-ad use case (AdMob's reward unit). */
    RewardAdUseCase rewardAdUseCase();

    /** The ad backplates have no injected members. */
    default void inject(AdsBackplateFragment fragment) {
    }

    /** The older profile screen, main_nav_graph's characterOverviewFragment. */
    void inject(CharacterOverviewFragment fragment);

    /** The older main screens that openMain() picks between, main_nav_graph's selectCharacterFragment and mainNewFragment. */
    void inject(SelectCharacterFragment fragment);

    void inject(MainNewFragment fragment);

    /** The gallery category chooser that the older main screen's chats open, main_nav_graph's galleryTypeSelectFragment. */
    void inject(GalleryTypeSelectFragment fragment);

    /** The older gallery that the remote galleryScreen 2 picks, main_nav_graph's galleryV2Fragment. */
    void inject(GalleryV2Fragment fragment);

    /** The older create flow that the older main screens' create card opens: main_nav_graph's chooseGirlFragment and its steps. */
    void inject(ChooseGirlFragment fragment);

    /**
     * Each later step of the create flow has its own overload, and a step fragment without one
     * here has no inject call it can make through this interface.
     */
    void inject(EnterNameFragment fragment);

    void inject(RelationshipFragment fragment);

    void inject(CharacterCustomizationFragment fragment);

    void inject(GalleryCustomizationFragment fragment);

    void inject(CongratulationFragment fragment);

    /** The older fourth paywall that showBillingFragment opens with the remote paywall type 4, main_nav_graph's billingFragment4. */
    void inject(BillingFragment4 fragment);

    /**
     * Reads the component through the hosting activity's Application, using the same MyApp getter
     * as the Kotlin appComponent extensions. requireActivity throws IllegalStateException while
     * the fragment is not attached, and the cast throws ClassCastException unless the Application
     * is MyApp.
     */
    static AppComponent create(Fragment fragment) {
        return ((MyApp) fragment.requireActivity().getApplication()).getAppComponent();
    }
}
