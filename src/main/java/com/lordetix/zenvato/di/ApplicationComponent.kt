/*
 * Declares the single Dagger graph for the app: a scoped component built from the data, ViewModel
 * and worker modules, created through its factory from an Application instance. The Application
 * passed to create becomes a graph binding, and DataModule's providers use it to obtain Context
 * and the database daos. Once built, the component fills the @Inject members of the app object,
 * the activity and each listed fragment when the matching inject method is called. The
 * repositories and clients it hands out are shared within that one component instance.
 */
package com.lordetix.zenvato.di

import android.app.Application

import com.lordetix.zenvato.App
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment2
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment3
import com.lordetix.zenvato.presentation.fragments.billing.BillingFragment4
import com.lordetix.zenvato.presentation.fragments.charactercustomization.CharacterCustomizationFragment
import com.lordetix.zenvato.presentation.fragments.characteroverview.CharacterOverviewFragment
import com.lordetix.zenvato.presentation.fragments.chat.ChatFragment
import com.lordetix.zenvato.presentation.fragments.choosegirl.ChooseGirlFragment
import com.lordetix.zenvato.presentation.fragments.congratulation.CongratulationFragment
import com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect.CreatePerfectGirlFragment
import com.lordetix.zenvato.presentation.fragments.create_girl.creating.CreatingGirlFragment
import com.lordetix.zenvato.presentation.fragments.create_girl.creating_result.CreatingGirlResultFragment
import com.lordetix.zenvato.presentation.fragments.entername.EnterNameFragment
import com.lordetix.zenvato.presentation.fragments.gallery.GalleryFragment
import com.lordetix.zenvato.presentation.fragments.gallery.gallery2.GalleryV2Fragment
import com.lordetix.zenvato.presentation.fragments.gallerycustomization.GalleryCustomizationFragment
import com.lordetix.zenvato.presentation.fragments.galleryimage.GalleryImageFragment
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.GalleryTypeSelectFragment
import com.lordetix.zenvato.presentation.fragments.relationship.RelationshipFragment
import com.lordetix.zenvato.presentation.fragments.selectcharacter.SelectCharacterFragment
import com.lordetix.zenvato.presentation.fragments.selectcharacter.newmain.MainNewFragment
import com.lordetix.zenvato.presentation.fragments.splash.SplashFragment

import dagger.BindsInstance
import dagger.Component

/**
 * Scoped bindings in the modules carry this same annotation, so Dagger caches one instance of each
 * per component object; a second call to Factory.create would produce a separate set of
 * repositories and clients.
 */
@ApplicationScope //это явно для даггер, чтобы это был синглтон
@Component(
    modules = [
        DataModule::class,
        ViewModelModule::class,
        WorkerModule::class
    ]
)
interface ApplicationComponent {
    /**
     * Factory takes no module instances because every module here is an interface with abstract
     * binds or companion-object providers.
     */
    @Component.Factory
    interface Factory {
        fun create(
            @BindsInstance application: Application
        ): ApplicationComponent
    }

    /**
     * Member injection works on the declared parameter type, so each class needing injected fields
     * gets its own overload; passing a subclass to a method for its parent would leave the
     * subclass's own fields unset.
     */
    fun inject(app: App)
    fun inject(mainActivity: MainActivity)
    fun inject(splashFragment: SplashFragment)
    fun inject(selectCharacterFragment: SelectCharacterFragment)
    fun inject(choseGirlFragment: ChooseGirlFragment)
    fun inject(chatFragment: ChatFragment)
    fun inject(relationshipFragment: RelationshipFragment)
    fun inject(galleryFragment: GalleryFragment)
    fun inject(characterOverviewFragment: CharacterOverviewFragment)
    fun inject(enterNameFragment: EnterNameFragment)
    fun inject(billingFragment: BillingFragment)
    fun inject(galleryFragment: GalleryV2Fragment)
    fun inject(galleryImageFragment: GalleryImageFragment)
    fun inject(mainNewFragment: MainNewFragment)
    fun inject(gallerytypeSelectFragment: GalleryTypeSelectFragment)
    fun inject(galleryCustomizationFragment: GalleryCustomizationFragment)
    fun inject(characterCustomizationFragment: CharacterCustomizationFragment)
    fun inject(billingFragment2: BillingFragment2)
    fun inject(billingFragment4: BillingFragment4)
    fun inject(billingFragment3: BillingFragment3)
    fun inject(createGirlFragment: CreatingGirlFragment)
    fun inject(createPerfectGirlFragment: CreatePerfectGirlFragment)
    fun inject(creatingGirlResultFragment: CreatingGirlResultFragment)
    fun inject(congratulationFragment: CongratulationFragment)

}
