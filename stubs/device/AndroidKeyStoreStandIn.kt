// Stand-in for the device's Android Keystore (the "AndroidKeyStore" JCA provider), which
// Robolectric does not have: RSA key pairs made by the JDK, kept in memory under their alias.
package stubs.device

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/** Provider named "AndroidKeyStore" offering the key store and the RSA key pair generator. */
class AndroidKeyStoreProvider : java.security.Provider(NAME, "1.0", "Android Keystore stand-in") {
    init {
        putService(StandInService(this, "KeyStore", NAME, AndroidKeyStoreSpi::class.java) { AndroidKeyStoreSpi() })
        putService(StandInService(this, "KeyPairGenerator", "RSA", RsaKeyPairGeneratorSpi::class.java) { RsaKeyPairGeneratorSpi() })
    }

    /** A service that builds its engine directly, without loading a class by name. */
    private class StandInService(p: java.security.Provider, type: String, alg: String, impl: Class<*>, val make: () -> Any) :
        Service(p, type, alg, impl.name, null, null) {
        override fun newInstance(constructorParameter: Any?): Any = make()
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /** The stored key pairs by alias, shared by every key store and generator instance. */
        val keys: MutableMap<String, KeyPair> = ConcurrentHashMap()
    }
}

/** Registers the provider once; one left by another class loader (an earlier sandbox) is replaced. */
fun install() {
    val present = Security.getProvider(AndroidKeyStoreProvider.NAME)
    if (present is AndroidKeyStoreProvider) return
    if (present != null) Security.removeProvider(AndroidKeyStoreProvider.NAME)
    Security.addProvider(AndroidKeyStoreProvider())
}

/** Makes a JDK RSA pair of the spec's key size and stores it under the spec's keystore alias. */
class RsaKeyPairGeneratorSpi : KeyPairGeneratorSpi() {
    private var spec: KeyGenParameterSpec? = null

    override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
        spec = params as? KeyGenParameterSpec
            ?: throw java.security.InvalidAlgorithmParameterException("needs a KeyGenParameterSpec")
    }

    override fun initialize(keysize: Int, random: SecureRandom?) =
        throw UnsupportedOperationException("AndroidKeyStore needs a KeyGenParameterSpec")

    /**
     * Only the alias and key size are read from the spec; purposes and any user-authentication
     * requirement go unenforced, whereas AndroidKeyStore enforces them on every use of the key.
     */
    override fun generateKeyPair(): KeyPair {
        val s = spec ?: throw IllegalStateException("not initialized")
        val size = if (s.keySize > 0) s.keySize else 2048
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(size) }.generateKeyPair()
        AndroidKeyStoreProvider.keys[s.keystoreAlias] = pair
        return pair
    }
}

/** The public key of a stored pair, as the key store's certificate for its alias. */
class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
    override fun getEncoded(): ByteArray = key.encoded
    /**
     * Any key passes here; the certificate AndroidKeyStore returns is an X509Certificate whose
     * verify checks its signature.
     */
    override fun verify(key: PublicKey?) {}
    override fun verify(key: PublicKey?, sigProvider: String?) {}
    override fun getPublicKey(): PublicKey = key
    override fun toString(): String = "PublicKeyCertificate(${key.algorithm})"
}

/** Key store view over [AndroidKeyStoreProvider.keys]; entries come only from the generator. */
class AndroidKeyStoreSpi : KeyStoreSpi() {
    private val keys get() = AndroidKeyStoreProvider.keys

    /**
     * Stream and password are ignored; AndroidKeyStore rejects a non-null one with
     * IllegalArgumentException.
     */
    override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]?.private
    override fun engineGetCertificate(alias: String): Certificate? = keys[alias]?.let { PublicKeyCertificate(it.public) }
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = engineGetCertificate(alias)?.let { arrayOf(it) }
    /**
     * Each call gives the current time; AndroidKeyStore gives when the entry was made.
     */
    override fun engineGetCreationDate(alias: String): Date? = if (alias in keys) Date() else null
    override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
    override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
    override fun engineContainsAlias(alias: String): Boolean = alias in keys
    override fun engineSize(): Int = keys.size
    override fun engineIsKeyEntry(alias: String): Boolean = alias in keys
    override fun engineIsCertificateEntry(alias: String): Boolean = false
    override fun engineGetCertificateAlias(cert: Certificate): String? =
        keys.entries.firstOrNull { it.value.public == cert.publicKey }?.key

    /**
     * Importing a key always fails here; AndroidKeyStore accepts imported keys.
     */
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
        throw java.security.KeyStoreException("keys are made only by KeyPairGenerator here")
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
        throw java.security.KeyStoreException("keys are made only by KeyPairGenerator here")
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
        throw java.security.KeyStoreException("certificate entries are not supported")
    override fun engineStore(stream: OutputStream?, password: CharArray?) =
        throw UnsupportedOperationException("the keystore is not written out")
}
