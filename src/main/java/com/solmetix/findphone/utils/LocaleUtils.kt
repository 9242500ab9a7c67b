package com.solmetix.findphone.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale
import org.koin.core.context.GlobalContext

// Applies the app's language: the default locale and the configuration of the app's resources.
fun changeLocale(locale: Locale) {
    Locale.setDefault(locale)
    val resources = GlobalContext.get().get<Context>().resources
    val configuration = Configuration(resources.configuration).apply { setLocale(locale) }
    @Suppress("DEPRECATION")
    resources.updateConfiguration(configuration, resources.displayMetrics)
}
