/*
 * Registers one eagerly created Cicerone in Koin, exposing its router and navigator holder as
 * singletons.
 */
package com.solmetix.findphone.navigation

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import org.koin.core.module.Module
import org.koin.dsl.module

object NavigationModule {

    val navigationModule: Module = module(createdAtStart = true) {
        single { Cicerone.create() }
        single { get<Cicerone<Router>>().router }
        // Same Cicerone as the router, so its commands reach navigators set here.
        single<NavigatorHolder> { get<Cicerone<Router>>().getNavigatorHolder() }
    }

}
