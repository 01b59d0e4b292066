package com.selvivo.hero.domain.interactor;

import io.reactivex.Flowable;

/**
 * A use case whose work is a {@link Flowable}. Nothing runs until the caller subscribes, and the
 * caller picks the schedulers (subscribeOn/observeOn).
 * Declared in Java so subclasses may take their params as nullable (Void?) or not.
 *
 * @param <Params> what execute takes; Void for none
 */
public abstract class FlowableUseCase<Params> {

    public abstract Flowable<?> execute(Params params);
}
