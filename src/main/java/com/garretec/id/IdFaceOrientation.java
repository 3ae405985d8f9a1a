/*
 * Emulates an enum of four face orientations, each carrying an integer that native calls exchange
 * through swigValue and swigToEnum. The constants take 0, 1, 2 and 3 in declaration order, and
 * swigValues lists them so each value equals its array index.
 */
package com.garretec.id;

public final class IdFaceOrientation {
  public final static IdFaceOrientation IdFaceOrientation_0 = new IdFaceOrientation("IdFaceOrientation_0");
  public final static IdFaceOrientation IdFaceOrientation_90CW = new IdFaceOrientation("IdFaceOrientation_90CW");
  public final static IdFaceOrientation IdFaceOrientation_180 = new IdFaceOrientation("IdFaceOrientation_180");
  public final static IdFaceOrientation IdFaceOrientation_270CW = new IdFaceOrientation("IdFaceOrientation_270CW");

  public final int swigValue() {
    return swigValue;
  }

  @Override
  public String toString() {
    return swigName;
  }

  public static IdFaceOrientation swigToEnum(int swigValue) {
    // Fast path where the value doubles as the array index, e.g. 2 returns IdFaceOrientation_180.
    // Otherwise a linear scan runs, and an unmatched value such as 7 throws.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + IdFaceOrientation.class + " with value " + swigValue);
  }

  private IdFaceOrientation(String swigName) {
    this.swigName = swigName;
    // Static fields initialize in textual order, so the constants above read swigNext at its
    // default zero before its own initializer sets it to zero again.
    this.swigValue = swigNext++;
  }

  private IdFaceOrientation(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private IdFaceOrientation(String swigName, IdFaceOrientation swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static IdFaceOrientation[] swigValues = { IdFaceOrientation_0, IdFaceOrientation_90CW, IdFaceOrientation_180, IdFaceOrientation_270CW };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
