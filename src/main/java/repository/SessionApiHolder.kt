/*
 * Shared access to the API and account store, plus an upload that sends a document file as a
 * multipart part named "file" under the kind's enum name.
 */
package repository

import cards.longevity.data.model.Document
import cards.longevity.data.remote.ApiService
import io.reactivex.rxjava3.core.Single
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MultipartBody
import okhttp3.RequestBody
import state.AccountState

@Singleton
class SessionApiHolder @Inject constructor(@JvmField val api: ApiService, @JvmField val userStore: AccountState) {
    /**
     * Yields the new document's id, or an empty string when the response has none.
     */
    fun uploadDocument(file: File, kind: Document.DocumentKind): Single<String> =
        api.uploadDocument(kind.name, MultipartBody.Part.createFormData("file", file.name, RequestBody.create(null, file)))
            .map { it.id.orEmpty() }
}
