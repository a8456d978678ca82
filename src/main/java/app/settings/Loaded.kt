/*
 * Locale state carrying the deduplicated locales once they are ready.
 */
package app.settings

import java.util.Locale

data class Loaded(val locales: List<Locale>) : LocalesState()
