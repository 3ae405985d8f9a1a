/*
 * Wraps a native face description reached through JNI, holding its address and a flag that says
 * whether this object must free it. Every accessor and mutator passes that address, plus this
 * object, to the matching jniidengineJNI call. Instances from CreateEmpty or Clone own their
 * native memory. delete frees it at most once and then zeroes the address, and finalize calls
 * delete. The Image and Rectangle objects handed out are built as non-owning wrappers.
 */
package com.garretec.id;

import com.garretec.common.Image;
import com.garretec.common.Rectangle;

public class IdFaceDescription {
  /**
   * Address of the native object; zero after delete has run, and getCPtr also returns zero for a
   * null wrapper.
   */
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native memory; delete clears it, and wrappers built
   * with false never free anything.
   */
  protected transient boolean swigCMemOwn;

  public IdFaceDescription(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static IdFaceDescription CreateEmpty() {
    long cPtr = jniidengineJNI.IdFaceDescription_CreateEmpty();
    // A zero address from the native call yields null rather than a wrapper around nothing.
    return (cPtr == 0) ? null : new IdFaceDescription(cPtr, true);
  }

  public static long getCPtr(IdFaceDescription obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public IdFaceDescription Clone() {
    long cPtr = jniidengineJNI.IdFaceDescription_Clone(swigCPtr, this);
    return (cPtr == 0) ? null : new IdFaceDescription(cPtr, true);
  }

  public boolean FaceDetected() {
    return jniidengineJNI.IdFaceDescription_FaceDetected(swigCPtr, this);
  }

  public float GetFeature(int position) {
    return jniidengineJNI.IdFaceDescription_GetFeature(swigCPtr, this, position);
  }

  public int GetFeatureVectorSize() {
    return jniidengineJNI.IdFaceDescription_GetFeatureVectorSize(swigCPtr, this);
  }

  public Image GetMutableVisualizationImage() {
    long cPtr = jniidengineJNI.IdFaceDescription_GetMutableVisualizationImage(swigCPtr, this);
    // Built with ownership false, so the returned Image never frees the native memory it points
    // to.
    return new Image(cPtr, false);
  }

  public IdFaceOrientation GetOrientation() {
    return IdFaceOrientation.swigToEnum(jniidengineJNI.IdFaceDescription_GetOrientation(swigCPtr, this));
  }

  public Rectangle GetRectangle() {
    long cPtr = jniidengineJNI.IdFaceDescription_GetRectangle(swigCPtr, this);
    return new Rectangle(cPtr, false);
  }

  public Image GetVisualizationImage() {
    long cPtr = jniidengineJNI.IdFaceDescription_GetVisualizationImage(swigCPtr, this);
    return new Image(cPtr, false);
  }

  public boolean HasVisualizationImage() {
    return jniidengineJNI.IdFaceDescription_HasVisualizationImage(swigCPtr, this);
  }

  public void ResizeFeatureVector(int newFeatureVectorSize) {
    jniidengineJNI.IdFaceDescription_ResizeFeatureVector(swigCPtr, this, newFeatureVectorSize);
  }

  public void SetFeature(int position, float value) {
    jniidengineJNI.IdFaceDescription_SetFeature(swigCPtr, this, position, value);
  }

  public void SetOrientation(IdFaceOrientation newOrientation) {
    // Only the enum's integer value crosses to native code; a null orientation throws
    // NullPointerException here.
    jniidengineJNI.IdFaceDescription_SetOrientation(swigCPtr, this, newOrientation.swigValue());
  }

  public void SetRectangle(Rectangle rectangle) {
    jniidengineJNI.IdFaceDescription_SetRectangle(swigCPtr, this, Rectangle.getCPtr(rectangle), rectangle);
  }

  public void SetVisualizationImage(Image visualizationImage) {
    jniidengineJNI.IdFaceDescription_SetVisualizationImage(swigCPtr, this, Image.getCPtr(visualizationImage), visualizationImage);
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        // Cleared before the native free, so this object cannot free the same memory a second
        // time.
        swigCMemOwn = false;
        jniidengineJNI.delete_IdFaceDescription(swigCPtr);
      }
      // Zeroed even for non-owning wrappers, so any later call passes a zero address to native
      // code.
      swigCPtr = 0;
    }
  }

  @Override protected void finalize() { delete(); }
}
