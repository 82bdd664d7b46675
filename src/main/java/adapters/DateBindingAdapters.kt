/*
 * Binding helpers that fill an ImageView from a local or remote URI and show date strings in the
 * device locale. When parsing fails, the raw string is shown instead. Remote images are fetched on
 * the IO scheduler with one shared OkHttp client and applied on the main thread.
 */
@file:JvmName("DateBindingAdapters")

package adapters

import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

private val http = OkHttpClient()

fun loadImage(view: ImageView, url: String?) {
    // The URL is stored in contentDescription so that a late download can tell whether the view
    // has since been bound to another URL.
    view.contentDescription = url
    val uri = url?.let(Uri::parse)
    // Any other scheme, including null and web URLs, clears the image first, so a reused view
    // shows nothing until its download arrives.
    if (uri?.scheme in listOf("content", "file", "android.resource")) view.setImageURI(uri) else view.setImageDrawable(null)
    if (uri?.scheme in listOf("http", "https")) {
        // A failed request, a missing body or a null decode result ends in the error branch and is
        // logged by Timber as a warning; a bitmap is set only if the view still carries this URL.
        Single.fromCallable { http.newCall(Request.Builder().url(url!!).build()).execute().use { BitmapFactory.decodeStream(it.body()!!.byteStream()) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (view.contentDescription == url) view.setImageBitmap(it) }, Timber::w)
    }
}

fun setDate(view: TextView, date: String?) {
    view.text = date?.let {
        // Only the first ten characters are parsed as an ISO yyyy-MM-dd date, so any time part is
        // dropped; input that does not parse is shown unchanged.
        runCatching { LocalDate.parse(it.take(10)).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.getDefault())) }.getOrDefault(it)
    }
}

fun bindTimestamp(view: TextView, timestamp: String?, pattern: String?) {
    view.text = timestamp?.let {
        runCatching {
            // The input must carry an offset; the instant is moved to the device zone before
            // formatting, and a null pattern gives day, short month, year and 24-hour time.
            OffsetDateTime.parse(it).atZoneSameInstant(ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern(pattern ?: "dd MMM yyyy, HH:mm", Locale.getDefault()))
        }.getOrDefault(it)
    }
}
