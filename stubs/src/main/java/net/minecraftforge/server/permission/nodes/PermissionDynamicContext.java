// Stand-in for Forge's permission context value: plain (extra data a permission check is made with).
package net.minecraftforge.server.permission.nodes;

public record PermissionDynamicContext<T>(PermissionDynamicContextKey<T> getDynamic, T getValue)
{
}
