/*
 * Only one state object is declared here, and it is a separate type from app.dispatch's
 * PaywallLoadingState class despite sharing its name.
 */
package app.onboarding

/**
 * The language list's state: loading until the locales are read, then LocalesLoaded.
 */
sealed class LanguageState

object PaywallLoadingState : LanguageState()
