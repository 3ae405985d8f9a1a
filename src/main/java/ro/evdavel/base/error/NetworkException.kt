/*
 * IOException subtype that DefaultErrorTranslator reports as a no-internet error.
 */
package ro.evdavel.base.error

import java.io.IOException

class NetworkException: IOException()
