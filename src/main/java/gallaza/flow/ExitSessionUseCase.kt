/*
 * Declares a single exit() call with no arguments or result.
 */
package gallaza.flow

interface ExitSessionUseCase { fun exit() }
