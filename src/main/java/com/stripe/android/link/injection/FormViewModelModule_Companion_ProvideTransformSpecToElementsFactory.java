/*
 * Supplies a TransformSpecToElements to Dagger. It takes a ResourceRepository, a Context and the
 * Link starter arguments from its providers and passes them to the companion provides method of
 * FormViewModelModule. Instances come from create or the constructor. Each get() call reads the
 * providers afresh and calls the module method again, because this class keeps no cached result.
 */
package com.stripe.android.link.injection;

import android.content.Context;

import com.stripe.android.link.LinkActivityContract;
import com.stripe.android.ui.core.forms.TransformSpecToElements;
import com.stripe.android.ui.core.forms.resources.ResourceRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FormViewModelModule_Companion_ProvideTransformSpecToElementsFactory implements Factory<TransformSpecToElements> {
  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<Context> contextProvider;

  private final Provider<LinkActivityContract.Args> starterArgsProvider;

  public FormViewModelModule_Companion_ProvideTransformSpecToElementsFactory(
      Provider<ResourceRepository> resourceRepositoryProvider, Provider<Context> contextProvider,
      Provider<LinkActivityContract.Args> starterArgsProvider) {
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.contextProvider = contextProvider;
    this.starterArgsProvider = starterArgsProvider;
  }

  @Override
  public TransformSpecToElements get() {
    // The providers are read in parameter order just before the call. Any scoping or reuse of the
    // values comes from the providers themselves, not from this factory.
    return provideTransformSpecToElements(resourceRepositoryProvider.get(), contextProvider.get(), starterArgsProvider.get());
  }

  public static FormViewModelModule_Companion_ProvideTransformSpecToElementsFactory create(
      Provider<ResourceRepository> resourceRepositoryProvider, Provider<Context> contextProvider,
      Provider<LinkActivityContract.Args> starterArgsProvider) {
    return new FormViewModelModule_Companion_ProvideTransformSpecToElementsFactory(resourceRepositoryProvider, contextProvider, starterArgsProvider);
  }

  public static TransformSpecToElements provideTransformSpecToElements(
      ResourceRepository resourceRepository, Context context, LinkActivityContract.Args starterArgs) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null TransformSpecToElements.
    return Preconditions.checkNotNullFromProvides(FormViewModelModule.Companion.provideTransformSpecToElements(resourceRepository, context, starterArgs));
  }
}
