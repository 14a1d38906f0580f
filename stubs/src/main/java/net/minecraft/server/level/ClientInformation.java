// Stand-in for Minecraft's ClientInformation: plain (the options a client reports: language, view distance, ...).
package net.minecraft.server.level;

public record ClientInformation(String f_290896_, int f_291195_, boolean f_291004_, int f_290734_, boolean f_290719_, boolean f_291224_)
{
    public static ClientInformation m_295479_()
    {
        return new ClientInformation("en_us", 2, true, 127, false, true);
    }

    public String language()
    {
        return this.f_290896_;
    }
}
