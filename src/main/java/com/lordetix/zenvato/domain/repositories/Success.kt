/*
 * Data-free RestoreStatus singleton, separate from SuccessPurchase, which is a PurchaseStatus.
 */
package com.lordetix.zenvato.domain.repositories

object Success : RestoreStatus
