// Stand-in for Minecraft's ResourceLocationException: working (thrown for an id that is not valid).
package net.minecraft;

public class ResourceLocationException extends RuntimeException
{
    public ResourceLocationException(String message)
    {
        super(message);
    }

    public ResourceLocationException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
