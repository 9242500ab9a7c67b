package com.solmetix.findphone.coreFeatures

import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

// A view model whose coroutines run on dispatcher, as children of parentJob, until the view model is cleared.
abstract class BaseViewModel(
    private val dispatcher: CoroutineDispatcher,
    parentJob: Job
) : ViewModel(), CoroutineScope {

    private val job = Job(parentJob)

    override val coroutineContext: CoroutineContext
        get() = dispatcher + job

    override fun onCleared() {
        job.cancel()
        super.onCleared()
    }
}
