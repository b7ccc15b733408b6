/*
 * Builds ModelRepository instances for Dagger. The constructor only stores seven providers, and
 * each get() call pulls values from them and hands them to a new ModelRepository, so nothing is
 * resolved before get() and no instance is kept here. create() is a static shortcut to the same
 * constructor.
 */
package com.bridetro.appcommon.model.repository;

import android.content.Context;

import com.bridetro.appcommon.model.cache.ModelCache;
import com.bridetro.appcommon.model.web.ReproWebApiWrapper;
import com.bridetro.appcommon.model.web.WebApiWrapper;
import com.bridetro.appcommon.model.web.WebHeaders;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class ModelRepository_Factory implements Factory<ModelRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<ModelCache> cacheProvider;
    private final Provider<WebApiWrapper> webApiProvider;
    private final Provider<ReproWebApiWrapper> reproWebApiProvider;
    private final Provider<WebHeaders> webHeadersProvider;
    private final Provider<String> appIdAndAppVersionAndSchemeAndSuiseiUrlAndWebviewUrlProvider;
    private final Provider<List<String>> whiteListProvider;

    public ModelRepository_Factory(
            Provider<Context> contextProvider,
            Provider<ModelCache> cacheProvider,
            Provider<WebApiWrapper> webApiProvider,
            Provider<ReproWebApiWrapper> reproWebApiProvider,
            Provider<WebHeaders> webHeadersProvider,
            Provider<String> appIdAndAppVersionAndSchemeAndSuiseiUrlAndWebviewUrlProvider,
            Provider<List<String>> whiteListProvider) {
        this.contextProvider = contextProvider;
        this.cacheProvider = cacheProvider;
        this.webApiProvider = webApiProvider;
        this.reproWebApiProvider = reproWebApiProvider;
        this.webHeadersProvider = webHeadersProvider;
        this.appIdAndAppVersionAndSchemeAndSuiseiUrlAndWebviewUrlProvider = appIdAndAppVersionAndSchemeAndSuiseiUrlAndWebviewUrlProvider;
        this.whiteListProvider = whiteListProvider;
    }

    @Override
    public ModelRepository get() {
        // The argument order must match ModelRepository's constructor: context, cache, the two API
        // wrappers, headers, a string, the white list, then four more strings. The single String
        // provider is called separately for each of the five string slots, so whether they receive
        // the same value depends on how that provider is bound; an unscoped provider is asked five
        // times per repository.
        return new ModelRepository(
                contextProvider.get(), cacheProvider.get(), webApiProvider.get(), reproWebApiProvider.get(), webHeadersProvider.get(),
                appIdAndAppVersionAndSchemeAndSuiseiUrlAndWebviewUrlProvider.get(),
                whiteListProvider.get(),
                appIdAndAppVersionAndSchemeAndSuiseiUrlAndWebviewUrlProvider.get(),
                appIdAndAppVersionAndSchemeAndSuiseiUrlAndWebviewUrlProvider.get(),
                appIdAndAppVersionAndSchemeAndSuiseiUrlAndWebviewUrlProvider.get(),
                appIdAndAppVersionAndSchemeAndSuiseiUrlAndWebviewUrlProvider.get());
    }

    /**
     * Returns the factory typed only as Factory<ModelRepository> and keeps the providers in the
     * order given, which is the order get() relies on.
     */
    public static Factory<ModelRepository> create(
            Provider<Context> contextProvider,
            Provider<ModelCache> cacheProvider,
            Provider<WebApiWrapper> webApiProvider,
            Provider<ReproWebApiWrapper> reproWebApiProvider,
            Provider<WebHeaders> webHeadersProvider,
            Provider<String> appIdAndAppVersionAndSchemeAndSuiseiUrlAndWebviewUrlProvider,
            Provider<List<String>> whiteListProvider) {
        return new ModelRepository_Factory(contextProvider, cacheProvider, webApiProvider, reproWebApiProvider, webHeadersProvider, appIdAndAppVersionAndSchemeAndSuiseiUrlAndWebviewUrlProvider, whiteListProvider);
    }
}
