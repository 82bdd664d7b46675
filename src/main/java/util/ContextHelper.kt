package util

import android.content.Context

object ContextHelper {
    @JvmStatic
    fun launch(context: Context): Unit = TODO("job 4")
}
