/*
 * Contract for turning a possibly null exception into a message.
 */
package ro.evdavel.base.error

interface ErrorTranslator {
    fun translate(e: Exception?): String
}
