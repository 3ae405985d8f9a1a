/*
 * Contract for publishing identifier strings and exposing the subject that carries them.
 */
package app.identifier

import io.reactivex.subjects.BehaviorSubject

interface IdentifierStream {
    fun getIdentifierSubject(): BehaviorSubject<String>
    fun emitIdentifier(identifier: String)
}
