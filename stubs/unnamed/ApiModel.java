// Stands in for firebase-encoders' Protobuf annotation type, the key of a field's proto properties.
package unnamed;

public interface ApiModel {
}
