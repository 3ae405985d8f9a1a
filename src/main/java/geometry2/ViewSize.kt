package geometry2

/**
 * Plain holder for a view's pixel size, passed to frame analysis for scaling.
 */
class ViewSize(private var width: Int, private var height: Int) {
    fun getWidth(): Int {
        return width
    }
    fun getHeight(): Int {
        return height
    }
}
