package app.paywall

// Navigation arguments of PaywallFragment4

data class PaywallFragment4Args(
    val previousScreen: String
)
