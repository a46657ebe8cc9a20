package unnamed;

import java.io.IOException;

/**
 * Stateless, so share INSTANCE. value must be a Boolean, or the cast throws ClassCastException.
 */
public final class BooleanSerializer implements aj1
{
    public static aj1 getInstance()
    {
        return INSTANCE;
    }

    @Override
    public void a(final Object value, final Object output) throws IOException
    {
        hj1.k((Boolean) value, (bj1) output);
    }

    public static final BooleanSerializer INSTANCE = new BooleanSerializer();
}
