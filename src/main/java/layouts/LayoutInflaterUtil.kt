/*
 * Inflates a layout with the context of the given view group, which need not be the parent.
 */
@file:JvmName("LayoutInflaterUtil")

package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun inflate(context: ViewGroup, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    LayoutInflater.from(context.context).inflate(layoutId, parent, attachToParent)
