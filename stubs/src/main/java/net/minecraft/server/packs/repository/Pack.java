// Stand-in for Minecraft's Pack: plain (a named data or resource pack).
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;

public class Pack
{
    private final String f_10400_;
    private final Component f_10404_;

    public Pack(String id, Component title)
    {
        this.f_10400_ = id;
        this.f_10404_ = title;
    }

    public String m_10446_()
    {
        return this.f_10400_;
    }

    public String getId()
    {
        return this.f_10400_;
    }

    public Component m_10429_()
    {
        return this.f_10404_;
    }
}
