/*
 * Dagger Factory that yields the repository held by a ModelModule. create only wraps the module.
 * Each get call asks the module again through provideRepository and rejects a null result, so its
 * output always follows that module method.
 */
package com.bridetro.appcommon.manager.module;

import com.bridetro.appcommon.model.repository.ModelRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelModule_ProvideRepositoryFactory
        implements Factory<ModelRepository> {
    private final ModelModule module;

    public ModelModule_ProvideRepositoryFactory(ModelModule module) {

        this.module = module;
    }

    @Override
    public ModelRepository get() {
        // A null from provideRepository throws NullPointerException with this message instead of
        // being returned.
        return Preconditions.checkNotNull(
                module.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ModelRepository> create(ModelModule module) {
        return new ModelModule_ProvideRepositoryFactory(module);
    }
}
