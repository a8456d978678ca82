package com.lordetix.zenvato.data.notifications.receivers

import android.content.Context

/**
 * Each call builds fresh receiver instances.
 */
class AdditionalReceiversManager(val context: Context) {
    fun registerAllReceivers() {
        BatteryEventReceiver(context).register(context)
        PhoneUnlockReceiver(context).register(context)
    }

    /**
     * These are new instances, not the ones registered earlier, so unregistering them hits the
     * caught exception and the registered receivers stay attached.
     */
    fun unRegisterAllReceivers() {
        BatteryEventReceiver(context).unRegister(context)
        PhoneUnlockReceiver(context).unRegister(context)
    }
}
