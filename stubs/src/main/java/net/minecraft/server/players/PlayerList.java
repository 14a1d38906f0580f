// Stand-in for Minecraft's PlayerList: working (the online players by name and UUID, the operators, broadcasts, each player's data in <world>/playerdata/<uuid>.dat, a dead player's respawn, and Forge's logged-out event when a player leaves).
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList
{
    public static final File f_11189_ = new File("ops.json");
    private final MinecraftServer f_11195_;
    private final List<ServerPlayer> f_11196_ = new CopyOnWriteArrayList<>();
    private final Map<UUID, ServerPlayer> f_11197_ = new ConcurrentHashMap<>();
    private final ServerOpList f_11200_;
    protected final int f_11193_;
    private final File playerDataDir;

    public PlayerList(MinecraftServer server, int maxPlayers)
    {
        this.f_11195_ = server;
        this.f_11193_ = maxPlayers;
        // The operator list is read at once, from the folder m_6237_ gives, not from f_11189_. The
        // game's base list uses f_11189_ and leaves loading to the dedicated server.
        this.f_11200_ = new ServerOpList(new File(server.m_6237_(), "ops.json"));
        try
        {
            this.f_11200_.m_11399_();
        }
        catch (IOException e)
        {
            System.err.println("Failed to load operators list: " + e);
        }
        this.playerDataDir = server.getWorldDirectory().resolve("playerdata").toFile();
    }

    public MinecraftServer m_7873_()
    {
        return this.f_11195_;
    }

    /**
     * Joins a player to the server: gives it a game connection over {@code connection} (a new one when null), loads its
     * saved data, puts it in its level and on this list.
     */
    public void m_11261_(@Nullable Connection connection, ServerPlayer player)
    {
        Connection conn = connection != null ? connection : new Connection(PacketFlow.SERVERBOUND);
        CompoundTag saved = this.m_11224_(player);
        ResourceKey<Level> dimension = Level.f_46428_;
        if (saved != null && saved.m_128425_("Dimension", 8))
        {
            net.minecraft.resources.ResourceLocation id = net.minecraft.resources.ResourceLocation.m_135820_(saved.m_128461_("Dimension"));
            if (id != null)
            {
                dimension = ResourceKey.m_135785_(net.minecraft.core.registries.Registries.DIMENSION, id);
            }
        }
        ServerLevel level = this.f_11195_.m_129880_(dimension);
        if (level == null)
        {
            level = this.f_11195_.m_129783_();
        }
        // Unlike the game, joining sends the client nothing, broadcasts no join message and posts
        // no Forge PlayerLoggedInEvent.
        new ServerGamePacketListenerImpl(this.f_11195_, conn, player);
        this.f_11195_.m_129927_().m_10991_(player.m_36316_());
        this.f_11196_.add(player);
        this.f_11197_.put(player.m_20148_(), player);
        level.m_8834_(player);
    }

    public void placeNewPlayer(@Nullable Connection connection, ServerPlayer player)
    {
        this.m_11261_(connection, player);
    }

    @Nullable
    public CompoundTag m_11224_(ServerPlayer player)
    {
        File file = new File(this.playerDataDir, player.m_20149_() + ".dat");
        if (!file.exists())
        {
            return null;
        }
        try
        {
            CompoundTag tag = NbtIo.m_128937_(file);
            player.m_20258_(tag);
            return tag;
        }
        catch (IOException | RuntimeException e)
        {
            System.err.println("Failed to load player data for " + player.m_36316_().getName() + ": " + e);
            return null;
        }
    }

    protected void m_6765_(ServerPlayer player)
    {
        try
        {
            // Only the player's own NBT is written; the game also saves its statistics and
            // advancements here.
            CompoundTag tag = player.m_20240_(new CompoundTag());
            tag.m_128359_("Dimension", player.m_284548_().m_46472_().m_135782_().toString());
            this.playerDataDir.mkdirs();
            File temp = File.createTempFile(player.m_20149_() + "-", ".dat", this.playerDataDir);
            NbtIo.m_128944_(tag, temp);
            File target = new File(this.playerDataDir, player.m_20149_() + ".dat");
            File old = new File(this.playerDataDir, player.m_20149_() + ".dat_old");
            if (target.exists())
            {
                old.delete();
                target.renameTo(old);
            }
            if (!temp.renameTo(target))
            {
                throw new IOException("Could not move " + temp + " to " + target);
            }
        }
        catch (IOException | RuntimeException e)
        {
            System.err.println("Failed to save player data for " + player.m_36316_().getName() + ": " + e);
        }
    }

    public void save(ServerPlayer player)
    {
        this.m_6765_(player);
    }

    public void m_11286_(ServerPlayer player)
    {
        // A player no longer listed returns here at once, so a second removal posts no second
        // logged-out event and saves nothing again.
        if (!this.f_11196_.contains(player))
        {
            return;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        this.m_6765_(player);
        // Unlike the game, a ridden vehicle is not removed with the player, and other clients are
        // not told it left.
        player.m_284548_().removePlayerImmediately(player);
        this.f_11196_.remove(player);
        if (this.f_11197_.get(player.m_20148_()) == player)
        {
            this.f_11197_.remove(player.m_20148_());
        }
    }

    public void remove(ServerPlayer player)
    {
        this.m_11286_(player);
    }

    public void m_11302_()
    {
        for (ServerPlayer player : this.f_11196_)
        {
            this.m_6765_(player);
        }
    }

    public void saveAll()
    {
        this.m_11302_();
    }

    public void m_11313_()
    {
        for (ServerPlayer player : new ArrayList<>(this.f_11196_))
        {
            if (player.f_8906_ != null)
            {
                player.f_8906_.m_9942_(Component.m_237115_("multiplayer.disconnect.server_shutdown"));
            }
            this.m_11286_(player);
        }
    }

    public List<ServerPlayer> m_11314_()
    {
        return this.f_11196_;
    }

    public List<ServerPlayer> getPlayers()
    {
        return this.f_11196_;
    }

    @Nullable
    public ServerPlayer m_11259_(UUID uuid)
    {
        return this.f_11197_.get(uuid);
    }

    @Nullable
    public ServerPlayer getPlayer(UUID uuid)
    {
        return this.m_11259_(uuid);
    }

    @Nullable
    public ServerPlayer m_11255_(String name)
    {
        for (ServerPlayer player : this.f_11196_)
        {
            if (player.m_36316_().getName().equalsIgnoreCase(name))
            {
                return player;
            }
        }
        return null;
    }

    @Nullable
    public ServerPlayer getPlayerByName(String name)
    {
        return this.m_11255_(name);
    }

    public int m_11309_()
    {
        return this.f_11196_.size();
    }

    public int m_11310_()
    {
        return this.f_11193_;
    }

    public String[] m_11291_()
    {
        String[] names = new String[this.f_11196_.size()];
        for (int i = 0; i < names.length; ++i)
        {
            names[i] = this.f_11196_.get(i).m_36316_().getName();
        }
        return names;
    }

    public GameProfile[] m_240393_()
    {
        GameProfile[] profiles = new GameProfile[this.f_11196_.size()];
        for (int i = 0; i < profiles.length; ++i)
        {
            profiles[i] = this.f_11196_.get(i).m_36316_();
        }
        return profiles;
    }

    public ServerOpList m_11307_()
    {
        return this.f_11200_;
    }

    public String[] m_11308_()
    {
        return this.f_11200_.m_5875_();
    }

    public void m_11253_(GameProfile profile)
    {
        this.op(profile, this.f_11195_.m_7022_());
    }

    /** Makes a profile an operator at the given permission level (4 is the highest). */
    public void op(GameProfile profile, int level)
    {
        // Unlike the game, an online player is not sent its new permission level, here or in
        // m_11280_.
        this.f_11200_.m_11381_(new ServerOpListEntry(profile, level, this.f_11200_.m_11351_(profile)));
    }

    public void m_11280_(GameProfile profile)
    {
        this.f_11200_.m_11393_(profile);
    }

    public boolean m_11303_(GameProfile profile)
    {
        return this.f_11200_.m_11396_(profile);
    }

    public void m_11268_(Packet<?> packet)
    {
        for (ServerPlayer player : this.f_11196_)
        {
            if (player.f_8906_ != null)
            {
                player.f_8906_.m_9829_(packet);
            }
        }
    }

    public void m_11270_(Packet<?> packet, ResourceKey<Level> dimension)
    {
        for (ServerPlayer player : this.f_11196_)
        {
            if (player.m_284548_().m_46472_() == dimension && player.f_8906_ != null)
            {
                player.f_8906_.m_9829_(packet);
            }
        }
    }

    public void m_11241_(@Nullable Player except, double x, double y, double z, double radius, ResourceKey<Level> dimension, Packet<?> packet)
    {
        for (ServerPlayer player : this.f_11196_)
        {
            if (player != except && player.m_284548_().m_46472_() == dimension)
            {
                double dx = x - player.m_20185_();
                double dy = y - player.m_20186_();
                double dz = z - player.m_20189_();
                if (dx * dx + dy * dy + dz * dz < radius * radius && player.f_8906_ != null)
                {
                    player.f_8906_.m_9829_(packet);
                }
            }
        }
    }

    public void m_240416_(Component message, boolean overlay)
    {
        this.f_11195_.m_213846_(message);
        for (ServerPlayer player : this.f_11196_)
        {
            player.m_240418_(message, overlay);
        }
    }

    public void broadcastSystemMessage(Component message, boolean overlay)
    {
        this.m_240416_(message, overlay);
    }

    /**
     * The player respawns: with full health at the respawn point (a set one, or the level's spawn), and Forge's
     * PlayerRespawnEvent is posted. Plain: the same player object comes back (the game makes a new one).
     */
    public ServerPlayer m_11236_(ServerPlayer player, boolean keepEverything)
    {
        // The set respawn point is used without checking that its bed or anchor still stands, and
        // in the player's current level rather than a respawn dimension. keepEverything only
        // reaches the event.
        BlockPos pos = player.m_8961_() != null ? player.m_8961_() : player.m_284548_().m_220360_();
        player.m_21153_(player.m_21233_());
        player.m_6021_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, keepEverything));
        return player;
    }
}
