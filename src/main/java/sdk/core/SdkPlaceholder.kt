/*
 * Declares an empty internal class with no members or behaviour.
 */
package sdk.core

internal class SdkPlaceholder
