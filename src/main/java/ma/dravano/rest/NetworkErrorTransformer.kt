/*
 * Turns any upstream error into a RuntimeException with a localized message and the original as
 * its cause, while some HTTP statuses instead end the stream quietly or pass through unchanged.
 * The messages are read from resources once, when install builds the single shared instance.
 * getTransformer hands that instance back cast to the caller's type, so install must run first.
 * Subscription happens on the io scheduler and results arrive on the Android main thread.
 */
package ma.dravano.rest

import android.content.Context
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import app.dravano.main.R
import retrofit2.HttpException
import java.io.IOException
import javax.net.ssl.SSLException

/**
 * Global error transformer that wraps every network error into a
 * user-facing message.
 */
class NetworkErrorTransformer<T> private constructor(context: Context) : ObservableTransformer<T, T> {

    private val noInternetMessage: String = context.getString(R.string.error_no_internet)
    private val noInternetSslMessage: String = context.getString(R.string.no_internet_ssl)
    private val genericErrorMessage: String = context.getString(R.string.error_something_went_wrong)

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream
                .onErrorResumeNext(Function<Throwable, ObservableSource<T>> { throwable ->
                    Observable.create(ObservableOnSubscribe { subscriber ->
                        val message = when (throwable) {
                            is SSLException -> {
                                // Checked before the IOException branch because SSLException
                                // extends IOException, so swapping them would send TLS failures to
                                // the plain no-internet message.
                                timber.log.Timber.d(throwable, "Network error")
                                noInternetSslMessage
                            }
                            is IOException -> {
                                timber.log.Timber.d(throwable, "Network error")
                                noInternetMessage
                            }
                            is HttpException -> {
                                when {
                                    // For 401, 424, 425 and 504 the stream completes without an
                                    // error, so subscribers get neither a failure nor a message.
                                    throwable.code() == 401 -> {subscriber.onComplete(); return@ObservableOnSubscribe}
                                    throwable.code() == 424 -> {subscriber.onComplete(); return@ObservableOnSubscribe}
                                    throwable.code() == 425 -> {subscriber.onComplete(); return@ObservableOnSubscribe}
                                    throwable.code() == 504 -> {subscriber.onComplete(); return@ObservableOnSubscribe}
                                    // A 422 passes the original HttpException through unwrapped,
                                    // so callers can inspect the raw exception and its response.
                                    throwable.code() == 422 -> {subscriber.onError(throwable); return@ObservableOnSubscribe}
                                    else -> {
                                        timber.log.Timber.e(throwable, "Service error")
                                        genericErrorMessage
                                    }
                                }
                            }
                            else -> {
                                timber.log.Timber.e(throwable, "Service error")
                                genericErrorMessage
                            }
                        }
                        // Reached only by branches that produce a message.
                        subscriber.onError(RuntimeException(message, throwable))
                    })
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {

        private var transformer: ObservableTransformer<*, *>? = null

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <T> getTransformer(): ObservableTransformer<T, T> {
            // Throws if install has not run, since casting null to a non-null type fails. The one
            // instance built with Any serves every T because it only forwards items.
            return transformer as ObservableTransformer<T, T>
        }

        fun install(context: Context) {

            transformer = NetworkErrorTransformer<Any>(context)
        }
    }
}
