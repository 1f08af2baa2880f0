/*
 * Two Robolectric tests run Dagger factories of the link module by handing them lambda providers
 * and calling get(). The first checks that FormViewModel_Factory hands each provided object to the
 * view model unchanged, compared by identity. The second parses a payment intent, wraps it in
 * starter args and checks that the module's factory builds a transformer. Both tests share a
 * repository proxy whose every method returns null.
 */
package com.stripe.android.link;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.stripe.android.link.injection.FormViewModelModule_Companion_ProvideTransformSpecToElementsFactory;
import com.stripe.android.link.ui.paymentmethod.FormViewModel;
import com.stripe.android.link.ui.paymentmethod.FormViewModel_Factory;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.parsers.PaymentIntentJsonParser;
import com.stripe.android.ui.core.elements.LayoutSpec;
import com.stripe.android.ui.core.forms.TransformSpecToElements;
import com.stripe.android.ui.core.forms.resources.ResourceRepository;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;

/** The two committed Dagger factories of Stripe's link module, run on the stand-in module and view model. */
@RunWith(RobolectricTestRunner.class)
public class LinkFactoriesTest {
    /**
     * Each call on this proxy returns null, so the tests must not rely on anything the repository
     * would load.
     */
    private final ResourceRepository repository = (ResourceRepository) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{ResourceRepository.class}, (proxy, method, args) -> null);

    @Test
    public void formViewModelFactoryBuildsFromItsProviders() {
        LayoutSpec spec = LayoutSpec.Companion.create();
        TransformSpecToElements transform = new TransformSpecToElements(repository, Collections.emptyMap(), null, null, false, "Shop", RuntimeEnvironment.getApplication());
        // Each lambda returns one fixed object, so assertSame below can compare the model's fields
        // against these exact instances.
        FormViewModel model = FormViewModel_Factory.create(() -> spec, () -> repository, () -> transform).get();
        assertSame(spec, model.getFormSpec());
        assertSame(repository, model.getResourceRepository());
        assertSame(transform, model.getTransformSpecToElement());
    }

    @Test
    public void moduleFactoryReturnsTheModulesTransformer() throws Exception {
        // Amount and currency are both present, so provideTransformSpecToElements takes its
        // PaymentIntent branch and builds an Amount of 500 gbp.
        PaymentIntent intent = new PaymentIntentJsonParser().parse(new JSONObject(
                "{\"id\":\"pi_1\",\"object\":\"payment_intent\",\"amount\":500,\"currency\":\"gbp\",\"status\":\"requires_payment_method\",\"payment_method_types\":[\"card\"],\"livemode\":false,\"created\":1}"));
        Context context = RuntimeEnvironment.getApplication();
        // The email here becomes the initial value of the Email field in the module.
        LinkActivityContract.Args args = new LinkActivityContract.Args(intent, "Shop", "a@b.com", null);
        TransformSpecToElements made = FormViewModelModule_Companion_ProvideTransformSpecToElementsFactory
                .create(() -> repository, () -> context, () -> args).get();
        assertNotNull(made);
        // With no specs to map, the result must be empty, which exercises transform without
        // needing any resource.
        assertTrue(made.transform(Collections.emptyList()).isEmpty());
    }
}
