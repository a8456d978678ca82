/*
 * Performs one of three actions chosen by the constructor's code. 0 returns the application's
 * appComponent, and 1 navigates to the relationship screen and returns Unit. Any other value
 * returns the fragment's component and fails if that is null.
 */
package presentation.entername

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.entername.EnterNameFragment
import androidx.navigation.fragment.findNavController

class EnterNameProvider(private val fragment: EnterNameFragment, private val action: Int) :
    () -> Any {

  override fun invoke(): Any {
    return when (action) {
      0 -> (fragment.requireActivity().application as MyApp).appComponent
      1 -> {
        fragment.findNavController().navigate(R.id.relationshipFragment, null, null)
        Unit
      }
      else -> fragment.component!!
    }
  }
}
