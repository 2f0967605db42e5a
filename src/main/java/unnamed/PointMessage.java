/*
 * Holds a lite message with two double values and a flags word. A single dynamicMethod dispatches
 * on an id. The static block builds the default instance and registers it with the base class;
 * that instance backs the schema, the builder and getDefaultInstance.
 */
package unnamed;

public final class PointMessage extends LiteMessageBase implements LiteMessageView {
  private static final PointMessage DEFAULT_INSTANCE;
  private byte memoizedIsInitialized = 2;
  private int flags;
  private double primaryValue;
  private double secondaryValue;

  @Override
  public final Object dynamicMethod(int methodId, LiteMessageBase argument) {
    // After subtracting one, 0 returns the cached flag, 2 the schema info, 3 a new instance, 4 a
    // builder and 5 the default instance. Other ids, such as 2, store 1 for a non-null argument
    // and 0 otherwise, and return null.
    switch (methodId - 1) {
      case 0:
        return this.memoizedIsInitialized;
      case 2:
        Object[] objects = new Object[]{"", "", ""};
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
      case 3:
        return new PointMessage();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      default:
        this.memoizedIsInitialized = (byte)(argument == null ? 0 : 1);
        return null;
    }
  }

  public final double getPrimaryValue() {
    return this.primaryValue;
  }

  public final double getSecondaryValue() {
    return this.secondaryValue;
  }

  public static PointMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  static {
    PointMessage instance = new PointMessage();
    DEFAULT_INSTANCE = instance;
    LiteMessageBase.registerDefault(PointMessage.class, instance);
  }
}
