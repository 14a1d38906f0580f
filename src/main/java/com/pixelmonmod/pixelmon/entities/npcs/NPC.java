/*
 * A pathfinding mob that acts as an editable NPC. Its rendering handler, entity properties and
 * linked preset key travel through three DataSync entries, and each setter and NBT load goes
 * through those syncs so that the sync callbacks fill the fields. An NPC is built from an
 * NPCBuilder or restored by m_7378_, which reads back what m_7380_ writes through codecs. A
 * right-click with the editor item opens the editor for a permitted player and records that player
 * as the lock holder. battle() runs a team selection, then turns the battle result into win, lose
 * or draw interactions for each player. While tracked, name changes and moves are mirrored into
 * the NPCTracker entry.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.mojang.serialization.Dynamic;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.entity.npc.StoredEntity;
import com.pixelmonmod.pixelmon.api.enums.BattleEndTaskType;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.events.npc.NPCEvent;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.model.type.PlayerRenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.api.npc.interaction.context.InteractionContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.storage.NPCPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.texture.type.PlayerSkinURLTextureProvider;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.smd.RenderableEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.OpenNPCEditorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SetNPCIconPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityDataSyncManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.AnimationVariables;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.init.registry.SensorTypeRegistration;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NPC extends PathfinderMob implements RenderableEntity {
    public static final DataSync<NPC, RenderingHandler> RENDERING_HANDLER_SYNC = new DataSync<>(
        NPC.class,
        PixelmonDataSerializers.RENDERING_HANDLER,
        (npc, renderingHandler) -> {
            // The client render screen is refreshed only when there was no handler yet or the
            // handler's class changes; a new handler of the same class just replaces the field.
            boolean reInit = npc.renderingHandler == null || !Objects.equals(npc.renderingHandler.getClass(), renderingHandler.getClass());
            npc.renderingHandler = renderingHandler;
            // DistExecutor runs the refresh only on the client dist, so the server side of this
            // callback only stores the field.
            if (reInit) DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> NPCClientUpdater::updateRenderScreen);
        }
    );

    public static final DataSync<NPC, EntityProperties> ENTITY_PROPERTIES_SYNC = new DataSync<>(
        NPC.class,
        PixelmonDataSerializers.ENTITY_PROPPERTIES,
        (npc, properties) -> {
            npc.properties = properties;
            // Every property that lives on the entity itself is copied from the record here, so a
            // properties change takes effect only through this callback.
            npc.f_19815_ = properties.dimensions();
            npc.m_20340_(properties.nameplate());
            // When m_21204_() returns null, the health updates are skipped but the other fields
            // are still assigned.
            if (npc.m_21204_() != null) {
                // Both calls receive properties.health() on every properties change, including the
                // flag toggles from setImmovable, setChild and moveNPC, so they rerun each time.
                npc.m_21051_(Attributes.f_22276_).m_22100_(properties.health());
                npc.m_21153_(properties.health());
            }
            npc.f_19816_ = properties.eyeHeight();
        }
    );

    public static final DataSync<NPC, ResourceLocation> LINKED_PRESET_SYNC = new DataSync<>(
        NPC.class,
        PixelmonDataSerializers.RESOURCE_LOCATION,
        (npc, preset) -> {
            npc.linkedPreset = preset;
            // Any key change drops the cached preset object, so a stale preset never pairs with a
            // new key.
            npc.cachedLinkedPreset = null;

            // Unlike the rendering handler callback, the client screen is refreshed on every
            // preset change.
            DistExecutor.safeRunWhenOn(Dist.CLIENT, () -> NPCClientUpdater::updateRenderScreen);
        }
    );

    protected RenderingHandler renderingHandler;
    protected InteractionSet interactions;
    protected EntityProperties properties;
    /**
     * Created lazily in define, the first time m_8097_ calls it, and later read by m_7350_ to find
     * the sync for a changed key.
     */
    protected EntityDataSyncManager dataSyncManager;
    protected Map<ModelData, AnimationVariables> animationVariables = Maps.newHashMap();
    /**
     * Only the UUID is kept, and getCurrentlyEditing resolves it against online players each time.
     */
    protected UUID currentlyEditing = null; // UUID of the last player that opened the editor

    /**
     * When set, m_6593_ and m_6478_ push the name, world and position into the NPCTracker entry.
     */
    protected boolean tracked;
    /**
     * ResourceLocationHelper.none() means not linked, and both isLinkedToPreset and m_7380_
     * compare against it.
     */
    protected ResourceLocation linkedPreset;
    /**
     * Filled only by linkToPreset and cleared by every LINKED_PRESET_SYNC update.
     */
    protected NPCPreset cachedLinkedPreset;

    /**
     * The icon set on the client by setClientIcon; getIcon uses it only when properties.icon() is
     * none.
     */
    protected ResourceWithFallback icon;
    /**
     * Comes from the builder or a fresh NPCPartyStorage, and m_7378_ always replaces it.
     */
    protected PartyStorage party;

    /**
     * Minimal constructor; the synced fields get their defaults from m_8097_, but party stays null
     * until m_7378_ or setParty.
     */
    public NPC(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The UUID is set before anything else when the builder supplies one.
     */
    public NPC(Level level, NPCBuilder builder) {
        this(EntityRegistration.NPC_2.get(), level);
        if (builder.uuid != null) this.m_20084_(builder.uuid);

        // A supplied party is re-pointed at this NPC; otherwise a new NPCPartyStorage is created
        // for it.
        if (builder.party != null) {
            this.party = builder.party;
            this.party.setEntity(this);
        } else this.party = new NPCPartyStorage(this);

        this.m_6593_(builder.name);
        // ENTITY_PROPERTIES_SYNC below calls m_20340_ again with builder.properties.nameplate(),
        // and that later value is the one that stays.
        this.m_20340_(true);
        this.interactions = builder.interactions;
        // Only the flag is set here; NPCTracker.add happens in track(), so until the tracker holds
        // an entry, the lookups in m_6593_ and m_6478_ find null and skip their updates.
        this.tracked = builder.track;
        if (this.tracked) this.m_21530_();
        this.m_21051_(Attributes.f_22276_).m_22100_(builder.properties.health());
        // Both values go through their syncs, so the callbacks assign renderingHandler,
        // properties, the name flag and the eye height.
        RENDERING_HANDLER_SYNC.set(this, builder.renderingHandler);
        ENTITY_PROPERTIES_SYNC.set(this, builder.properties);
        this.f_19815_ = builder.properties.dimensions();

        // Without a position, the entity stays wherever the super constructor left it.
        if (builder.position != null) {
            this.m_146884_(builder.position);
        }
    }

    /**
     * Registers the three syncs with their defaults. Because define also runs each sync's setter,
     * the fields are filled at once; for example, renderingHandler starts as null, so the
     * rendering callback takes its reInit branch.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.define(RENDERING_HANDLER_SYNC, new PlayerRenderingHandler(true, new PlayerSkinURLTextureProvider("", new ResourceLocation(""))));
        this.define(ENTITY_PROPERTIES_SYNC, EntityProperties.defaultProperties());
        this.define(LINKED_PRESET_SYNC, ResourceLocationHelper.none());
    }


    @SuppressWarnings("unchecked")
    protected Brain.Provider<?> m_5490_() {
        // The brain provider is built from an empty list and a list holding only the ENGAGE sensor
        // type, and m_8024_ ticks that brain.
        return Brain.m_21923_(ImmutableList.of(), ImmutableList.of(SensorTypeRegistration.ENGAGE.get()));
    }

    protected <A> void define(DataSync<?, A> sync, A value) {
        if (this.dataSyncManager == null) this.dataSyncManager = new EntityDataSyncManager();
        // Registration must come before the set, so that the manager already knows the sync when
        // the value is assigned.
        this.dataSyncManager.define(this, sync, value);
        // The starting value goes through the sync's setter too, so the fields hold it from the
        // start (linkedPreset is never null).
        sync.set(this, value);
    }

    @Override
    public void m_8119_() {
        // The rendering handler ticks only when the level's f_46443_ flag is true, and it ticks
        // before super.m_8119_().
        if (this.m_9236_().f_46443_) this.renderingHandler.tick(this);
        super.m_8119_();
    }

    protected void m_8024_() {
        // Casts f_19853_ to ServerLevel, so this may run only where the level is one; any other
        // level throws ClassCastException.
        this.m_6274_().m_21865_((ServerLevel) this.f_19853_, this);
    }

    public Brain<NPC> m_6274_() {
        // An unchecked cast that holds because the brain comes from the provider built in m_5490_.
        return (Brain<NPC>) super.m_6274_();
    }

    protected boolean m_7341_(@NotNull Entity entity) {
        // Immovable NPCs always return false here, without consulting super.
        return !this.isImmovable() && super.m_7341_(entity);
    }

    /**
     * Each key is optional. A parse error is logged through resultOrPartial, a partial result if
     * any is still applied, and with no result the field keeps its current value.
     */
    public void m_7378_(@NotNull CompoundTag tag) {
        super.m_7378_(tag);

        // The name goes through m_6593_, so a tracked NPC's tracker entry also gets the loaded
        // name.
        if (tag.m_128441_("name"))
            ExtraCodecs.f_252442_.parse(new Dynamic<>(NbtOps.f_128958_, tag.m_128423_("name"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(this::m_6593_);
        // Interactions are stored directly, because they have no sync.
        if (tag.m_128441_("interactions"))
            InteractionSet.CODEC.parse(new Dynamic<>(NbtOps.f_128958_, tag.m_128423_("interactions"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(interactionSet -> this.interactions = interactionSet);
        // The rendering handler and properties go through their setters, so their sync callbacks
        // run just as they do on live edits.
        if (tag.m_128441_("rendering_handler"))
            RenderingHandler.CODEC.parse(new Dynamic<>(NbtOps.f_128958_, tag.m_128423_("rendering_handler"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(this::setRenderingHandler);
        if (tag.m_128441_("properties"))
            EntityProperties.CODEC.parse(new Dynamic<>(NbtOps.f_128958_, tag.m_128423_("properties"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(this::setEntityProperties);
        // When the key is missing, the preset stays at the none() default from m_8097_, which
        // matches m_7380_ leaving the key out for unlinked NPCs.
        if (tag.m_128441_("linked_preset"))
            ResourceLocation.f_135803_.parse(new Dynamic<>(NbtOps.f_128958_, tag.m_128423_("linked_preset"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(rl -> LINKED_PRESET_SYNC.set(this, rl));

        // The party is replaced on every load, even when there is no "party" tag, so any earlier
        // storage, including a builder's, is dropped.
        this.party = new NPCPartyStorage(this);
        if (tag.m_128441_("party"))
            this.party.readFromNBT(tag.m_128469_("party"));
    }

    /**
     * Each part is written only when present. An encoding error is logged and that key is left out
     * rather than aborting the save.
     */
    public void m_7380_(@NotNull CompoundTag tag) {
        super.m_7380_(tag);

        if (this.m_7770_() != null)
            ExtraCodecs.f_252442_.encodeStart(NbtOps.f_128958_, this.m_7770_()).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(name -> tag.m_128365_("name", name));
        if (this.properties != null)
            EntityProperties.CODEC.encodeStart(NbtOps.f_128958_, this.properties).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(properties -> tag.m_128365_("properties", properties));
        if (this.interactions != null)
            InteractionSet.CODEC.encodeStart(NbtOps.f_128958_, this.interactions).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(interactionsTag -> tag.m_128365_("interactions", interactionsTag));
        if (this.renderingHandler != null)
            RenderingHandler.CODEC.encodeStart(NbtOps.f_128958_, this.renderingHandler).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(renderingHandlerTag -> tag.m_128365_("rendering_handler", renderingHandlerTag));

        // Unlinked NPCs write no "linked_preset" key, so on load they fall back to none().
        if (this.isLinkedToPreset())
            ResourceLocation.f_135803_.encodeStart(NbtOps.f_128958_, this.linkedPreset).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(rl -> tag.m_128365_("linked_preset", rl));
        if (this.party != null)
            tag.m_128365_("party", this.party.writeToNBT(new CompoundTag()));
    }

    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);

        // The tracker is consulted only for tracked NPCs, and a missing entry leaves nothing to
        // update.
        if (this.tracked) {
            StoredEntity<NPC> tracked = NPCTracker.find(this.m_20148_());
            // A cleared name falls back to the display name, as when the NPC was first tracked.
            if (tracked != null) tracked.displayName(name != null ? name.getString() : this.m_5446_().getString());
        }
    }

    public @NotNull InteractionResult m_21499_(Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Only a ServerPlayer with a non-empty NPCEditorItem in hand takes the editor path; every
        // other click goes to super.
        if (player instanceof ServerPlayer serverPlayer && !stack.m_41619_() && stack.m_41720_() instanceof NPCEditorItem) {
            if (this.canOpenEditor(serverPlayer)) {
                this.openEditor(serverPlayer);
                return InteractionResult.SUCCESS;
            }

            // A refused editor click returns PASS without calling super, so the click does nothing
            // else either.
            return InteractionResult.PASS;
        }

        return super.m_21499_(player, hand);
    }

    public boolean canOpenEditor(ServerPlayer player) {
        // Permission is checked first, so players without permission get no message.
        if (!this.hasEditPermission(player)) return false;

        // Any online lock holder blocks the request and is named in the chat message. This also
        // applies when the requester is the current editor.
        if (this.getCurrentlyEditing().isPresent()) {
            player.m_213846_(Component.m_237110_("pixelmon.npc.editing", this.getCurrentlyEditing().orElseThrow().m_5446_()));
            return false;
        }

        return true;
    }

    public boolean hasEditPermission(ServerPlayer player) {
        // The player must pass both m_7500_() and NPCEditorItem.checkPermission.
        return player.m_7500_() && NPCEditorItem.checkPermission(player);
    }

    public void openEditor(ServerPlayer player) {
        NetworkHelper.sendPacket(player, new OpenNPCEditorPacket(this));
        // The lock is recorded after the packet is sent, and it stays until
        // setCurrentlyEditing(null) or until that player is no longer found online.
        this.setCurrentlyEditing(player);
    }

    public Optional<ServerPlayer> getCurrentlyEditing() {
        if (this.currentlyEditing == null) return Optional.empty(); // Player has never edited
        // A lock held by a player who is not in the server's player list resolves to empty, so it
        // no longer blocks canOpenEditor.
        return Optional.ofNullable(ServerLifecycleHooks.getCurrentServer().m_6846_().m_11259_(this.currentlyEditing));
    }

    public void setCurrentlyEditing(ServerPlayer currentlyEditing) {
        // Passing null clears the lock.
        if (currentlyEditing == null) this.currentlyEditing = null;
        else this.currentlyEditing = currentlyEditing.m_20148_();
    }

    public boolean isCurrentlyEditing(ServerPlayer player) {
        // Returns false whenever no lock is held, whatever the player.
        return this.currentlyEditing != null && Objects.equals(this.currentlyEditing, player.m_20148_());
    }

    public boolean handleInteractionEvent(InteractionEvent interactionEvent, InteractionContext context) {
        // An NPC without an interaction set reports every event as unhandled.
        if (this.interactions == null) return false;

        return this.interactions.handleInteraction(interactionEvent, context);
    }

    public PartyStorage getParty() {
        return this.party;
    }

    public void battle(ServerPlayer player) {
        // The battle silently does not start if either the player's party or this NPC's party has
        // zero able Pokémon.
        if (StorageProxy.getPartyNow(player).countAblePokemon() == 0 || this.party.countAblePokemon() == 0) return;
        TeamSelectionRegistry.builder()
            .hideOpponentTeam()
            .members(player, this)
            .showRules(false)
            .notCloseable()
            .battleStartConsumer(controller -> controller.addTaskAtEvent(BattleEndEvent.class, (battleEndEvent, bc) -> {

                // The end-of-battle event is posted once per battle, before any per-player tasks
                // are queued.
                Pixelmon.EVENT_BUS.post(new NPCEvent.EndBattle(bc, battleEndEvent.getCause(), battleEndEvent.isAbnormal(), battleEndEvent.getResults()));

                for (ServerPlayer involved: battleEndEvent.getPlayers()) {
                    PlayerPartyStorage party = StorageProxy.getPartyNow(involved);
                    // Each player gets a task that waits for that player's current battle to end,
                    // or runs at once if there is none.
                    party.addTaskForBattleEnd(BattleEndTaskType.QUEUE_IF_BATTLE_OTHERWISE_RUN, (battleController) -> {
                       // Every outcome uses a context created through WIN_BATTLE.createContext
                       // with the player attached.
                       InteractionContext context = PixelmonInteractionEvents.WIN_BATTLE.createContext(NPC.this).withPlayer(involved);

                       // The result is read from this NPC's side, so an NPC VICTORY fires
                       // LOSE_BATTLE for the player and an NPC DEFEAT fires WIN_BATTLE. get()
                       // throws if the NPC has no result, and any result other than these three
                       // fires nothing.
                       if (battleEndEvent.getResult(this).get() == BattleResults.VICTORY) {
                          PixelmonInteractionEvents.LOSE_BATTLE.triggerInteraction(context);
                       } else if (battleEndEvent.getResult(this).get() == BattleResults.DEFEAT) {
                          PixelmonInteractionEvents.WIN_BATTLE.triggerInteraction(context);
                       } else if (battleEndEvent.getResult(this).get() == BattleResults.DRAW) {
                          PixelmonInteractionEvents.DRAW_BATTLE.triggerInteraction(context);
                       }
                    });
                }
            })).start();
    }

    public RenderingHandler getRenderingHandler() {
        return this.renderingHandler;
    }

    public boolean m_6162_() {
        return this.properties.child();
    }

    public boolean m_6673_(DamageSource damageSource) {
        // Sources tagged DamageTypeTags.f_268738_ always pass. For other sources the answer is
        // exactly properties.invulnerable(), and super is not consulted.
        return !damageSource.m_269533_(DamageTypeTags.f_268738_) && this.properties.invulnerable();
    }

    public boolean m_20147_() {
        return this.properties.invulnerable();
    }

    public InteractionSet getInteractions() {
        return this.interactions;
    }

    public void setInteractions(InteractionSet interactions) {
        this.interactions = interactions;
    }

    public boolean isImmovable() {
        return this.properties.immovable();
    }

    public void applyPreset(NPCPreset preset) {
        // Applies the preset but does not link it; use linkToPreset for that.
        preset.apply(this);
    }

    public void m_6478_(@NotNull MoverType moverType, @NotNull Vec3 direction) {
        // An immovable NPC returns before the tracker update and before super, so it neither moves
        // nor reports a position.
        if (this.properties.immovable()) return;
        if (!this.f_19853_.m_5776_() && this.tracked) {
            StoredEntity<NPC> trackedData = NPCTracker.find(this.m_20148_());
            if (trackedData != null) {
                // The tracker records the world and m_20183_() before super moves the entity, so
                // the stored position is the one from before this step.
                trackedData.world(this.f_19853_.m_46472_());
                trackedData.lastPosition(this.m_20183_());
            }
        }

        super.m_6478_(moverType, direction);
    }

    public void m_20331_(boolean invulnerable) {
        // Invulnerability is kept in the properties record, so it syncs and saves together with
        // them.
        this.setEntityProperties(this.properties.setInvulnerable(invulnerable));
    }

    public void m_7350_(@NotNull EntityDataAccessor<?> key) {
        super.m_7350_(key);


        // Only keys registered through define have a sync; any other key returns null and only
        // super handles it.
        DataSync<?, ?> dataSync = this.dataSyncManager.getSync(key);
        if (dataSync != null) dataSync.onSyncedDataUpdated(key, this);
    }

    protected float m_292595_(@NotNull Entity rider) {
        // The same -0.6F offset is returned for every rider.
        return -0.6F;
    }

    public ResourceLocation getLinkedPresetKey() {
        return this.linkedPreset;
    }

    public boolean isLinkedToPreset() {
        // This relies on linkedPreset never being null, which the define in m_8097_ ensures.
        return !this.linkedPreset.equals(ResourceLocationHelper.none());
    }

    public void linkToPreset(NPCPreset preset) {
        // The sync callback clears cachedLinkedPreset, so the cache must be assigned after this
        // call; in the reverse order it would be wiped.
        LINKED_PRESET_SYNC.set(this, preset.key());
        this.cachedLinkedPreset = preset;
    }

    public void unlinkFromPreset() {
        LINKED_PRESET_SYNC.set(this, ResourceLocationHelper.none());
    }

    public void setChild(boolean child) {
        // Each of these builds a new properties record and re-syncs it, which reruns the health
        // calls in the callback.
        this.setEntityProperties(this.properties.setChild(child));
    }

    public void makeChild() {
        this.setEntityProperties(this.properties.asChild());
    }

    public void makeAdult() {
        this.setEntityProperties(this.properties.asAdult());
    }

    public void track() {
        // track() sets the flag and registers with NPCTracker, and untrack() undoes both, whereas
        // the builder only sets the flag.
        this.tracked = true;
        NPCTracker.add(this);
    }

    public void untrack() {
        this.tracked = false;
        NPCTracker.remove(this);
    }

    public void moveNPC(Runnable runnable) {
        // moveNPC saves the flag, runs the action while the NPC is movable, then restores the
        // flag, which costs two property syncs. If runnable throws, the restore is not reached and
        // the NPC stays movable.
        boolean immovable = this.isImmovable();
        this.setImmovable(false);
        runnable.run();
        this.setImmovable(immovable);
    }

    public void setImmovable(boolean immovable) {
        this.setEntityProperties(this.properties.setImmovable(immovable));
    }

    public void makeMovable() {
        this.setEntityProperties(this.properties.makeMovable());
    }

    public void makeImmovable() {
        this.setEntityProperties(this.properties.makeImmovable());
    }

    public void setRenderingHandler(RenderingHandler renderingHandler) {
        // Both setters go through their syncs, so the callbacks update the fields rather than this
        // method assigning them directly.
        RENDERING_HANDLER_SYNC.set(this, renderingHandler);
    }

    public void setEntityProperties(EntityProperties entityProperties) {
        ENTITY_PROPERTIES_SYNC.set(this, entityProperties);
    }

    public void setParty(@NotNull PartyStorage party) {
        // A null party throws NullPointerException. Unlike the builder path, the storage's entity
        // is not re-pointed to this NPC.
        Preconditions.checkNotNull(party, "party cannot be null");
        this.party = party;
    }

    public ResourceWithFallback getIcon() {
        // A properties icon that is not none takes priority; otherwise the client icon is
        // returned, which is null until setClientIcon runs.
        if (!this.properties.icon().isNone()) return this.properties.icon();
        return this.icon;
    }

    public void displayIcon(ResourceWithFallback icon, ServerPlayer... players) {
        // One packet is sent per listed player and none with no players. This NPC's own icon
        // fields stay unchanged.
        for (ServerPlayer player: players) {
            NetworkHelper.sendPacket(player, new SetNPCIconPacket(this, icon));
        }
    }

    /**
     * Exists only on the client, where the icon packet is handled.
     */
    @OnlyIn(Dist.CLIENT)
    public void setClientIcon(ResourceWithFallback icon) {
        this.icon = icon;
    }

    public AnimationVariables getAnimationVariables(ModelData modelData) {
        // One AnimationVariables is kept per ModelData, created on the first request.
        return this.animationVariables.computeIfAbsent(modelData, unused -> new AnimationVariables());
    }

    public EntityProperties getProperties() {
        return this.properties;
    }

    public void m_142687_(@NotNull Entity.RemovalReason removalReason) {
        // When m_5803_() is true, m_5796_() runs before removal.
        if (this.m_5803_()) this.m_5796_();

        // Removal from the tracker happens for every removal reason, whether or not the NPC is
        // tracked.
        NPCTracker.remove(this);
        super.m_142687_(removalReason);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Mob.m_21552_() and sets Attributes.f_22279_ to 0.5 and Attributes.f_22277_
        // to 48.0.
        return Mob.m_21552_()
            .m_22268_(Attributes.f_22279_, 0.5D)
            .m_22268_(Attributes.f_22277_, 48.0D);
    }

    public static NPCBuilder copy(NPC npc) {
        // Only the name, rendering handler, interactions and properties are carried over; the
        // UUID, party, position, track flag and linked preset are not.
        return NPC.builder()
            .name(npc.m_7770_())
            .renderingHandler(npc.renderingHandler)
            .interactions(npc.interactions)
            .properties(npc.properties);
    }

    public static NPCBuilder builder() {
        return new NPCBuilder();
    }
}
