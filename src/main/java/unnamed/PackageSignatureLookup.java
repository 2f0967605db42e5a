/*
 * Deferred function object: the signature hash for the package is computed only when invoke is
 * called, and again on every call, since nothing is cached here.
 */
package unnamed;

import android.app.Service;

import kotlin.jvm.functions.Function0;

/** Lazily computes the signing certificate hash of a package (kind 1). */
public final class PackageSignatureLookup implements Function0<String> {
    public final int kind;
    public final Service service;
    public final String packageName;

    public PackageSignatureLookup(int kind, Service service, String packageName) {
        this.kind = kind;
        this.service = service;
        this.packageName = packageName;
    }

    @Override
    public String invoke() {
        return AutofillStore.getSignatureHash(service, packageName);
    }
}
