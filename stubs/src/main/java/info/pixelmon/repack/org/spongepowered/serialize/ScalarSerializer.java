// Stand-in for the relocated copy of Configurate's ScalarSerializer: working (is configurate-core's, so it can be registered with the real serializer collection).
package info.pixelmon.repack.org.spongepowered.serialize;

import io.leangen.geantyref.TypeToken;

public abstract class ScalarSerializer<T> extends org.spongepowered.configurate.serialize.ScalarSerializer<T>
{
    protected ScalarSerializer(Class<T> type)
    {
        super(type);
    }

    protected ScalarSerializer(TypeToken<T> type)
    {
        super(type);
    }
}
