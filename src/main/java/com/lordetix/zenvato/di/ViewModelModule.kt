/*
 * Contributes each listed ViewModel to a Dagger multibound map keyed by its class, which a factory
 * can use to build ViewModels with injected constructors. The bindings carry no scope, so each
 * time a map entry's provider is asked, it constructs a fresh ViewModel; keeping one instance per
 * screen is left to whatever caches ViewModels.
 */
package com.lordetix.zenvato.di

import androidx.lifecycle.ViewModel

import com.lordetix.zenvato.presentation.fragments.billing.BillingViewModel
import com.lordetix.zenvato.presentation.fragments.characteroverview.CharacterOverviewViewModel
import com.lordetix.zenvato.presentation.fragments.chat.ChatViewModel
import com.lordetix.zenvato.presentation.fragments.choosegirl.CreateCharacterViewModel
import com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect.CreatePerfectGirlViewModel
import com.lordetix.zenvato.presentation.fragments.create_girl.creating.CreatingGirlViewModel
import com.lordetix.zenvato.presentation.fragments.create_girl.creating_result.CreatingGirlResultViewModel
import com.lordetix.zenvato.presentation.fragments.gallery.GalleryViewModel
import com.lordetix.zenvato.presentation.fragments.galleryimage.GalleryImageViewModel
import com.lordetix.zenvato.presentation.fragments.gallerytypeselection.GalleryTypeSelectViewModel
import com.lordetix.zenvato.presentation.fragments.selectcharacter.SelectCharacterViewModel
import com.lordetix.zenvato.presentation.fragments.splash.SplashViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface ViewModelModule {

    @IntoMap
    @ViewModelKey(CreateCharacterViewModel::class)
    @Binds
    fun bindCreateCharacterViewModel(viewModel: CreateCharacterViewModel): ViewModel

    @IntoMap
    @ViewModelKey(ChatViewModel::class)
    @Binds
    fun bindChatViewModel(viewModel: ChatViewModel): ViewModel

    /**
     * The method name does not have to match the bound type; only the key and parameter type
     * decide the entry, here SelectCharacterViewModel.
     */
    @IntoMap
    @ViewModelKey(SelectCharacterViewModel::class)
    @Binds
    fun bindInitializeViewModel(viewModel: SelectCharacterViewModel): ViewModel

    @IntoMap
    @ViewModelKey(GalleryViewModel::class)
    @Binds
    fun bindGalleryViewModel(viewModel: GalleryViewModel): ViewModel
    @IntoMap
    @ViewModelKey(CharacterOverviewViewModel::class)
    @Binds
    fun bindCharacterOverviewViewModel(viewModel: CharacterOverviewViewModel): ViewModel
    @IntoMap
    @ViewModelKey(BillingViewModel::class)
    @Binds
    fun bindBillingViewModel(viewModel: BillingViewModel): ViewModel
    @IntoMap
    @ViewModelKey(GalleryImageViewModel::class)
    @Binds
    fun bindGalleryImageViewModel(viewModel: GalleryImageViewModel): ViewModel
    @IntoMap
    @ViewModelKey(CreatePerfectGirlViewModel::class)
    @Binds
    fun bindCreateCreatePerfectGirlViewModel(viewModel: CreatePerfectGirlViewModel): ViewModel
    @IntoMap
    @ViewModelKey(CreatingGirlViewModel::class)
    @Binds
    fun bindCreateCreatingGirlViewModel(viewModel: CreatingGirlViewModel): ViewModel
    @IntoMap
    @ViewModelKey(CreatingGirlResultViewModel::class)
    @Binds
    fun bindCreateCreatingGirlResultViewModel(viewModel: CreatingGirlResultViewModel): ViewModel
    /**
     * A ViewModel whose class has no entry in this map cannot be created through it, so each new
     * ViewModel needs a method like these.
     */
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    @Binds
    fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel
    @IntoMap
    @ViewModelKey(GalleryTypeSelectViewModel::class)
    @Binds
    fun bindGalleryTypeSelectViewModel(viewModel: GalleryTypeSelectViewModel): ViewModel



}
