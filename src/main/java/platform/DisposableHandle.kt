/*
 * Single-method handle that releases something when dispose is called.
 */
package platform

fun interface DisposableHandle {
    fun dispose()
}
