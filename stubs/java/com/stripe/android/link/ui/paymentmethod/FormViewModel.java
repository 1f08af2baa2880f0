/*
 * Stand-in for FormViewModel of Stripe's link module, not the library itself: the committed Dagger
 * factory FormViewModel_Factory builds it, and no served com.stripe:link version has it (20.2.0 and
 * later ones do not). It keeps the form's layout spec, the resource repository and the
 * spec-to-elements transformer (real Stripe 20.2.0 payments-ui-core types) it is built from.
 */
package com.stripe.android.link.ui.paymentmethod;

import com.stripe.android.ui.core.elements.LayoutSpec;
import com.stripe.android.ui.core.forms.TransformSpecToElements;
import com.stripe.android.ui.core.forms.resources.ResourceRepository;

public class FormViewModel {
    private final LayoutSpec formSpec;
    private final ResourceRepository resourceRepository;
    private final TransformSpecToElements transformSpecToElement;

    public FormViewModel(LayoutSpec formSpec, ResourceRepository resourceRepository,
            TransformSpecToElements transformSpecToElement) {
        this.formSpec = formSpec;
        this.resourceRepository = resourceRepository;
        this.transformSpecToElement = transformSpecToElement;
    }

    public LayoutSpec getFormSpec() {
        return formSpec;
    }

    public ResourceRepository getResourceRepository() {
        return resourceRepository;
    }

    public TransformSpecToElements getTransformSpecToElement() {
        return transformSpecToElement;
    }
}
