/*
 * Another name in package state for toolbar.ToolbarState, not a separate type.
 */
package state

typealias ScreenToolbarState = toolbar.ToolbarState
