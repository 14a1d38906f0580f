// Stand-in for Minecraft's Resource: working (one file of a resource or data pack, opened on demand).
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Resource
{
    private final String packId;
    private final boolean builtin;
    private final IoSupplier<InputStream> f_243826_;

    /**
     * Holds a pack id string rather than the pack itself, and no metadata supplier, unlike the
     * game's Resource.
     */
    public Resource(String packId, boolean builtin, IoSupplier<InputStream> streamSupplier)
    {
        this.packId = packId;
        this.builtin = builtin;
        this.f_243826_ = streamSupplier;
    }

    public Resource(String packId, IoSupplier<InputStream> streamSupplier)
    {
        // Marks the resource built-in whatever its pack.
        this(packId, true, streamSupplier);
    }

    public String m_215506_()
    {
        return this.packId;
    }

    public String sourcePackId()
    {
        return this.packId;
    }

    public boolean m_247137_()
    {
        return this.builtin;
    }

    public InputStream m_215507_() throws IOException
    {
        return this.f_243826_.m_247737_();
    }

    public InputStream open() throws IOException
    {
        return this.m_215507_();
    }

    public BufferedReader m_215508_() throws IOException
    {
        return new BufferedReader(new InputStreamReader(this.m_215507_(), StandardCharsets.UTF_8));
    }

    public BufferedReader openAsReader() throws IOException
    {
        return this.m_215508_();
    }
}
