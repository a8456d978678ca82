package paywall

/** The toolbar state that CreateCharacterFragment.updateToolbar takes. */
typealias PaywallIdleState = toolbar.ToolbarState
