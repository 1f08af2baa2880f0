/*
 * Stand-in for InstantApps (com.google.android.instantapps:instantapps), not the library itself:
 * no version of it is served by the registries this project builds from, and Stripe payments-core
 * 20.2.0 calls it (StripePaymentController, PaymentLauncherModule, Stripe3ds2TransactionViewModelFactory;
 * isInstantApp(Context) is the only member it uses). It asks the platform: PackageManager.isInstantApp()
 * from API 26 on; before that the platform has no instant apps, so the answer is false. This app is
 * installed normally, so it gets false.
 */
package com.google.android.instantapps;

import android.content.Context;
import android.os.Build;

public final class InstantApps {

    private InstantApps() {
    }

    public static boolean isInstantApp(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.getPackageManager().isInstantApp();
    }
}
