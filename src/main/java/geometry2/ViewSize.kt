/*
 * Plain width and height pair; the face detector divides it by the image size to get its scale
 * factors.
 */
package geometry2

class ViewSize(val width: Int, val height: Int)
