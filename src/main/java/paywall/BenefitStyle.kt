package paywall

/** How the Gems benefit row is drawn: First on the weekly plan's list, Third on the yearly one. */
enum class BenefitStyle { First, Third }
