/*
 * One no-argument callback, implemented by whatever must react to the suspected flag.
 */
package app.results3

/**
 * Receives the notice that the identification was marked as suspected.
 */
interface SuspectedIdentificationListener {

    fun onSuspectedIdentification()
}
