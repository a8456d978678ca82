/*
 * Supplies the app's Remote Config values through a table of typed defaults, a setup call that
 * installs them and fetches remote values, and typed readers that fall back to the defaults. Each
 * named property or function reads one key on every access. It goes either through long, string or
 * double here or through a ChatLimitHelper getter, so callers see the currently active values. The
 * readers cast the default entry to Long, Double or String, so each key's default must have the
 * type its reader expects. Several flags become Booleans by comparing the stored number with 2.
 */
package com.lordetix.zenvato.data.utils

import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.fragments.create_girl.create_perfect.TagsGroup
import com.google.android.gms.tasks.Task
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.config.ConfigValueFetcher
import app.config.RemoteConfigProvider
import app.util.ChatLimitHelper
import app.util.ChatLimitHelper.Companion.readRawResource

/**
 * As a Kotlin object it is initialized once, on first access, and the defaults map it builds is
 * shared by every caller.
 */
object RemoteConfigHelper {
    // Default values for the remote config keys.
    val configDefaults: LinkedHashMap<String, Any> = ChatLimitHelper().run {
        // Built inside ChatLimitHelper().run, so the readRawResource calls load their raw
        // resources once, when the object is initialized, and linkedMapOf keeps the listed order.
        // Whole numbers carry the L suffix to be Long and fractions are Double, matching the casts
        // in long and double.
        linkedMapOf(
            "AFTER_SPLASH_V39" to "subs",
            "COUNT_OF_MESSAGES_BEFORE_RATE" to 5L,
            "COUNT_OF_FREE_GIRLS" to 9L,
            "SEND_NOTIFICATION_AFTER_MINUTES" to 120L,
            "EXIT_APP_VARIANT" to 2L,
            "FOLD_OR_EXIT_APP" to 2L,
            "BLUR_PREMIUM_AVATAR" to 2L,
            "OPEN_TOMORROW_AVATAR" to 2L,
            "COUNT_OPEN_TOMORROW_AVATAR" to 2L,
            "LIST_AVATAR_ID" to "1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18",
            "RANDOM_LIST_AVAILABLE" to 2L,
            "PHOTOS_FOLDER" to "appfive",
            "BLUR_PHOTO_FROM_ADDITIONAL_FOLDERS" to 0L,
            "IS_NEED_TO_SHOW_BILLING_DIALOG_WORDS" to 1L,
            "VERSION_UPDATE_DIALOG" to 0L,
            "IS_SHOW_REVIEW_DIALOG" to 2L,
            "IS_SHOW_REVIEW_DIALOG_IN_GIRL" to 1L,
            "IS_SHOW_REVIEW_DIALOG_IN_SESSION" to 1L,
            "FLIRTY_PROGRESS_PREMIUM" to 2L,
            "SHOW_GIFT_IN_MAIN_V39" to 2L,
            "SHOW_GIFT_IN_RESULT" to 2L,
            "PAYWALL_TYPE_64" to 3L,
            "IS_NEED_TO_SHOW_BILLING_DIALOG" to 1L,
            "REPEAT_PROMPT_AVAILABLE_PUSH" to 1L,
            "CREATING_GIRL_SECONDS_MINIMUM" to 7L,
            "MORE_GALLERY_IMAGES_WITHOUT_REWARD" to 2L,
            "NEW_START_NAVIGATION" to 2L,
            "ENABLE_GALLERY_TABS_BADGE" to 2L,
            "AVAILABLE_DOWNLOAD_BUTTON" to 2L,
            "SHOW_CUSTOM_ROLE_PLAY" to 1L,
            "SHOW_OPEN_TOMORROW" to 1L,
            "CHAT_TEMPERATURE" to 1.0,
            "CHAT_FREQUENCY" to 0.5,
            "CHAT_PRESENCE" to 1.0,
            "MAKE_BEACH_VIP" to 1L,
            "SHOW_TIP_ON_RESULT" to 2L,
            "SKIP_HARASSMENT" to 1L,
            "CHOOSE_GIRLS_DESIGN" to 3L,
            "SHOW_OPEN_SOON_GALLERY" to 3L,
            "ENABLE_FACEBOOK_EVENTS" to 2L,
            "SHOW_GALLERY_SCREEN_WHEN_CREATE_CHARACTER" to 1L,
            "IS_BLOCK_BACK_WHEN_FIRST_CREATE" to 1L,
            "SEND_IMAGE_AFTER_4_AND_8_MESSAGES" to 1L,
            "SHOW_PAYWALL_ON_BACK_CHAT" to 1L,
            "IN_APP_NOTIFICATION_TIME_RANGE" to 60L,
            "IN_APP_NOTIFICATION_IMAGE_TIME_RANGE" to 30L,
            "NEWPROMT_IN_APP" to "Write me in %language. I left the chat, send a message to bring me back. Just a message.",
            "MESSAGE_PROMPT_OCCUPATION" to "Your occupation is %occupation.",
            "MESSAGE_PROMPT_HOBBIES" to "Your hobbies are %hobbies.",
            "MESSAGE_PROMPT_NAME" to "My name is %username.",
            "MESSAGE_PROMPT_SEX" to "I am a %sex.",
            "SHOW_PAYWALL_ON_BACK_CHAT_PERIOD" to 1L,
            "SHOW_IN_APP_NOTIFICATION" to 1L,
            "BILLING_BUTTON_TEXT" to 1L,
            "SEXUAL_SCORE_LIMIT" to 0.5,
            "NEW_NAVIGATION_FROM_MAIN_V2" to 1L,
            "ENABLE_SEXUAL_SCORE_LIMIT_V42" to 4L,
            "NEW_NAVIGATION_WITHOUT_RESULT" to 1L,
            "OPEN_PAYWALL_PREMIUM_MESSAGE_CHAT_IN_AREA" to 1L,
            "SHOW_IN_APP_IMAGE_NOTIFICATION" to 1L,
            "MESSAGE_PROMPT_JSON" to readRawResource(R.raw.prompt_json),
            "MESSAGE_PROMPT_BASE" to "You are %girlname, my %character %role.",
            "START_PROMPT" to readRawResource(R.raw.start_prompts),
            "ENABLE_LEVEL_FUNCTIONAL" to 1L,
            "SHOW_RANDOM_NAME" to 1L,
            "LEVEL_UP_PROMPT" to "You feel more attracted to me. Show it!",
            "SHOW_NOTIFICATION_DIALOG_INTERVAL" to 2L,
            "SHOW_CONNECTION_DIALOG" to 1L,
            "PROMPT_FOR_PUSH_NOTIFICATION" to "Write me in %language. I left the chat, send a very short message to bring me back. Just a message.",
            "LEVEL_TYPE" to 1L,
            "BEACH_GALLERY_OPEN_TYPE" to 1L,
            "SEND_FIRST_IMAGE_AFTER_MESSAGE" to 1L,
            "ROLEPLAY_THIRD_ITEM_TYPE" to 1L,
            "ROLEPLAY_RANDOM" to 1L,
            "PREMIUM_BADGE_ON_CHAT_IMAGE" to 1L,
            "USE_STREAM_CHAT" to 1L,
            "MAX_TOKENS" to 120L,
            "COINS_GIFT_AFTER_SUB_AMOUNT_YEARLY" to 500L,
            "COINS_GIFT_AFTER_SUB_AMOUNT_MONTHLY" to 100L,
            "ARE_HOT_IMAGES_AVAIL_FOR_NON_SUB" to 1L,
            "MESSAGES_BEFORE_LEVEL" to 5L,
            "MESSAGES_BEFORE_OFFLINE" to 15L,
            "MESSAGES_BEFORE_ASK_REVIEW" to 8L,
            "RETROFIT_TIMEOUT_SECONDS" to 8L,
            "SEND_TEXT_MESSAGE_AFTER_LEVEL" to 1L,
            "CREATE_CHARACTER_NEW_SCREENS" to 2L,
            "CREATE_CHARACTER_DATA_JSON_V66" to readRawResource(R.raw.create_character_data),
            "SHOW_LOADING_DIALOG_DELAY" to 1500L,
            "STOP_WORDS" to "",
            "STOP_WORDS_JSON" to readRawResource(R.raw.stop_words),
            "STOP_WORDS_ENABLED" to 2L,
            "STOP_WORDS_JSON_ENABLED" to 2L,
            "STOP_WORDS_FOR_IMAGE_V45" to "",
            "WORDS_FOR_IMAGE_JSON" to readRawResource(R.raw.stop_words_for_image),
            "WORDS_FOR_IMAGE_ENABLED" to 2L,
            "WORDS_FOR_IMAGE_JSON_ENABLED" to 2L,
            "CREATE_PERFECT_GIRL_TAGS" to readRawResource(R.raw.create_girl_tags),
            "GENERATOR_MODEL_CONFIG_V66" to readRawResource(R.raw.generator_model_config),
            "SHOW_GENERATOR_ON_MAIN" to 1L,
            "BLOCK_SYSTEM_BTN_ON_BILLING" to 1L,
            "NAVIGATION_AFTER_START_SETTINGS" to 1L,
            "ANIMATION_BTN_VORONKA_PAYWALLS" to 3L,
            "BLOCK_SYS_BTN_ON_START_SPLASH" to 1L,
            "START_PAYWALL_BTN_TEXT" to 1L,
            "START_PAYWALL_BTN_STYLE" to 1L,
            "REGENERATE_PRICE" to 10L,
            "ROLEPLAY_STRATEGY" to 1L,
            "INTER_STRATEGY" to 1L,
            "SHOW_LOADING_DIALOG" to 1L,
            "SHOW_INTER_AD" to 1L,
            "MEDIATION_TYPE" to 1L,
            "GALLERY_SCREEN" to 1L,
            "ASK_NOTIFICATION_STRATEGY" to 1L,
            "USER_GROUP" to 1L,
            "ENABLE_IMAGE_ZOOM" to 1L,
            "SHOW_TOP_GIFT_ON_MAIN" to 1L,
            "SHOW_STANDARD_GIRL" to 1L,
            "SHOW_GIRL_MESSAGES_NOTIF" to 1L,
            "REPEAT_PROMPT_AVAILABLE_CHAT" to 1L,
            "OPEN_GALLERY_IMAGE_CHAT" to 1L,
            "OPEN_BY_IMAGE_CLICK_CHAT" to 1L,
            "LIKES_ENABLED" to 1L,
            "SHOW_NOTIFICATION_ON_CHARGE" to 1L,
            "NEW_MAIN_SCREEN" to 1L,
            "GENERATION_DISABLED" to 1L,
            "HIDE_GENERATE_CUSTOM_GIRL" to 1L,
            "GIRLS_LIST_ORDER_TYPE" to 1L,
            "TRIAL_LIMIT" to 1L,
            "IS_PAY_TO_REMOVE_ADS" to 1L,
            "FIRST_GIRL_VARIANT" to 1L,
            "CHAT_BUTTON_MODE" to 1L,
            "CAROUSEL_NUMBER_OF_OPTIONS" to 1L,
            "CHAT_SOUNDS_ENABLED" to 1L,
            "PUSH_PAYWALL_MODE" to 1L,
            "PUSH_PHOTO_MODE" to 1L,
            "SEARCHING_PERFECT_MATCH_MODE" to 1L,
            "PAYWALL_DISCOUNT_MODE" to 1L,
            "SHOP_MODE" to 1L,
            "SHOP_VARIANT" to 1L,
            "LIMIT_MODE" to 1L,
            "GALLERY_PANEL_MODE" to 1L,
            "MONETIZATION_TYPE" to 1L,
            "CHAT_TOP_P" to 1.0,
            "CHAT_URL" to "https://api.openai.com/v1/chat/completions",
            "BILLING_PAGE_IMAGES" to "1,2",
            "DEFAULT_BLUR_IMAGE_TO_SEND" to "1,2,3",
        )
    }

    // Sets configDefaults as Remote Config's defaults, then fetches and activates the remote
    // values; the app's start calls it once.
    @JvmStatic
    fun setupRemoteConfig(): Task<Boolean> {
        val remoteConfig = RemoteConfigProvider.getInstance()
        // Registers the same map the readers fall back to, so Remote Config itself answers with
        // these defaults before any fetched values are active.
        remoteConfig.setDefaultsAsync(configDefaults)
        // The returned Task completes when fetching and activating finish, so callers can attach
        // listeners to act once new values are live.
        return remoteConfig.fetchAndActivate()
    }

    /**
     * Both defaults and config return the configDefaults instance itself, so a change made through
     * either also changes what long, double and string fall back to.
     */
    val defaults: LinkedHashMap<String, Any>
        get() = configDefaults

    val config: LinkedHashMap<String, Any>
        get() = configDefaults

    // The remote value for the key, read as the getters in ChatLimitHelper read theirs: when
    // Remote Config is unavailable (IllegalStateException) or answers 0, the configDefaults entry.
    @JvmStatic
    fun long(key: String): Long =
        (try {
            // Example: a remote 0 for MAX_TOKENS gives the default 120, while a remote 3 for
            // PAYWALL_TYPE_64 is returned as 3; a remote 0 therefore never reaches a caller
            // through this reader.
            ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), key).asLong()
        } catch (e: IllegalStateException) {
            configDefaults[key] as Long
        }).takeIf { it != 0L } ?: configDefaults[key] as Long

    // A blank or unavailable text gives the configDefaults entry, or "" for a key without one.
    private fun string(key: String): String =
        (try {
            ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), key).asString()
        } catch (e: IllegalStateException) {
            ""
        }).ifBlank { configDefaults[key] as String? ?: "" }

    /**
     * Works like long for fractional keys: an unavailable Remote Config or an answer of exactly
     * 0.0 gives the configDefaults entry, so a remote SEXUAL_SCORE_LIMIT of 0.0 comes back as 0.5.
     */
    private fun double(key: String): Double =
        (try {
            ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), key).asDouble()
        } catch (e: IllegalStateException) {
            configDefaults[key] as Double
        }).takeIf { it != 0.0 } ?: configDefaults[key] as Double

    /**
     * These properties have custom getters and no backing field, so each access reads the config
     * again instead of keeping the first value.
     */
    val levelType: Long get() = long("LEVEL_TYPE")
    /**
     * This and the other ChatLimitHelper-backed members delegate to that class's own getters, so
     * how those values are read and defaulted is decided there, not in long here.
     */
    val openTomorrowAvatar: Long get() = ChatLimitHelper.getOpenTomorrowAvatar()
    val countOpenTomorrowAvatar: Long get() = ChatLimitHelper.getCountOpenTomorrowAvatar()
    val newStartNavigation: Long get() = long("NEW_START_NAVIGATION")
    val showPaywallOnBackChat: Long get() = long("SHOW_PAYWALL_ON_BACK_CHAT")
    val galleryScreen: Long get() = long("GALLERY_SCREEN")
    val mediationType: Long get() = long("MEDIATION_TYPE")
    /**
     * Returned as the raw comma-separated text, by default the two entries 1 and 2; splitting is
     * left to the caller.
     */
    val billingPageImageString: String get() = string("BILLING_PAGE_IMAGES")
    val billingButtonText: Long get() = ChatLimitHelper.getBillingButtonText()
    val enableImageZoom: Long get() = long("ENABLE_IMAGE_ZOOM")
    val blurPremiumAvatar: Long get() = ChatLimitHelper.getBlurPremiumAvatar()
    val alarmNotificationMinutes: Long get() = long("SEND_NOTIFICATION_AFTER_MINUTES")
    val yearlyCoins: Long get() = ChatLimitHelper.getCoinsGiftAfterSubYearly()
    val weeklyCoins: Long get() = ChatLimitHelper.getCoinsGiftAfterSubMonthly()
    val showTopGiftOnMain: Long get() = long("SHOW_TOP_GIFT_ON_MAIN")
    val showRandomName: Long get() = long("SHOW_RANDOM_NAME")
    val showOpenSoonGallery: Long get() = long("SHOW_OPEN_SOON_GALLERY")
    val repeatPromptAvailablePush: Long get() = ChatLimitHelper.getRepeatPromptAvailablePush()
    val repeatPromptAvailableChat: Long get() = long("REPEAT_PROMPT_AVAILABLE_CHAT")
    /**
     * PAYWALL_TYPE_64 is read by both this property and paywallType(), so the two give the same
     * value for the same active config.
     */
    val paywallVariant: Long get() = long("PAYWALL_TYPE_64")
    val paywallPremiumMessageChat: Long get() = long("OPEN_PAYWALL_PREMIUM_MESSAGE_CHAT_IN_AREA")
    val paywallBackChatPeriod: Long get() = ChatLimitHelper.getShowPaywallOnBackChatPeriod()
    val openGalleryImageChat: Long get() = long("OPEN_GALLERY_IMAGE_CHAT")
    val openByImageClickChat: Long get() = long("OPEN_BY_IMAGE_CLICK_CHAT")
    val hideGenerateCustomGirl: Long get() = long("HIDE_GENERATE_CUSTOM_GIRL")
    val defaultBlurImageToSend: String get() = string("DEFAULT_BLUR_IMAGE_TO_SEND")

    fun roleplayStrategy(): Long = long("ROLEPLAY_STRATEGY")
    fun interStrategy(): Long = long("INTER_STRATEGY")
    fun girlsListOpenedAmount(): Long = ChatLimitHelper.getCountOfFreeGirls()
    fun showOpenTomorrow(): Long = long("SHOW_OPEN_TOMORROW")
    fun isBeachVip(): Long = ChatLimitHelper.getMakeBeachVip()
    fun showPaywallOnBackChat(): Long = long("SHOW_PAYWALL_ON_BACK_CHAT")
    fun showLoadingDialog(): Long = long("SHOW_LOADING_DIALOG")
    fun dialogAnimProgressDurationMs(): Long = long("SHOW_LOADING_DIALOG_DELAY")
    /**
     * True only for a stored 2; the default 1 or any other value gives false. A remote 0 gives
     * false as well, because long swaps it for the default. likesEnabled,
     * isShowNotificationOnCharge, isGenerationDisabled and chatSoundsEnabled use the same test,
     * and each defaults to 1.
     */
    fun showInterAd(): Boolean = long("SHOW_INTER_AD") == 2L
    fun showGalleryInCreateCharacter(): Long = ChatLimitHelper.getShowGalleryScreenWhenCreateCharacter()
    @JvmName("mediationTypeValue")
    fun getMediationType(): Long = long("MEDIATION_TYPE")
    @JvmName("galleryScreenValue")
    fun getGalleryScreen(): Long = long("GALLERY_SCREEN")
    fun enableFacebookEvents(): Long = long("ENABLE_FACEBOOK_EVENTS")
    @JvmName("billingPageImageStringValue")
    fun getBillingPageImageString(): String = string("BILLING_PAGE_IMAGES")
    fun askNotificationStrategy(): Long = long("ASK_NOTIFICATION_STRATEGY")
    fun userGroup(): Long = long("USER_GROUP")
    fun showConnectionDialog(): Boolean = ChatLimitHelper.shouldShowConnectionDialog()
    fun sessionThreshold(): Int = ChatLimitHelper.getShowNotificationDialogInterval()
    fun messagesBeforeOffline(): Long = ChatLimitHelper.getMessagesBeforeOffline()
    fun getRegeneratePrice(): Long = ChatLimitHelper.getRegeneratePrice()
    fun getIsShowGiftOnMain(): Long = long("SHOW_GIFT_IN_MAIN_V39")
    @JvmName("showTopGiftOnMainValue")
    fun getShowTopGiftOnMain(): Long = long("SHOW_TOP_GIFT_ON_MAIN")
    fun getMonetizationGroup(): String = ChatLimitHelper.getAfterSplashVariant()
    fun getFirstGirlVariant(): Long = long("FIRST_GIRL_VARIANT")
    fun diffusionApiKey(): String = string("DIFFUSION_API_KEY")
    fun getOpenAiKey(): String = ChatLimitHelper.getOpenAiKey()
    fun showStandardGirl(): Long = long("SHOW_STANDARD_GIRL")
    fun showGirlMessagesNotif(): Long = long("SHOW_GIRL_MESSAGES_NOTIF")
    fun showCustomRolePlay(): Long = long("SHOW_CUSTOM_ROLE_PLAY")
    fun sendImageToChat(): Long = long("WORDS_FOR_IMAGE_ENABLED")
    fun paywallType(): Long = long("PAYWALL_TYPE_64")
    fun likesEnabled(): Boolean = long("LIKES_ENABLED") == 2L
    fun isShowNotificationOnCharge(): Boolean = long("SHOW_NOTIFICATION_ON_CHARGE") == 2L
    fun isSendInFirstMessageImage(): Long = long("SEND_FIRST_IMAGE_AFTER_MESSAGE")
    fun isNewMainScreen(): Long = long("NEW_MAIN_SCREEN")
    fun isGenerationDisabled(): Boolean = long("GENERATION_DISABLED") == 2L
    fun girlsListOrderType(): Long = long("GIRLS_LIST_ORDER_TYPE")
    /**
     * Comes back as one comma-separated text, by default the ids 1 through 18 in order; parsing it
     * is up to the caller.
     */
    fun girlsListOrder(): String = string("LIST_AVATAR_ID")
    fun getTrialLimit(): Long = long("TRIAL_LIMIT")
    fun getShowInAppNotification(): Long = long("SHOW_IN_APP_NOTIFICATION")
    fun getSexualScoreLimit(): Double = double("SEXUAL_SCORE_LIMIT")
    fun getSendTextMessageAfterLevel(): Long = long("SEND_TEXT_MESSAGE_AFTER_LEVEL")
    fun getReachLimitText(): String = string("REACH_LIMIT_TEXT")
    fun getRandomListAvailable(): Long = ChatLimitHelper.getRandomListAvailable()
    fun getPromptForPush(): String = string("PROMPT_FOR_PUSH_NOTIFICATION")
    fun getPromptTemplateForRole(relationship: NewGirlEntity.RelationShip): String = string("MESSAGE_PROMPT_BASE")
    @JvmName("newStartNavigationValue")
    fun getNewStartNavigation(): Long = long("NEW_START_NAVIGATION")
    fun getNewNavigationMainV2(): Long = long("NEW_NAVIGATION_FROM_MAIN_V2")
    fun getMoreGalleryImageWithoutAds(): Long = ChatLimitHelper.getMoreGalleryImagesWithoutReward()
    fun getLoadingTimeCreatingMin(): Long = long("CREATING_GIRL_SECONDS_MINIMUM")
    fun getIsPayToRemoveAds(): Long = long("IS_PAY_TO_REMOVE_ADS")
    fun getFlirtyProgressPremium(): Long = long("FLIRTY_PROGRESS_PREMIUM")
    fun getChatButtonMode(): Long = long("CHAT_BUTTON_MODE")
    fun getCarouselNumberOfOptions(): Long = long("CAROUSEL_NUMBER_OF_OPTIONS")
    fun chatSoundsEnabled(): Boolean = long("CHAT_SOUNDS_ENABLED") == 2L

    // A blank or unreadable remote list gives null, and the caller then uses its built-in groups.
    fun getCreatePerfectGirlTags(): List<TagsGroup>? =
        try {
            // The anonymous TypeToken subclass keeps the full List<TagsGroup> type at runtime, so
            // Gson builds TagsGroup objects rather than generic maps; this key's default is the
            // create_girl_tags raw resource.
            Gson().fromJson<List<TagsGroup>>(string("CREATE_PERFECT_GIRL_TAGS"), object : TypeToken<List<TagsGroup>>() {}.type)
        } catch (e: Exception) {
            null
        }
}
