// Stand-in for Minecraft's client ClientLevel: plain (the client's copy of a level; entities added to it are kept after Forge's EntityJoinLevelEvent, removed by id; its clock is set as the server sends it; nothing is rendered).
package net.minecraft.client.multiplayer;

import java.util.function.Supplier;

import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ClientLevel extends Level {
    private final ClientPacketListener connection;
    private final LevelRenderer levelRenderer;
    private final ClientLevelData clientLevelData;

    public ClientLevel(ClientPacketListener connection, ClientLevelData levelData, ResourceKey<Level> dimension, Holder<DimensionType> dimensionType, int viewDistance, int simulationDistance, Supplier<ProfilerFiller> profiler, LevelRenderer levelRenderer, boolean isDebug, long biomeZoomSeed) {
        super(levelData, dimension, connection == null ? null : connection.m_105152_(), dimensionType, profiler, true, isDebug, biomeZoomSeed, 1000000);
        this.connection = connection;
        this.levelRenderer = levelRenderer;
        this.clientLevelData = levelData;
    }

    public Iterable<Entity> m_104735_() {
        return this.getAllEntities();
    }

    /** Adds an entity as Forge's client level does: EntityJoinLevelEvent goes out first (a cancelled one keeps it out), one with the same id is replaced. */
    public void m_104739_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return;
        }
        if (this.m_6815_(entity.m_19879_()) != entity) {
            this.m_171642_(entity.m_19879_(), Entity.RemovalReason.DISCARDED);
        }
        this.m_7967_(entity);
    }

    /** Removes the entity with that id, as the client does when the server says it left. */
    public void m_171642_(int id, Entity.RemovalReason reason) {
        Entity entity = this.m_6815_(id);
        if (entity != null) {
            // Unlike Minecraft, onClientRemoval is not called here after the entity is marked
            // removed.
            entity.m_142467_(reason);
        }
    }

    public void m_7462_() {
        if (this.connection != null && this.connection.m_104910_() != null) {
            this.connection.m_104910_().m_129507_(net.minecraft.network.chat.Component.m_237115_("multiplayer.status.quitting"));
        }
    }

    public void m_104637_(long gameTime) {
        this.clientLevelData.m_6253_(gameTime);
    }

    /** The time of day as the server sends it: negative while its doDaylightCycle rule is off. */
    public void m_104746_(long dayTime) {
        this.clientLevelData.m_5470_().m_46170_(GameRules.f_46140_).m_46246_(dayTime >= 0L, null);
        this.clientLevelData.m_7831_(Math.abs(dayTime));
    }

    public ClientPacketListener m_104910_() {
        return this.connection;
    }

    public ClientLevelData m_6106_() {
        return this.clientLevelData;
    }

    public static class ClientLevelData extends PrimaryLevelData {
        private final boolean hardcore;
        private final boolean isFlat;
        private Difficulty difficulty;

        public ClientLevelData(Difficulty difficulty, boolean hardcore, boolean isFlat) {
            super("client");
            this.difficulty = difficulty;
            this.hardcore = hardcore;
            this.isFlat = isFlat;
        }

        @Override
        public boolean m_5466_() {
            return this.hardcore;
        }

        @Override
        public Difficulty m_5472_() {
            return this.difficulty;
        }
    }
}
