package app.identifier

import io.reactivex.subjects.a

class DefaultIdentifierStream:IdentifierStream{

    private val identifierSubject: a<String> = a.a0()

    /**
     * Every identifier is forwarded unchanged to the shared subject.
     */
    override fun emitIdentifier(identifier: String) {
        identifierSubject.d(identifier)
    }

    /**
     * Returns the same subject on every call, so all subscribers share one stream.
     */
    override fun getIdentifierSubject(): a<String> = identifierSubject
}
