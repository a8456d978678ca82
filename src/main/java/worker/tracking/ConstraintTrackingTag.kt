/*
 * Exposes one string constant, set once from a w_2.f call at class load.
 */
package worker.tracking

import e2.w_2

@JvmField
val TAG: String = w_2.f("ConstraintTrkngWrkr")
