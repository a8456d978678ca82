/*
 * Turns a Parcel back into one of 29 known object types, chosen by the integer kind given at
 * construction, with kinds outside 0 to 28 falling back to GenericParcel. Kinds 0 to 13 and 17
 * hand the parcel straight to the target type's own constructor. Kinds 14 to 16 and 18 to 28
 * decode a SafeParcelReader object here: read the object header to find the end position, read
 * tagged fields until that end, check the end, then call the target constructor. newArray uses the
 * same kind numbers, so a creator built for one kind both decodes that type and allocates arrays
 * of it.
 */
package parcel

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

import generic.GenericParcel

/** Creates and allocates the parcelable type selected by [kind]. */
@Suppress("UNCHECKED_CAST")
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch must consume exactly the bytes of one object, since the caller keeps reading the
     * same parcel from wherever this leaves dataPosition; any kind not matched below, including
     * negative values, is read by GenericParcel.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            // Kinds 0 to 13 leave all parsing to each class's parcel constructor, so field order
            // and layout for these are defined in those classes, not in this method.
            0 -> ProfileData(parcel)
            1 -> SearchRequest(parcel)
            2 -> app.login.ChoiceItem(parcel)
            3 -> app.login.ListItem(parcel)
            4 -> app.login.TextItem(parcel)
            5 -> app.login.ImageItem(parcel)
            6 -> app.login.VideoItem(parcel)
            7 -> app.login.AudioItem(parcel)
            8 -> app.login.LinkItem(parcel)
            9 -> app.login.LoginRequest(parcel)
            10 -> app.login.CountItem(parcel)
            11 -> app.login.MetaItem(parcel)
            12 -> app.rollout.TokenRequest(parcel)
            13 -> app.rollout.TokenResponse(parcel)
            14 -> {
                // validateObjectHeader reads the object header and returns the absolute position
                // where this object's data ends; every loop below stops at that position rather
                // than at the end of the parcel.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field1: String? = null
                var field2: String? = null
                // Each pass reads one field header, which packs a field id and a size. Ids not
                // listed are skipped by their size, so unknown fields do not break decoding. If an
                // id appears twice, the later value overwrites the earlier one.
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> field1 = SafeParcelReader.createString(parcel, header)
                        2 -> field2 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // ensureAtEnd checks that reading stopped exactly at end and throws a
                // SafeParcelReader parse exception otherwise, so a field whose size disagrees with
                // its content fails here instead of shifting later reads.
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Either string stays null when its field id is absent from the parcel.
                return account.AccountRequest(field1, field2)
            }
            15 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // The int at field id 2 defaults to 0 when absent, so a missing value cannot be
                // told apart from a written 0.
                var field2 = 0
                var field1: String? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> field1 = SafeParcelReader.createString(parcel, header)
                        2 -> field2 = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return account.AccountResult(field1, field2)
            }
            16 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // Twelve fields with ids 1 to 12. Locals are declared out of order, but the
                // constructor call below passes them strictly by id, so that call sets the
                // argument order.
                var field10: java.util.ArrayList<com.google.android.gms.common.api.Scope>? = null
                var field1 = 0
                var field2: String? = null
                var field3: String? = null
                var field4: String? = null
                var field5: String? = null
                var field6: Uri? = null
                var field7: String? = null
                var field9: String? = null
                var field11: String? = null
                // Both primitives, field1 and field8, default to 0 while every object field
                // defaults to null.
                var field8: Long = 0
                var field12: String? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> field1 = SafeParcelReader.readInt(parcel, header)
                        2 -> field2 = SafeParcelReader.createString(parcel, header)
                        3 -> field3 = SafeParcelReader.createString(parcel, header)
                        4 -> field4 = SafeParcelReader.createString(parcel, header)
                        5 -> field5 = SafeParcelReader.createString(parcel, header)
                        // Nested parcelables are decoded through the given CREATOR inside this
                        // field's size, so the nested object's own layout must fit that size or
                        // ensureAtEnd fails.
                        6 -> field6 = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR)
                        7 -> field7 = SafeParcelReader.createString(parcel, header)
                        8 -> field8 = SafeParcelReader.readLong(parcel, header)
                        9 -> field9 = SafeParcelReader.createString(parcel, header)
                        // The scope list is decoded with Scope.CREATOR; absent means null, not an
                        // empty list.
                        10 -> field10 = SafeParcelReader.createTypedList(parcel, header, com.google.android.gms.common.api.Scope.CREATOR)
                        11 -> field11 = SafeParcelReader.createString(parcel, header)
                        12 -> field12 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Arguments go in field id order 1 to 12, for example the Uri from id 6 is the
                // sixth argument and the Long from id 8 the eighth.
                return com.google.android.gms.auth.api.signin.GoogleSignInAccount(field1, field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12)
            }
            // Kind 17 does no header loop here; the parcel goes directly to the BinderWrapper
            // constructor with null as the second argument.
            17 -> com.google.android.gms.common.internal.BinderWrapper(parcel, null)
            18 -> {
                // Field ids start at 2 for this kind; a field with id 1 would fall into the skip
                // branch like any unknown id.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field2: String? = null
                var field3: String? = null
                var field4: sync.PageInfo? = null
                var field5: Long = 0
                var field6 = false
                var field7: String? = null
                var field8: sync.SyncStep? = null
                var field10: sync.SyncStep? = null
                var field12: sync.SyncStep? = null
                var field9: Long = 0
                var field11: Long = 0
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        2 -> field2 = SafeParcelReader.createString(parcel, header)
                        3 -> field3 = SafeParcelReader.createString(parcel, header)
                        // Ids 8, 10 and 12 all decode a SyncStep, and id 4 decodes a PageInfo,
                        // each through that class's CREATOR.
                        4 -> field4 = SafeParcelReader.createParcelable(parcel, header, sync.PageInfo.CREATOR)
                        5 -> field5 = SafeParcelReader.readLong(parcel, header)
                        // readBoolean yields a primitive, so an absent id 6 leaves false.
                        6 -> field6 = SafeParcelReader.readBoolean(parcel, header)
                        7 -> field7 = SafeParcelReader.createString(parcel, header)
                        8 -> field8 = SafeParcelReader.createParcelable(parcel, header, sync.SyncStep.CREATOR)
                        9 -> field9 = SafeParcelReader.readLong(parcel, header)
                        10 -> field10 = SafeParcelReader.createParcelable(parcel, header, sync.SyncStep.CREATOR)
                        11 -> field11 = SafeParcelReader.readLong(parcel, header)
                        12 -> field12 = SafeParcelReader.createParcelable(parcel, header, sync.SyncStep.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Eleven arguments in id order 2 through 12.
                return sync.SyncConfig(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12)
            }
            // Kind 19 carries a single Bundle at field id 1; absent leaves it null.
            19 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field1: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> field1 = SafeParcelReader.createBundle(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return sync.BundleHolder(field1)
            }
            // Kind 20 reads its Bundle from field id 2, so a Bundle written under id 1 would be
            // skipped and the result built with null.
            20 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field2: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        2 -> field2 = SafeParcelReader.createBundle(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return sync.SyncTask(field2)
            }
            // Four fields with ids 2 to 5; field3 is declared after field4, but the constructor
            // still receives them in id order 2, 3, 4, 5.
            21 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field2: String? = null
                var field4: String? = null
                var field3: sync.SyncTask? = null
                var field5: Long = 0
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        2 -> field2 = SafeParcelReader.createString(parcel, header)
                        // The nested SyncTask at id 3 is read with SyncTask.CREATOR.
                        3 -> field3 = SafeParcelReader.createParcelable(parcel, header, sync.SyncTask.CREATOR)
                        4 -> field4 = SafeParcelReader.createString(parcel, header)
                        5 -> field5 = SafeParcelReader.readLong(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return sync.SyncStep(field2, field3, field4, field5)
            }
            // Three fields with ids 1 to 3; all primitives default to 0.
            22 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field1: String? = null
                var field3: Int = 0
                var field2: Long = 0
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> field1 = SafeParcelReader.createString(parcel, header)
                        2 -> field2 = SafeParcelReader.readLong(parcel, header)
                        3 -> field3 = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The constructor takes the int from id 3 first, then ids 1 and 2, so this order
                // differs from the id order; for example id 1 "a", id 2 5L, id 3 7 gives
                // CursorInfo(7, "a", 5L).
                return sync.CursorInfo(field3, field1, field2)
            }
            // Kind 23 has 31 fields with ids from 2 to 35. Ids 17, 20 and 33 are not handled and
            // are skipped.
            23 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // These three strings start as empty strings rather than null, so when ids 25, 26
                // or 31 are absent the constructor gets "" there, unlike the other string fields.
                var field25: String? = ""
                var field26: String? = ""
                var field31: String? = ""
                var field6: Long = 0
                var field7: Long = 0
                var field13: Long = 0
                var field14: Long = 0
                var field22: Long = 0
                var field29: Long = 0
                var field34: Long = 0
                var field10: Boolean = false
                var field15: Int = 0
                var field18: Boolean = false
                var field28: Boolean = false
                var field32: Int = 0
                // Non-zero defaults apply when the id is absent: id 30 gives 100, and ids 9 and 16
                // give true.
                var field30: Int = 100
                var field9: Boolean = true
                var field16: Boolean = true
                var field2: String? = null
                var field3: String? = null
                var field4: String? = null
                var field5: String? = null
                var field8: String? = null
                var field12: String? = null
                var field19: String? = null
                // The Boolean at id 21 is nullable and read with readBooleanObject, so absent and
                // explicitly null both give null, unlike the primitive booleans.
                var field21: Boolean? = null
                var field23: java.util.ArrayList<String>? = null
                var field24: String? = null
                var field27: String? = null
                var field35: String? = null
                // The default for id 11 is -2147483648L, the minimum Int value widened to Long,
                // not 0 like the other Long fields.
                var field11: Long = -2147483648L
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        2 -> field2 = SafeParcelReader.createString(parcel, header)
                        3 -> field3 = SafeParcelReader.createString(parcel, header)
                        4 -> field4 = SafeParcelReader.createString(parcel, header)
                        5 -> field5 = SafeParcelReader.createString(parcel, header)
                        6 -> field6 = SafeParcelReader.readLong(parcel, header)
                        7 -> field7 = SafeParcelReader.readLong(parcel, header)
                        8 -> field8 = SafeParcelReader.createString(parcel, header)
                        9 -> field9 = SafeParcelReader.readBoolean(parcel, header)
                        10 -> field10 = SafeParcelReader.readBoolean(parcel, header)
                        11 -> field11 = SafeParcelReader.readLong(parcel, header)
                        12 -> field12 = SafeParcelReader.createString(parcel, header)
                        13 -> field13 = SafeParcelReader.readLong(parcel, header)
                        14 -> field14 = SafeParcelReader.readLong(parcel, header)
                        15 -> field15 = SafeParcelReader.readInt(parcel, header)
                        16 -> field16 = SafeParcelReader.readBoolean(parcel, header)
                        18 -> field18 = SafeParcelReader.readBoolean(parcel, header)
                        19 -> field19 = SafeParcelReader.createString(parcel, header)
                        // readBooleanObject returns null when the field was written as null, which
                        // is why field21 is Boolean? rather than Boolean.
                        21 -> field21 = SafeParcelReader.readBooleanObject(parcel, header)
                        22 -> field22 = SafeParcelReader.readLong(parcel, header)
                        // createStringList returns an ArrayList of strings, or leaves null if id
                        // 23 is absent.
                        23 -> field23 = SafeParcelReader.createStringList(parcel, header)
                        24 -> field24 = SafeParcelReader.createString(parcel, header)
                        25 -> field25 = SafeParcelReader.createString(parcel, header)
                        26 -> field26 = SafeParcelReader.createString(parcel, header)
                        27 -> field27 = SafeParcelReader.createString(parcel, header)
                        28 -> field28 = SafeParcelReader.readBoolean(parcel, header)
                        29 -> field29 = SafeParcelReader.readLong(parcel, header)
                        30 -> field30 = SafeParcelReader.readInt(parcel, header)
                        31 -> field31 = SafeParcelReader.createString(parcel, header)
                        32 -> field32 = SafeParcelReader.readInt(parcel, header)
                        34 -> field34 = SafeParcelReader.readLong(parcel, header)
                        35 -> field35 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Arguments follow ascending id order, skipping 17, 20 and 33. Adding a handled id
                // means inserting the argument at its matching position in this call.
                return sync.ClientSettings(field2, field3, field4, field5, field6, field7, field8, field9, field10, field11, field12, field13, field14, field15, field16, field18, field19, field21, field22, field23, field24, field25, field26, field27, field28, field29, field30, field31, field32, field34, field35)
            }
            // Kind 24 mixes primitive and boxed numbers. Ids 1 and 3 default to 0, while ids 4, 5
            // and 8 are boxed and stay null when absent.
            24 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field1: Int = 0
                var field2: String? = null
                var field3: Long = 0
                var field4: Long? = null
                var field5: Float? = null
                var field6: String? = null
                var field7: String? = null
                var field8: Double? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> field1 = SafeParcelReader.readInt(parcel, header)
                        2 -> field2 = SafeParcelReader.createString(parcel, header)
                        3 -> field3 = SafeParcelReader.readLong(parcel, header)
                        // readLongObject, readFloatObject and readDoubleObject can return null for
                        // an explicit null, so these fields are nullable even when the id is
                        // present.
                        4 -> field4 = SafeParcelReader.readLongObject(parcel, header)
                        5 -> field5 = SafeParcelReader.readFloatObject(parcel, header)
                        6 -> field6 = SafeParcelReader.createString(parcel, header)
                        7 -> field7 = SafeParcelReader.createString(parcel, header)
                        8 -> field8 = SafeParcelReader.readDoubleObject(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return sync.PageInfo(field1, field2, field3, field4, field5, field6, field7, field8)
            }
            // Kind 25 reads two ints at ids 1 and 2 and an Intent at id 3 via Intent.CREATOR. The
            // ints default to 0 and the Intent to null.
            25 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field1 = 0
                var field2: Int = 0
                var field3: android.content.Intent? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> field1 = SafeParcelReader.readInt(parcel, header)
                        2 -> field2 = SafeParcelReader.readInt(parcel, header)
                        3 -> field3 = SafeParcelReader.createParcelable(parcel, header, android.content.Intent.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return holder.IntentHolder(field1, field2, field3)
            }
            // Kind 26 has a string list at id 1 and a string at id 2.
            26 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field2: String? = null
                var field1: java.util.ArrayList<String>? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> field1 = SafeParcelReader.createStringList(parcel, header)
                        2 -> field2 = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // The constructor receives the string from id 2 before the list from id 1, the
                // reverse of id order.
                return holder.StringListHolder(field2, field1)
            }
            // Kind 27 reads an int at id 1 and a nested object at id 2 through zat.CREATOR.
            27 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field1: Int = 0
                var field2: com.google.android.gms.common.internal.zat? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> field1 = SafeParcelReader.readInt(parcel, header)
                        2 -> field2 = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.common.internal.zat.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return holder.ResultHolder(field1, field2)
            }
            // Kind 28 reads an int at id 1, a ConnectionResult at id 2 and a nested object at id 3
            // through zav.CREATOR. Every object field stays null when its id is absent.
            28 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var field1: Int = 0
                var field2: com.google.android.gms.common.ConnectionResult? = null
                var field3: com.google.android.gms.common.internal.zav? = null
                while (parcel.dataPosition() < end) {
                    val header = SafeParcelReader.readHeader(parcel)
                    when (SafeParcelReader.getFieldId(header)) {
                        1 -> field1 = SafeParcelReader.readInt(parcel, header)
                        2 -> field2 = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.common.ConnectionResult.CREATOR)
                        3 -> field3 = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.common.internal.zav.CREATOR)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                // Reaching here means all three fields were consumed within the header's size.
                SafeParcelReader.ensureAtEnd(parcel, end)
                return holder.ConnectionHolder(field1, field2, field3)
            }
            else -> GenericParcel(parcel)
        }
    }

    /**
     * Returns size null slots whose runtime element type is the class for this kind; the
     * class-level suppression covers the unchecked cast to Array<Any?>. Kind numbers must stay in
     * step with createFromParcel, since callers fill this array with objects that method returns.
     */
    override fun newArray(size: Int): Array<Any?> = when (kind) {
        // For example, kind 0 with size 3 gives three nulls in an array whose JVM element type is
        // ProfileData. Storing any other type through the Array<Any?> view throws
        // ArrayStoreException at runtime.
        0 -> arrayOfNulls<ProfileData>(size) as Array<Any?>
        1 -> arrayOfNulls<SearchRequest>(size) as Array<Any?>
        2 -> arrayOfNulls<app.login.ChoiceItem>(size) as Array<Any?>
        3 -> arrayOfNulls<app.login.ListItem>(size) as Array<Any?>
        4 -> arrayOfNulls<app.login.TextItem>(size) as Array<Any?>
        5 -> arrayOfNulls<app.login.ImageItem>(size) as Array<Any?>
        6 -> arrayOfNulls<app.login.VideoItem>(size) as Array<Any?>
        7 -> arrayOfNulls<app.login.AudioItem>(size) as Array<Any?>
        8 -> arrayOfNulls<app.login.LinkItem>(size) as Array<Any?>
        9 -> arrayOfNulls<app.login.LoginRequest>(size) as Array<Any?>
        10 -> arrayOfNulls<app.login.CountItem>(size) as Array<Any?>
        11 -> arrayOfNulls<app.login.MetaItem>(size) as Array<Any?>
        12 -> arrayOfNulls<app.rollout.TokenRequest>(size) as Array<Any?>
        13 -> arrayOfNulls<app.rollout.TokenResponse>(size) as Array<Any?>
        14 -> arrayOfNulls<account.AccountRequest>(size) as Array<Any?>
        15 -> arrayOfNulls<account.AccountResult>(size) as Array<Any?>
        16 -> arrayOfNulls<com.google.android.gms.auth.api.signin.GoogleSignInAccount>(size) as Array<Any?>
        // Kind 17 uses BinderWrapper as the element type, matching the class built directly in
        // createFromParcel.
        17 -> arrayOfNulls<com.google.android.gms.common.internal.BinderWrapper>(size) as Array<Any?>
        18 -> arrayOfNulls<sync.SyncConfig>(size) as Array<Any?>
        19 -> arrayOfNulls<sync.BundleHolder>(size) as Array<Any?>
        20 -> arrayOfNulls<sync.SyncTask>(size) as Array<Any?>
        21 -> arrayOfNulls<sync.SyncStep>(size) as Array<Any?>
        22 -> arrayOfNulls<sync.CursorInfo>(size) as Array<Any?>
        // Kinds 18 to 24 give arrays of the sync classes that the header-loop branches above
        // construct.
        23 -> arrayOfNulls<sync.ClientSettings>(size) as Array<Any?>
        24 -> arrayOfNulls<sync.PageInfo>(size) as Array<Any?>
        25 -> arrayOfNulls<holder.IntentHolder>(size) as Array<Any?>
        26 -> arrayOfNulls<holder.StringListHolder>(size) as Array<Any?>
        27 -> arrayOfNulls<holder.ResultHolder>(size) as Array<Any?>
        // Kinds 25 to 28 give arrays of the holder classes, and any other kind gets a
        // GenericParcel array, matching createFromParcel's fallback.
        28 -> arrayOfNulls<holder.ConnectionHolder>(size) as Array<Any?>
        else -> arrayOfNulls<GenericParcel>(size) as Array<Any?>
    }
}
