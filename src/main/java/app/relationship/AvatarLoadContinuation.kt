/*
 * After a 200 ms suspending delay, builds an image request from the fragment's view context and
 * the new girl's avatar URL, runs checkAllCategory, then applies the default options and the
 * pre-loaded avatar drawable and targets subtitleText.
 */
package app.relationship

import android.widget.ImageView
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.relationship.RelationshipFragment
import com.bumptech.glide.b_2
import coroutines.delay
import imageloading.ImageLoadOptionsHolder
import app.navigation.checkAllCategory

suspend fun loadAvatar(fragment: RelationshipFragment) {
    delay(200L)
    val request = b_2.e(fragment.binding!!.root.context)
        .k(fragment.viewModel.newGirl.avatarUrl)
    checkAllCategory()
    request.e(ImageLoadOptionsHolder.DEFAULT)
        .l(R.drawable.def_pre_loaded_girl_ava)
        .f(R.drawable.def_pre_loaded_girl_ava)
        .A(fragment.binding!!.subtitleText as ImageView)
}
