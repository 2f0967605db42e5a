// Stand-in for the in_app_purchase plugin's PlatformProductType.
package unnamed;

public enum ProductKind {
    INAPP,
    SUBS
}
