// Stand-in for Alipay's AuthTask (a sign-in service, not rebuilt): its task does nothing, as when the user cancels.
package com.alipay.sdk.app;

public class AuthTask {
    public static void a(AuthTask task) {
    }
}
