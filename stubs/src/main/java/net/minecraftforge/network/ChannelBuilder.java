// Stand-in for Forge's ChannelBuilder: working (name, protocol version and version tests of a channel; builds a SimpleChannel).
package net.minecraftforge.network;

import net.minecraft.resources.ResourceLocation;

public class ChannelBuilder
{
    private final ResourceLocation name;
    private int networkProtocolVersion;
    private Channel.VersionTest clientAcceptedVersions;
    private Channel.VersionTest serverAcceptedVersions;

    private ChannelBuilder(ResourceLocation name)
    {
        this.name = name;
        this.clientAcceptedVersions = Channel.VersionTest.exact(0);
        this.serverAcceptedVersions = Channel.VersionTest.exact(0);
    }

    public static ChannelBuilder named(ResourceLocation name)
    {
        return new ChannelBuilder(name);
    }

    public static ChannelBuilder named(String name)
    {
        return new ChannelBuilder(new ResourceLocation(name));
    }

    public ChannelBuilder networkProtocolVersion(int version)
    {
        this.networkProtocolVersion = version;
        this.clientAcceptedVersions = Channel.VersionTest.exact(version);
        this.serverAcceptedVersions = Channel.VersionTest.exact(version);
        return this;
    }

    public ChannelBuilder clientAcceptedVersions(Channel.VersionTest test)
    {
        this.clientAcceptedVersions = test;
        return this;
    }

    public ChannelBuilder serverAcceptedVersions(Channel.VersionTest test)
    {
        this.serverAcceptedVersions = test;
        return this;
    }

    public ChannelBuilder acceptedVersions(Channel.VersionTest test)
    {
        return this.clientAcceptedVersions(test).serverAcceptedVersions(test);
    }

    /** A client may join a server without this channel. */
    public ChannelBuilder optionalServer()
    {
        this.serverAcceptedVersions = this.serverAcceptedVersions.or(Channel.VersionTest.ACCEPT_MISSING);
        return this;
    }

    /** A server may accept a client without this channel. */
    public ChannelBuilder optionalClient()
    {
        this.clientAcceptedVersions = this.clientAcceptedVersions.or(Channel.VersionTest.ACCEPT_MISSING);
        return this;
    }

    public ChannelBuilder optional()
    {
        return this.optionalServer().optionalClient();
    }

    public SimpleChannel simpleChannel()
    {
        return new SimpleChannel(this.name, this.networkProtocolVersion, this.clientAcceptedVersions, this.serverAcceptedVersions);
    }
}
