package com.lorvedor.credex.android.common.base

/**
 * The credentials [BaseLoginViewModel.login] signs in with.
 */
sealed class LoginType

/** Sign-in with the user's PIN. */
class Pin(val pin: String) : LoginType()

/** Sign-in with the server challenge, encrypted by the biometric-protected key. */
class Biometrics(val encryptedChallenge: String) : LoginType()
