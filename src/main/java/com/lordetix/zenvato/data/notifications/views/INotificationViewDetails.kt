/*
 * Contract for the value and description text that each notification view supplies.
 */
package com.lordetix.zenvato.data.notifications.views

interface INotificationViewDetails {
    fun valueText(): String
    fun descriptionText(): String
}
