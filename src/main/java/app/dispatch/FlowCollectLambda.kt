/*
 * Reads the holder's current paywall state, posts StateChanged unless it is a success, then
 * collects the holder's state through FlowAdapter kind 0.
 */
package app.dispatch

import kotlinx.coroutines.flow.FlowCollector

class FlowCollectLambda(
    private val holder: PaywallViewModel
) {
    suspend fun collect(collector: FlowCollector<Any?>) {
        val value = holder.state.value
        if (value !is PaywallSuccessState) {
            // StateCollectLambda answers this event by waiting for unlock in loading or empty
            // states.
            holder.events.post(StateChanged(value))
        }

        val stateUpdate = StateUpdate(value, null)
        val mapped = cf.o_2(holder.state, stateUpdate, 0)
        FlowAdapter(0, mapped).collect(collector)
    }
}
