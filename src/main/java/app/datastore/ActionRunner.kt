/*
 * Runs one of several UI, navigation and settings actions, chosen by the integer kind given at
 * construction. The same object can be passed wherever a no-argument function is expected. Calling
 * invoke() either produces view-model creation extras (kind 3) or delegates to runAction() and
 * returns Unit. In every action, payload and extra are cast to the types that action expects, so
 * the kind and the two values must be supplied as a matching set.
 */
package app.datastore

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Switch
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.ui.binding.ChooserItemBinding
import app.ui.binding.CreateCharacterBinding
import kotlinx.coroutines.flow.MutableStateFlow
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.main.chats_list.chats.ChatsFragment
import com.lordetix.zenvato.presentation.fragments.main.settings.SettingsFragment
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingButtonUi
import e3.TextEvent
import app.gallery.GalleryViewHolder
import app.onboarding.GenderAdapter
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import app.chooser.ChooserAdapter as RadioOptionsChooser
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.chat.ChatViewModel as CharacterHolder
import app.settings.ChooserAction as ChooserSettingItem
import app.settings.ItemUpdater as NextStepItem
import app.settings.SwitcherAction as SwitchSettingItem
import app.settings.TextEditorAction as TextSettingItem
import app.holders.ItemBindingHolder as SettingViewHolder
import androidx.core.app.NotificationManagerCompat
import paywall.BillingNewAdapter
import appcontext.AppContextProvider

// Several small actions in one class; [kind] selects the one that runs on [payload] and [extra].
public class ActionRunner : Lambda<Any?>, () -> Any? {

  /**
   * The target of the action. Its expected type depends on kind, for example a MutableStateFlow
   * for kind 2 or an adapter for kinds 14 and 15.
   */
  public val payload: Any?
  public val kind: Int
  public val extra: Any?

  public constructor(payload: Any?, kind: Int, extra: Any?) : super(0) {
    this.payload = payload
    this.kind = kind
    this.extra = extra
  }

  /**
   * Performs the side effect for every kind except 3. Any kind without its own branch opens the
   * app's system details screen, with extra treated as a Fragment.
   */
  public fun runAction() {
    when (this.kind) {
      2 -> {
        // The text is read from a Ref.ObjectRef, so it is whatever the ref holds at run time, not
        // a value captured when the runner was built.
        val event = TextEvent((this.extra as Ref.ObjectRef<*>).element as String)
        (this.payload as MutableStateFlow<Any?>).value = event
      }
      4 -> {
        val chooser = this.payload as RadioOptionsChooser
        // The old button is unchecked before the index moves, so only one radio button stays
        // checked.
        val previous: RadioButton? = (chooser.radioButtons[chooser.selectedIndex] as RadioButton?)
        if (previous != null) {
          previous.setChecked(false)
        }

        // The new index is the position of the extra string in dataSet. For example, with dataSet
        // ["A","B"] and extra "B", the index becomes 1.
        chooser.selectedIndex = chooser.dataSet.indexOf((this.extra as String))
        val current: RadioButton? = (chooser.radioButtons[chooser.selectedIndex] as RadioButton?)
        if (current == null) {
          return
        }

        current.setChecked(true)
      }
      5 -> {
        val holder = this.payload as CharacterHolder
        val activity = this.extra as MainActivity
        (activity.getCurrentFragment())
            ?.let {
              // Navigation starts from whichever fragment is current, and the selected character
              // is passed under the "character" key.
              val navController = NavHostFragment.findNavController(it)
              if (navController == null) {
                return@let
              }
              val bundle: Bundle = Bundle()
              bundle.putParcelable("character", holder.character)
              navController.navigate(R.id.chatFragment, bundle, null)
            }
      }
      6 -> {
        val holder = this.payload as GalleryViewHolder
        // 8 is View.GONE, so the message overlay and blur are removed from layout before the extra
        // callback runs.
        holder.binding.openMessage.root.visibility = (8)
        holder.binding.openBlur.visibility = (8)
        (this.extra as () -> Any?).invoke()
      }
      7 -> {
        val fragment = this.payload as ChatsFragment
        val character = this.extra as NewGirlEntity
        val bundle: Bundle = Bundle()
        bundle.putParcelable("character", character)
        NavHostFragment.findNavController(fragment).navigate(R.id.characterOverviewFragment, bundle, null)
      }
      8 -> {
        Log.d("notifRepository2",
            ("onGoNext()"))
        val fragment = this.payload as SettingsFragment
        // The preference is only ever set to true here, and only when the system reports
        // notifications enabled. A disabled state leaves the stored value unchanged.
        if (NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled()) {
          val sharedPreferences: SharedPreferences =
              AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
          // Mode 0 is MODE_PRIVATE. apply() writes asynchronously, so this call does not wait on
          // disk.
          sharedPreferences.edit().putBoolean("KEY_PUSHES_ENABLED", true).apply()
        }

        Log.d(
            "notifRepository2",
            ("areNotificationsEnabledSystem == " + (NotificationManagerCompat.from(fragment.requireContext()).areNotificationsEnabled())),
        )
        (this.extra as NextStepItem).update()
      }
      9 -> {
        ((this.payload as SettingViewHolder).binding as ChooserItemBinding).value.text =
            (this.extra as TextSettingItem)
                .value
                .current as CharSequence?
      }
      10 -> {
        (((this.payload as SettingViewHolder).binding as CreateCharacterBinding).switcher as Switch).isChecked =
            (this.extra as SwitchSettingItem)
                .value
                .current as Boolean
      }
      11 -> {
        ((this.payload as SettingViewHolder).binding as ChooserItemBinding).value.text =
            (this.extra as ChooserSettingItem<*>)
                .value
                .current as CharSequence?
      }
      14 -> {
        val adapter = this.payload as BillingNewAdapter
        val button = this.extra as BillingButtonUi
        // Selection is found by equality lookup in items. The product callback fires before the
        // full list is redrawn.
        adapter.selectedPosition = adapter.items
            .indexOf(button)
        adapter.onSelected
            .invoke(button.product)
        // The whole list is rebound, so the highlight moves off the old row as well as onto the
        // new one.
        adapter.notifyDataSetChanged()
      }
      15 -> {
        val adapter = this.payload as GenderAdapter
        adapter.selectedPosition = adapter.genders
            .indexOf(this.extra as Gender)
        adapter.notifyDataSetChanged()
      }
      else -> {
        (this.extra as Fragment).activity
            ?.let {
              // The intent targets this app's own details page, built from a "package" scheme URI
              // with the activity's package name.
              val intent: Intent = Intent()
              intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
              // 268435456 is FLAG_ACTIVITY_NEW_TASK, which is needed because the activity is
              // started from the application context.
              intent.addFlags(268435456)
              intent.data = Uri.fromParts("package",
                  (it.packageName),
                  (null))
              it.applicationContext.startActivity(intent)
            }
      }
    }
  }

  /**
   * Satisfies the function interface. Kind 3 returns a value; all other kinds return Unit after
   * running runAction().
   */
  public override fun invoke(): Any? {
    when (this.kind) {
      3 -> {
        // When the producer is null or yields null, the result falls back to the activity's
        // default extras.
        val extrasProducer = this.payload as (() -> Any?)?
        if (extrasProducer != null) {
          val extras = extrasProducer.invoke() as CreationExtras?
          if (extras != null) {
            return extras
          }
        }

        return (this.extra as ComponentActivity).defaultViewModelCreationExtras
      }
      else -> {
        this.runAction()
        return Unit
      }
    }
  }
}
