// Stand-in for Minecraft's ServerOpList: working (the server's operators, saved to ops.json).
package net.minecraft.server.players;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;
import java.io.File;

public class ServerOpList extends StoredUserList<GameProfile, ServerOpListEntry>
{
    public ServerOpList(File file)
    {
        super(file);
    }

    @Override
    protected StoredUserEntry<GameProfile> m_6666_(JsonObject json)
    {
        return new ServerOpListEntry(json);
    }

    @Override
    public String[] m_5875_()
    {
        return this.m_11395_().stream().map(StoredUserEntry::m_11373_).filter(p -> p != null).map(GameProfile::getName).toArray(String[]::new);
    }

    public boolean m_11351_(GameProfile profile)
    {
        ServerOpListEntry entry = this.m_11388_(profile);
        return entry != null && entry.m_11364_();
    }

    @Override
    protected String m_5981_(GameProfile profile)
    {
        // Falls back to the name when the id is null; Minecraft's op list keys by the id alone.
        return profile.getId() != null ? profile.getId().toString() : profile.getName();
    }
}
