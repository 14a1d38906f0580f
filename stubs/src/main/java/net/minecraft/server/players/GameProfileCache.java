// Stand-in for Minecraft's GameProfileCache: working (remembers the profiles of players seen, by name and UUID; nothing is looked up online).
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GameProfileCache
{
    public final Map<String, GameProfileCache.GameProfileInfo> f_10966_ = new ConcurrentHashMap<>();
    private final Map<UUID, GameProfileCache.GameProfileInfo> f_10967_ = new ConcurrentHashMap<>();

    public void m_10991_(GameProfile profile)
    {
        // Expiry is set thirty days ahead but never read. Entries never expire, and nothing is
        // saved to usercache.json as the game does.
        GameProfileCache.GameProfileInfo info = new GameProfileCache.GameProfileInfo(profile, new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000));
        this.f_10966_.put(profile.getName().toLowerCase(Locale.ROOT), info);
        if (profile.getId() != null)
        {
            this.f_10967_.put(profile.getId(), info);
        }
    }

    public Optional<GameProfile> m_10996_(String name)
    {
        // An unseen name gives empty here, where the game's cache would try an online lookup.
        GameProfileCache.GameProfileInfo info = this.f_10966_.get(name.toLowerCase(Locale.ROOT));
        return info == null ? Optional.empty() : Optional.of(info.m_11028_());
    }

    public Optional<GameProfile> m_11002_(UUID uuid)
    {
        GameProfileCache.GameProfileInfo info = this.f_10967_.get(uuid);
        return info == null ? Optional.empty() : Optional.of(info.m_11028_());
    }

    public static class GameProfileInfo
    {
        private final GameProfile f_11015_;
        final Date f_11016_;

        GameProfileInfo(GameProfile profile, Date expiration)
        {
            this.f_11015_ = profile;
            this.f_11016_ = expiration;
        }

        public GameProfile m_11028_()
        {
            return this.f_11015_;
        }

        Date m_11033_()
        {
            return this.f_11016_;
        }
    }
}
