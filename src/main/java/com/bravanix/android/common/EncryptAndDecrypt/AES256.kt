/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using a key given as a
 * 32-character string and a fixed IV held in the object. Any other key length throws a
 * RuntimeException. Both directions build their Cipher through cipher(). encrypt returns Base64
 * text, and decrypt undoes that Base64 before decrypting.
 */
package com.bravanix.android.common.EncryptAndDecrypt

import android.os.Build
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object AES256 {
    private const val IV = "c89d0d9f2c062614"
    private fun cipher(opmode: Int, secretKey: String): Cipher {
        // check secretKey length
        if (secretKey.length != 32) {
            throw RuntimeException("SecretKey length is not 32 chars")
        }
        val c = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The key and IV bytes come from the strings' UTF-8 encoding, which is Kotlin's default
        // for toByteArray.
        val sksSpec = SecretKeySpec(secretKey.toByteArray(), "AES")
        val ivSpec = IvParameterSpec(IV.toByteArray())
        c.init(opmode, sksSpec, ivSpec)
        return c
    }

    fun encrypt(str: String, secretKey: String): String {
        val c: Cipher = cipher(Cipher.ENCRYPT_MODE, secretKey)
        val encrypted: ByteArray = c.doFinal(str.toByteArray())
        return String(Base64.encode(encrypted, Base64.DEFAULT))

    }

    fun decrypt(str: String, secretKey: String): String {

        val byteStr: ByteArray?
        byteStr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The MIME decoder skips the line breaks that Base64.DEFAULT inserts into encrypt's
            // output.
            java.util.Base64.getMimeDecoder()?.decode(str.toByteArray())
        } else {
            Base64.decode(str.toByteArray(), Base64.DEFAULT)
        }
        val c: Cipher = cipher(Cipher.DECRYPT_MODE, secretKey)
        return String(c.doFinal(byteStr))
    }


}
