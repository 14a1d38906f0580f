/*
 * Keeps a Pokémon model standing still as a statue, with display settings that reach clients
 * through synced data slots and survive saving to NBT. Each setter writes only the synced slot,
 * and the lambda given to each DataSync copies that value into the matching field, which the
 * getters read. Texture type and bounding mode travel as enum ordinals and the animation as its
 * lowercase name. Loading goes back through the same setters, so loaded values are synced too, and
 * it ends by re-running the base entity setup once every statue value is in place.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.events.StatueEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.enums.EnumBoundingBoxMode;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.items.ChiselItem;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A still model of a Pokémon: it never moves unless told to, takes no damage and keeps how it is
 * shown (label, texture, animation and frame, size, bounding box).
 */
public class StatueEntity extends AbstractClientEntity {
    /**
     * The Pokémon's synced values are slots of every Pokémon entity; they are made first so the
     * statue's own slots come after them.
     */
    @SuppressWarnings("unused")
    private static final Object POKEMON_SLOTS = Pokemon.SYNC_GROWTH;
    /**
     * The fields below are written only by these lambdas, from the synced value, never by the
     * setters directly.
     */
    public static final DataSync<StatueEntity, String> SYNC_LABEL = new DataSync<>(StatueEntity.class, EntityDataSerializers.f_135030_, (statue, label) -> statue.label = label);
    /**
     * Indexes values() by the synced ordinal, so the number must be a valid ordinal; the NBT load
     * caps it at the last constant before it gets here.
     */
    public static final DataSync<StatueEntity, Integer> SYNC_TEXTURE_TYPE = new DataSync<>(StatueEntity.class, EntityDataSerializers.f_135028_, (statue, type) -> statue.textureType = EnumStatueTextureType.values()[type]);
    /**
     * Writes the animation field the statue inherits, turning the synced lowercase name back into
     * a type with AnimationType.getTypeFor.
     */
    public static final DataSync<StatueEntity, String> SYNC_ANIMATION = new DataSync<>(StatueEntity.class, EntityDataSerializers.f_135030_, (statue, name) -> statue.animation = AnimationType.getTypeFor(name));
    public static final DataSync<StatueEntity, Integer> SYNC_BOUNDING_MODE = new DataSync<>(StatueEntity.class, EntityDataSerializers.f_135028_, (statue, mode) -> statue.boundingMode = EnumBoundingBoxMode.values()[mode]);
    public static final DataSync<StatueEntity, Boolean> SYNC_ANIMATED = new DataSync<>(StatueEntity.class, EntityDataSerializers.f_135035_, (statue, animated) -> statue.animated = animated);
    public static final DataSync<StatueEntity, Boolean> SYNC_FLYING = new DataSync<>(StatueEntity.class, EntityDataSerializers.f_135035_, (statue, flying) -> statue.flying = flying);
    public static final DataSync<StatueEntity, Boolean> SYNC_CAN_MOVE = new DataSync<>(StatueEntity.class, EntityDataSerializers.f_135035_, (statue, canMove) -> statue.canMove = canMove);
    public static final DataSync<StatueEntity, Integer> SYNC_ANIMATION_FRAME = new DataSync<>(StatueEntity.class, EntityDataSerializers.f_135028_, (statue, frame) -> statue.animationFrame = frame);

    /**
     * These starting values match the defaults given to the synced slots in the slot setup below.
     */
    private String label = "";
    private EnumStatueTextureType textureType = EnumStatueTextureType.OriginalTexture;
    private EnumBoundingBoxMode boundingMode = EnumBoundingBoxMode.Solid;
    private boolean animated = false;
    private boolean flying = false;
    private boolean canMove = false;
    private int animationFrame = 0;

    public StatueEntity(EntityType<? extends StatueEntity> type, Level level) {
        super(type, level);
        // Statues stay in the world instead of despawning; the NBT load sets this again.
        this.canDespawn = false;
    }

    public StatueEntity(Level level) {
        this(EntityRegistration.STATUE.get(), level);
    }

    /**
     * A statue is set up like any Pokémon entity (AbstractBaseEntity.initBaseEntity), which sets
     * the jump strength as well.
     */
    public static AttributeSupplier.Builder m_21183_() {
        return LivingEntity.m_21183_().m_22266_(Attributes.f_22288_);
    }

    @Override
    protected void m_8097_() {
        // The superclass slots are defined first, then the statue's in declaration order; the
        // label starts empty and the animation as "idle".
        super.m_8097_();
        this.define(SYNC_LABEL, "");
        this.define(SYNC_TEXTURE_TYPE, EnumStatueTextureType.OriginalTexture.ordinal());
        this.define(SYNC_ANIMATION, "idle");
        this.define(SYNC_BOUNDING_MODE, EnumBoundingBoxMode.Solid.ordinal());
        this.define(SYNC_ANIMATED, false);
        this.define(SYNC_FLYING, false);
        this.define(SYNC_CAN_MOVE, false);
        this.define(SYNC_ANIMATION_FRAME, 0);
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        // A null label is stored as an empty string, so the synced string slot never carries null.
        SYNC_LABEL.set(this, label == null ? "" : label);
    }

    public EnumStatueTextureType getTextureType() {
        return this.textureType;
    }

    public void setTextureType(EnumStatueTextureType textureType) {
        // Null falls back to OriginalTexture; the ordinal is what is synced and saved.
        SYNC_TEXTURE_TYPE.set(this, (textureType == null ? EnumStatueTextureType.OriginalTexture : textureType).ordinal());
    }

    public AnimationType getAnimation() {
        return this.animation;
    }

    @Override
    public void setAnimation(AnimationType animation) {
        // The superclass sets the animation locally; the name is synced only for a non-null type,
        // so passing null leaves the synced name as it was.
        super.setAnimation(animation);
        if (animation != null) {
            SYNC_ANIMATION.set(this, animation.name().toLowerCase());
        }
    }

    public EnumBoundingBoxMode getBoundingMode() {
        return this.boundingMode;
    }

    public void setBoundingMode(EnumBoundingBoxMode boundingMode) {
        SYNC_BOUNDING_MODE.set(this, boundingMode.ordinal());
    }

    public boolean isAnimated() {
        return this.animated;
    }

    public void setAnimated(boolean animated) {
        SYNC_ANIMATED.set(this, animated);
    }

    public boolean isFlying() {
        return this.flying;
    }

    public void setIsFlying(boolean flying) {
        SYNC_FLYING.set(this, flying);
    }

    public boolean canMove() {
        return this.canMove;
    }

    public void setCanMove(boolean canMove) {
        SYNC_CAN_MOVE.set(this, canMove);
    }

    public int getAnimationFrame() {
        return this.animationFrame;
    }

    public void setAnimationFrame(int animationFrame) {
        SYNC_ANIMATION_FRAME.set(this, animationFrame);
    }

    public void setSize(double size) {
        // Narrows the double to a float for the Pokémon scale, which is the value the NBT save
        // writes as StatueScale.
        this.setPixelmonScale((float) size);
    }

    public void setPalette(String palette) {
        this.pokemon.setPalette(palette);
        // Changing the Pokémon object alone does not reach clients, so the whole Pokémon is pushed
        // through its synced slot after each change.
        PokemonBase.SYNC_POKEMON_BASE.set(this, this.pokemon);
    }

    public void setForm(Stats form) {
        this.pokemon.setForm(form);
        // Base entity setup is re-run for the new form before the Pokémon is synced, so the synced
        // copy carries the new form.
        this.initBaseEntity();
        PokemonBase.SYNC_POKEMON_BASE.set(this, this.pokemon);
    }

    public void setGender(Gender gender) {
        this.pokemon.setGender(gender);
        PokemonBase.SYNC_POKEMON_BASE.set(this, this.pokemon);
    }

    /** Takes no damage; a player allowed to use chisels who hits it with one destroys it (StatueEvent.DestroyStatue). */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The hit destroys the statue only when every check holds: the damage comes from a server
        // player, the held item is a chisel, the player passes the chisel permission, and the
        // posted DestroyStatue event is not cancelled, since post returns true when a listener
        // cancels.
        if (source.m_7640_() instanceof ServerPlayer player && player.m_21205_().m_41720_() instanceof ChiselItem && ChiselItem.checkPermission(player)
                && !Pixelmon.EVENT_BUS.post(new StatueEvent.DestroyStatue(player, this))) {
            this.m_146870_();
        }
        // False in every case, so the statue never takes damage, even on the hit that removes it.
        return false;
    }

    @Override
    public boolean m_6094_() {
        // Only Pushout mode lets the statue be pushed; Solid and any other mode do not.
        return this.boundingMode == EnumBoundingBoxMode.Pushout;
    }

    @Override
    public boolean m_6785_(double distance) {
        // Never removed for being far from players, which together with canDespawn false keeps
        // statues in place.
        return false;
    }

    @Override
    public void m_8119_() {
        // Unless canMove is set, the motion is zeroed before the superclass tick, so nothing
        // carries the statue along.
        if (!this.canMove) {
            this.m_20334_(0, 0, 0);
        }
        super.m_8119_();
    }

    @Override
    public boolean m_6573_(Player player) {
        // Answers false for every player.
        return false;
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        nbt.m_128359_("StatueLabel", this.label);
        nbt.m_128405_("StatueTexture", this.textureType.ordinal());
        // The animation key is written only when an animation is set; the load checks for it
        // before reading.
        if (this.animation != null) {
            nbt.m_128359_("StatueAnimation", this.animation.name().toLowerCase());
        }
        nbt.m_128405_("StatueBoundingMode", this.boundingMode.ordinal());
        nbt.m_128379_("StatueAnimated", this.animated);
        nbt.m_128379_("StatueFlying", this.flying);
        nbt.m_128379_("StatueCanMove", this.canMove);
        nbt.m_128405_("StatueFrame", this.animationFrame);
        // Scale is saved as a float; the load applies it only when the key exists.
        nbt.m_128350_("StatueScale", this.getPixelmonScale());
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // Set again after the superclass load, so the statue stays non-despawning whatever that
        // load restored.
        this.canDespawn = false;
        // Loading goes through the setters so each value is pushed to the synced slots; a missing
        // key reads as an empty string, 0 or false, which gives the defaults.
        this.setLabel(nbt.m_128461_("StatueLabel"));
        // The stored ordinal is capped at the last constant: with three constants, a stored 5
        // becomes min(5, 2) = 2 instead of going out of bounds.
        this.setTextureType(EnumStatueTextureType.values()[Math.min(nbt.m_128451_("StatueTexture"), EnumStatueTextureType.values().length - 1)]);
        if (nbt.m_128441_("StatueAnimation")) {
            this.setAnimation(AnimationType.getTypeFor(nbt.m_128461_("StatueAnimation")));
        }
        this.setBoundingMode(EnumBoundingBoxMode.values()[Math.min(nbt.m_128451_("StatueBoundingMode"), EnumBoundingBoxMode.values().length - 1)]);
        this.setAnimated(nbt.m_128471_("StatueAnimated"));
        this.setIsFlying(nbt.m_128471_("StatueFlying"));
        this.setCanMove(nbt.m_128471_("StatueCanMove"));
        this.setAnimationFrame(nbt.m_128451_("StatueFrame"));
        // Without the key, the current scale is kept.
        if (nbt.m_128441_("StatueScale")) {
            this.setPixelmonScale(nbt.m_128457_("StatueScale"));
        }
        // Base setup runs last, after every statue value, scale included, has been applied.
        this.initBaseEntity();
    }
}
