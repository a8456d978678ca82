/*
 * Another name for toolbar.ToolbarState; both names mean the same type.
 */
package coinsstate

typealias CoinsInToolbarState = toolbar.ToolbarState
