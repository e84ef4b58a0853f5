package com.velteria.yqingliz.mybase.app.base.event

import androidx.lifecycle.LiveData

/**
 * App-wide event bus: BaseActivity observes it, and each event reaches every live activity.
 */
object EventLiveData : LiveData<EventMessage>() {
    fun send(event: String, vararg args: Any?) {
        // postValue may be called from any thread. Values posted before the main thread runs
        // collapse to the latest one.
        postValue(EventMessage(event, *args))
    }
}
