/*
 * Declares cipher and key operations looked up by key name; the encryption cipher getter may
 * return null, so callers must handle that.
 */
package com.lorvedor.credex.android.common

import javax.crypto.Cipher

interface CryptographyManager {
    fun getInitializedCipherForEncryption(keyName: String): Cipher?
    fun encryptData(plaintext: String, cipher: Cipher): String
    fun getPublicKey(keyName: String): String
    fun checkInvalidatedKey(keyName: String): Boolean
}
