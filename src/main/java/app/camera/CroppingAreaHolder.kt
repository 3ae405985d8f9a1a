/*
 * Holds a cropping area whose value type is replaced by an edited copy on every setter call, so
 * only these setters change it from outside.
 */
package app.camera

import app.buttons.CroppingArea

class CroppingAreaHolder(croppingArea: CroppingArea = CroppingArea()) {

    var croppingArea = croppingArea
        private set

    /**
     * Turns an absolute bottom coordinate into a height relative to the current startY: startY 100
     * and height 400 store 300, so call setTop first.
     */
    fun setHeight(height: Float) {
        croppingArea = croppingArea.copy(height = height - croppingArea.startY)
    }

    fun setBottom(value: Float) {
        croppingArea = croppingArea.copy(height = value)
    }

    fun setLeft(value: Float) {
        croppingArea = croppingArea.copy(startX = value)
    }

    fun setTop(value: Float) {
        croppingArea = croppingArea.copy(startY = value)
    }

    fun setRight(value: Float) {
        croppingArea = croppingArea.copy(width = value)
    }

}
