/*
 * Formats the license fields as newline-separated name = value lines.
 */
package app.enrollment

class LicenseInfo(private val expiryDate: String, private val key: String, private val appId: String) {

    fun toDisplayString(): String = "appId = $appId\nexpiryDate = $expiryDate\nkey = $key\n"

}
