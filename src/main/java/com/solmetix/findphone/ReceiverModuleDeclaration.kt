package com.solmetix.findphone

import org.koin.core.module.Module

// Koin module body that registers the StopPlayingReceiver as a singleton.
internal object ReceiverModuleDeclaration : (Module) -> Unit {

    override fun invoke(module: Module) {

        module.single {
            // Created on first injection; every later injection gets this same receiver.
            StopPlayingReceiver()
        }

    }
}
