package com.lorvedor.credex.android.common

/**
 * An exception used to represent generic errors.
 */
class GeneralException : Exception()
