/*
 * Suspends until the flow completes, running action on each value in order, and errors from either
 * side propagate.
 */
package app.core

import kotlinx.coroutines.flow.Flow

/** Collects a flow into a suspending action, for as long as the calling coroutine runs (the gallery's photo pages). */
object FlowCollectors {
    suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }
}
