/*
 * Gives the current app state on demand and an Observable of later changes.
 */
package com.selvivo.hero.domain.feature.device

import com.selvivo.hero.entities.app.AppState
import io.reactivex.Observable

interface AppStateProvider {
    fun currentState(): AppState
    fun stateChanges(): Observable<AppState>
}
