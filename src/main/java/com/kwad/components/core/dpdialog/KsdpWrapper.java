/*
 * Starts an ad's deep link through an optional routing component and reports progress and outcome
 * to a caller's listener. checkInit looks the component up and stores it in a shared static field;
 * aK refreshes that lookup and asks whether routing is enabled. a checks the input, calls
 * onPreStart and then onStart, and hands a request to the component. The component's callbacks are
 * then turned into listener success or error calls. If no component was found, the request is
 * dropped without notice.
 */
package com.kwad.components.core.dpdialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.kwad.components.core.page.g;
import com.kwad.sdk.api.proxy.app.BaseFragmentActivity;
import com.kwad.sdk.core.response.helper.e;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.a.i;

import java.util.List;

public final class KsdpWrapper {
    /**
     * Null until checkInit runs, or when the lookup finds nothing; launchKsdp then does nothing.
     */
    private static com.kwad.components.core.offline.a.e.a_2 ksdpComponents;

    public static void checkInit() {
        ksdpComponents = com.kwad.sdk.components.d.f(com.kwad.components.core.offline.a.e.a_2.class);
        com.kwad.sdk.core.d.c.d("KsdpWrapper", "ksdpComponents is: " + ksdpComponents);
    }

    private static void launchKsdp(Context context, String url, String packageName, int schemeType, AdTemplate adTemplate, c launchListener) {
        // The listener is attached before routing so that it is in place for any callback the
        // component makes.
        a_2 launchRequest = new a_2(adTemplate, url, packageName, schemeType);
        launchRequest.a(launchListener);
        // Read into a local once, so the null check and the call use the same value even if
        // checkInit replaces the field meanwhile.
        com.kwad.components.core.offline.a.e.a_2 components = ksdpComponents;
        if (components != null) {
            components.goRoute(context, launchRequest);
        }
    }

    /**
     * Asks whether any activity can handle a VIEW intent for url, limited to packageName when it
     * is given. The caller only logs the answer.
     */
    private static boolean checkTargetIntent(Context context, String url, String packageName) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 32);
        com.kwad.sdk.core.d.c.w("KsdpWrapper", "checkTargetIntent resolveInfos is: " + resolveInfos.size());
        return !resolveInfos.isEmpty();
    }

    // Returns 1 when the route was started, -1 on failure, 0 when the link or context is missing.
    public static int a(final Context context, final String url, final String packageName, final com.kwad.sdk.core.download.a.b.a_2 listener, final String itemKey, final AdTemplate adTemplate) {
        // A missing url is checked first, so a null url with a null context reports code 3; code 4
        // means only the context is missing. No other listener call happens on this path.
        if (url == null || url.isEmpty() || context == null) {
            if (listener != null) {
                if (url == null || url.isEmpty()) {
                    listener.aT(3);
                } else {
                    listener.aT(4);
                }
            }
            return 0;
        }
        try {
            // The resolve check is only logged and does not block the launch.
            com.kwad.sdk.core.d.c.w("KsdpWrapper", "handleDeepLink checkTargetIntent: " + checkTargetIntent(context, url, packageName));
            com.kwad.components.core.dpdialog.a.b.aw(packageName);
            if (listener != null) {
                listener.onPreStart();
            }
            Uri uri = Uri.parse(url);
            i schemeService = ServiceProvider.get(i.class);
            // Without a registered scheme service the scheme type falls back to -1.
            int schemeType = schemeService != null ? schemeService.cH(uri.getScheme()) : -1;
            if (listener != null) {
                listener.onStart();
            }
            // Maps the component's callbacks to the listener: qF is passed on, qQ becomes
            // onSuccess(1), qR becomes onSuccess(2), and m becomes an error.
            launchKsdp(context, url, packageName, schemeType, adTemplate, new c() {
                @Override
                public final void qF() {
                    com.kwad.sdk.core.d.c.w("KsdpWrapper", "handleDeepLink KsdpLaunchListener onStartDPCheck ");
                    com.kwad.sdk.core.download.a.b.a_2 callback = listener;
                    if (callback != null) {
                        callback.qF();
                    }
                }

                @Override
                public final void qQ() {
                    com.kwad.sdk.core.d.c.w("KsdpWrapper", "handleDeepLink KsdpLaunchListener onDirectLaunch ");
                    com.kwad.sdk.core.download.a.b.a_2 callback = listener;
                    if (callback != null) {
                        callback.onSuccess(1);
                    }
                }

                @Override
                public final void qR() {
                    com.kwad.sdk.core.d.c.w("KsdpWrapper", "handleDeepLink KsdpLaunchListener onDialogLaunch ");
                    com.kwad.sdk.core.download.a.b.a_2 callback = listener;
                    if (callback != null) {
                        callback.onSuccess(2);
                    }
                }

                @Override
                public final void m(int failCode, String errorType) {
                    com.kwad.sdk.core.d.c.w("KsdpWrapper", "handleDeepLink KsdpLaunchListener onLaunchFail: " + failCode + ", errorType: " + errorType);
                    // The template is flagged as having failed before the listener hears of it.
                    adTemplate.ksdpHadFail = true;
                    if (listener != null) {
                        // For example, failCode 5 gives the message "ksdp_onLaunchFail_5". An
                        // errorType that begins with "EXECUTION_ERROR_" makes isLaunchAppError
                        // true.
                        listener.onError(new KsdpException("ksdp_onLaunchFail_" + failCode, errorType));
                    }
                    com.kwad.components.core.e.d.a_2.a_3 target = null;
                    String key = itemKey;
                    // The lookup only happens with a non-null itemKey, and the three calls only
                    // run when it returns an entry.
                    if (key != null) {
                        target = com.kwad.components.core.e.d.a_2.ap(key);
                    }
                    if (target != null) {
                        target.aE(true);
                        com.kwad.components.core.e.d.a_2.b(target);
                        target.pJ();
                    }
                }
            });
            // 1 only means launchKsdp returned, whether or not a component was present. The real
            // outcome, if any, arrives later through the callbacks.
            return 1;
        } catch (Throwable throwable) {
            // Any throwable in the setup gives -1, including one thrown by the listener's own
            // onPreStart or onStart.
            if (listener != null) {
                listener.onError(throwable);
                return -1;
            }
            return -1;
        }
    }

    /**
     * Returns false without touching the component when the template check fails. Otherwise it
     * reruns checkInit each time, and also needs the component's rH to be true.
     */
    public static boolean aK(AdTemplate adTemplate) {
        if (!com.kwad.sdk.core.response.helper.a_2.dI(e.eN(adTemplate))) {
            return false;
        }
        checkInit();
        com.kwad.sdk.core.d.c.d("KsdpWrapper", "enableKSDP ksdpComponents is: " + ksdpComponents);
        com.kwad.components.core.offline.a.e.a_2 components = ksdpComponents;
        return components != null && components.rH();
    }

    public static void qS() {
        try {
            // Registers g as the proxy for the install-permission activity. A failure is only
            // printed.
            com.kwad.sdk.service.c.putComponentProxy(BaseFragmentActivity.RequestInstallPermissionActivity.class, g.class);
        } catch (Throwable throwable) {
            com.kwad.sdk.core.d.c.printStackTraceOnly(throwable);
        }
    }

    /**
     * Carries the failure's errorType. launchAppError is set only when errorType is non-null and
     * starts with "EXECUTION_ERROR_".
     */
    public static class KsdpException extends RuntimeException {
        private String launchErrorPrefix = "EXECUTION_ERROR_";
        private String errorType;
        private boolean launchAppError = false;

        public KsdpException(String message, String errorType) {
            super(message);
            this.errorType = errorType;
            if (errorType == null || !errorType.startsWith("EXECUTION_ERROR_")) {
                return;
            }
            this.launchAppError = true;
        }

        public String getErrorType() {
            return this.errorType;
        }

        public boolean isLaunchAppError() {
            return this.launchAppError;
        }
    }
}
