package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.ai.AvoidEntitiesGoal;
import com.pixelmonmod.pixelmon.ai.ExecuteActionGoal;
import com.pixelmonmod.pixelmon.ai.FlyingGoal;
import com.pixelmonmod.pixelmon.ai.FollowTrainerGoal;
import com.pixelmonmod.pixelmon.ai.MoveTowardsBlockGoal;
import com.pixelmonmod.pixelmon.ai.MoveTowardsTargetGoal;
import com.pixelmonmod.pixelmon.ai.TargetNearestGoal;
import com.pixelmonmod.pixelmon.ai.TemptGoal;
import com.pixelmonmod.pixelmon.ai.WanderGoal;
import com.pixelmonmod.pixelmon.ai.naivgator.PixelmonGroundPathNavigation;
import com.pixelmonmod.pixelmon.ai.naivgator.ProxyPathNavigation;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.entity.ticking.EntityTicker;
import com.pixelmonmod.pixelmon.api.events.EvolveEvent;
import com.pixelmonmod.pixelmon.api.events.PixelmonFaintEvent;
import com.pixelmonmod.pixelmon.api.events.PokemonRetrievedEvent;
import com.pixelmonmod.pixelmon.api.events.RidePokemonEvent;
import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.parameters.Movement;
import com.pixelmonmod.pixelmon.api.pokemon.stats.PokemonLevel;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.types.TradeEvolution;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LensInfoPacket;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A Pokémon in the world. It holds its {@link Pokemon}; the entity's UUID is the Pokémon's, its
 * health mirrors the Pokémon's, and items used on it run the first matching interaction of
 * {@link #interactionList}.
 */
public class PixelmonEntity extends AbstractMovesEntity {
    /**
     * Tried in order when a player uses an item on a Pokémon; CommonProxy.registerInteractions
     * fills it.
     */
    public static final List<IInteraction> interactionList = Lists.newArrayList();

    @Nullable
    public String skillId = null;
    public int targetX;
    public int targetY;
    public int targetZ;
    @Nullable
    public Direction targetSide;
    public boolean grounded = false;
    public boolean canMove = true;
    public boolean wasFishing = false;
    @Nullable
    public AbstractSpawner spawner = null;
    public final Set<UUID> cameraCapturedPlayers = Sets.newHashSet();

    private int aggressionTimer = 0;
    /**
     * -1 means no group. It is not written to NBT then, and a missing key on load keeps -1.
     */
    private int groupId = -1;
    @Nullable
    private MobCategory spawnReplaceClassification = null;
    private boolean exposed = false;

    public PixelmonEntity(EntityType<? extends PixelmonEntity> type, Level level) {
        super(type, level);
    }

    public PixelmonEntity(Level level) {
        this(EntityRegistration.PIXELMON.get(), level);
    }

    public PixelmonEntity(Level level, Pokemon pokemon) {
        this(level);
        this.setPokemon(pokemon);
    }

    public int getAggressionTimer() {
        return this.aggressionTimer;
    }

    public void setAggressionTimer(int aggressionTimer) {
        this.aggressionTimer = aggressionTimer;
    }

    public int getGroupId() {
        return this.groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    @Nullable
    public MobCategory getSpawnReplaceClassification() {
        return this.spawnReplaceClassification;
    }

    public void setSpawnReplaceClassification(MobCategory classification) {
        this.spawnReplaceClassification = classification;
    }

    @Override
    public MobCategory getClassification(boolean forSpawnCount) {
        // When set, this category replaces the entity type's own for spawn counting.
        return this.spawnReplaceClassification != null ? this.spawnReplaceClassification : super.getClassification(forSpawnCount);
    }

    /**
     * A Pokémon walks by the mod's own ground navigation, held by the mod's proxy navigation.
     */
    @Override
    protected PathNavigation m_6037_(Level level) {
        return new ProxyPathNavigation(this, level, new PixelmonGroundPathNavigation(this, level));
    }

    /**
     * The Pokémon's goals. Each goal tests for itself when it applies (owned or wild, in a battle, its aggression,
     * flying parameters, a target or move skill set), so every Pokémon gets them; the wild ones' own
     * movement is left out when the config disables it.
     */
    @Override
    protected void m_8099_() {
        // Goals are added only here and in resetAI. The movement config is read when goals are
        // built, so a change to it applies on the next resetAI.
        this.f_21345_.m_25352_(0, new ExecuteActionGoal(this));
        this.f_21345_.m_25352_(1, new MoveTowardsTargetGoal(this, 1.0D));
        this.f_21345_.m_25352_(2, new MoveTowardsBlockGoal(this, 2.0F));
        // Flying is only checked with a Pokémon; without one the follow goal is never the flying
        // kind.
        this.f_21345_.m_25352_(3, new FollowTrainerGoal(this, 1.0D, 10.0F, 2.0F, this.pokemon != null && this.canFly()));
        if (!PixelmonConfigProxy.getEntity().isDisabledNonPlayerMovement()) {
            this.f_21345_.m_25352_(4, new AvoidEntitiesGoal<>(this, Player.class, 8.0F, 1.0D, 1.2D));
            this.f_21345_.m_25352_(5, new TemptGoal(this, false));
            this.f_21345_.m_25352_(6, new FlyingGoal(this));
            this.f_21345_.m_25352_(7, new WanderGoal(this));
        }
        // The targeting range is read from the attribute when the goal is made; a later change to
        // the attribute needs resetAI.
        this.f_21346_.m_25352_(0, new TargetNearestGoal(this, (float) this.m_21133_(Attributes.f_22277_), true));
    }

    /**
     * Clears what the Pokémon was doing (its target, path and move skill) and gives it fresh goals
     * for what it is now.
     */
    public void resetAI() {
        this.m_6710_(null);
        this.m_21573_().m_26573_();
        this.skillId = null;
        this.aggressionTimer = 0;
        // Every goal is removed first; otherwise the goal method would add a second copy of each.
        this.f_21345_.m_262460_(goal -> true);
        this.f_21346_.m_262460_(goal -> true);
        this.m_8099_();
    }

    public PokemonLevel getLvl() {
        // Needs a Pokémon: there is no null check.
        return this.pokemon.getPokemonLevelContainer();
    }

    /**
     * Changes the Pokémon's form and refits the entity to it.
     */
    public void setForm(Stats form) {
        this.pokemon.setForm(form);
        // Always refits. The String overload refits only when the Pokémon accepted the form.
        this.refreshForm();
    }

    public void setForm(String form) {
        if (this.pokemon.setForm(form)) {
            this.refreshForm();
        }
    }

    private void refreshForm() {
        // Stats are updated first so the entity is rebuilt from the new form's numbers, then the
        // data watchers are reset and everything is marked for sending.
        this.pokemon.updateStats();
        this.initBaseEntity();
        this.resetDataWatchers();
        this.pokemon.markDirty(EnumUpdateType.ALL);
    }

    /**
     * The party slot of the Pokémon, or -1 when it is in none.
     */
    public int getPartyPosition() {
        StoragePosition position = this.pokemon == null ? null : this.pokemon.getPosition();
        // A Pokémon with a position in a storage other than a party also gives -1.
        return position == null || !(this.pokemon.getStorage() instanceof PartyStorage) ? -1 : position.order;
    }

    /**
     * The height of the middle of the Pokémon (where attack animations aim).
     */
    public double getYCentre() {
        // For example, at y 64 with height 2 the centre is 65.
        return this.m_20186_() + this.m_20206_() / 2.0D;
    }

    public ResourceLocation getSprite() {
        return this.pokemon.getSprite();
    }

    public boolean isUncatchable() {
        return this.pokemon != null && this.pokemon.isUncatchable();
    }

    /**
     * Shows the player this wild Pokémon's hidden details (a lens was used on it).
     */
    public void exposeInfo(ServerPlayer player) {
        // Stays true for the entity's life and is not written to NBT.
        this.exposed = true;
        NetworkHelper.sendPacket(new LensInfoPacket(this), player);
    }

    public boolean isExposed() {
        return this.exposed;
    }

    /**
     * Evolves this Pokémon as if it had just been traded for the given species.
     *
     * @return whether it evolved
     */
    public boolean testTradeEvolution(Species with) {
        // The first trade evolution that can happen is performed; later ones are not tried.
        for (TradeEvolution evolution : this.getPokemon().getEvolutions(TradeEvolution.class)) {
            if (evolution.canEvolve(this, with)) {
                return evolution.doEvolution(this, EvolveEvent.Constants.TRADE);
            }
        }
        return false;
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (this.m_9236_().f_46443_) {
            // Food (a berry, a juice) or a held item used on the player's own Pokémon is the server's to give or feed: the
            // client does not go on to eat it or use it as well (a mail opened, Sacred Ash scattered).
            return (stack.m_41720_().m_41472_() || stack.m_41720_() instanceof HeldItem) && player.m_20148_().equals(this.m_21805_()) ? InteractionResult.CONSUME : InteractionResult.PASS;
        }
        // Past this point the code runs on the server only, and only for an entity with a Pokémon.
        if (this.getPokemon() == null) {
            return InteractionResult.PASS;
        }
        // The first interaction that reports it handled the use wins, so the list's order decides
        // which one applies.
        for (IInteraction interaction : interactionList) {
            if (interaction.processInteract(this, player, hand, stack)) {
                return InteractionResult.SUCCESS;
            }
        }
        // The owner mounts a rideable Pokémon with an empty hand; RidePokemonEvent may stop it.
        if (stack.m_41619_() && player instanceof ServerPlayer rider && this.m_30614_() && this.isOwnedBy(player)
                && !this.m_20160_() && PixelmonConfigProxy.getRiding().isAllowRiding() && this.isMountAllowed()
                && !Pixelmon.EVENT_BUS.post(new RidePokemonEvent(rider, this)) && player.m_20329_(this)) {
            // The ride event is posted only after every other check passed. The interaction
            // succeeds only if the player actually got on.
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    /**
     * A mount that can neither fly nor surf is ridden only with land mounts on; a flying or water
     * mount, with Fly or Surf required, only knowing the move.
     */
    private boolean isMountAllowed() {
        Movement movement = this.getForm().getMovement();
        if (!movement.canFly() && !movement.canSurf()) {
            return PixelmonConfigProxy.getRiding().isLandMount();
        }
        // && binds before ||. With Fly or Surf required, a mount that both flies and surfs is
        // allowed with either move.
        return !PixelmonConfigProxy.getRiding().isRequireHM() || movement.canFly() && this.getPokemon().getMoveset().hasAttack(AttackRegistry.FLY)
                || movement.canSurf() && this.getPokemon().getMoveset().hasAttack(AttackRegistry.SURF);
    }

    /**
     * The rider steers the Pokémon.
     */
    @Override
    @Nullable
    public LivingEntity m_6688_() {
        List<Entity> passengers = this.m_20197_();
        // Only the first passenger steers, and only a living one.
        return !passengers.isEmpty() && passengers.get(0) instanceof LivingEntity rider ? rider : null;
    }

    public void retrieve() {
        this.retrieve(PokemonRetrievedEvent.Constants.FORCED);
    }

    /**
     * Takes the Pokémon back into its ball: the entity leaves the level and the Pokémon stays in its
     * storage. Wild Pokémon are simply removed.
     */
    public void retrieve(String cause) {
        // Already removed: no retrieval events are posted a second time.
        if (this.m_213877_()) {
            return;
        }
        LivingEntity owner = this.m_269323_();
        if (this.pokemon != null && this.pokemon.getOwnerPlayerUUID() != null) {
            // A cancelled Pre leaves the Pokémon out in the world.
            if (Pixelmon.EVENT_BUS.post(new PokemonRetrievedEvent.Pre(owner, this.pokemon, cause))) {
                return;
            }
            // Riders come off before the entity is removed. The Pokémon's HP is then marked for
            // sending to its owner.
            this.m_20153_();
            this.m_146870_();
            this.pokemon.markDirty(EnumUpdateType.HP);
            Pixelmon.EVENT_BUS.post(new PokemonRetrievedEvent.Post(owner, this.pokemon, cause));
        } else {
            // A wild Pokémon is removed without any retrieval event.
            this.m_146870_();
        }
    }

    /**
     * The entity's health is the Pokémon's, so setting one sets both.
     */
    @Override
    public void m_21153_(float health) {
        super.m_21153_(health);
        // Only on the server. Health is compared rounded up, e.g. 12.3 counts as 13, and written
        // only when it differs.
        if (this.pokemon != null && !this.m_9236_().f_46443_ && this.pokemon.getHealth() != (int) Math.ceil(this.m_21223_())) {
            this.pokemon.setHealth((int) Math.ceil(this.m_21223_()));
        }
    }

    @Override
    public void m_6667_(DamageSource source) {
        // A cancelled Pre keeps the Pokémon from fainting: it stays out with 1 HP.
        if (!this.m_9236_().f_46443_ && this.pokemon != null && this.pokemon.getOwnerPlayerUUID() != null
                && Pixelmon.EVENT_BUS.post(new PixelmonFaintEvent.Pre(this.pokemon.getOwnerPlayer(), this.pokemon))) {
            this.m_21153_(1.0F);
            return;
        }
        super.m_6667_(source);
        // The faint handling below is server-only and needs a Pokémon.
        if (this.m_9236_().f_46443_ || this.pokemon == null) {
            return;
        }
        // The owner is read before retrieval so the Post event still names them.
        ServerPlayer owner = this.pokemon.getOwnerPlayer();
        if (this.pokemon.getOwnerPlayerUUID() != null) {
            this.pokemon.setHealth(0);
            this.retrieve(PokemonRetrievedEvent.Constants.FAINTED);
            Pixelmon.EVENT_BUS.post(new PixelmonFaintEvent.Post(owner, this.pokemon));
        } else {
            // A fainted wild Pokémon is simply removed.
            this.m_146870_();
        }
    }

    @Override
    public void m_8119_() {
        // The tick a Pokémon joins a battle its goals run before it knows the battle: a path they set
        // then is dropped, so in a battle it stays where it was sent out.
        BattleController battleBefore = this.battleController;
        super.m_8119_();
        if (this.battleController != null && this.battleController != battleBefore) {
            this.m_21573_().m_26573_();
        }
        if (this.m_9236_().f_46443_ || this.pokemon == null) {
            return;
        }
        if (this.aggressionTimer > 0) {
            this.aggressionTimer--;
        }
        for (EntityTicker ticker : EntityTicker.TICKERS) {
            if (ticker.applies(this)) {
                ticker.tick(this);
            }
        }
        // The Pokémon's health is the one battles and items change; the entity follows it.
        if (this.m_21233_() != this.pokemon.getMaxHealth()) {
            // The max health attribute is set before health is copied, so the health is not held
            // to an old maximum.
            this.m_21051_(net.minecraft.world.entity.ai.attributes.Attributes.f_22276_).m_22100_(this.pokemon.getMaxHealth());
        }
        // Zero health is never copied, so a fainted Pokémon does not kill its entity from here.
        // super skips the override, so the value is not written back into the Pokémon.
        if ((int) Math.ceil(this.m_21223_()) != this.pokemon.getHealth() && this.pokemon.getHealth() > 0) {
            super.m_21153_(this.pokemon.getHealth());
        }
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        if (this.groupId != -1) {
            nbt.m_128405_("GroupId", this.groupId);
        }
        nbt.m_128379_("CanDespawn", this.canDespawn);
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        if (nbt.m_128441_("GroupId")) {
            this.groupId = nbt.m_128451_("GroupId");
        }
        // A missing key keeps the current canDespawn value.
        if (nbt.m_128441_("CanDespawn")) {
            this.canDespawn = nbt.m_128471_("CanDespawn");
        }
        // Runs after all saved fields are read, so the entity is rebuilt from them.
        this.initBaseEntity();
    }

    /** An owned Pokémon lives in its owner's storage: its sent-out entity is not saved with the world. */
    @Override
    public boolean m_146747_() {
        return !this.hasOwner() && super.m_146747_();
    }

    /** A wild Pokémon despawns only beyond the spawning config's despawn radius from the nearest player (the distance is squared). */
    @Override
    public boolean m_6785_(double distance) {
        int radius = PixelmonConfigProxy.getSpawning().getDespawnRadius();
        // For example, a radius of 64 despawns only beyond a squared distance of 4096. The product
        // is taken in double, so a large radius cannot overflow an int.
        return this.canDespawn && !this.hasOwner() && this.battleController == null && distance > (double) radius * radius;
    }

    @Override
    public String toString() {
        // "?" stands in for the species of an entity without a Pokémon.
        return "PixelmonEntity{" + (this.pokemon == null ? "?" : this.pokemon.getSpecies().getName()) + ", " + this.m_20148_() + "}";
    }
}
