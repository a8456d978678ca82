/*
 * Returns a different value on each call to invoke, chosen by the constructor's action id: the app
 * component, the result of deleting the character and showing the main screen, the result of a
 * toast, or the fragment's viewModelFactory.
 */
package congratulation

import com.lordetix.zenvato.MyApp
import com.lordetix.zenvato.R
import com.lordetix.zenvato.presentation.fragments.create_character.congratulation.CongratulationFragment
import app.navigation.showMainFragment
import app.navigation.showToastOnce

class CongratulationLazyProvider(
    private val fragment: CongratulationFragment,
    private val actionId: Int
) : () -> Any {

    /**
     * The result type is Any, so callers must cast it to what their action id yields.
     */
    override fun invoke(): Any {
       return when (actionId) {
           // The cast throws ClassCastException if the application is not MyApp.
           0 -> ((fragment.requireActivity().application as MyApp).appComponent)
           1 -> with(fragment) {
               viewModel.removeCharacter(
                   viewModel.newGirl.id
               )

               showMainFragment(null)
           }
           2 -> showToastOnce(fragment.requireContext(),
               fragment.requireContext().getString(R.string.failed_to_load)
           )
           else -> fragment.viewModelFactory
       }
    }
}
