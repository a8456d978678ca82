/*
 * Processes store events for a PaywallViewModel: StateChanged may wait for unlock, and actions go
 * to handleAction.
 */
package app.dispatch

class StateCollectLambda(
    private val holder: PaywallViewModel
) {
    suspend fun collect(input: StoreEvent) {
        when (input) {
            is StateChanged -> {
                when (val current = holder.state.value) {
                    is PaywallSuccessState -> Unit
                    is PaywallLoadingState -> {
                        // Identity check: only waits if the state is still the very loading object
                        // captured when the event was posted; a replaced state is left alone.
                        if (current === input.previousState) {
                            holder.awaitUnlock()
                        }
                    }
                    // The empty state always waits for unlock.
                    PaywallEmptyState -> {
                        holder.awaitUnlock()
                    }
                    is PaywallIdleState -> error("Can't read in final state.")
                }
            }
            is PaywallAction -> {
                holder.handleAction(input)
            }
        }
    }
}
