package subscription

typealias SubscriptionViewModel = app.profile.ProfileViewModel
