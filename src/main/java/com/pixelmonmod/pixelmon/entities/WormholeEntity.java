/*
 * Keeps a wormhole whose colour, yaw and pitch go through three DataSync entries: the constructor
 * sets them to random values, m_8097_ registers them with dataSyncManager, and m_7350_ passes each
 * changed key back to its DataSync, whose lambda writes the field the getters read. Each tick,
 * unless the level's f_46443_ flag is set, the wormhole removes itself once f_19797_ reaches
 * maxAge. Otherwise it sends the first ServerPlayer found in its box through teleport. teleport
 * posts a cancellable Pre event, picks the other dimension of the Ultra Space / Level.f_46428_
 * pair, moves the player, and posts a Post event that may remove the wormhole.
 */
package com.pixelmonmod.pixelmon.entities;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.events.WormholeTeleportEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityDataSyncManager;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * An Ultra Wormhole: it hangs in the air for its lifetime, and a player who touches it is taken
 * to Ultra Space (or back to the overworld from there).
 */
public class WormholeEntity extends Entity {
    /**
     * Each lambda is the only code that assigns its field after construction, so color, yaw and
     * pitch change only through a DataSync update.
     */
    public static final DataSync<WormholeEntity, Integer> SYNC_COLOR = new DataSync<>(WormholeEntity.class, EntityDataSerializers.f_135028_, (wormhole, color) -> wormhole.color = color);
    public static final DataSync<WormholeEntity, Float> SYNC_YAW = new DataSync<>(WormholeEntity.class, EntityDataSerializers.f_135029_, (wormhole, yaw) -> wormhole.yaw = yaw);
    public static final DataSync<WormholeEntity, Float> SYNC_PITCH = new DataSync<>(WormholeEntity.class, EntityDataSerializers.f_135029_, (wormhole, pitch) -> wormhole.pitch = pitch);

    /**
     * The constructor picks one of these five colours at random, each with the same chance.
     */
    private static final int[] COLORS = {0xFFFFFF, 0xFFC0CB, 0x9370DB, 0x87CEEB, 0xFFD700};

    protected EntityDataSyncManager dataSyncManager;
    /**
     * Lifetime in ticks, compared with f_19797_ on every tick; 600 holds until the second
     * constructor or a saved MaxAge replaces it.
     */
    private int maxAge = 600;
    private int color = 0xFFFFFF;
    private float yaw = 0;
    private float pitch = 0;

    public WormholeEntity(EntityType<? extends WormholeEntity> type, Level level) {
        super(type, level);
    }

    public WormholeEntity(Level level, double x, double y, double z, int maxAge) {
        this(EntityRegistration.WORMHOLE.get(), level);
        this.m_6034_(x, y, z);
        this.maxAge = maxAge;
        SYNC_COLOR.set(this, COLORS[RandomHelper.getRandom().nextInt(COLORS.length)]);
        // nextFloat lies in [0, 1), so yaw falls in [0, 360) and pitch in [-45, 45); for example,
        // a roll of 0.5 gives yaw 180 and pitch 0.
        SYNC_YAW.set(this, RandomHelper.getRandom().nextFloat() * 360.0F);
        SYNC_PITCH.set(this, RandomHelper.getRandom().nextFloat() * 90.0F - 45.0F);
    }

    @Override
    protected void m_8097_() {
        // The manager is made on first use rather than at the field, and a later call keeps the
        // same one, so entries are never defined on a missing manager.
        if (this.dataSyncManager == null) {
            this.dataSyncManager = new EntityDataSyncManager();
        }
        // These defaults equal the field initialisers (white, 0, 0), so a wormhole built with only
        // the EntityType is white and unrotated.
        this.dataSyncManager.define(this, SYNC_COLOR, 0xFFFFFF);
        this.dataSyncManager.define(this, SYNC_YAW, 0.0F);
        this.dataSyncManager.define(this, SYNC_PITCH, 0.0F);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // Keys arriving before the manager exists, or unknown to it, reach only the superclass;
        // known keys are routed to their DataSync.
        if (this.dataSyncManager != null) {
            DataSync<?, ?> dataSync = this.dataSyncManager.getSync(key);
            if (dataSync != null) {
                dataSync.onSyncedDataUpdated(key, this);
            }
        }
    }

    public int getColor() {
        return this.color;
    }

    public float getYaw() {
        return this.yaw;
    }

    public float getPitch() {
        return this.pitch;
    }

    public int getMaxAge() {
        return this.maxAge;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Ageing out and teleporting are skipped when the level's f_46443_ flag is set; only the
        // superclass tick runs then.
        if (this.m_9236_().f_46443_) {
            return;
        }
        // The age check comes before the collision scan, so on the tick f_19797_ reaches maxAge
        // the wormhole is removed and nobody is teleported.
        if (this.f_19797_ >= this.maxAge) {
            this.m_146870_();
            return;
        }
        // Only the first ServerPlayer found is handled per tick; other overlapping players wait
        // for a later tick, and non-player entities are ignored.
        for (Entity entity : this.m_9236_().m_45933_(this, this.m_20191_())) {
            if (entity instanceof ServerPlayer player) {
                this.teleport(player);
                return;
            }
        }
    }

    private void teleport(ServerPlayer player) {
        // A true result from posting Pre stops the trip before any level lookup or move.
        if (Pixelmon.EVENT_BUS.post(new WormholeTeleportEvent.Pre(player, this))) {
            return;
        }
        // From Ultra Space the target is Level.f_46428_, and from any other dimension it is Ultra
        // Space; a null level ends the attempt below.
        ServerLevel target = player.m_20194_().m_129880_(player.m_9236_().m_46472_() == UltraSpace.WORLD ? Level.f_46428_ : UltraSpace.WORLD);
        // With Ultra Space turned off (dimensions config), a wormhole takes no one there.
        if (target == null || UltraSpace.is(target) && !PixelmonConfigProxy.getDimensions().isUltraSpace()) {
            return;
        }
        // x, z and rotation are kept, but y is raised to at least 100: a player at y 64 arrives at
        // 100, while one at 150 stays at 150.
        WormholeFix.teleport(player, target, player.m_20185_(), Math.max(player.m_20186_(), 100), player.m_20189_(), player.m_146908_(), player.m_146909_());
        WormholeTeleportEvent.Post post = new WormholeTeleportEvent.Post(player, this);
        Pixelmon.EVENT_BUS.post(post);
        // The wormhole outlives a trip unless a Post listener asks for it to be removed.
        if (post.shouldKillPortal()) {
            this.m_146870_();
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // Age is restored into f_19797_ along with MaxAge, so after loading, the lifetime check
        // continues from the saved count.
        this.maxAge = tag.m_128451_("MaxAge");
        this.f_19797_ = tag.m_128451_("Age");
        // Only colour goes through the tag; yaw and pitch come back as the values defined in
        // m_8097_.
        SYNC_COLOR.set(this, tag.m_128451_("Color"));
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128405_("MaxAge", this.maxAge);
        tag.m_128405_("Age", this.f_19797_);
        tag.m_128405_("Color", this.color);
    }
}
