package tfa

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cards.longevity.data.model.ResultCode
import cards.longevity.data.model.TfaDetails
import cards.longevity.ui.login.tfa.TFAError
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LoginSession @Inject constructor(private val preferences: SharedPreferences) {
    var tfaDetails: TfaDetails? = null

    /** The signed-in user's session token, kept across starts. */
    var token: String?
        get() = preferences.getString("pref_session_token", null)
        set(value) = preferences.edit().putString("pref_session_token", value).apply()
}

class MsisdnFormatter @Inject constructor() {
    /** "600123456:34" gives "+34 600123456". */
    fun format(numberAndCountryCode: String): String {
        val parts = numberAndCountryCode.split(":")
        return "+${parts.getOrElse(1) { "" }} ${parts[0]}"
    }
}

class TFAViewModel @Inject constructor(val formatHelper: MsisdnFormatter, val session: LoginSession) : ViewModel() {
    val msisdn = MutableLiveData<String?>()
    val countryCode = MutableLiveData<String?>()
    var tfaToken: String? = null
    val formattedMsisdn = MutableLiveData<String>()
    val errorEvent = MutableLiveData<ResultCode<TFAError>>()
    val resultEvent = MutableLiveData<Unit>()
}
