/*
 * Holds this screen's single view-model action, which forwards a native-ad load request to the
 * injected use case. It keeps no state of its own.
 */
package com.lordetix.zenvato.presentation.fragments.create_girl.create_choose

import androidx.lifecycle.ViewModel
import com.lordetix.zenvato.domain.usecases.NativeAdUseCase
import javax.inject.Inject

class CreateGirlChooseViewModel @Inject constructor(
    private val nativeAdUseCase: NativeAdUseCase,
) : ViewModel() {

    fun loadNativeAd() {
        nativeAdUseCase.loadNativeAd()
    }
}
