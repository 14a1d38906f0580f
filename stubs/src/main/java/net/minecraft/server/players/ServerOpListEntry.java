// Stand-in for Minecraft's ServerOpListEntry: working (an operator and their permission level).
package net.minecraft.server.players;

import com.google.gson.JsonObject;
import com.mojang.authlib.GameProfile;
import java.util.UUID;
import javax.annotation.Nullable;

public class ServerOpListEntry extends StoredUserEntry<GameProfile>
{
    private final int f_11352_;
    private final boolean f_11353_;

    public ServerOpListEntry(GameProfile profile, int level, boolean bypassesPlayerLimit)
    {
        super(profile);
        this.f_11352_ = level;
        this.f_11353_ = bypassesPlayerLimit;
    }

    public ServerOpListEntry(JsonObject json)
    {
        super(createGameProfile(json));
        this.f_11352_ = json.has("level") ? json.get("level").getAsInt() : 0;
        this.f_11353_ = json.has("bypassesPlayerLimit") && json.get("bypassesPlayerLimit").getAsBoolean();
    }

    public int m_11363_()
    {
        return this.f_11352_;
    }

    public int getLevel()
    {
        return this.f_11352_;
    }

    public boolean m_11364_()
    {
        return this.f_11353_;
    }

    @Override
    protected void m_6009_(JsonObject json)
    {
        GameProfile profile = this.m_11373_();
        if (profile != null)
        {
            json.addProperty("uuid", profile.getId() == null ? "" : profile.getId().toString());
            json.addProperty("name", profile.getName());
            json.addProperty("level", this.f_11352_);
            json.addProperty("bypassesPlayerLimit", this.f_11353_);
        }
    }

    @Nullable
    private static GameProfile createGameProfile(JsonObject json)
    {
        if (json.has("uuid") && json.has("name"))
        {
            try
            {
                return new GameProfile(UUID.fromString(json.get("uuid").getAsString()), json.get("name").getAsString());
            }
            catch (IllegalArgumentException e)
            {
                return null;
            }
        }
        return null;
    }
}
