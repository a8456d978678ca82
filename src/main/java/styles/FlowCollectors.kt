/*
 * Subclasses supply both resource ids; the class keeps no other state.
 */
package styles

/** A paywall button style: its background drawable and text colour resources. */
abstract class FlowCollectors {
    abstract val bgResId: Int
    abstract val textColorResId: Int
}
