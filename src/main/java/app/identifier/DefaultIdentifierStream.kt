/*
 * Holds identifier strings in a BehaviorSubject. Each emitted value is pushed to it, and new
 * subscribers receive the latest one.
 */
package app.identifier

import io.reactivex.subjects.BehaviorSubject

class DefaultIdentifierStream:IdentifierStream{

    private val identifierSubject: BehaviorSubject<String> = BehaviorSubject.create()

    override fun emitIdentifier(identifier: String) {
        identifierSubject.onNext(identifier)
    }

    override fun getIdentifierSubject(): BehaviorSubject<String> = identifierSubject
}
