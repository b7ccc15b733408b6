/*
 * Dagger module that hands out the ModelRepository given to its constructor. Every request returns
 * that same stored instance, because the field is final and never replaced.
 */
package com.bridetro.appcommon.manager.module;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.Module;
import dagger.Provides;

@Module
public class ModelModule {

    private final ModelRepository modelRepository;

    public ModelModule(ModelRepository modelRepository) {
        this.modelRepository = modelRepository;
    }

    @Provides
    ModelRepository provideRepository() {
        return modelRepository;
    }
}
