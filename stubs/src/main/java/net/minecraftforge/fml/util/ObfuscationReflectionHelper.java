// Stand-in for Forge's reflection helper: working (reads a private field by name).
package net.minecraftforge.fml.util;

import java.lang.reflect.Field;

public class ObfuscationReflectionHelper
{
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, String fieldName)
    {
        try
        {
            // The name is used as given, where Forge first remaps SRG names.
            Field field = classToAccess.getDeclaredField(fieldName);
            field.setAccessible(true);
            return (T) field.get(instance);
        }
        catch (ReflectiveOperationException e)
        {
            throw new UnableToAccessFieldException(e);
        }
    }

    public static class UnableToAccessFieldException extends RuntimeException
    {
        public UnableToAccessFieldException(Exception e)
        {
            super(e);
        }
    }
}
