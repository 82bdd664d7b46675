@file:JvmName("DateBindingAdapters")

package adapters

import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

fun loadImage(view: ImageView, url: String?) {
    view.contentDescription = url
    val uri = url?.let(Uri::parse)
    if (uri?.scheme in listOf("content", "file", "android.resource")) view.setImageURI(uri) else view.setImageDrawable(null)
}

fun setDate(view: TextView, date: String?) {
    view.text = date?.let {
        runCatching { LocalDate.parse(it.take(10)).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())) }.getOrDefault(it)
    }
}

fun bindTimestamp(view: TextView, timestamp: String?, pattern: String?) {
    view.text = timestamp?.let {
        runCatching {
            OffsetDateTime.parse(it).atZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern(pattern ?: "dd MMM yyyy, HH:mm", Locale.getDefault()))
        }.getOrDefault(it)
    }
}
