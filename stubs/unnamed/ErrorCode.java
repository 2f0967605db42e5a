// Stands in for okhttp's http2 ErrorCode: the RST_STREAM and GOAWAY codes.
package unnamed;

/**
 * Has only PROTOCOL_ERROR and no wire code, unlike okhttp, whose codes each carry their numeric
 * value.
 */
public enum ErrorCode {
    PROTOCOL_ERROR
}
