/*
 * Gathers the platform's available locales, keeps the first one seen for each display language,
 * and publishes the list as Loaded into the view model's state.
 */
package app.settings

import java.util.Locale

private suspend fun loadLocalesLambda(scope: HudViewModel) {
    val locales = Locale.getAvailableLocales()
    val languageCodes = hashSetOf<String>()
    val uniqueLocales = mutableListOf<Locale>()

    // Keep one locale per display language
    for (locale in locales) {
        val languageCode = locale.displayLanguage

        // add returns false for a language already seen, so later locales of that language are
        // skipped.
        if (languageCodes.add(languageCode)) {
            uniqueLocales.add(locale)
        }
    }
    scope.state.value = Loaded(uniqueLocales)
}
