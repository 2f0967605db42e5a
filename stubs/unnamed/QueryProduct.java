// Stand-in for the in_app_purchase plugin's PlatformQueryProduct (one product id and its type).
package unnamed;

public final class QueryProduct {
    public final String productId;
    public final ProductKind type;

    public QueryProduct(String productId, ProductKind type) {
        this.productId = productId;
        this.type = type;
    }
}
