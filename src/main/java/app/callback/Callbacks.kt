/*
 * Shorthand types for a no-argument action and a one-value consumer, both returning Unit.
 */
package app.callback

typealias VoidAction = () -> Unit
typealias EntityCallback<T> = (T) -> Unit
