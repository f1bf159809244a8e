/*
 * Sets up process-wide state when the app process starts: a lazily built Dagger component, a
 * WebView data directory suffix for the main process only, a default java.net cookie handler and
 * the downloads notification channel. onCreate injects the application, which builds the component
 * on that first access.
 */
package com.obritra.vsmartbrowser.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.webkit.WebView
import app.di.AppComponent
import app.di.AppModule
import app.di.DaggerAppComponent
import com.obritra.vsmartbrowser.R
import java.net.CookieHandler
import java.net.CookieManager

class MainApplication : Application() {

    /**
     * NONE does no locking, so the first read must happen on a single thread, as onCreate's inject
     * call does.
     */
    val appComponent: AppComponent by lazy(LazyThreadSafetyMode.NONE) {
        DaggerAppComponent.builder()
                .appModule(AppModule(this))
                .build()
    }

    override fun onCreate() {
        super.onCreate()

        //Sets the WebView data directory suffix only if package name == process name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getProcessName exists only from API 28, hence the P check around it.
            val processName = getProcessName()
            if (packageName == processName) {
                WebView.setDataDirectorySuffix(processName)
            }
        }

        //Injection
        this.appComponent.inject(this)

        CookieHandler.setDefault(CookieManager())

        //Create notification channel for downloads
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.downloads)
            val description = getString(R.string.downloads_notifications_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // Creating a channel whose id already exists does not reset the settings the user
            // chose for it, so running this on every start is harmless.
            val channel = NotificationChannel(
                    "downloads",
                    name,
                    importance)
            channel.description = description

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

    }
}
