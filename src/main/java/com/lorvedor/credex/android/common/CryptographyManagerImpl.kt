package com.lorvedor.credex.android.common

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Keys are RSA pairs held in the Android keystore under a caller-chosen alias; the private key
 * never leaves the keystore, and each use needs user authentication.
 */
class CryptographyManagerImpl : CryptographyManager {
    companion object {
        private const val ENCODING = "UTF-8"
        private const val KEY_SIZE = 2048
        private const val ENCRYPTION_BLOCK_MODE = KeyProperties.BLOCK_MODE_ECB
        private const val ENCRYPTION_PADDING = KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1
        private const val SIGNATURE_PADDING = KeyProperties.SIGNATURE_PADDING_RSA_PKCS1
        private const val ENCRYPTION_ALGORITHM = KeyProperties.KEY_ALGORITHM_RSA

        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val KEYSTORE_ACCESS_KEY_NAME = "access_key_name"

        /**
         * Verifies that key storage is available and that we can generate keys
         */
        fun canAccessKeystore(): Boolean {
            // Any exception while loading the keystore or building the spec counts as no access,
            // so callers only get a Boolean.
            try {
                val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
                // This probe only initialises the generator and never calls generateKeyPair, so no
                // key is stored under KEYSTORE_ACCESS_KEY_NAME.
                keyStore?.run {
                    keyStore.load(null)

                    val keyGenParams = KeyGenParameterSpec.Builder(
                        KEYSTORE_ACCESS_KEY_NAME,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN
                    ).apply {
                        // DIGEST_NONE with PKCS1 padding lets the same key both encrypt and sign
                        // raw input; the digest, block mode and paddings must match those in
                        // getCipher or init fails.
                        setDigests(KeyProperties.DIGEST_NONE)
                        setBlockModes(ENCRYPTION_BLOCK_MODE)
                        setEncryptionPaddings(ENCRYPTION_PADDING)
                        setSignaturePaddings(SIGNATURE_PADDING)
                        setKeySize(KEY_SIZE)
                        // Keys generated with this flag cannot be used by a cipher until the user
                        // authenticates, so cipher init can throw when no authentication has
                        // happened.
                        setUserAuthenticationRequired(true)
                    }.setUserAuthenticationRequired(true)
                        .build()
                    val keyPairGenerator =
                        KeyPairGenerator.getInstance(
                            ENCRYPTION_ALGORITHM,
                            ANDROID_KEYSTORE
                        )
                    keyPairGenerator.initialize(keyGenParams)
                } ?: run { return false }
            } catch (e: Exception) {
                return false
            }
            return true
        }

    }

    private fun generateKeyPair(keyName: String): KeyPair {
        val keyGen = KeyPairGenerator.getInstance(
            ENCRYPTION_ALGORITHM,
            ANDROID_KEYSTORE
        )
        // This spec must stay identical to the one in canAccessKeystore, so that the probe tests
        // what is really generated.
        val keyGenSpec = KeyGenParameterSpec.Builder(
            keyName,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT or KeyProperties.PURPOSE_SIGN
        ).apply {
            setDigests(KeyProperties.DIGEST_NONE)
            setBlockModes(ENCRYPTION_BLOCK_MODE)
            setEncryptionPaddings(ENCRYPTION_PADDING)
            setSignaturePaddings(SIGNATURE_PADDING)
            setKeySize(KEY_SIZE)
            setUserAuthenticationRequired(true)
        }.build()
        keyGen.initialize(keyGenSpec)
        // Generating under an alias that already exists replaces the stored entry.
        return keyGen.generateKeyPair()
    }

    private fun getAsymmetricKeyPair(keyName: String): KeyPair {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        keyStore.load(null)
        // Both halves must be present; a private key without its certificate falls through to
        // generating a new pair, which overwrites the alias.
        val privateKey =
            keyStore.getKey(keyName, null) as PrivateKey?
        val publicKey =
            keyStore.getCertificate(keyName)?.publicKey
        return if (privateKey != null && publicKey != null) {
            KeyPair(publicKey, privateKey)
        } else {
            generateKeyPair(keyName)
        }
    }

    /**
     * Gets an instance of the Cipher class for RSA and [ENCRYPTION_BLOCK_MODE] and
     * [ENCRYPTION_PADDING].
     */
    private fun getCipher(): Cipher {
        // Gives "RSA/ECB/PKCS1Padding"; ECB here means one RSA block, so input is limited to 245
        // bytes for a 2048-bit key (256 minus 11 bytes of padding).
        val transformation = "$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING"
        return Cipher.getInstance(transformation)
    }

    /**
     * Gets an instance of the [Cipher] and inits it to encrypt.
     *
     * This will result in a new key being generated if one with the give [keyName] does not
     * already exist.
     */
    override fun getInitializedCipherForEncryption(
        keyName: String
    ): Cipher? {
        val cipher = getCipher()
        // Creates and stores a key pair as a side effect when none exists for keyName.
        val secretKey = getAsymmetricKeyPair(keyName)
        return try {
            // Init is done with the private key, so the output can be checked with the public key
            // from getPublicKey.
            cipher.init(
                Cipher.ENCRYPT_MODE,
                secretKey.private
            )
            cipher
        } catch (e: Exception) {
            // A failed init, including an invalidated key or missing user authentication, gives
            // null rather than an exception.
            null
        }
    }

    /**
     * Encrypts the [plaintext] with using the [cipher]
     *
     * @return The encrypted data, Base64 encoded.
     */
    override fun encryptData(
        plaintext: String,
        cipher: Cipher
    ): String {
        val charset = Charset.forName(ENCODING)
        val bytes = plaintext.toByteArray(charset)
        // Throws if the UTF-8 bytes are longer than one RSA block (245 bytes here).
        val ciphertext = cipher.doFinal(bytes)
        return Base64.encodeToString(ciphertext, Base64.NO_WRAP)
    }

    /**
     * Retrieves public key using [keyName]
     */
    override fun getPublicKey(keyName: String): String {
        val key = getAsymmetricKeyPair(keyName)
        return key.public.run {
            // Re-encodes the key through X509EncodedKeySpec so the result is standard
            // SubjectPublicKeyInfo DER, Base64 encoded on one line.
            Base64.encodeToString(
                KeyFactory
                    .getInstance(algorithm)
                    .generatePublic(X509EncodedKeySpec(encoded))
                    .encoded, Base64.NO_WRAP
            )
        }
    }

    /**
     * Check to see if a valid key pair exists in the androidKeyStore.
     *
     * If it is valid, return false (key is not invalidated)
     * If it is invalid, delete the key and return true (key was invalidated)
     */
    override fun checkInvalidatedKey(keyName: String): Boolean {
        val cipher = getCipher()
        // Like encryption, this generates a pair when the alias is empty, so a missing key reports
        // false.
        val secretKey = getAsymmetricKeyPair(keyName)
        var keyInvalidated = false
        try {
            cipher.init(
                Cipher.ENCRYPT_MODE,
                secretKey.private
            )
        } catch (e: KeyPermanentlyInvalidatedException) {
            // The key can no longer be used, so remove it from the keystore.
            val keystore = KeyStore.getInstance(ANDROID_KEYSTORE)
            keystore.load(null)
            // After deletion, the next call for this alias generates a fresh pair, so the public
            // key shared before no longer matches.
            keystore.deleteEntry(keyName)

            keyInvalidated = true
        } catch (e: Exception) {
        }
        // Other init failures are swallowed and reported as not invalidated.
        return keyInvalidated
    }
}
