/*
 * CryptographyManager that does no cryptography: it returns no cipher, an empty string for
 * encrypted data and public keys, and never reports a key as invalidated.
 */
package com.lorvedor.credex.android.common

import javax.crypto.Cipher

class UnsupportedCryptographyManager : CryptographyManager {
    override fun getInitializedCipherForEncryption(keyName: String): Cipher? = null

    override fun encryptData(plaintext: String, cipher: Cipher): String = ""

    override fun checkInvalidatedKey(keyName: String): Boolean = false

    override fun getPublicKey(keyName: String): String = ""
}
