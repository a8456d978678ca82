/*
 * PurchaseStatus singleton with no fields, shared by every use.
 */
package com.lordetix.zenvato.domain.repositories

object PurchaseStarted : PurchaseStatus
