/*
 * Suspends while collecting the view model's premiumState flow through FlowCollectors, with a
 * StatusCollector built from this fragment and adapter as the receiver.
 */
package ui.girlselect

import androidx.recyclerview.widget.ListAdapter
import com.lordetix.zenvato.presentation.fragments.main.select_girl.ChooseGirlFragment
import flows.FlowCollectors

class PremiumStatusCollector(
    private val fragment: ChooseGirlFragment,
    private val adapter: ListAdapter<*, *>
) {

    suspend operator fun invoke() {
        val viewModel = fragment.getChooseGirlViewModel()
        FlowCollectors.collect(viewModel.premiumState, StatusCollector(fragment, adapter))
    }
}
