package billing

/** Opens the paywall from a list row. */
typealias BillingOpenCallback = () -> Unit
