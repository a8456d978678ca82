/*
 * Lets package common refer to toolbar.ToolbarState; it is the same type, not a copy.
 */
package common

typealias ToolbarState = toolbar.ToolbarState
