// Stand-in for the relocated copy of Configurate's SerializationException: working (is configurate-core's, so the real object mapper reports it).
package info.pixelmon.repack.org.spongepowered.serialize;

import java.lang.reflect.Type;

public class SerializationException extends org.spongepowered.configurate.serialize.SerializationException
{
    private static final long serialVersionUID = 1L;

    public SerializationException()
    {
        super();
    }

    public SerializationException(String message)
    {
        super(message);
    }

    public SerializationException(Throwable cause)
    {
        super(cause);
    }

    public SerializationException(Type expectedType, String message)
    {
        super(expectedType, message);
    }

    public SerializationException(Type expectedType, Throwable cause)
    {
        super(expectedType, cause);
    }
}
