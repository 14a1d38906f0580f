/*
 * Den entity that holds two raids: serverData, the raid waiting to be joined, and inUseRaidData,
 * the raid being fought. setServerData also writes the raid's star count through SYNC_STARS, and
 * the star count is what hasRaid and the UI colours read. A raid enters serverData in three ways:
 * interaction with a Wishing Piece, the respawn check in m_8119_, or loading from the "Raid" tag
 * in m_7378_. Interaction then adds the player to the raid and sends the lobby packet. Damage is
 * accepted only under the config and held-item checks in m_6469_.
 */
package com.pixelmonmod.pixelmon.entities;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.RaidsConfig;
import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.OpenRaidPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityDataSyncManager;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.init.registry.RaidRegistry;

import java.awt.Color;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * A Max Raid den. A Wishing Piece thrown in rolls a raid for the den's biome, and an empty den may
 * roll one itself at the raids config's time of day; a player who uses the den while it has a raid
 * joins it and the raid lobby opens. Where the config lets dens break, pickaxe hits break it.
 */
public class DenEntity extends LivingEntity {
    /**
     * The callback writes incoming values into the stars field, so stars follows SYNC_STARS rather
     * than being set directly; setServerData is where the server side changes it.
     */
    public static final DataSync<DenEntity, Integer> SYNC_STARS = new DataSync<>(DenEntity.class, EntityDataSerializers.f_135028_, (den, stars) -> den.stars = stars);

    /**
     * Both tables are indexed by the star count clamped to the table's range, so one entry is
     * picked per star count.
     */
    private static final Color[] STAR_COLORS_A = {new Color(255, 108, 92), new Color(255, 108, 92), new Color(255, 140, 80), new Color(255, 180, 70), new Color(220, 90, 255), new Color(150, 80, 255)};
    private static final Color[] STAR_COLORS_B = {new Color(168, 59, 57), new Color(168, 59, 57), new Color(170, 90, 50), new Color(170, 120, 40), new Color(140, 55, 170), new Color(95, 50, 170)};

    /**
     * This has no field initializer; it is created in m_8097_ when still null, and m_7350_ guards
     * against null before using it.
     */
    protected EntityDataSyncManager dataSyncManager;
    @Nullable
    private RaidData serverData;
    @Nullable
    private RaidData inUseRaidData;
    private int stars = 0;

    public DenEntity(EntityType<? extends DenEntity> type, Level level) {
        super(type, level);
    }

    public DenEntity(Level level) {
        this(EntityRegistration.DEN.get(), level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        if (this.dataSyncManager == null) {
            this.dataSyncManager = new EntityDataSyncManager();
        }
        this.dataSyncManager.define(this, SYNC_STARS, 0);
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // Keys the manager has no DataSync for come back as null and are ignored after super
        // handles them.
        if (this.dataSyncManager != null) {
            DataSync<?, ?> dataSync = this.dataSyncManager.getSync(key);
            if (dataSync != null) {
                dataSync.onSyncedDataUpdated(key, this);
            }
        }
    }

    /**
     * The raid waiting at this den, or null when the den is empty.
     */
    @Nullable
    public RaidData getServerData() {
        return this.serverData;
    }

    public void setServerData(@Nullable RaidData raid) {
        this.serverData = raid;
        // A null raid writes 0, so hasRaid turns false; a 3-star raid writes 3.
        SYNC_STARS.set(this, raid == null ? 0 : raid.getStars());
    }

    /**
     * The raid being fought from this den, while its battle runs.
     */
    @Nullable
    public RaidData getInUseRaidData() {
        return this.inUseRaidData;
    }

    public void setInUseRaidData(@Nullable RaidData raid) {
        this.inUseRaidData = raid;
    }

    public int getStars() {
        return this.stars;
    }

    /**
     * The colours the raid screen draws this den's slots in, by its raid's stars: the selected
     * slot's and the other slots'.
     */
    public Color getColorUIA() {
        // The clamp keeps the index within 0 to 5: stars 0 gives index 0 and stars 9 gives index
        // 5.
        return STAR_COLORS_A[Math.max(0, Math.min(this.stars, STAR_COLORS_A.length - 1))];
    }

    public Color getColorUIB() {
        return STAR_COLORS_B[Math.max(0, Math.min(this.stars, STAR_COLORS_B.length - 1))];
    }

    public boolean hasRaid() {
        return this.stars > 0;
    }

    /**
     * Rolls a raid from those of the den's biome, with the biome's star weights.
     */
    @Nullable
    public RaidData rollRaid() {
        // The biome string keys both the raid groupings and the star weights below.
        String biome = this.m_9236_().m_204166_(this.m_20183_()).m_203543_().map(key -> key.m_135782_().toString()).orElse("");
        RaidRegistry.RaidBiomeGrouping grouping = RaidRegistry.getBiomeToRaids().get(biome);
        List<Integer> weights = RaidRegistry.getBiomeStarWeights(biome);
        int total = 0;
        for (int weight : weights) {
            total += weight;
        }
        // Without a grouping for the biome, or with weights that add up to 0 or less, no raid is
        // rolled and null is returned.
        if (grouping == null || total <= 0) {
            return null;
        }
        // The weighted pick subtracts each weight from a roll in [0, total) until the roll goes
        // negative. With weights [50, 30, 20] and a roll of 65, 65-50 is 15, then 15-30 is -15, so
        // i is 1 and stars is 2. stars keeps its starting 1 only if the loop never goes below
        // zero.
        int roll = RandomHelper.getRandom().nextInt(total);
        int stars = 1;
        for (int i = 0; i < weights.size(); i++) {
            roll -= weights.get(i);
            if (roll < 0) {
                stars = i + 1;
                break;
            }
        }
        // An empty or missing group for the rolled star count also yields null, even though the
        // biome has weights.
        List<RaidRegistry.Raid> raids = grouping.getRaids().getGroup(stars);
        if (raids == null || raids.isEmpty()) {
            return null;
        }
        RaidRegistry.Raid raid = raids.get(RandomHelper.getRandom().nextInt(raids.size()));
        // The raid is built from this.m_19879_(), the rolled star count, and the chosen raid's
        // species and form, so only serverData's holder ties it to this den.
        return new RaidData(this.m_19879_(), stars, raid.getSpecies(), raid.getForm());
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // Anything other than the server side with a ServerPlayer returns PASS before the held
        // item is read.
        if (this.m_9236_().f_46443_ || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.PASS;
        }
        ItemStack stack = player.m_21120_(hand);
        // as for the den's own respawn, a den whose raid is being fought rolls no new one
        if (this.serverData == null && this.inUseRaidData == null && stack.m_41720_() == PixelmonItems.wishing_piece) {
            RaidData raid = this.rollRaid();
            if (raid == null) {
                // FAIL is returned before m_41774_ is called, so the stack is untouched when no
                // raid could be rolled.
                return InteractionResult.FAIL;
            }
            this.setServerData(raid);
            if (!player.m_7500_()) {
                stack.m_41774_(1);
            }
        }
        // a full raid (RaidData.MAX_PLAYERS) takes no one more in
        if (this.serverData == null || !this.serverData.addPlayer(serverPlayer) && !this.serverData.isPlayer(player)) {
            return InteractionResult.PASS;
        }
        // The packet is sent on every accepted use, including a rejoin by a player already in the
        // raid.
        NetworkHelper.sendPacket(new OpenRaidPacket(this.serverData), serverPlayer);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        RaidsConfig config = PixelmonConfigProxy.getRaids();
        // The time check needs an exact match: at a time of 30000, 30000 % 24000 is 6000, which
        // matches a respawn time of 6000. A respawn time of 24000 or more can never match.
        if (!this.m_9236_().f_46443_ && this.serverData == null && this.inUseRaidData == null
                && this.m_9236_().m_46468_() % 24000L == config.getDenRespawnTime() && RandomHelper.getRandomChance(config.getDenRespawnChance())) {
            // rollRaid may return null, and setServerData(null) then keeps the star count at 0, so
            // the den stays empty until a later match.
            this.setServerData(this.rollRaid());
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The checks short-circuit in order: the config flag, then a Player as m_7640_(), then the
        // held item's m_8096_ against Blocks.f_50069_'s default state. super.m_6469_ is reached
        // only if all three pass; otherwise false is returned and no damage is done.
        return PixelmonConfigProxy.getRaids().isRaidDensBreakable() && source.m_7640_() instanceof Player player
                && player.m_21205_().m_41720_().m_8096_(Blocks.f_50069_.m_49966_()) && super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
        // After the parent's death handling, the entity is removed with RemovalReason.KILLED.
        this.m_142687_(RemovalReason.KILLED);
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return Collections.emptyList();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only serverData with a species is written; inUseRaidData is never saved. A null form is
        // stored as an empty string.
        if (this.serverData != null && this.serverData.getSpecies() != null) {
            CompoundTag raid = new CompoundTag();
            raid.m_128405_("Stars", this.serverData.getStars());
            raid.m_128405_("Dex", this.serverData.getSpecies().getDex());
            raid.m_128359_("Form", this.serverData.getForm() == null ? "" : this.serverData.getForm().getName());
            tag.m_128365_("Raid", raid);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Raid")) {
            CompoundTag raid = tag.m_128469_("Raid");
            // Loading goes through setServerData so the star count is synced again. A tag without
            // "Raid" leaves serverData unchanged.
            this.setServerData(new RaidData(this.m_19879_(), raid.m_128451_("Stars"), raid.m_128451_("Dex"), raid.m_128461_("Form")));
        }
    }
}
