package storage

import java.util.Locale

/**
 * Turns a document type name into the form the API accepts: upper case, with every run of
 * characters other than letters and digits replaced by one underscore. Predefined enum names such as
 * ID_CARD pass through unchanged.
 */
fun toServerDocumentType(documentTypeName: String): String =
    documentTypeName.trim().uppercase(Locale.ROOT).replace(Regex("[^A-Z0-9]+"), "_")
