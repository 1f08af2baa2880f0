/*
 * Builds FormViewModel instances for Dagger from three providers: the LayoutSpec for the form, a
 * ResourceRepository and a TransformSpecToElements. The last can be supplied by the module factory
 * above. get() reads all three and hands them to newInstance, which calls the constructor
 * directly, so every get() yields a new view model.
 */
package com.stripe.android.link.ui.paymentmethod;

import com.stripe.android.ui.core.elements.LayoutSpec;
import com.stripe.android.ui.core.forms.TransformSpecToElements;
import com.stripe.android.ui.core.forms.resources.ResourceRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FormViewModel_Factory implements Factory<FormViewModel> {
  private final Provider<LayoutSpec> formSpecProvider;

  private final Provider<ResourceRepository> resourceRepositoryProvider;

  private final Provider<TransformSpecToElements> transformSpecToElementProvider;

  public FormViewModel_Factory(Provider<LayoutSpec> formSpecProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TransformSpecToElements> transformSpecToElementProvider) {
    this.formSpecProvider = formSpecProvider;
    this.resourceRepositoryProvider = resourceRepositoryProvider;
    this.transformSpecToElementProvider = transformSpecToElementProvider;
  }

  @Override
  public FormViewModel get() {
    // Provider results go straight to the constructor in the order formSpec, resourceRepository,
    // transformSpecToElement, with no null check in this class.
    return newInstance(formSpecProvider.get(), resourceRepositoryProvider.get(), transformSpecToElementProvider.get());
  }

  public static FormViewModel_Factory create(Provider<LayoutSpec> formSpecProvider,
      Provider<ResourceRepository> resourceRepositoryProvider,
      Provider<TransformSpecToElements> transformSpecToElementProvider) {
    return new FormViewModel_Factory(formSpecProvider, resourceRepositoryProvider, transformSpecToElementProvider);
  }

  public static FormViewModel newInstance(LayoutSpec formSpec, ResourceRepository resourceRepository,
      TransformSpecToElements transformSpecToElement) {
    return new FormViewModel(formSpec, resourceRepository, transformSpecToElement);
  }
}
