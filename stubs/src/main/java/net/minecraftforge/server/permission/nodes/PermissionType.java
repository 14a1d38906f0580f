// Stand-in for Forge's permission value type: plain (the Java type a permission node answers with).
package net.minecraftforge.server.permission.nodes;

public final class PermissionType<T>
{
    private final Class<T> typeToken;
    private final String typeName;

    PermissionType(Class<T> typeToken, String typeName)
    {
        this.typeToken = typeToken;
        this.typeName = typeName;
    }

    public Class<T> typeToken()
    {
        return this.typeToken;
    }

    public String typeName()
    {
        return this.typeName;
    }

    @Override
    public String toString()
    {
        return this.typeName;
    }
}
