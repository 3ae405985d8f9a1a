/*
 * Keeps one shared RxJavaUtilsFactory, which outside code can read but not reassign.
 */
package app.sdk.init

object RxJavaUtilsFactoryHolder {
    var rxJavaUtilsFactory = RxJavaUtilsFactory()
        private set
}
