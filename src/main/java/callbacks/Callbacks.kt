/*
 * Two callback shapes: one takes no argument, the other takes a String.
 */
package callbacks

typealias VoidAction = () -> Unit
typealias EntityCallback = (String) -> Unit
