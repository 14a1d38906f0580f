// Stand-in for Forge's network channel: working (a named channel; see SimpleChannel and LocalNetwork for the in-process delivery).
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public abstract class Channel<MSG>
{
    private final ResourceLocation name;
    private final int protocolVersion;

    protected Channel(ResourceLocation name, int protocolVersion)
    {
        this.name = name;
        this.protocolVersion = protocolVersion;
    }

    public ResourceLocation getName()
    {
        return this.name;
    }

    public int getProtocolVersion()
    {
        return this.protocolVersion;
    }

    public enum VersionTestStatus
    {
        MISSING,
        VANILLA,
        PRESENT
    }

    /** Whether the other end's version of this channel is accepted. */
    @FunctionalInterface
    public interface VersionTest
    {
        VersionTest ACCEPT_MISSING = (status, version) -> status == VersionTestStatus.MISSING;
        VersionTest ACCEPT_VANILLA = (status, version) -> status == VersionTestStatus.VANILLA;

        boolean accepts(VersionTestStatus status, int version);

        static VersionTest exact(int version)
        {
            return (status, other) -> status == VersionTestStatus.PRESENT && other == version;
        }

        default VersionTest or(VersionTest other)
        {
            return (status, version) -> this.accepts(status, version) || other.accepts(status, version);
        }
    }
}
