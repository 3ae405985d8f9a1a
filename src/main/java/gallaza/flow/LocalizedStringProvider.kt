/*
 * Declares a lookup that passes the string for a key to a callback.
 */
package gallaza.flow

interface LocalizedStringProvider { fun provide(key: String, callback: (String) -> Unit) }
