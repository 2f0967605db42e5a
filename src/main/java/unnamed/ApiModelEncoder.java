/*
 * Holds one shared ApiModel encoder. Loading the class registers four property entries for
 * ApiModel through Registry, tagged 1 to 4, each with ApiConfig.DEFAULT.
 */
package unnamed;

public final class ApiModelEncoder implements ValueEncoder
{
	public static final ApiModelEncoder INSTANCE = new ApiModelEncoder();

	/**
	 * Runs once during class initialization, after INSTANCE is created, so all four entries exist
	 * once outside code can reach INSTANCE.
	 */
	static
	{
        Registry.register(Registry.properties(ApiModel.class, new FieldTag(1, ApiConfig.DEFAULT)));
        Registry.register(Registry.properties(ApiModel.class, new FieldTag(2, ApiConfig.DEFAULT)));
        Registry.register(Registry.properties(ApiModel.class, new FieldTag(3, ApiConfig.DEFAULT)));
        Registry.register(Registry.properties(ApiModel.class, new FieldTag(4, ApiConfig.DEFAULT)));
	}

	@Override
	public final void encode(Object value, Object context)
	{
		if(value == null) { EncoderContext encoderContext = (EncoderContext) context; throw null;
		} else { throw new ClassCastException(); }
	}
}
