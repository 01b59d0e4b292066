package com.selvivo.hero.device

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.selvivo.hero.domain.feature.device.AppStateProvider
import com.selvivo.hero.entities.app.AppState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Foreground while any of the app's activities is started, from the process lifecycle.
 * Must be created on the main thread (it observes the lifecycle there).
 */
class RealAppStateProvider(private val processLifecycle: Lifecycle) : AppStateProvider {

    private val states = BehaviorSubject.createDefault(stateOf(processLifecycle.currentState))

    init {
        processLifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = states.onNext(AppState.Foreground)
            override fun onStop(owner: LifecycleOwner) = states.onNext(AppState.Background)
        })
    }

    override fun currentState(): AppState = stateOf(processLifecycle.currentState)

    override fun stateChanges(): Observable<AppState> = states.distinctUntilChanged()

    private fun stateOf(state: Lifecycle.State) =
        if (state.isAtLeast(Lifecycle.State.STARTED)) AppState.Foreground else AppState.Background
}
