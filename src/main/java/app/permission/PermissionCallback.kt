/*
 * A single no-argument callback for a permission result. Implementers receive no data with it.
 */
package app.permission

interface PermissionCallback {
    fun onPermissionResult()
}
