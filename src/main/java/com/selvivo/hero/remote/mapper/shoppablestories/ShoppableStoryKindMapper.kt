/*
 * Translates each ApiShoppableStoryKind value into the ShoppableStoryKind of the same name, one to
 * one.
 */
package com.selvivo.hero.remote.mapper.shoppablestories

import com.selvivo.hero.domain.mapper.Mapper
import com.selvivo.hero.entities.shoppablestories.ShoppableStoryKind
import com.selvivo.hero.remote.model.shoppablestories.ApiShoppableStoryKind

class ShoppableStoryKindMapper : Mapper<ApiShoppableStoryKind, ShoppableStoryKind>() {

    override fun map(value: ApiShoppableStoryKind): ShoppableStoryKind {
        // The when has no else branch, so adding a case to ApiShoppableStoryKind stops this
        // compiling until a matching branch is added here.
        return when (value) {
            ApiShoppableStoryKind.Product -> ShoppableStoryKind.Product
            ApiShoppableStoryKind.Welcome -> ShoppableStoryKind.Welcome
            ApiShoppableStoryKind.Hero -> ShoppableStoryKind.Hero
        }
    }

}
