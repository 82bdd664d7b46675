package cards.longevity.ui.login.tfa

suspend fun startTimer(timeLeft: Int, fragment: TFAFragment): Unit = TODO("job 3")

suspend fun startResend(timeLeft: Int, fragment: TFAFragment): Unit = TODO("job 3")
