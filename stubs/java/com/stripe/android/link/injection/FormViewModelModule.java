/*
 * Stand-in for FormViewModelModule of Stripe's link module, not the library itself: the committed
 * Dagger factory FormViewModelModule_Companion_ProvideTransformSpecToElementsFactory calls it, and no
 * served com.stripe:link version has it (20.2.0 and later ones do not). Built on the real Stripe
 * 20.2.0 classes: provideTransformSpecToElements makes a payments-ui-core TransformSpecToElements
 * from the link starter args (merchant name, customer email as the email field's initial value,
 * the payment intent's amount and currency when the intent is a PaymentIntent).
 */
package com.stripe.android.link.injection;

import android.content.Context;

import com.stripe.android.link.LinkActivityContract;
import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.ui.core.Amount;
import com.stripe.android.ui.core.elements.IdentifierSpec;
import com.stripe.android.ui.core.forms.TransformSpecToElements;
import com.stripe.android.ui.core.forms.resources.ResourceRepository;

import java.util.HashMap;
import java.util.Map;

public abstract class FormViewModelModule {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public TransformSpecToElements provideTransformSpecToElements(ResourceRepository resourceRepository,
                Context context, LinkActivityContract.Args starterArgs) {
            Map<IdentifierSpec, String> initialValues = new HashMap<>();
            String customerEmail = starterArgs.getCustomerEmail$link_release();
            if (customerEmail != null) {
                initialValues.put(IdentifierSpec.Email.INSTANCE, customerEmail);
            }
            Amount amount = null;
            StripeIntent stripeIntent = starterArgs.getStripeIntent$link_release();
            if (stripeIntent instanceof PaymentIntent) {
                PaymentIntent paymentIntent = (PaymentIntent) stripeIntent;
                if (paymentIntent.getAmount() != null && paymentIntent.getCurrency() != null) {
                    amount = new Amount(paymentIntent.getAmount(), paymentIntent.getCurrency());
                }
            }
            return new TransformSpecToElements(resourceRepository, initialValues, amount, null, false,
                    starterArgs.getMerchantName$link_release(), context);
        }
    }
}
