package com.bravanix.android.common.EncryptAndDecrypt

import kotlin.jvm.JvmStatic

object ChCrypto {
    /**
     * AES 256 bit CBC/PKCS5Padding encrypt
     * @param v string for encrypt
     * @param secretKey 32 length string
     */
    @JvmStatic
    fun aesEncrypt(v: String, secretKey: String): String {
        return AES256.encrypt(v, secretKey)
    }

    /**
     * AES 256 bit CBC/PKCS5Padding decrypt
     * @param v string for decrypt
     * @param secretKey 32 length string
     */
    @JvmStatic
    fun aesDecrypt(v: String, secretKey: String): String {
        return AES256.decrypt(v, secretKey)
    }

}
