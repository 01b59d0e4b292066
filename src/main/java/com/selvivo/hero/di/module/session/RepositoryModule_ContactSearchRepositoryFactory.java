/*
 * Produces a ContactRepository from a RetailerProvider, a ContactService and a
 * RecentContactSearches store. get() resolves these and passes them to
 * RepositoryModule.INSTANCE.contactSearchRepository. Unlike the other repository factories in this
 * package, it takes a ContactService directly rather than a HeroApi.
 */
package com.selvivo.hero.di.module.session;

import com.selvivo.hero.domain.feature.cache.contactsearch.RecentContactSearches;
import com.selvivo.hero.domain.feature.merchant.RetailerProvider;
import com.selvivo.hero.remote.service.retrofit.ContactService;
import com.selvivo.hero.ui.contact.ContactRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The type supplied is ContactRepository, while the module method that builds it is
 * contactSearchRepository.
 */
public final class RepositoryModule_ContactSearchRepositoryFactory implements Factory<ContactRepository> {
    private final Provider<RetailerProvider> retailerProvider;

    private final Provider<ContactService> contactServiceProvider;

    private final Provider<RecentContactSearches> recentContactSearchesProvider;

    public RepositoryModule_ContactSearchRepositoryFactory(
            Provider<RetailerProvider> retailerProvider,
            Provider<ContactService> contactServiceProvider,
            Provider<RecentContactSearches> recentContactSearchesProvider) {  
        this.retailerProvider = retailerProvider;
        this.contactServiceProvider = contactServiceProvider;
        this.recentContactSearchesProvider = recentContactSearchesProvider;
    }

    /**
     * The RetailerProvider comes first, then the ContactService, then the recent searches. All
     * three lookups and the module call repeat on every call.
     */
    @Override public ContactRepository get() {  
        return contactSearchRepository(
            retailerProvider.get(), contactServiceProvider.get(), recentContactSearchesProvider.get());
    }

    /**
     * Static counterpart of the constructor, with identical parameters and order.
     */
    public static RepositoryModule_ContactSearchRepositoryFactory create(
            Provider<RetailerProvider> retailerProvider,
            Provider<ContactService> contactServiceProvider,
            Provider<RecentContactSearches> recentContactSearchesProvider) {  
        return new RepositoryModule_ContactSearchRepositoryFactory(retailerProvider, contactServiceProvider, recentContactSearchesProvider);
    }

    /** Proxies {@link RepositoryModule#contactSearchRepository(RetailerProvider, ContactService, RecentContactSearches)}. */
    public static ContactRepository contactSearchRepository(RetailerProvider retailerProvider, ContactService contactService, RecentContactSearches recentContactSearches) {
        // A null ContactRepository from the module fails here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(
            RepositoryModule.INSTANCE.contactSearchRepository(retailerProvider, contactService, recentContactSearches));
    }
}
