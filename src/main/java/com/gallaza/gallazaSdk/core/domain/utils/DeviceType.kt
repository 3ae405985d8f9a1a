/*
 * Holds only an empty companion object, marked @Keep so code shrinking leaves it in place.
 */
package com.gallaza.gallazaSdk.core.domain.utils

import androidx.annotation.Keep

class DeviceType {
	@Keep
	companion object
}
