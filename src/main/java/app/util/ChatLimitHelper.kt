package app.util

import analytics.Analytics
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputFilter
import android.util.Log
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import app.dialogs.ActionClickListener
import app.dialogs.CallbackDismissListener
import app.dialogs.DialogCallbackClickListener
import app.dialogs.DialogDismissListener
import app.dialogs.DismissOnClickListener
import app.dialogs.FocusChangeListener
import com.lordetix.zenvato.databinding.EditNameDialogBinding
import androidx.viewbinding.ViewBindings
import appcontext.AppContextProvider
import com.lordetix.zenvato.R
import com.lordetix.zenvato.data.utils.RemoteConfigHelper
import com.lordetix.zenvato.presentation.fragments.create_character_2._data.CreateCharacterData
import com.google.gson.Gson
import app.config.RemoteConfigProvider
import java.util.Scanner
import app.config.ConfigValueFetcher
import util.enums.EnumNames

class ChatLimitHelper() {

    constructor(source: Any?) : this()

    companion object {
        private const val KEY_TIME_PASSED_AVATAR = "KEY_TIME_PASSED_AVATAR"
        private const val KEY_LAST_PUSH_TIME = "KEY_LAST_PUSH_TIME"
        private const val KEY_LAST_STANDARD_PUSH_TIME = "KEY_LAST_STANDARD_PUSH_TIME"
        // === Remote Config ===

        @JvmStatic
        fun getAnimationBtnVoronkaPaywalls(): Long =
            (try {
                // This pattern repeats in the getters below. When the instance is unavailable
                // (IllegalStateException) or the remote value is 0, the configDefaults entry for
                // the same key is used, so 0 can never come from remote config. Other exceptions
                // propagate, and the cast throws if the default is missing or not a Long.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "ANIMATION_BTN_VORONKA_PAYWALLS").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["ANIMATION_BTN_VORONKA_PAYWALLS"] as Long
            })
                .takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["ANIMATION_BTN_VORONKA_PAYWALLS"] as Long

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
                // For doubles, 0.0 falls back to the default in the same way.
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "CHAT_TEMPERATURE").asDouble()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["CHAT_TEMPERATURE"] as Double
            }).takeIf { it != 0.0 }
                ?: RemoteConfigHelper.configDefaults["CHAT_TEMPERATURE"] as Double

        @JvmStatic
        fun getChatPresence(): Double =
            (try {
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "CHAT_PRESENCE").asDouble()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["CHAT_PRESENCE"] as Double
            }).takeIf { it != 0.0 }
                ?: RemoteConfigHelper.configDefaults["CHAT_PRESENCE"] as Double

        @JvmStatic
        fun getChatFrequency(): Double =
            (try {
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "CHAT_FREQUENCY").asDouble()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["CHAT_FREQUENCY"] as Double
            }).takeIf { it != 0.0 }
                ?: RemoteConfigHelper.configDefaults["CHAT_FREQUENCY"] as Double

        @JvmStatic
        fun getAfterSplashVariant(): String =
            try {
                // A blank value and a failed read both log "remote_error_109" with item 1 and
                // return the default string.
                var value = RemoteConfigProvider.getInstance().getString("AFTER_SPLASH_V39")
                if (value.isBlank()) {
                    val bundle = Bundle()
                    bundle.putInt("item", 1)
                    Analytics.getInstance().logEvent(bundle, "remote_error_109")
                    value = RemoteConfigHelper.configDefaults["AFTER_SPLASH_V39"] as String
                }
                value
            } catch (e: IllegalStateException) {
                val bundle = EnumNames.createIntBundle("remote_error_109", "eventName", "item", 1)
                Analytics.getInstance().logEvent(bundle, "remote_error_109")
                RemoteConfigHelper.configDefaults["AFTER_SPLASH_V39"] as String
            }

        @JvmStatic
        fun getCreateCharacterData(): CreateCharacterData {
            var json: String
            try {
                // Here any Exception falls back to the default, not only IllegalStateException.
                // Parsing happens outside the try, so malformed JSON still throws.
                json = RemoteConfigProvider.getInstance().getString("CREATE_CHARACTER_DATA_JSON_V66")
                if (json.isBlank()) {
                    json = RemoteConfigHelper.configDefaults["CREATE_CHARACTER_DATA_JSON_V66"] as String
                }
            } catch (e: Exception) {
                Log.d("tag_stop_words", "e: " + e.message)
                json = RemoteConfigHelper.configDefaults["CREATE_CHARACTER_DATA_JSON_V66"] as String
            }
            return Gson().fromJson(json, CreateCharacterData::class.java)
        }

        @JvmStatic
        fun getOpenAiKey(): String {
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
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "REPEAT_PROMPT_AVAILABLE_PUSH").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["REPEAT_PROMPT_AVAILABLE_PUSH"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["REPEAT_PROMPT_AVAILABLE_PUSH"] as Long

        @JvmStatic
        fun getMoreGalleryImagesWithoutReward(): Long =
            (try {
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "MORE_GALLERY_IMAGES_WITHOUT_REWARD").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["MORE_GALLERY_IMAGES_WITHOUT_REWARD"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["MORE_GALLERY_IMAGES_WITHOUT_REWARD"] as Long

        @JvmStatic
        fun getEnableGalleryTabsBadge(): Long =
            (try {
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "ENABLE_GALLERY_TABS_BADGE").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["ENABLE_GALLERY_TABS_BADGE"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["ENABLE_GALLERY_TABS_BADGE"] as Long

        @JvmStatic
        fun getBlurPremiumAvatar(): Long =
            (try {
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "BLUR_PREMIUM_AVATAR").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["BLUR_PREMIUM_AVATAR"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["BLUR_PREMIUM_AVATAR"] as Long

        @JvmStatic
        fun getBillingButtonText(): Long =
            (try {
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "BILLING_BUTTON_TEXT").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["BILLING_BUTTON_TEXT"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["BILLING_BUTTON_TEXT"] as Long

        @JvmStatic
        fun getRegeneratePrice(): Long =
            (try {
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "REGENERATE_PRICE").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["REGENERATE_PRICE"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["REGENERATE_PRICE"] as Long

        @JvmStatic
        fun getShowNotificationDialogInterval(): Int =
            ((try {
                // Long.toInt keeps only the low 32 bits, so values outside the Int range wrap.
                RemoteConfigProvider.getInstance().getLong("SHOW_NOTIFICATION_DIALOG_INTERVAL")
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["SHOW_NOTIFICATION_DIALOG_INTERVAL"] as Long
            }).takeIf { it != 0L }
                ?: (RemoteConfigHelper.configDefaults["SHOW_NOTIFICATION_DIALOG_INTERVAL"] as Long)).toInt()

        @JvmStatic
        fun getShowGeneratorOnMain(): Long {
            return try {
                // In this form the 0 check runs inside the try; the result is the same as above.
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
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "FOLD_OR_EXIT_APP").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["FOLD_OR_EXIT_APP"] as Long
            })
                .takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["FOLD_OR_EXIT_APP"] as Long

        @JvmStatic
        fun getRoleplayThirdItemType(): Long =
            (try {
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "ROLEPLAY_THIRD_ITEM_TYPE").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["ROLEPLAY_THIRD_ITEM_TYPE"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["ROLEPLAY_THIRD_ITEM_TYPE"] as Long

        @JvmStatic
        fun getMessagesBeforeOffline(): Long =
            (try {
                RemoteConfigProvider.getInstance().getLong("MESSAGES_BEFORE_OFFLINE")
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["MESSAGES_BEFORE_OFFLINE"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["MESSAGES_BEFORE_OFFLINE"] as Long

        @JvmStatic
        fun getCoinsGiftAfterSubMonthly(): Long =
            (try {
                RemoteConfigProvider.getInstance().getLong("COINS_GIFT_AFTER_SUB_AMOUNT_MONTHLY")
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["COINS_GIFT_AFTER_SUB_AMOUNT_MONTHLY"] as Long
            }).takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["COINS_GIFT_AFTER_SUB_AMOUNT_MONTHLY"] as Long

        @JvmStatic
        fun getCoinsGiftAfterSubYearly(): Long =
            (try {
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

            // Only 2 enables this; 1 and every other value give false.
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

            // Only 2 enables the dialog; any other value gives false.
            return value == 2L
        }

        @JvmStatic
        fun getNavigationAfterStartSettings(): Long =
            (try {
                ConfigValueFetcher.getValue(RemoteConfigProvider.getInstance(), "NAVIGATION_AFTER_START_SETTINGS").asLong()
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["NAVIGATION_AFTER_START_SETTINGS"] as Long
            })
                .takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["NAVIGATION_AFTER_START_SETTINGS"] as Long

        @JvmStatic
        fun getCountOfFreeGirls(): Long =
            (try {
                RemoteConfigProvider.getInstance().getLong("COUNT_OF_FREE_GIRLS")
            } catch (e: IllegalStateException) {
                RemoteConfigHelper.configDefaults["COUNT_OF_FREE_GIRLS"] as Long
            })
                .takeIf { it != 0L }
                ?: RemoteConfigHelper.configDefaults["COUNT_OF_FREE_GIRLS"] as Long

        // === Private preferences ===

        @JvmStatic
        fun getPrivatePrefs(): SharedPreferences {
            // Mode 0 is Context.MODE_PRIVATE. Every reader and writer below shares the
            // "private_prefs" file.
            return AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
        }

        @JvmStatic
        fun getTimePassedAvatar(): Long {
            // Returns 0 when nothing has been stored yet.
            return getPrivatePrefs().getLong(KEY_TIME_PASSED_AVATAR, 0L)
        }

        @JvmStatic
        fun saveLastPushTime() {
            // apply() writes to disk in the background; the new wall-clock value can be read at
            // once.
            getPrivatePrefs().edit().putLong(KEY_LAST_PUSH_TIME, System.currentTimeMillis()).apply()
        }

        @JvmStatic
        fun saveLastStandardPushTime() {
            getPrivatePrefs().edit().putLong(KEY_LAST_STANDARD_PUSH_TIME, System.currentTimeMillis()).apply()
        }

        @JvmStatic
        fun ChatLimitHelper.readRawResource(resId: Int): String {
            val stream = AppContextProvider.appContext().resources.openRawResource(resId)
            // "\\A" matches only the start of input, so next() returns the whole resource as one
            // token. An empty resource makes next() throw NoSuchElementException.
            return Scanner(stream).useDelimiter("\\A").next()
        }

        // === Dialogs ===

        @JvmStatic
        fun showFlirtyHintDialog(activity: Activity, onBillingCallBack: () -> Unit, onDismiss: () -> Unit) {
            val view = activity.layoutInflater.inflate(R.layout.dialog_flirty_hint, null)
            val dialog = AlertDialog.Builder(activity, R.style.MyAlertDialog).setView(view).create()
            dialog.setCancelable(true)
            val btnGetPremium = view.findViewById<ImageView>(R.id.btn_get_premium_flirty_hint)
            val btnDismiss = view.findViewById<ImageView>(R.id.btn_dismiss)
            dialog.setOnDismissListener(CallbackDismissListener(dialog, onDismiss))
            btnGetPremium.setOnClickListener(DialogCallbackClickListener(onBillingCallBack, dialog, 0))
            btnDismiss.setOnClickListener(DialogCallbackClickListener(onDismiss, dialog, 1))
            dialog.show()
        }

        @JvmStatic
        fun showEditNameDialog(
            activity: FragmentActivity,
            titleRes: Int,
            text: String,
            hint: String,
            onNewName: (String) -> Unit,
            onDismiss: () -> Unit
        ) {
            val view = activity.layoutInflater.inflate(R.layout.dialog_edit_name, null, false)
            var missingId = R.id.btnCancel
            val btnCancel = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnCancel)
            // Required children are looked up one at a time, and missingId tracks the current one,
            // so the exception names the first view that is missing.
            if (btnCancel != null) {
                missingId = R.id.btnSave
                val btnSave = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btnSave)
                if (btnSave != null) {
                    missingId = R.id.card
                    val card = ViewBindings.findChildViewById<CardView>(view, R.id.card)
                    if (card != null) {
                        missingId = R.id.editText
                        val editText = ViewBindings.findChildViewById<EditText>(view, R.id.editText)
                        if (editText != null) {
                            missingId = R.id.ivExit
                            val ivExit = ViewBindings.findChildViewById<ImageView>(view, R.id.ivExit)
                            if (ivExit != null) {
                                missingId = R.id.title
                                val title = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                                if (title != null) {
                                    // The layout root must be a FrameLayout, or this cast throws
                                    // ClassCastException.
                                    val root = view as FrameLayout
                                    val binding =
                                        EditNameDialogBinding(root, btnCancel, btnSave, card, editText, ivExit, title)
                                    val dialog = AlertDialog.Builder(activity, R.style.MyAlertDialog)
                                        .setView(root).create()
                                    // Back and outside touches do not close this dialog; only the
                                    // listeners set below do.
                                    dialog.setCancelable(false)
                                    title.setText(titleRes)
                                    editText.setText(text, TextView.BufferType.EDITABLE)
                                    editText.hint = hint
                                    // The 30-char filter is installed after setText, so it limits
                                    // later edits but does not shorten text that is already
                                    // longer.
                                    editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
                                    editText.onFocusChangeListener = FocusChangeListener(0, binding)
                                    btnCancel.setOnClickListener(DismissOnClickListener(dialog, 0))
                                    ivExit.setOnClickListener(DismissOnClickListener(dialog, 1))
                                    btnSave.setOnClickListener(ActionClickListener(onNewName, binding, dialog, 0))
                                    dialog.setOnDismissListener(DialogDismissListener(onDismiss, 0))
                                    dialog.show()
                                    return
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }

        @JvmStatic
        fun showDeleteCharacterDialog(activity: FragmentActivity, onRemoveCharacter: () -> Unit) {
            val view = activity.layoutInflater.inflate(R.layout.dialog_delete_character, null)
            val dialog = AlertDialog.Builder(activity, R.style.MyAlertDialog).setView(view).create()
            dialog.setCancelable(true)
            val btnConfirmRemove = view.findViewById<AppCompatButton>(R.id.btnConfirmRemove)
            val btnCancelRemove = view.findViewById<AppCompatButton>(R.id.btnCancelRemove)
            btnConfirmRemove.setOnClickListener(DialogCallbackClickListener(onRemoveCharacter, dialog, 6))
            btnCancelRemove.setOnClickListener(DismissOnClickListener(dialog, 7))
            dialog.show()
        }

    }


    fun isFeatureEnabled(): Boolean = false

}
