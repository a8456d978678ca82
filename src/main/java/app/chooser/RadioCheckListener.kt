/*
 * When the button turns checked, the adapter takes the fixed selectedIndex and m0_2.c gets the
 * full items list.
 */
package app.chooser

import android.widget.CompoundButton
import app.ui.binding.ChooserDialogBinding
import com.google.android.gms.internal.play_billing.m0_2

class RadioCheckListener(val adapter: ChooserAdapter,
                         val selectedIndex: Int, val items: List<String>, val binding: ChooserDialogBinding, val otherIndex: Int,
                         val shortList: List<String>) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked){  //checked
            adapter.selectedIndex = selectedIndex
            m0_2.c(selectedIndex, binding, adapter, items)
        }else{  //from checked to false
            adapter.selectedIndex = otherIndex
            m0_2.c(otherIndex, binding, adapter, shortList)
        }
    }
}
