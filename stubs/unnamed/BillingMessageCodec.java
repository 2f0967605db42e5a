// Stand-in for the in_app_purchase plugin's pigeon codec: Flutter's standard encoding plus the plugin's own types
// (enums as their index, records as the list of their fields).
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class BillingMessageCodec extends StandardMessageCodec {
    public static final BillingMessageCodec INSTANCE = new BillingMessageCodec();

    static final int PRODUCT_TYPE = 131;
    static final int BILLING_MODE = 132;
    static final int FEATURE = 133;
    static final int QUERY_PRODUCT = 136;
    static final int BILLING_RESULT = 138;
    static final int FLOW_PARAMS = 144;
    static final int PENDING_PARAMS = 155;

    @Override
    protected void writeValue(ByteArrayOutputStream out, Object value) {
        if (value instanceof ProductKind) {
            writeTagged(out, PRODUCT_TYPE, (long) ((ProductKind) value).ordinal());
        } else if (value instanceof BillingMode) {
            writeTagged(out, BILLING_MODE, (long) ((BillingMode) value).ordinal());
        } else if (value instanceof FeatureParams) {
            writeTagged(out, FEATURE, (long) ((FeatureParams) value).ordinal());
        } else if (value instanceof QueryProduct) {
            writeTagged(out, QUERY_PRODUCT, Arrays.asList(((QueryProduct) value).productId, ((QueryProduct) value).type));
        } else if (value instanceof ResultInfo) {
            ResultInfo result = (ResultInfo) value;
            writeTagged(out, BILLING_RESULT, Arrays.asList((long) result.responseCode, result.debugMessage));
        } else if (value instanceof FlowParams) {
            writeTagged(out, FLOW_PARAMS, ((FlowParams) value).fields);
        } else if (value instanceof PendingPurchasesParams) {
            writeTagged(out, PENDING_PARAMS, Arrays.asList(((PendingPurchasesParams) value).enabled));
        } else {
            super.writeValue(out, value);
        }
    }

    private void writeTagged(ByteArrayOutputStream out, int type, Object body) {
        out.write(type);
        writeValue(out, body);
    }

    @Override
    protected Object readValueOfType(int type, ByteBuffer in) {
        if (type < 128) {
            return super.readValueOfType(type, in);
        }
        Object body = readValue(in);
        switch (type) {
            case PRODUCT_TYPE:
                return ProductKind.values()[((Number) body).intValue()];
            case BILLING_MODE:
                return BillingMode.values()[((Number) body).intValue()];
            case FEATURE:
                return FeatureParams.values()[((Number) body).intValue()];
            case QUERY_PRODUCT:
                return new QueryProduct((String) ((List) body).get(0), (ProductKind) ((List) body).get(1));
            case BILLING_RESULT:
                return new ResultInfo(((Number) ((List) body).get(0)).intValue(), (String) ((List) body).get(1));
            case FLOW_PARAMS:
                return new FlowParams((List) body);
            case PENDING_PARAMS:
                return new PendingPurchasesParams((Boolean) ((List) body).get(0));
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
