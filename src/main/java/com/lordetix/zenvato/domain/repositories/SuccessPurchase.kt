/*
 * Data-free PurchaseStatus singleton; it is not a RestoreStatus, so restore flows cannot carry it.
 */
package com.lordetix.zenvato.domain.repositories

object SuccessPurchase : PurchaseStatus
