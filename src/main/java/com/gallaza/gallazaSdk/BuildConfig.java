/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.gallaza.gallazaSdk;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";
}
