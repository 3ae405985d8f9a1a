package sdk.core

/**
 * Formats the presigned URL models used by presigned photo uploads; PresignedUploadUseCaseImpl
 * holds it and calls no member of it yet.
 */
class PresignedUrlModelFormatter
