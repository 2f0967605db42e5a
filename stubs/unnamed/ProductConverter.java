// Stand-in for the in_app_purchase plugin's Translator.toProductList: pigeon query products to Play query products.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ProductConverter {
    private ProductConverter() {
    }

    public static List toProducts(List queryProducts) {
        List products = new ArrayList();
        for (Object item : queryProducts) {
            QueryProduct product = (QueryProduct) item;
            products.add(new QueryProduct(product.productId, product.type));
        }
        return products;
    }
}
