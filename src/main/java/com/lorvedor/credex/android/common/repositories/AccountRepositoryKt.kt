/*
 * Keeps a file-private string for the plain-text media type.
 */
package com.lorvedor.credex.android.common.repositories

private const val TEXT_PLAIN_MEDIA_TYPE = "text/plain"
