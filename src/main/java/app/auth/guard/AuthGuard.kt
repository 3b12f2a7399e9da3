package app.auth.guard

import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import dagger.android.AndroidInjection

/**
 * WARNING: Don't forget to implement UserAuthStatusProvider interface in your Application class
 * in order to make AuthGuard work properly
 */
object AuthGuard {

    /**
     * Implemented by the Application class; every enforceLogin overload casts the application
     * context to this, so a missing implementation fails at the first call.
     */
    interface UserAuthStatusProvider {

        fun isAuthenticated(): Boolean
    }

    /**
     * Throws instead of returning null, so a misconfigured Application fails loudly rather than
     * silently skipping injection.
     */
    private fun requireProvider(context: Context): UserAuthStatusProvider {
        if (context.applicationContext !is UserAuthStatusProvider) {
            throw RuntimeException(
                String.format(
                    "%s does not implement %s",
                    context.applicationContext.javaClass.canonicalName,
                    UserAuthStatusProvider::class.java.canonicalName
                )
            )
        }

        return context.applicationContext as UserAuthStatusProvider
    }

    /**
     * This method injects the activity if user is logged in. If user is not logged in,
     * nothing will be done.
     *
     * @param activity
     * @return true if user is logged in and the activity has been injected or false if user is not
     * logged in and nothing has been done over it
     */
    @JvmStatic
    fun enforceLogin(activity: Activity): Boolean {
        // Checks the login state before injecting, so an unauthenticated activity keeps its
        // injected fields unset; the caller must handle false, typically by not using them.
        if (!requireProvider(activity).isAuthenticated()) {
            return false
        }

        AndroidInjection.inject(activity)

        return true
    }

    /**
     * This method injects the service if user is logged in. If user is not logged in,
     * nothing will be done.
     *
     * @param service
     * @return true if user is logged in and the service has been injected or false if user is not
     * logged in and nothing has been done over it
     */
    @JvmStatic
    fun enforceLogin(service: Service): Boolean {
        if (!requireProvider(service).isAuthenticated()) {
            return false
        }

        AndroidInjection.inject(service)

        return true
    }

    /**
     * This method injects the broadcast receiver if user is logged in. If user is not logged in,
     * nothing will be done.
     *
     * @param broadcastReceiver
     * @param context
     * @return true if user is logged in and the broadcast receiver has been injected or false if user
     * is not logged in and nothing has been done over it
     */
    @JvmStatic
    fun enforceLogin(broadcastReceiver: BroadcastReceiver, context: Context): Boolean {
        // The provider is looked up from the passed context, because a BroadcastReceiver has no
        // context of its own.
        if (!requireProvider(context).isAuthenticated()) {
            return false
        }

        AndroidInjection.inject(broadcastReceiver, context)

        return true
    }
}
