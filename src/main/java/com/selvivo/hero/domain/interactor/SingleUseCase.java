package com.selvivo.hero.domain.interactor;

import io.reactivex.Single;

/**
 * A use case whose work is a {@link Single}. Nothing runs until the caller subscribes, and the
 * caller picks the schedulers (subscribeOn/observeOn).
 * Declared in Java so subclasses may take their params as nullable (Void?) or not.
 *
 * @param <Params> what execute takes; Void for none
 */
public abstract class SingleUseCase<Params> {

    public abstract Single<?> execute(Params params);
}
