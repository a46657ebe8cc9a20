/*
 * Encodes a Boolean by casting the value and the output, then handing both to
 * ValueEncoders.encodeBoolean. One shared instance is exposed through INSTANCE and getInstance.
 */
package unnamed;

import java.io.IOException;

public final class BooleanSerializer implements ValueEncoder
{
    public static ValueEncoder getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void encode(final Object value, final Object output) throws IOException
    {
        ValueEncoders.encodeBoolean((Boolean) value, (ValueOutput) output);
    }

    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
}
