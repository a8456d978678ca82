/*
 * Extensions that branch on ActionRunner's kind and read payload and extra as that kind's two
 * inputs; invokeLibrary is the entry that returns a value. Kind 0 builds the File for a
 * preferences store under the app's files directory. Kinds 17 to 19 go to buildDescriptor. Kind 20
 * maps alternate names to property indexes and rejects duplicates. runLibraryAction returns
 * nothing: it forwards a product tap from a billing row or list, or drops a listener from a
 * tracker. Every cast is unchecked, so a kind given inputs of other types fails with
 * ClassCastException.
 */
package app.datastore

import android.content.Context
import com.google.android.gms.internal.play_billing.r1_2
import com.lordetix.zenvato.presentation.fragments.paywalls.other.BillingButtonUi
import f2.j0_2
import jf.f_2
import java.io.File
import jf.m_2
import lf.t
import mf.s_2
import paywall.BillingAdapter
import paywall.BillingOptionViewHolder

/*
 * Branches that the minifier had merged into ActionRunner, moved out unchanged: DataStore's preferences
 * file name (for the delegate copy that stays out), kotlinx.serialization's own descriptor builders (an enum descriptor, the alternate JSON names map, element names) and
 * WorkManager's constraint-tracker listener removal, which read those libraries' private members, and
 * the product clicks of another version's paywall list (this version's adapters select through their
 * own lambdas). Nothing in the app creates these kinds; this file stays out of the build.
 */
internal fun ActionRunner.buildDescriptor(): f_2 {
    when (this.kind) {
      // Kind 17 and the else branch, which is where kind 19 from invokeLibrary ends up, make the
      // same cd.u_2.b call with the payload String and an empty f_2 array. They differ only in the
      // second argument and in how extra is wrapped for the last one.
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

        // The built descriptor is returned without being written back to serializer.d, so while d
        // stays null every call builds a new one and reads extra again.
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

internal fun ActionRunner.runLibraryAction() {
    when (this.kind) {
      12 -> {
        // Kind 12 casts the holder's onProductClick to a one-argument function and passes it the
        // button's product, and whatever that function returns is dropped.
        val holder = this.payload as BillingOptionViewHolder
        (holder.onProductClick as (Any?) -> Any?).invoke((this.extra as BillingButtonUi).product)
      }
      13 -> {
        val adapter = this.payload as BillingAdapter
        // items.indexOf matches the button by equals. A button that is not in the list gives -1,
        // which is stored as selectedIndex, and the callback and the redraw still run.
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
      1 -> {
        val tracker = (this.payload as k2.d_2).a
        val listener = this.extra as k2.b_2
        // Removal and the emptiness check happen under the same lock, so tracker.d() runs once,
        // when the last listener leaves.
        synchronized(tracker.c) {
          // remove returns false for a listener that is not in the set, so removing the same
          // listener a second time cannot call d() again even though the set is already empty.
          if (tracker.d.remove(listener) && tracker.d.isEmpty()) {
            tracker.d()
          }
        }
      }
    }
}

internal fun ActionRunner.invokeLibrary(): Any? {
    when (this.kind) {
      0 -> {
        val context = this.payload as Context
        val storeName: String = (this.extra as PreferencesStoreDelegate).storeName
        val fileName: String = storeName + ".preferences_pb"

        // The path is built from the application context whatever Context was passed, and
        // constructing the File creates nothing on disk. For example, a storeName of settings
        // gives datastore/settings.preferences_pb inside the files directory.
        return File(
                context
                    .getApplicationContext()
                    .getFilesDir(),
                "datastore/" + fileName)
      }
      // All three kinds defer to buildDescriptor, which branches on the same kind again.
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
        // A LinkedHashMap keeps the names in the order in which the properties and their names are
        // visited.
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
            // A null names array adds nothing, just like an empty one.
            if (names != null) {
              for (name in names) {
                // This check also catches a name listed twice on one property, because its first
                // occurrence is already mapped to that same index.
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

                // Example: names a and b on property 0 and c on property 1 give a to 0, b to 0 and
                // c to 1. A second a on property 1 throws instead of overwriting the entry.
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
