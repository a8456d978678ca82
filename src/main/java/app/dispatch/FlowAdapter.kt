/*
 * Implements Flow with behaviour fixed by kind: 0 unwraps each paywall state from a source flow
 * through CoinsAnimator case 0, 1 combines an array of flows, 2 emits source once, and any other
 * kind runs a suspend block. The block constructor always picks kind 3.
 */
package app.dispatch

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapter for a wide range of flow-like data transforms.
 */
class FlowAdapter : Flow<Any?> {
    /**
     * Selects the collect branch; source must have the type that branch casts it to.
     */
    val kind: Int
    val source: Any?

    constructor(kind: Int, source: Any?) {
        this.kind = kind
        this.source = source
    }

    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(3, block)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<Any?>).collect(CoinsAnimator(0, collector))
            1 -> {
                // Kind 1 expects an Array of flows, passed both to FlowArrayFactory and to the
                // combining call.
                val flows = source as Array<Flow<Any?>>
                val calculator = FlowArrayFactory(6, flows)
                e2.l0_2.i(calculator, j2.f_2(0, null), collector, flows)
            }
            2 -> collector.emit(source)
            else -> {
                val block = source as suspend FlowCollector<Any?>.() -> Unit
                // The block receives a wrapper bound to the caller's coroutine context; finally
                // releases it whether the block returns, throws or is cancelled.
                val scopedCollector = df.z_2(collector, coroutineContext)
                try {
                    block.invoke(scopedCollector)
                } finally {
                    scopedCollector.releaseIntercepted()
                }
            }
        }
    }

}
