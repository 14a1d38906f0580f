/*
 * Drives a fishing float through three states kept in DATA_HOOK_STATE, which is synced so clients
 * can draw it. On the server, m_8119_ ends the hook when the owner check fails, lets it fly and
 * fall until it is in water, then counts timer down through alternating waiting and biting phases.
 * waitTicks draws the length of each wait from the rod type. Removing the hook while it bites
 * calls reelIn, which spawns a pick from the fishing spawn sets at the float and can start a
 * battle with the player's first battle-ready Pokémon.
 */
package com.pixelmonmod.pixelmon.entities.projectiles;

import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.items.EnumRodType;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.entity.IEntityAdditionalSpawnData;

/**
 * The float of a Pixelmon fishing rod. Cast, it flies until it lands in water, where after a while
 * something bites; reeling in (the rod used again) while it bites pulls out a wild Pokémon of the
 * fishing spawn sets (those of the rod's category first, e.g. "fishing_oldrod") and the battle
 * with it starts.
 */
public class HookEntity extends FishingHook implements IEntityAdditionalSpawnData {
    /** -1 while flying or on land, 0 waiting in water, 1 while something bites. */
    public static final EntityDataAccessor<Integer> DATA_HOOK_STATE = SynchedEntityData.m_135353_(HookEntity.class, EntityDataSerializers.f_135028_);
    public static final int STATE_NONE = -1;
    public static final int STATE_WAITING = 0;
    public static final int STATE_BITE = 1;

    /**
     * Only the casting constructor sets this. The spawn-packet constructor leaves OldRod, so
     * getRodType on a client copy gives OldRod whichever rod cast it.
     */
    private EnumRodType rodType = EnumRodType.OldRod;
    /**
     * Ticks left in the current waiting or biting phase. It is counted down only on server ticks
     * while the float is in water.
     */
    private int timer = 0;

    public HookEntity(EntityType<? extends HookEntity> type, Level level) {
        super(type, level);
    }

    public HookEntity(Level level, Player player, EnumRodType rodType) {
        this(EntityRegistration.HOOK.get(), level);
        this.m_5602_(player);
        this.rodType = rodType;
        this.m_6034_(player.m_20185_(), player.m_20188_() - 0.1D, player.m_20189_());
        Vec3 look = player.m_20154_();
        // Casts along the look at 0.8 of its length, with 0.2 added to the second component.
        this.m_20334_(look.f_82479_ * 0.8D, look.f_82480_ * 0.8D + 0.2D, look.f_82481_ * 0.8D);
    }

    /**
     * The client's copy, made from the spawn packet.
     */
    public HookEntity(Level level, Player player, double x, double y, double z) {
        this(EntityRegistration.HOOK.get(), level);
        this.m_5602_(player);
        this.m_6034_(x, y, z);
    }

    /**
     * The owner's UUID, which the client's factory (ClientFactories.HOOK_FACTORY) reads to make its copy.
     */
    @Override
    public void writeSpawnData(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.m_19749_().m_20148_());
    }

    @Override
    public void readSpawnData(FriendlyByteBuf additionalData) {
    }

    @Override
    protected void m_8097_() {
        // Super runs first so that FishingHook defines its own data before the hook state is
        // added.
        super.m_8097_();
        this.m_20088_().m_135372_(DATA_HOOK_STATE, STATE_NONE);
    }

    public int getHookState() {
        return this.m_20088_().m_135370_(DATA_HOOK_STATE);
    }

    private void setHookState(int state) {
        this.m_20088_().m_135381_(DATA_HOOK_STATE, state);
    }

    /**
     * While the float waits, one to three dots show in turn above it.
     */
    public int getDotsShowing() {
        // Returns 0, 1 or 2, changing every 10 ticks: ticks 0–9 give 0, 10–19 give 1, 20–29 give
        // 2, and then the cycle repeats.
        return (this.f_19797_ / 10) % 3;
    }

    public EnumRodType getRodType() {
        return this.rodType;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_9236_().f_46443_) {
            return;
        }
        Player owner = this.m_37168_();
        if (owner == null || owner.m_213877_() || this.m_20280_(owner) > 32 * 32) {
            // The line snaps: what bit gets away, as only the rod used again reels it in.
            this.setHookState(STATE_NONE);
            // The state is reset before m_146870_ so that m_142687_ sees no bite and does not reel
            // in.
            this.m_146870_();
            return;
        }
        BlockPos pos = this.m_20183_();
        // The float counts as in water when the fluid state at its block position is not empty.
        boolean inWater = !this.m_9236_().m_6425_(pos).m_76178_();
        if (!inWater) {
            // Leaving water resets the state, so entering water again starts a fresh wait.
            this.setHookState(STATE_NONE);
            if (this.m_9236_().m_8055_(pos).m_60795_()) {
                Vec3 motion = this.m_20184_();
                this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
                // In the air the float moves by its motion, keeps 92%, and falls by 0.03. A second
                // component of 0.2 becomes 0.2 × 0.92 − 0.03 = 0.154.
                this.m_20334_(motion.f_82479_ * 0.92D, motion.f_82480_ * 0.92D - 0.03D, motion.f_82481_ * 0.92D);
            } else {
                // Inside a non-air block the float stops where it is.
                this.m_20334_(0, 0, 0);
            }
            return;
        }
        this.m_20334_(0, 0, 0);
        // On the first tick in water, the float starts waiting with a newly drawn timer.
        if (this.getHookState() == STATE_NONE) {
            this.setHookState(STATE_WAITING);
            this.timer = this.waitTicks();
        }
        // The decrement also counts the tick that set the timer. A wait of 150 turns into a bite
        // on the 150th tick in water.
        if (--this.timer > 0) {
            return;
        }
        if (this.getHookState() == STATE_WAITING) {
            // Something bites, and stays on the line for two seconds.
            this.setHookState(STATE_BITE);
            this.timer = 40;
        } else {
            // A bite that runs out without a reel-in goes back to waiting with a new draw.
            this.setHookState(STATE_WAITING);
            this.timer = this.waitTicks();
        }
    }

    /**
     * A better rod gets bites sooner.
     */
    private int waitTicks() {
        // The switch has no default, so it compiles only while these cases cover every EnumRodType
        // constant. A new rod type needs its own case here.
        int base = switch (this.rodType) {
            case OldRod -> 300;
            case GoodRod -> 200;
            case SuperRod, OasRod -> 120;
        };
        // The wait is half the base plus m_188503_(base). OldRod gives 150 plus m_188503_(300),
        // GoodRod gives 100 plus m_188503_(200), and SuperRod and OasRod give 60 plus
        // m_188503_(120).
        return base / 2 + this.f_19796_.m_188503_(base);
    }

    @Override
    public void m_142687_(RemovalReason reason) {
        // Reels in only on the server, only for a hook not already removed, only while it bites,
        // and only for a ServerPlayer owner.
        if (!this.m_9236_().f_46443_ && !this.m_213877_() && this.getHookState() == STATE_BITE && this.m_37168_() instanceof ServerPlayer player) {
            // reelIn reads the float's position and level, so it runs before super.
            this.reelIn(player);
        }
        super.m_142687_(reason);
    }

    /**
     * Pulls out what bit: a wild Pokémon of the fishing spawn sets at the float, which the player's
     * first Pokémon able to battle then faces.
     */
    @Nullable
    private PixelmonEntity reelIn(ServerPlayer player) {
        // The rod-specific set name is built from the lowercased constant name, for example
        // GoodRod gives "fishing_goodrod".
        List<SpawnSet> sets = Lists.newArrayList(PixelmonSpawning.getSpawnSets("fishing_" + this.rodType.name().toLowerCase(Locale.ROOT)));
        if (sets.isEmpty()) {
            // When no rod-specific set exists, the general "fishing" sets are used instead.
            sets = PixelmonSpawning.getSpawnSets("fishing");
        }
        if (sets.isEmpty()) {
            return null;
        }
        // This spawner serves only as a holder for spawnSets and as the caller of
        // getPossibleSpawns and spawn; getSpawns is never reached in this method.
        AbstractSpawner spawner = new AbstractSpawner("fishing") {
            @Override
            public List<SpawnAction<?>> getSpawns() {
                return null;
            }
        };
        spawner.spawnSets = sets;
        BlockPos pos = this.m_20183_();
        // The location is marked as WATER only, so only spawn entries that allow that location
        // type can be picked.
        SpawnLocation location = new SpawnLocation(player, new SpawnLocation.MutableLocation(this.m_9236_(), pos), this.m_9236_().m_8055_(pos),
                Lists.newArrayList(SpawnLocationType.WATER), this.m_9236_().m_204166_(pos), this.m_9236_().m_45527_(pos), Sets.newHashSet());
        WeightedSet<Pair<SpawnInfo, SpawnLocation>> possible = spawner.getPossibleSpawns(Lists.newArrayList(location));
        Pair<SpawnInfo, SpawnLocation> pick = possible.get();
        // A weighted pick can come back empty, and then nothing is pulled out.
        if (pick == null) {
            return null;
        }
        SpawnAction<?> action = pick.getFirst().construct(spawner, location);
        // A spawn that does not produce a PixelmonEntity is dropped without a battle.
        if (!(spawner.spawn(action) instanceof PixelmonEntity pixelmon)) {
            return null;
        }
        pixelmon.wasFishing = true;
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // No battle starts when the party is missing, when the player is already in a battle, or
        // when no party Pokémon can battle. The wild Pokémon stays spawned either way.
        Pokemon first = party == null || BattleRegistry.getBattle(player) != null ? null : party.findOne(Pokemon::canBattle);
        if (first != null) {
            PixelmonEntity sentOut = first.getOrSpawnPixelmon(player);
            sentOut.startBattle(new PlayerParticipant(player, first), new WildPixelmonParticipant(pixelmon));
        }
        // Returns the spawned Pokémon, or null on any early exit. m_142687_ ignores the value.
        return pixelmon;
    }
}
