// Stand-in for Forge's player events: plain (login, logout, clone on respawn, dimension change, loading the player's data).
package net.minecraftforge.event.entity.player;

import java.io.File;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent
{
    private final Player player;

    public PlayerEvent(Player player)
    {
        super(player);
        this.player = player;
    }

    @Override
    public Player getEntity()
    {
        return this.player;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent
    {
        public PlayerLoggedInEvent(Player player)
        {
            super(player);
        }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent
    {
        public PlayerLoggedOutEvent(Player player)
        {
            super(player);
        }
    }

    public static class PlayerRespawnEvent extends PlayerEvent
    {
        private final boolean endConquered;

        public PlayerRespawnEvent(Player player, boolean endConquered)
        {
            super(player);
            this.endConquered = endConquered;
        }

        public boolean isEndConquered()
        {
            return this.endConquered;
        }
    }

    /** A new player object replaces the old one (respawn or return from the End). */
    public static class Clone extends PlayerEvent
    {
        private final Player original;
        private final boolean wasDeath;

        public Clone(Player newPlayer, Player oldPlayer, boolean wasDeath)
        {
            super(newPlayer);
            this.original = oldPlayer;
            this.wasDeath = wasDeath;
        }

        public Player getOriginal()
        {
            return this.original;
        }

        public boolean isWasDeath()
        {
            return this.wasDeath;
        }
    }

    public static class PlayerChangedDimensionEvent extends PlayerEvent
    {
        private final ResourceKey<Level> fromDim;
        private final ResourceKey<Level> toDim;

        public PlayerChangedDimensionEvent(Player player, ResourceKey<Level> fromDim, ResourceKey<Level> toDim)
        {
            super(player);
            this.fromDim = fromDim;
            this.toDim = toDim;
        }

        public ResourceKey<Level> getFrom()
        {
            return this.fromDim;
        }

        public ResourceKey<Level> getTo()
        {
            return this.toDim;
        }
    }

    /** The player's saved data is read (playerdata/<uuid>.dat in the directory). */
    public static class LoadFromFile extends PlayerEvent
    {
        private final File playerDirectory;
        private final String playerUUID;

        public LoadFromFile(Player player, File playerDirectory, String playerUUID)
        {
            super(player);
            this.playerDirectory = playerDirectory;
            this.playerUUID = playerUUID;
        }

        public File getPlayerFile(String suffix)
        {
            // Unlike Forge, which throws IllegalArgumentException for the reserved suffix "dat",
            // this stub builds the file for any suffix.
            return new File(this.playerDirectory, this.playerUUID + "." + suffix);
        }

        public File getPlayerDirectory()
        {
            return this.playerDirectory;
        }

        public String getPlayerUUID()
        {
            return this.playerUUID;
        }
    }

    /** The player's data is written (playerdata/<uuid>.dat in the directory). */
    public static class SaveToFile extends PlayerEvent
    {
        private final File playerDirectory;
        private final String playerUUID;

        public SaveToFile(Player player, File playerDirectory, String playerUUID)
        {
            super(player);
            this.playerDirectory = playerDirectory;
            this.playerUUID = playerUUID;
        }

        public File getPlayerFile(String suffix)
        {
            // As in LoadFromFile, this stub accepts the suffix "dat", which Forge rejects with
            // IllegalArgumentException.
            return new File(this.playerDirectory, this.playerUUID + "." + suffix);
        }

        public File getPlayerDirectory()
        {
            return this.playerDirectory;
        }

        public String getPlayerUUID()
        {
            return this.playerUUID;
        }
    }
}
