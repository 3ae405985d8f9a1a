package ro.evdavel.base.viewmodel

import android.app.Application
import ro.evdavel.base.error.DefaultErrorTranslator
import ro.evdavel.base.error.ErrorTranslator

/**
 * Viewmodel base class that provides translating the exceptions (from the repository layer) to strings (user messages).
 * Uses [ro.evdavel.base.error.DefaultErrorTranslator] unless another translator is given.
 */
open class ErrorHandlingViewModel(
    app: Application,
    private val errorTranslator: ErrorTranslator = DefaultErrorTranslator(app)
) : BaseViewModel(app) {

    /**
     * Delegates to the translator given at construction, which is DefaultErrorTranslator(app) by
     * default.
     */
    fun translateError(exception: java.lang.Exception?): String {
        return errorTranslator.translate(exception)
    }
}
