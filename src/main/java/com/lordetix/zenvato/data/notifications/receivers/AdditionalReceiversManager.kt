/*
 * Creates a battery receiver and an unlock receiver and registers both against the held context.
 * It keeps references to them so that the same instances can later be unregistered and released.
 */
package com.lordetix.zenvato.data.notifications.receivers

import android.content.Context

class AdditionalReceiversManager(val context: Context) {
    private var batteryEventReceiver: BatteryEventReceiver? = null
    private var phoneUnlockReceiver: PhoneUnlockReceiver? = null

    /**
     * Each call builds new instances and overwrites the fields, so only the latest pair can be
     * unregistered here.
     */
    fun registerAllReceivers() {
        batteryEventReceiver = BatteryEventReceiver(context).also { it.register(context) }
        phoneUnlockReceiver = PhoneUnlockReceiver(context).also { it.register(context) }
    }

    /**
     * Unregisters the instances that were registered by the last call to registerAllReceivers.
     */
    fun unRegisterAllReceivers() {
        batteryEventReceiver?.unRegister(context)
        batteryEventReceiver = null
        phoneUnlockReceiver?.unRegister(context)
        phoneUnlockReceiver = null
    }
}
