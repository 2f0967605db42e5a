/*
 * Registers seven descriptors for ApiModel in its static initializer, one for each FieldTag number
 * from 1 through 7, all with ApiConfig.DEFAULT. The registrations run once, when the class is
 * first initialized.
 */
package unnamed;

public final class EncoderRegistry implements Encoder {
  /**
   * Created before the static block runs, since static initializers execute in textual order.
   */
  public static final EncoderRegistry INSTANCE = new EncoderRegistry();

  static {
    final Class<ApiModel> modelClass1 = ApiModel.class;
    final ApiConfig config1 = ApiConfig.DEFAULT;
    Registry.register(Registry.describe(modelClass1, new FieldTag(1, config1)));

    final Class<ApiModel> modelClass2 = ApiModel.class;
    final ApiConfig config2 = ApiConfig.DEFAULT;
    Registry.register(Registry.describe(modelClass2, new FieldTag(2, config2)));

    final Class<ApiModel> modelClass3 = ApiModel.class;
    final ApiConfig config3 = ApiConfig.DEFAULT;
    Registry.register(Registry.describe(modelClass3, new FieldTag(3, config3)));

    final Class<ApiModel> modelClass4 = ApiModel.class;
    final ApiConfig config4 = ApiConfig.DEFAULT;
    Registry.register(Registry.describe(modelClass4, new FieldTag(4, config4)));

    final Class<ApiModel> modelClass5 = ApiModel.class;
    final ApiConfig config5 = ApiConfig.DEFAULT;
    Registry.register(Registry.describe(modelClass5, new FieldTag(5, config5)));

    final Class<ApiModel> modelClass6 = ApiModel.class;
    final ApiConfig config6 = ApiConfig.DEFAULT;
    Registry.register(Registry.describe(modelClass6, new FieldTag(6, config6)));

    final Class<ApiModel> modelClass7 = ApiModel.class;
    final ApiConfig config7 = ApiConfig.DEFAULT;
    Registry.register(Registry.describe(modelClass7, new FieldTag(7, config7)));
  }

  public EncoderRegistry() {}

  @Override
  public final void encode(Object obj, Object obj2) {
    if (obj == null) {
      Writer2 writer2 = (Writer2) obj2;
      throw null;
    }
    throw new ClassCastException();
  }
}
