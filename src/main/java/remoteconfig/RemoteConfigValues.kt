/*
 * Each getter only forwards to a ChatLimitHelper getter under another name, reading the value
 * again on every call.
 */
package remoteconfig

import app.util.ChatLimitHelper

/**
 * The remote switches that the avatar list reads.
 */
object RemoteConfigValues {
    fun getPremiumStatus(): Long = ChatLimitHelper.getBlurPremiumAvatar()
    fun getSubscriptionStatus(): Long = ChatLimitHelper.getOpenTomorrowAvatar()
    fun getFreeAvatarCount(): Long = ChatLimitHelper.getFreeAvatarsCount()
    fun getExtraAvatarCount(): Long = ChatLimitHelper.getDailyFreeAvatars()
}
