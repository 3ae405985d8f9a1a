/*
 * Fixed integer constants that other code reads by name: _all and viewModel.
 */
package com.lorvedor.credex.android;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 5;
}
