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
import cf.x0_2
import com.lordetix.zenvato.R
import com.lordetix.zenvato.domain.entities.Gender
import com.lordetix.zenvato.domain.entities.NewGirlEntity
import com.lordetix.zenvato.presentation.MainActivity
import com.lordetix.zenvato.presentation.fragments.main.chats_list.chats.ChatsFragment
import com.lordetix.zenvato.presentation.fragments.main.settings.SettingsFragment
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingButtonUi
import com.google.android.gms.internal.play_billing.r1_2
import e3.TextEvent
import app.gallery.GalleryViewHolder
import app.onboarding.GenderAdapter
import f2.j0_2
import h1.CreationExtras
import app.chooser.RadioOptionsChooser
import java.io.File
import jf.f_2
import jf.m_2
import kotlin.jvm.internal.Lambda
import lf.t
import mf.s_2
import app.chat.CharacterHolder
import app.settings.ChooserSettingItem
import app.settings.NextStepItem
import app.settings.SwitchSettingItem
import app.settings.TextSettingItem
import app.holders.SettingViewHolder
import paywall.BillingAdapter
import paywall.BillingNewAdapter
import paywall.BillingOptionViewHolder
import appcontext.AppContextProvider

// Several small actions in one class; [kind] selects the one that runs on [payload] and [extra].
public class ActionRunner : Lambda<Any?>, () -> Any? {

  public val payload: Any?
  public val kind: Int
  public val extra: Any?

  public constructor(payload: Any?, kind: Int, extra: Any?) : super(0) {
    this.payload = payload
    this.kind = kind
    this.extra = extra
  }

  public fun buildDescriptor(): f_2 {
    when (this.kind) {
      17 -> {
        return cd.u_2.b(
            (this.payload as String),
            jf.b_2.a,
            emptyArray<f_2>(),
            (if_.d_2((this.extra as if_.e_2), 1)))
      }
      18 -> {
        val serializer = (this.payload as lf.u_2)
        var descriptor: f_2? = (serializer.d as f_2?)
        // A descriptor already held by the serializer is reused; otherwise one is built from the
        // enum constants in declaration order, so element index equals ordinal.
        if (descriptor == null) {
          val serialName: String = (this.extra as String)
          val values: Array<out Enum<*>> = (serializer.c as Array<out Enum<*>>)
          val enumDescriptor = t(serialName, values.size)
          descriptor = enumDescriptor
          for (value in values) {
            // Each constant is added by its declared name, not by any serial-name override.
            enumDescriptor.m(value.name, false)
          }
        }

        return descriptor
      }
      else -> {
        return cd.u_2.b(
            (this.payload as String),
            m_2.d,
            emptyArray<f_2>(),
            w0.r_2(28, (this.extra as lf.u_2)))
      }
    }
  }

  public fun runAction() {
    when (this.kind) {
      1 -> {
        val tracker = (this.payload as k2.d_2).a
        val listener = this.extra as k2.b_2
        // Removal and the emptiness check happen under the same lock, so tracker.d() runs once,
        // when the last listener leaves.
        synchronized(tracker.c) {
          if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
            tracker.d()
          }
        }
      }
      2 -> {
        val event = TextEvent((this.extra as re.r_2).t as String)
        (this.payload as x0_2).i(event)
      }
      4 -> {
        val chooser = this.payload as RadioOptionsChooser
        // The old button is unchecked before selectedIndex moves; afterwards its index is lost.
        val previous: RadioButton? = (chooser.radioButtons[chooser.selectedIndex] as RadioButton?)
        if (previous != null) {
          previous.setChecked(false)
        }

        // The index comes from the position of the option text in options, so options and
        // radioButtons must share ordering.
        chooser.selectedIndex = chooser.options.indexOf((this.extra as String))
        val current: RadioButton? = (chooser.radioButtons[chooser.selectedIndex] as RadioButton?)
        // A slot without a button leaves nothing checked, but selectedIndex still holds the new
        // position.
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
              val navController = com.bumptech.glide.c_2.i(it)
              // With no navigation controller for the current fragment, nothing happens.
              if (navController == null) {
                return@let
              }
              val bundle: Bundle = Bundle()
              // The destination reads the character under the "character" key; both navigation
              // actions use the same key.
              bundle.putParcelable("character", holder.getCharacter())
              navController.k(R.id.chatFragment, bundle, null)
            }
      }
      6 -> {
        val holder = this.payload as GalleryViewHolder
        (holder.binding.overlay as CreateCharacterBinding).root.visibility = (8)
        (holder.binding.ivCharGalleryItemBlurred as ImageView).visibility = (8)
        (this.extra as () -> Any?).invoke()
      }
      7 -> {
        val fragment = this.payload as ChatsFragment
        val character = this.extra as NewGirlEntity
        val bundle: Bundle = Bundle()
        bundle.putParcelable("character", character)
        com.bumptech.glide.c_2.i(fragment).k(R.id.characterOverviewFragment, bundle, null)
      }
      8 -> {
        Log.d("notifRepository2",
            ("onGoNext()"))
        val fragment = this.payload as SettingsFragment
        // The pushes preference is only ever set to true here, never cleared when system
        // notifications are off.
        if (SettingsFragment.areNotificationsEnabledSystem(fragment)) {
          val sharedPreferences: SharedPreferences =
              AppContextProvider.appContext().getSharedPreferences("private_prefs", 0)
          sharedPreferences.edit().putBoolean("KEY_PUSHES_ENABLED", true).apply()
        }

        Log.d(
            "notifRepository2",
            ("areNotificationsEnabledSystem == " + (SettingsFragment.areNotificationsEnabledSystem(fragment))),
        )
        (this.extra as NextStepItem).onNext.invoke()
      }
      9 -> {
        ((this.payload as SettingViewHolder).binding as ChooserItemBinding).valueText.text =
            (this.extra as TextSettingItem)
                .value
                .provider
                .invoke() as CharSequence?
      }
      10 -> {
        (((this.payload as SettingViewHolder).binding as CreateCharacterBinding).switchView as Switch).isChecked =
            (this.extra as SwitchSettingItem)
                .value
                .provider
                .invoke() as Boolean
      }
      11 -> {
        ((this.payload as SettingViewHolder).binding as ChooserItemBinding).valueText.text =
            (this.extra as ChooserSettingItem)
                .value
                .provider
                .invoke() as CharSequence?
      }
      12 -> {
        val holder = this.payload as BillingOptionViewHolder
        (holder.onProductClick as (Any?) -> Any?).invoke((this.extra as BillingButtonUi).product)
      }
      13 -> {
        val adapter = this.payload as BillingAdapter
        val button = this.extra as BillingButtonUi
        // Selection follows the button's position in items; notifyDataSetChanged redraws every row
        // so the old and new selection both update.
        adapter.selectedIndex = adapter.items
            .indexOf(button)
        // The callback runs before the rebind, so it sees the new selectedIndex.
        adapter.onProductSelected
            .invoke(button.product)
        adapter.notifyDataSetChanged()
      }
      14 -> {
        val adapter = this.payload as BillingNewAdapter
        val button = this.extra as BillingButtonUi
        adapter.selectedIndex = adapter.items
            .indexOf(button)
        adapter.onProductSelected
            .invoke(button.product)
        adapter.notifyDataSetChanged()
      }
      15 -> {
        val adapter = this.payload as GenderAdapter
        // notifyDataSetChanged is needed because both the previous and the new gender rows change
        // their look.
        adapter.selectedIndex = adapter.genders
            .indexOf(this.extra as Gender)
        adapter.notifyDataSetChanged()
      }
      else -> {
        (this.extra as Fragment).activity
            ?.let {
              val intent: Intent = Intent()
              intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
              // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, required because the intent is started
              // from the application context rather than an activity.
              intent.addFlags(268435456)
              // A "package" URI with the app's own package name opens this app's system details
              // page.
              intent.data = Uri.fromParts("package",
                  (it.packageName),
                  (null))
              it.applicationContext.startActivity(intent)
            }
      }
    }
  }

  public override fun invoke(): Any? {
    when (this.kind) {
      0 -> {
        val context = this.payload as Context
        val storeName: String = (this.extra as PreferencesStoreDelegate).storeName
        val fileName: String = ".preferences_pb" + storeName

        return File(
                context
                    .getApplicationContext()
                    .getFilesDir(),
                fileName + "datastore/")
      }
      // These kinds produce no value of their own, so their work runs in runAction and invoke
      // returns Unit.
      1, 2, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 -> {
        this.runAction()
        return Unit
      }
      3 -> {
        // A caller-supplied producer takes priority; the activity's default creation extras are
        // used when there is no producer or it returns null.
        val extrasProducer = this.payload as (() -> Any?)?
        if (extrasProducer != null) {
          val extras = extrasProducer.invoke() as CreationExtras?
          if (extras != null) {
            return extras
          }
        }

        return (this.extra as ComponentActivity).defaultViewModelCreationExtras
      }
      17 -> {
        return this.buildDescriptor()
      }
      18 -> {
        return this.buildDescriptor()
      }
      19 -> {
        return this.buildDescriptor()
      }
      20 -> {
        val descriptor: f_2 = (this.payload as f_2)
        val json: mf.b_2 = (this.extra as mf.b_2)
        val namesMap: MutableMap<String, Int> = LinkedHashMap()
        j0_2.p(descriptor, json)
        val count: Int = descriptor.e()

        // Every alternate JSON name across all properties must map to exactly one property index;
        // a name seen twice throws, naming both properties.
        for (index in 0..<count) {
          val annotations: Iterable<*> = descriptor.j(index) as Iterable<*>
          val jsonNamesList: MutableList<Any?> = ArrayList()
          for (element in annotations) {
            if (element is s_2) {
              jsonNamesList.add(element)
            }
          }

          var jsonNames: s_2? = (null)
          // A property counts only when exactly one s_2 annotation is found; zero or several are
          // treated as having no alternate names.
          if (jsonNamesList.size == 1) {
            jsonNames = (jsonNamesList[0] as s_2)
          }

          if (jsonNames != null) {
            val names: Array<out String>? = jsonNames.names
            if (names != null) {
              for (name in names) {
                if (namesMap.containsKey(name)) {
                  throw if_.g_2(
                      ("The suggested name '" +
                                  name +
                                  "' for property " +
                                  descriptor.f(index) +
                                  " is already one of the names for property " +
                                  descriptor.f(namesMap.getValue(name)) +
                                  " in " + descriptor),
                      1)
                }

                namesMap[name] = index
              }
            }
          }
        }

        // Callers get a shared empty map when no property declares alternate names, instead of an
        // empty LinkedHashMap.
        return if (namesMap.isEmpty()) emptyMap<String, Int>()
               else namesMap
      }
      else -> {
        val descriptor: f_2 = (this.payload as f_2)
        val count: Int = descriptor.e()
        val names: Array<String?> = arrayOfNulls<String>(count)
        if (count > 0) {
          descriptor.f(0)
          r1_2.s(this.extra)
          throw NullPointerException()
        }

        return names
      }
    }
  }
}
