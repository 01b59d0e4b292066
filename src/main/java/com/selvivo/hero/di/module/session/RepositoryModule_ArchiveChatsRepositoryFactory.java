/*
 * Provides an ArchiveChatsRepository built from a HeroApi, a RecentArchiveSearches store and a
 * TimeFormatter. get() resolves the three providers and passes them to
 * RepositoryModule.INSTANCE.archiveChatsRepository. Unlike the RemoteModule factories, this one
 * delegates to RepositoryModule. The constructor only keeps the providers, and nothing is built
 * until get() runs.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.cache.archive.RecentArchiveSearches;
import com.selvivo.hero.domain.feature.remote.HeroApi;
import com.selvivo.hero.domain.feature.time.TimeFormatter;
import com.selvivo.hero.domain.repositories.ArchiveChatsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ArchiveChatsRepositoryFactory implements Factory<ArchiveChatsRepository> {
    private final Provider<HeroApi> heroApiProvider;

    private final Provider<RecentArchiveSearches> recentArchiveSearchesProvider;

    private final Provider<TimeFormatter> timeFormatterProvider;

    public RepositoryModule_ArchiveChatsRepositoryFactory(
            Provider<HeroApi> heroApiProvider,
            Provider<RecentArchiveSearches> recentArchiveSearchesProvider,
            Provider<TimeFormatter> timeFormatterProvider) {  
        this.heroApiProvider = heroApiProvider;
        this.recentArchiveSearchesProvider = recentArchiveSearchesProvider;
        this.timeFormatterProvider = timeFormatterProvider;
    }

    /**
     * Resolves HeroApi first, then the recent searches, then the formatter. Every call repeats the
     * lookups and the repository construction in the module.
     */
    @Override public ArchiveChatsRepository get() {  
        return archiveChatsRepository(
            heroApiProvider.get(), recentArchiveSearchesProvider.get(), timeFormatterProvider.get());
    }

    /**
     * Static counterpart of the constructor, with the same parameters in the same order.
     */
    public static RepositoryModule_ArchiveChatsRepositoryFactory create(
            Provider<HeroApi> heroApiProvider,
            Provider<RecentArchiveSearches> recentArchiveSearchesProvider,
            Provider<TimeFormatter> timeFormatterProvider) {  
        return new RepositoryModule_ArchiveChatsRepositoryFactory(heroApiProvider, recentArchiveSearchesProvider, timeFormatterProvider);
    }

    /** Proxies {@link RepositoryModule#archiveChatsRepository(HeroApi, RecentArchiveSearches, TimeFormatter)}. */
    public static ArchiveChatsRepository archiveChatsRepository(HeroApi heroApi, RecentArchiveSearches recentArchiveSearches, TimeFormatter timeFormatter) {
        // Turns a null repository from the module into an immediate NullPointerException instead
        // of returning it.
        return Preconditions.checkNotNullFromProvides(
            RepositoryModule.INSTANCE.archiveChatsRepository(heroApi, recentArchiveSearches, timeFormatter));
    }
}
