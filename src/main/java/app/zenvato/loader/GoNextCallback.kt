package app.zenvato.loader

import androidx.activity.result.ActivityResultCallback

/** Runs [onGoNext] when [alwaysProceed] is set or the activity result is `true`. */
class GoNextCallback(
    val alwaysProceed: Boolean,
    val onGoNext: () -> Unit
) : ActivityResultCallback<Boolean?> {
    override fun onActivityResult(result: Boolean?) {
        // When alwaysProceed is false, a null result throws NullPointerException.
        if (alwaysProceed || result!!) onGoNext()
    }
}
