/*
 * Provides static helpers for three things: reading typed remote config values, rebuilding two
 * screens' navigation arguments from a Bundle, and reading or writing timestamps in a private
 * SharedPreferences file. Most remote getters follow one pattern: ask RemoteConfigProvider for a
 * value, use the entry in RemoteConfigHelper.configDefaults when the provider throws
 * IllegalStateException, and use that same default again when the fetched number is zero. The many
 * short aliases further down forward to those getters or to RemoteConfigHelper.long, so several
 * names can return the same value. The preference helpers all go through getPrivatePrefs, which
 * takes its Context from AppContextProvider, so that provider must be ready before they run.
 */
package app.util

import analytics.Analytics
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import app.chat.ChatFragmentArgs
import app.gallery.CharacterGalleryFragmentArgs
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import java.io.Serializable
import android.util.Log
import appcontext.AppContextProvider
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.create_character_2._data.CreateCharacterData
import com.google.gson.Gson
import app.config.RemoteConfigProvider
import java.util.Scanner
import app.config.ConfigValueFetcher
import util.enums.EnumNames

class ChatLimitHelper() {

    /**
     * Accepts any argument, ignores it, and delegates to the no-argument constructor, so every
     * instance is alike whatever it is given.
     */
    constructor(source: Any?) : this()

    /** Opens the app's page in the store app, or in the browser where there is none. */
    fun openStorePage(activity: Activity) {
        // With a package name of com.example.app this becomes details?id=com.example.app, and the
        // same tail is reused by both URLs below.
        val page = "details?id=${activity.packageName}"
        try {
            // The market scheme is handled only when a store app is installed; when no activity
            // resolves it, startActivity throws ActivityNotFoundException.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://$page")))
        } catch (e: ActivityNotFoundException) {
            // Opens the same page over https instead, which a browser can handle; an exception
            // raised here is not caught and reaches the caller.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/$page")))
        }
    }

    /**
     * The three private keys name entries in the private_prefs file that getPrivatePrefs opens;
     * KEY_TIME_PASSED_AVATAR is only read here, while the two push keys are only written here.
     */
    companion object {
        private const val KEY_TIME_PASSED_AVATAR = "KEY_TIME_PASSED_AVATAR"
        private const val KEY_LAST_PUSH_TIME = "KEY_LAST_PUSH_TIME"
        private const val KEY_LAST_STANDARD_PUSH_TIME = "KEY_LAST_STANDARD_PUSH_TIME"
        // === Navigation arguments ===

        @JvmStatic
        fun characterGalleryArgsFromBundle(bundle: Bundle): CharacterGalleryFragmentArgs {
            // The class loader must be set before anything is read, because reading the first
            // value unparcels the Bundle and needs the loader that knows NewGirlEntity's class.
            bundle.classLoader = CharacterGalleryFragmentArgs::class.java.classLoader
            // Presence is checked before the value, so a missing key and a key stored with null
            // fail with different messages.
            if (!bundle.containsKey("character")) {
                throw IllegalArgumentException("Required argument \"character\" is missing and does not have an android:defaultValue")
            }
            // Uses reflection on NewGirlEntity itself rather than on the stored value, so the
            // result is the same on every call and fails only if that class implements neither
            // interface.
            if (!Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java)
                && !Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)
            ) {
                throw UnsupportedOperationException(
                    NewGirlEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // bundle.get returns an untyped value; a stored object of another type fails the cast
            // with ClassCastException, while a stored null reaches the elvis and throws
            // IllegalArgumentException.
            val character = bundle.get("character") as NewGirlEntity?
                ?: throw IllegalArgumentException("Argument \"character\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("baseImageUrl")) {
                throw IllegalArgumentException("Required argument \"baseImageUrl\" is missing and does not have an android:defaultValue")
            }
            // getString returns null both for a stored null and for a value that is not a String,
            // and either case throws here.
            val baseImageUrl = bundle.getString("baseImageUrl")
                ?: throw IllegalArgumentException("Argument \"baseImageUrl\" is marked as non-null but was passed a null value.")
            // Optional flag: a missing key yields false, and so does getBoolean on a present key
            // that holds no Boolean.
            val verticalScrollType =
                if (bundle.containsKey("verticalScrollType")) bundle.getBoolean("verticalScrollType") else false
            return CharacterGalleryFragmentArgs(character, baseImageUrl, verticalScrollType)
        }

        @JvmStatic
        fun chatFragmentArgsFromBundle(bundle: Bundle): ChatFragmentArgs {
            // Follows the same steps as characterGalleryArgsFromBundle: set the loader, require a
            // non-null character, then read optional flags.
            bundle.classLoader = ChatFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("character")) {
                throw IllegalArgumentException("Required argument \"character\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(NewGirlEntity::class.java)
                && !Serializable::class.java.isAssignableFrom(NewGirlEntity::class.java)
            ) {
                throw UnsupportedOperationException(
                    NewGirlEntity::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            val character = bundle.get("character") as NewGirlEntity?
                ?: throw IllegalArgumentException("Argument \"character\" is marked as non-null but was passed a null value.")
            // Both flags are optional and default to false; only character is required.
            val showOpen = if (bundle.containsKey("showOpen")) bundle.getBoolean("showOpen") else false
            val isWentFromNotification =
                if (bundle.containsKey("isWentFromNotification")) bundle.getBoolean("isWentFromNotification") else false
            return ChatFragmentArgs(character, showOpen, isWentFromNotification)
        }

        // === Remote Config ===

        @JvmStatic
        fun getAnimationBtnVoronkaPaywalls(): Long =
            (try {
                // The value is fetched through ConfigValueFetcher; if the provider throws
                // IllegalStateException, the default is used, and a fetched zero is also replaced
                // by the default. For example, fetching 0 returns configDefaults[key], while
                // fetching 3 returns 3. The default must be stored as a Long, or the cast throws.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "ANIMATION_BTN_VORONKA_PAYWALLS").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["ANIMATION_BTN_VORONKA_PAYWALLS"] as Long
            })
                .takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["ANIMATION_BTN_VORONKA_PAYWALLS"] as Long

        /**
         * Same fallback as above, but this value is read with the provider's getLong instead of
         * ConfigValueFetcher.
         */
        @JvmStatic
        fun getBeachGalleryOpenType(): Long =
            (try {
                RemoteConfigProvider.getInstance().getLong("BEACH_GALLERY_OPEN_TYPE")
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["BEACH_GALLERY_OPEN_TYPE"] as Long
            })
                .takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["BEACH_GALLERY_OPEN_TYPE"] as Long

        @JvmStatic
        fun getShowGalleryScreenWhenCreateCharacter(): Long =
            (try {
                // Follows the same zero-to-default rule; if the default is itself 0, the result is
                // 0, because the second lookup is not checked.
                ConfigValueFetcher.getValue(
                    RemoteConfigProvider.getInstance(),
                    "SHOW_GALLERY_SCREEN_WHEN_CREATE_CHARACTER"
                ).asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["SHOW_GALLERY_SCREEN_WHEN_CREATE_CHARACTER"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["SHOW_GALLERY_SCREEN_WHEN_CREATE_CHARACTER"] as Long

        @JvmStatic
        fun getChatTemperature(): Double =
            (try {
                // For Double keys, 0.0 counts as unset; the default must be stored as a Double,
                // since a Long entry would fail this cast.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "CHAT_TEMPERATURE").asDouble()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["CHAT_TEMPERATURE"] as Double
            }).takeIf { it != 0.0 }
                ?: RemoteConfigHelper.configDefaults["CHAT_TEMPERATURE"] as Double

        @JvmStatic
        fun getChatPresence(): Double =
            (try {
                // Same Double pattern as getChatTemperature, applied to its own key.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "CHAT_PRESENCE").asDouble()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["CHAT_PRESENCE"] as Double
            }).takeIf { it != 0.0 }
                ?: RemoteConfigHelper.configDefaults["CHAT_PRESENCE"] as Double

        @JvmStatic
        fun getChatFrequency(): Double =
            (try {
                // Same Double pattern as getChatTemperature, applied to its own key.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "CHAT_FREQUENCY").asDouble()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["CHAT_FREQUENCY"] as Double
            }).takeIf { it != 0.0 }
                ?: RemoteConfigHelper.configDefaults["CHAT_FREQUENCY"] as Double

        @JvmStatic
        fun getAfterSplashVariant(): String =
            try {
                // String keys use isBlank instead of a zero check, so text made only of whitespace
                // also counts as unset.
                var value = RemoteConfigProvider.getInstance().getString("AFTER_SPLASH_V39")
                if (value.isBlank()) {
                    // Before the default is used, the blank case logs remote_error_109 to
                    // Analytics with an item value of 1.
                    val bundle = Bundle()
                    bundle.putInt("item", 1)
                    Analytics.getInstance().logEvent(bundle, "remote_error_109")
                    value = RemoteConfigHelper.configDefaults["AFTER_SPLASH_V39"] as String
                }
                value
            } catch (e: IllegalStateException) {
                // On IllegalStateException, the same event name is logged, but the bundle is built
                // through EnumNames.createIntBundle rather than directly.
                val bundle = EnumNames.createIntBundle("remote_error_109", "eventName", "item", 1)
                Analytics.getInstance().logEvent(bundle, "remote_error_109")
                RemoteConfigHelper.configDefaults["AFTER_SPLASH_V39"] as String
            }

        @JvmStatic
        fun getCreateCharacterData(): CreateCharacterData {
            var json: String
            // Unlike the getters above, this catch takes any Exception, logs only its message
            // under the tag tag_stop_words, and falls back to the default JSON.
            try {
                json = RemoteConfigProvider.getInstance().getString("CREATE_CHARACTER_DATA_JSON_V66")
                if (json.isBlank()) {
                    json = RemoteConfigHelper.configDefaults["CREATE_CHARACTER_DATA_JSON_V66"] as String
                }
            } catch (e: Exception) {
                Log.d("tag_stop_words", "e: " + e.message)
                json = RemoteConfigHelper.configDefaults["CREATE_CHARACTER_DATA_JSON_V66"] as String
            }
            // Parsing happens outside the try, so JSON that Gson rejects, whether fetched or
            // default, throws JsonSyntaxException to the caller.
            return Gson().fromJson(json, CreateCharacterData::class.java)
        }

        @JvmStatic
        fun getOpenAiKey(): String {
            // When the provider throws, the initial value assigned here is returned;
            // configDefaults is never consulted for this key.
            var key = ""
            try {
                key = RemoteConfigProvider.getInstance().getString("KEY_OPEN_AI")
            } catch (e: IllegalStateException) {
            }
            return key
        }

        @JvmStatic
        fun getRepeatPromptAvailablePush(): Long =
            (try {
                // Long pattern with ConfigValueFetcher: an exception or a zero both lead to
                // configDefaults[key].
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "REPEAT_PROMPT_AVAILABLE_PUSH").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["REPEAT_PROMPT_AVAILABLE_PUSH"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["REPEAT_PROMPT_AVAILABLE_PUSH"] as Long

        @JvmStatic
        fun getMoreGalleryImagesWithoutReward(): Long =
            (try {
                // Long pattern with ConfigValueFetcher: an exception or a zero both lead to
                // configDefaults[key].
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "MORE_GALLERY_IMAGES_WITHOUT_REWARD").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["MORE_GALLERY_IMAGES_WITHOUT_REWARD"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["MORE_GALLERY_IMAGES_WITHOUT_REWARD"] as Long

        @JvmStatic
        fun getEnableGalleryTabsBadge(): Long =
            (try {
                // Long pattern with ConfigValueFetcher: an exception or a zero both lead to
                // configDefaults[key].
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "ENABLE_GALLERY_TABS_BADGE").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["ENABLE_GALLERY_TABS_BADGE"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["ENABLE_GALLERY_TABS_BADGE"] as Long

        @JvmStatic
        fun getBlurPremiumAvatar(): Long =
            (try {
                // Long pattern with ConfigValueFetcher: an exception or a zero both lead to
                // configDefaults[key].
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "BLUR_PREMIUM_AVATAR").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["BLUR_PREMIUM_AVATAR"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["BLUR_PREMIUM_AVATAR"] as Long

        @JvmStatic
        fun getBillingButtonText(): Long =
            (try {
                // Long pattern with ConfigValueFetcher: an exception or a zero both lead to
                // configDefaults[key].
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "BILLING_BUTTON_TEXT").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["BILLING_BUTTON_TEXT"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["BILLING_BUTTON_TEXT"] as Long

        @JvmStatic
        fun getRegeneratePrice(): Long =
            (try {
                // Long pattern with ConfigValueFetcher: an exception or a zero both lead to
                // configDefaults[key].
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "REGENERATE_PRICE").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["REGENERATE_PRICE"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["REGENERATE_PRICE"] as Long

        @JvmStatic
        fun getShowNotificationDialogInterval(): Int =
            ((try {
                // After the fallback, the Long is narrowed by toInt, which keeps only the low 32
                // bits, so 5 stays 5 but values past Int.MAX_VALUE wrap.
                RemoteConfigProvider.getInstance().getLong("SHOW_NOTIFICATION_DIALOG_INTERVAL")
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["SHOW_NOTIFICATION_DIALOG_INTERVAL"] as Long
            }).takeIf { it != 0L }
                ?: (RemoteConfigHelper.configDefaults["SHOW_NOTIFICATION_DIALOG_INTERVAL"] as Long)).toInt()

        @JvmStatic
        fun getShowGeneratorOnMain(): Long {
            return try {
                // Writes the zero check inside the try with let; the result matches the takeIf
                // form, because casting the default throws ClassCastException, not
                // IllegalStateException, so that catch would not handle it either way.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "SHOW_GENERATOR_ON_MAIN").asLong()
                    .let { value ->
                        if (value != 0L) value
                        else RemoteConfigHelper.configDefaults["SHOW_GENERATOR_ON_MAIN"] as Long
                    }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["SHOW_GENERATOR_ON_MAIN"] as Long
            }
        }

        @JvmStatic
        fun getCountOpenTomorrowAvatar(): Long {
            return try {
                // Same let form: nonzero values pass through, and zero or IllegalStateException
                // yields the default.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "COUNT_OPEN_TOMORROW_AVATAR").asLong()
                    .let { value ->
                        if (value != 0L) value
                        else RemoteConfigHelper.configDefaults["COUNT_OPEN_TOMORROW_AVATAR"] as Long
                    }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["COUNT_OPEN_TOMORROW_AVATAR"] as Long
            }
        }

        @JvmStatic
        fun getOpenTomorrowAvatar(): Long {
            return try {
                // Same let form: nonzero values pass through, and zero or IllegalStateException
                // yields the default.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "OPEN_TOMORROW_AVATAR").asLong()
                    .let { value ->
                        if (value != 0L) value
                        else RemoteConfigHelper.configDefaults["OPEN_TOMORROW_AVATAR"] as Long
                    }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["OPEN_TOMORROW_AVATAR"] as Long
            }
        }

        @JvmStatic
        fun getEnableLevelFunctional(): Long {
            return try {
                // Same let form, but read with the provider's getLong instead of
                // ConfigValueFetcher.
                RemoteConfigProvider.getInstance().getLong("ENABLE_LEVEL_FUNCTIONAL")
                    .let { value ->
                        if (value != 0L) value
                        else RemoteConfigHelper.configDefaults["ENABLE_LEVEL_FUNCTIONAL"] as Long
                    }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["ENABLE_LEVEL_FUNCTIONAL"] as Long
            }
        }

        @JvmStatic
        fun getMakeBeachVip(): Long {
            return try {
                // Same let form: nonzero values pass through, and zero or IllegalStateException
                // yields the default.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "MAKE_BEACH_VIP").asLong()
                    .let { value ->
                        if (value != 0L) value
                        else RemoteConfigHelper.configDefaults["MAKE_BEACH_VIP"] as Long
                    }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["MAKE_BEACH_VIP"] as Long
            }
        }

        @JvmStatic
        fun getNewNavigationWithoutResult(): Long {
            return try {
                // Same let form: nonzero values pass through, and zero or IllegalStateException
                // yields the default.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "NEW_NAVIGATION_WITHOUT_RESULT").asLong()
                    .let { value ->
                        if (value != 0L) value
                        else RemoteConfigHelper.configDefaults["NEW_NAVIGATION_WITHOUT_RESULT"] as Long
                    }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["NEW_NAVIGATION_WITHOUT_RESULT"] as Long
            }
        }

        @JvmStatic
        fun getRandomListAvailable(): Long {
            return try {
                // Same let form: nonzero values pass through, and zero or IllegalStateException
                // yields the default.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "RANDOM_LIST_AVAILABLE").asLong()
                    .let { value ->
                        if (value != 0L) value
                        else RemoteConfigHelper.configDefaults["RANDOM_LIST_AVAILABLE"] as Long
                    }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["RANDOM_LIST_AVAILABLE"] as Long
            }
        }

        @JvmStatic
        fun getBlockSystemBtnOnBilling(): Long {
            return try {
                // Same let form: nonzero values pass through, and zero or IllegalStateException
                // yields the default.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "BLOCK_SYSTEM_BTN_ON_BILLING").asLong()
                    .let { value ->
                        if (value != 0L) value
                        else RemoteConfigHelper.configDefaults["BLOCK_SYSTEM_BTN_ON_BILLING"] as Long
                    }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["BLOCK_SYSTEM_BTN_ON_BILLING"] as Long
            }
        }

        @JvmStatic
        fun getShowGiftInResult(): Long {
            return try {
                // Same let form: nonzero values pass through, and zero or IllegalStateException
                // yields the default.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "SHOW_GIFT_IN_RESULT").asLong()
                    .let { value ->
                        if (value != 0L) value
                        else RemoteConfigHelper.configDefaults["SHOW_GIFT_IN_RESULT"] as Long
                    }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["SHOW_GIFT_IN_RESULT"] as Long
            }
        }

        @JvmStatic
        fun getShowPaywallOnBackChatPeriod(): Long {
            return try {
                // Same let form: nonzero values pass through, and zero or IllegalStateException
                // yields the default.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "SHOW_PAYWALL_ON_BACK_CHAT_PERIOD").asLong()
                    .let { value ->
                        if (value != 0L) value
                        else RemoteConfigHelper.configDefaults["SHOW_PAYWALL_ON_BACK_CHAT_PERIOD"] as Long
                    }
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["SHOW_PAYWALL_ON_BACK_CHAT_PERIOD"] as Long
            }
        }

        @JvmStatic
        fun getVersionUpdateDialog(): Int =
            (try {
                // The zero check runs on the Long before the cast to Int, so a value such as
                // 4294967296 passes the check and then becomes 0 after toInt.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "VERSION_UPDATE_DIALOG").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["VERSION_UPDATE_DIALOG"] as Long
            })
                .takeIf { it != 0L }
                ?.toInt()
                ?: (RemoteConfigHelper.configDefaults["VERSION_UPDATE_DIALOG"] as Long).toInt()

        @JvmStatic
        fun getFoldOrExitApp(): Long =
            (try {
                // Standard Long pattern with ConfigValueFetcher.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "FOLD_OR_EXIT_APP").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["FOLD_OR_EXIT_APP"] as Long
            })
                .takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["FOLD_OR_EXIT_APP"] as Long

        @JvmStatic
        fun getRoleplayThirdItemType(): Long =
            (try {
                // Standard Long pattern with ConfigValueFetcher.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "ROLEPLAY_THIRD_ITEM_TYPE").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["ROLEPLAY_THIRD_ITEM_TYPE"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["ROLEPLAY_THIRD_ITEM_TYPE"] as Long

        @JvmStatic
        fun getMessagesBeforeOffline(): Long =
            (try {
                // Standard Long pattern, read with getLong.
                RemoteConfigProvider.getInstance().getLong("MESSAGES_BEFORE_OFFLINE")
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["MESSAGES_BEFORE_OFFLINE"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["MESSAGES_BEFORE_OFFLINE"] as Long

        @JvmStatic
        fun getCoinsGiftAfterSubMonthly(): Long =
            (try {
                // Standard Long pattern, read with getLong.
                RemoteConfigProvider.getInstance().getLong("COINS_GIFT_AFTER_SUB_AMOUNT_MONTHLY")
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["COINS_GIFT_AFTER_SUB_AMOUNT_MONTHLY"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["COINS_GIFT_AFTER_SUB_AMOUNT_MONTHLY"] as Long

        @JvmStatic
        fun getCoinsGiftAfterSubYearly(): Long =
            (try {
                // Standard Long pattern, read with getLong.
                RemoteConfigProvider.getInstance().getLong("COINS_GIFT_AFTER_SUB_AMOUNT_YEARLY")
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["COINS_GIFT_AFTER_SUB_AMOUNT_YEARLY"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["COINS_GIFT_AFTER_SUB_AMOUNT_YEARLY"] as Long

        @JvmStatic
        fun shouldSendFirstImageAfterMessage(): Boolean {
            val value = (try {
                RemoteConfigProvider.getInstance().getLong("SEND_FIRST_IMAGE_AFTER_MESSAGE")
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["SEND_FIRST_IMAGE_AFTER_MESSAGE"] as Long
            }).takeIf { it != 0L }
                ?: (RemoteConfigHelper.configDefaults["SEND_FIRST_IMAGE_AFTER_MESSAGE"] as Long)

            // Turns the resolved number into a Boolean: 1 gives false, 2 gives true, and any other
            // value, including a default of 0, gives false.
            if (value == 1L) {
                return false
            }
            return value == 2L
        }

        @JvmStatic
        fun shouldShowConnectionDialog(): Boolean {
            val value = (try {
                RemoteConfigProvider.getInstance().getLong("SHOW_CONNECTION_DIALOG")
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["SHOW_CONNECTION_DIALOG"] as Long
            }).takeIf { it != 0L }
                ?: (RemoteConfigHelper.configDefaults["SHOW_CONNECTION_DIALOG"] as Long)

            // Only a resolved value of exactly 2 gives true; 1, 3 or a zero default all give
            // false.
            return value == 2L
        }

        @JvmStatic
        fun getNavigationAfterStartSettings(): Long =
            (try {
                // Standard Long pattern with ConfigValueFetcher.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "NAVIGATION_AFTER_START_SETTINGS").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["NAVIGATION_AFTER_START_SETTINGS"] as Long
            })
                .takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["NAVIGATION_AFTER_START_SETTINGS"] as Long

        @JvmStatic
        fun getCountOfFreeGirls(): Long =
            (try {
                // Standard Long pattern, read with getLong.
                RemoteConfigProvider.getInstance().getLong("COUNT_OF_FREE_GIRLS")
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["COUNT_OF_FREE_GIRLS"] as Long
            })
                .takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["COUNT_OF_FREE_GIRLS"] as Long

        // === Other names the callers use for the getters above ===

        @JvmStatic
        fun temperature(): Double = getChatTemperature()

        /**
         * From here on, each alias forwards to one getter, so names that look unrelated can return
         * the same value; temperature and defaultTemperature, for example, both read
         * CHAT_TEMPERATURE.
         */
        @JvmStatic
        fun defaultTemperature(): Double = getChatTemperature()

        @JvmStatic
        fun presencePenalty(): Double = getChatPresence()

        @JvmStatic
        fun defaultPresencePenalty(): Double = getChatPresence()

        @JvmStatic
        fun defaultFrequencyPenalty(): Double = getChatFrequency()

        /**
         * A Double read with its own logic rather than an alias; it follows the same
         * zero-to-default rule as getChatTemperature.
         */
        @JvmStatic
        fun topP(): Double =
            (try {
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "CHAT_TOP_P").asDouble()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["CHAT_TOP_P"] as Double
            }).takeIf { it != 0.0 }
                ?: RemoteConfigHelper.configDefaults["CHAT_TOP_P"] as Double

        @JvmStatic
        fun apiKey(): String = getOpenAiKey()

        @JvmStatic
        fun getNextUrl(): String =
            (try {
                // A thrown IllegalStateException gives a blank string, so the ifBlank after it
                // covers both a failed read and a blank remote value with the CHAT_URL default.
                RemoteConfigProvider.getInstance().getString("CHAT_URL")
            } catch (e: IllegalStateException) {
                ""
            }).ifBlank { RemoteConfigHelper.configDefaults["CHAT_URL"] as String }

        @JvmStatic
        fun getModerationModel(): String =
            try {
                // No configDefaults fallback: the caller gets the provider's string unchanged, or
                // the literal below when the provider throws.
                RemoteConfigProvider.getInstance().getString("MODERATION_MODEL")
            } catch (e: IllegalStateException) {
                ""
            }

        /**
         * The six names from here to getAbTestGroup all return the same
         * ANIMATION_BTN_VORONKA_PAYWALLS value.
         */
        @JvmStatic
        fun getButtonAnimationType(): Long = getAnimationBtnVoronkaPaywalls()

        @JvmStatic
        fun buttonAnimationMode(): Long = getAnimationBtnVoronkaPaywalls()

        @JvmStatic
        fun startButtonAnimationMode(): Long = getAnimationBtnVoronkaPaywalls()

        @JvmStatic
        fun getBillingAnimationMode(): Long = getAnimationBtnVoronkaPaywalls()

        @JvmStatic
        fun billingAnimFlag(): Long = getAnimationBtnVoronkaPaywalls()

        @JvmStatic
        fun getAbTestGroup(): Long = getAnimationBtnVoronkaPaywalls()

        /**
         * Forwards to getBillingButtonText, so this value follows BILLING_BUTTON_TEXT.
         */
        @JvmStatic
        fun getPaywallButtonMode(): Long = getBillingButtonText()

        @JvmStatic
        fun getExitAction(): Long = getFoldOrExitApp()

        /**
         * The Boolean comes from shouldShowConnectionDialog, so it is true only when the value
         * resolves to 2.
         */
        @JvmStatic
        fun isConnectionRequired(): Boolean = shouldShowConnectionDialog()

        /**
         * Carries over the 1-false, 2-true mapping of shouldSendFirstImageAfterMessage.
         */
        @JvmStatic
        fun canSendFirstImage(): Boolean = shouldSendFirstImageAfterMessage()

        /**
         * The JvmName is needed because the default getter name, getMessagesBeforeOffline, would
         * clash on the JVM with the function of the same name and signature declared above.
         */
        @JvmStatic
        @get:JvmName("messagesBeforeOffline")
        val messagesBeforeOffline: Long
            get() = getMessagesBeforeOffline()

        /**
         * Another name for the MESSAGES_BEFORE_OFFLINE value.
         */
        @JvmStatic
        fun maxFreeMessages(): Long = getMessagesBeforeOffline()

        /**
         * currentMode and levelVariant both return the ENABLE_LEVEL_FUNCTIONAL value.
         */
        @JvmStatic
        fun currentMode(): Long = getEnableLevelFunctional()

        @JvmStatic
        fun levelVariant(): Long = getEnableLevelFunctional()

        @JvmStatic
        fun getPaywallType(): Long = getRoleplayThirdItemType()

        /**
         * Another name for the BEACH_GALLERY_OPEN_TYPE value.
         */
        @JvmStatic
        fun getGalleryUnlockMode(): Long = getBeachGalleryOpenType()

        @JvmStatic
        fun rewardStatus(): Long = getMoreGalleryImagesWithoutReward()

        /**
         * Forwards to getCountOfFreeGirls.
         */
        @JvmStatic
        fun getFreeAvatarsCount(): Long = getCountOfFreeGirls()

        /**
         * getDailyFreeAvatars reads COUNT_OPEN_TOMORROW_AVATAR, while getAvatarAccessType below
         * reads OPEN_TOMORROW_AVATAR.
         */
        @JvmStatic
        fun getDailyFreeAvatars(): Long = getCountOpenTomorrowAvatar()

        @JvmStatic
        fun getAvatarAccessType(): Long = getOpenTomorrowAvatar()

        /**
         * Each call parses the JSON again, so every call returns a new CreateCharacterData.
         */
        @JvmStatic
        fun getCreateCharacterConfig(): CreateCharacterData = getCreateCharacterData()

        @JvmStatic
        fun backPaywallVariant(): Long = getShowPaywallOnBackChatPeriod()

        /**
         * yearlyGems reads the yearly key, while defaultGems below reads the monthly one.
         */
        @JvmStatic
        fun yearlyGems(): Long = getCoinsGiftAfterSubYearly()

        @JvmStatic
        fun defaultGems(): Long = getCoinsGiftAfterSubMonthly()

        /**
         * Returns REGENERATE_PRICE under another name.
         */
        @JvmStatic
        fun getGirlCreationCost(): Long = getRegeneratePrice()

        /**
         * Unlike the getters above, these pass the key straight to RemoteConfigHelper.long, so any
         * fallback is whatever that method does; this one reads SHOW_GIFT_IN_MAIN_V39.
         */
        @JvmStatic
        fun chatLimit(): Long = RemoteConfigHelper.long("SHOW_GIFT_IN_MAIN_V39")

        /**
         * pushPaywallMode and getPushPaywallMode read the same key.
         */
        @JvmStatic
        fun pushPaywallMode(): Long = RemoteConfigHelper.long("PUSH_PAYWALL_MODE")

        @JvmStatic
        fun getPushPaywallMode(): Long = RemoteConfigHelper.long("PUSH_PAYWALL_MODE")

        @JvmStatic
        fun pushPhotoMode(): Long = RemoteConfigHelper.long("PUSH_PHOTO_MODE")

        /**
         * The five names from here to perfectMatchFlag all read SEARCHING_PERFECT_MATCH_MODE.
         */
        @JvmStatic
        fun getSearchPaywallMode(): Long = RemoteConfigHelper.long("SEARCHING_PERFECT_MATCH_MODE")

        @JvmStatic
        fun searchingMatchMode(): Long = RemoteConfigHelper.long("SEARCHING_PERFECT_MATCH_MODE")

        @JvmStatic
        fun searchingNavigationMode(): Long = RemoteConfigHelper.long("SEARCHING_PERFECT_MATCH_MODE")

        @JvmStatic
        fun matchPaywallMode(): Long = RemoteConfigHelper.long("SEARCHING_PERFECT_MATCH_MODE")

        @JvmStatic
        fun perfectMatchFlag(): Long = RemoteConfigHelper.long("SEARCHING_PERFECT_MATCH_MODE")

        /**
         * Reads PAYWALL_DISCOUNT_MODE even though the name mentions a chat limit.
         */
        @JvmStatic
        fun chatLimitFlag(): Long = RemoteConfigHelper.long("PAYWALL_DISCOUNT_MODE")

        @JvmStatic
        fun getShopMode(): Long = RemoteConfigHelper.long("SHOP_MODE")

        @JvmStatic
        fun getShopVariant(): Long = RemoteConfigHelper.long("SHOP_VARIANT")

        @JvmStatic
        fun getLimitMode(): Long = RemoteConfigHelper.long("LIMIT_MODE")

        /**
         * Reads GALLERY_PANEL_MODE.
         */
        @JvmStatic
        fun limitState(): Long = RemoteConfigHelper.long("GALLERY_PANEL_MODE")

        @JvmStatic
        fun getMonetizationType(): Long = RemoteConfigHelper.long("MONETIZATION_TYPE")

        /**
         * These four accessors all return getPrivatePrefs(), so they share one file and one set of
         * keys.
         */
        @JvmStatic
        fun sharedPreferences(): SharedPreferences = getPrivatePrefs()

        @JvmStatic
        fun getPrefs(): SharedPreferences = getPrivatePrefs()

        @JvmStatic
        fun getPreferences(): SharedPreferences = getPrivatePrefs()

        @JvmStatic
        val prefsUtils: SharedPreferences
            get() = getPrivatePrefs()

        /**
         * Returns the stored KEY_TIME_PASSED_AVATAR value, or 0 when nothing has been saved.
         */
        @JvmStatic
        fun getLastAvatarDay(): Long = getTimePassedAvatar()

        /**
         * refreshLimits stamps the standard push time, and saveLimits below stamps the other push
         * time; neither touches any other state.
         */
        @JvmStatic
        fun refreshLimits() = saveLastStandardPushTime()

        @JvmStatic
        fun saveLimits() = saveLastPushTime()


        // === Private preferences ===

        @JvmStatic
        fun getPrivatePrefs(): SharedPreferences {
            // Opens the private_prefs file with mode 0, which equals Context.MODE_PRIVATE, using
            // the application context, so it does not depend on any Activity's lifetime.
            return AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
        }

        @JvmStatic
        fun getTimePassedAvatar(): Long {
            // A missing key reads as 0L, which callers cannot tell apart from a stored zero.
            return getPrivatePrefs().getLong(KEY_TIME_PASSED_AVATAR, 0L)
        }

        @JvmStatic
        fun saveLastPushTime() {
            // Stores the current wall-clock time in milliseconds; apply updates memory at once and
            // writes to disk later, so a later read in the same process sees the new value.
            getPrivatePrefs().edit().putLong(KEY_LAST_PUSH_TIME, System.currentTimeMillis()).apply()
        }

        @JvmStatic
        fun saveLastStandardPushTime() {
            // Same as saveLastPushTime, but under the standard-push key.
            getPrivatePrefs().edit().putLong(KEY_LAST_STANDARD_PUSH_TIME, System.currentTimeMillis()).apply()
        }

        /**
         * Declared as an extension inside the companion, so a call needs both a ChatLimitHelper
         * receiver and the companion in scope; the receiver itself is never read.
         */
        @JvmStatic
        fun ChatLimitHelper.readRawResource(resId: Int): String {
            val stream = AppContextProvider.appContext().resources.openRawResource(resId)
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty resource gives no token, and next() throws
            // NoSuchElementException.
            return Scanner(stream).useDelimiter("\\A").next()
        }


    }


    /**
     * Returns false on every call, whatever the instance.
     */
    fun isFeatureEnabled(): Boolean = false

}
