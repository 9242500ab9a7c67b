/*
 * Application startup that turns off Crashlytics collection, logs an initial analytics event,
 * registers two broadcast receivers and chooses an ad manager. It then wraps the prepared objects
 * in Koin modules, starts Koin and applies the saved locale. The order matters: objects built
 * before startKoin are captured by module lambdas, and the locale lookup goes through getKoin, so
 * it must run after startKoin.
 */
package com.solmetix.findphone

import android.app.Application
import android.content.Context
import androidx.core.os.bundleOf
import com.appodeal.ads.Appodeal
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.solmetix.findphone.ad.AdManager
import com.solmetix.findphone.ad.AppodealAdManager
import com.solmetix.findphone.ad.MockAdManager
import com.solmetix.findphone.detect.NotificationServiceStateReceiver
import com.solmetix.findphone.detect.detectorThreads.DetectorModule
import com.solmetix.findphone.features.FeatureModule
import com.solmetix.findphone.navigation.NavigationModule
import com.solmetix.findphone.preferences.PreferencesModule
import com.solmetix.findphone.preferences.settingsPreferences.SettingsPreferences
import com.solmetix.findphone.utils.changeLocale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module

class WhistleApplication : Application() {

    companion object {
        /**
         * isTest goes to Appodeal.setTesting, and withAds picks Appodeal or MockAdManager in
         * onCreate.
         */
        val isTest = false
        val withAds = true
    }

    override fun onCreate() {
        super.onCreate()
        // Collection is switched off on every launch, before anything else runs.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false)
        val firebaseAnalytics = Firebase.analytics
        firebaseAnalytics.logEvent("INIT_EVENT", bundleOf("INIT_KEY" to "INIT_VALUE"))
        StopPlayingReceiver.register(this)
        NotificationServiceStateReceiver.register(this)
        // Appodeal is initialized for rewarded video before its manager is created, and whichever
        // manager is chosen is captured once, so every AdManager injection gets this same object.
        val adManager = if (withAds) {
            Appodeal.initialize(
                this,
                getString(R.string.appodealId),
                Appodeal.REWARDED_VIDEO
            )
            Appodeal.setTesting(isTest)
            AppodealAdManager.createInstance()
        } else {
            MockAdManager()
        }
        // With createdAtStart = true, Koin builds these singles eagerly during startKoin.
        val adModule = module(createdAtStart = true) {
            single<AdManager> {
                adManager
            }
        }
        val appModule =  module(createdAtStart = true) {
            single<Context> {
                this@WhistleApplication
            }
        }

        val managersModule = module(moduleDeclaration = ManagersModuleDeclaration)

        // Consumers must ask for the dispatchers with the same named qualifiers, and the shared
        // Job is a SupervisorJob, so one failing child does not cancel its siblings.
        val coroutinesModule = module(createdAtStart = false, moduleDeclaration = {
            single<CoroutineDispatcher>(named("IO")) { Dispatchers.IO }
            single<CoroutineDispatcher>(named("Main")) { Dispatchers.Main }
            single<CoroutineDispatcher>(named("Default")) { Dispatchers.Default }
            single<Job> { SupervisorJob() }
        })

        // The analytics instance created above is wrapped, so Koin injects that same object.
        val firebaseModule = module(moduleDeclaration = FirebaseModuleDeclaration(firebaseAnalytics))

        val receiverModule = module(createdAtStart = true, moduleDeclaration = ReceiverModuleDeclaration)
        val modules = arrayListOf(
            firebaseModule,
            DetectorModule.module,
            receiverModule,
            CoreDI.coreModule,
            managersModule,
            adModule,
            appModule,
            coroutinesModule,
            FeatureModule.featureModule,
            PreferencesModule.preferenceModule,
            NavigationModule.navigationModule
        )
        startKoin {
            androidContext(this@WhistleApplication)
            modules(modules)
        }
        // getKoin only works once startKoin has finished, so this line has to stay after it.
        changeLocale(getKoin().get<SettingsPreferences>().locale)
    }
}
