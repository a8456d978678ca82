/*
 * Language state that carries the deduplicated locale list. Equality and hash depend only on that
 * list, so a StateFlow that is given an equal instance does not emit again.
 */
package app.onboarding

import java.util.Locale

class LocalesLoaded(
    locales: ArrayList<Locale>
) : LanguageState() {
    val locales: List<Locale> = locales

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalesLoaded) return false

        if (locales != other.locales) return false

        return true
    }

    override fun hashCode(): Int {
        return locales.hashCode()
    }

    override fun toString(): String {
        return "Loaded(locales=$locales)"
    }
}
