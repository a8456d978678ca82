/*
 * Turns Base64 text into plaintext by AES-decrypting it with a key built from the first 16
 * characters of a fixed string.
 */
package com.lordetix.zenvato.data.utils

import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

fun decryptData(encryptedData: String): String {
    val key = "YOUR_AES_KEY_HERE".take(16)
    val secretKey = SecretKeySpec(key.toByteArray(), "AES")
    val cipher = Cipher.getInstance("AES")
    cipher.init(Cipher.DECRYPT_MODE, secretKey)
    // Input that is not valid Base64 makes the decoder throw before decryption starts.
    val decryptedBytes = cipher.doFinal(Base64.getDecoder().decode(encryptedData))
    return String(decryptedBytes)
}
