/*
 * Holds one Pokémon shown as a display in a block, together with the entity used to draw it, a
 * label, a texture mode, animation settings, a flying flag and an optional lock owner.
 * setStoredPoke builds the entity at the block's centre and pushes the current animation, frame,
 * texture and flying state onto it, so those fields must already hold their final values when it
 * runs. The write method saves every field under "PokeDisplay" keys and feeds both the update tag
 * and the data packet; the read method restores them on either side. Client-only methods inspect
 * the entity's model to list animations and count frames.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.models.smd.SmdAnimationSequence;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.EnumGrowth;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.model.Model;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PokeDisplayTileEntity extends BlockEntity {

    private Pokemon storedPoke;
    /**
     * Null means no form has been recorded; the read method clears it when the key is absent.
     */
    private String originalForm = null;
    private String originalPalette = null;
    private PixelmonEntity storedEntity;
    private String label = "";
    private EnumStatueTextureType textureMode = EnumStatueTextureType.OriginalTexture;
    private AnimationType animation = AnimationType.IDLE;
    /**
     * Pushed into the entity's counter -1 when animate is false, freezing the model on this frame.
     */
    private int animationFrame = 0;
    private boolean animate = true;
    private boolean isFlying = false;
    /**
     * Holds the UUID of the locking player, or is empty when anyone may use the display.
     */
    private Optional<UUID> locked = Optional.empty();

    public PokeDisplayTileEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public PokeDisplayTileEntity(BlockPos pos, BlockState state) {
        this(TileEntityRegistration.POKE_DISPLAY.get(), pos, state);
    }

    /**
     * A null player unlocks the display; otherwise the player's UUID becomes the owner.
     */
    public void setLocked(Player player) {
        if (player == null) {
            this.locked = Optional.empty();
        } else {
            this.locked = Optional.ofNullable(player.m_20148_());
        }
    }

    public boolean isLocked() {
        return locked.isPresent();
    }

    public boolean isLockedBy(Player player) {
        // The isLocked check comes first so get() is never called on an empty Optional; an
        // unlocked display is locked by no one.
        return isLocked() && Objects.equals(locked.get(), player.m_20148_());
    }

    public Optional<Pokemon> getStoredPoke() {
        return Optional.ofNullable(storedPoke);
    }

    public PixelmonEntity getStoredEntity() {
        // Rebuilding with a null Pokémon creates the MissingNo placeholder, so callers always get
        // a non-null entity.
        if(storedEntity == null) {
            // shouldn't be possible but just in case something has happened
            setStoredPoke(null);
        }
        return storedEntity;
    }

    public void setStoredPoke(Pokemon storedPoke) {
        this.storedPoke = storedPoke;
        if(storedPoke != null) {
            // The entity sits at the block's x and z plus 0.5, the centre of the block, at the
            // block's base height.
            this.storedEntity = storedPoke.getOrCreatePixelmon(
                    this.f_58857_, this.m_58899_().m_123341_() + 0.5D, this.m_58899_().m_123342_(), this.m_58899_().m_123343_() + 0.5D, 0, 0);
        } else {
            // create missing no. entity and set growth to ordinary
            this.storedEntity = PokemonFactory.create(PixelmonSpecies.MISSINGNO.getValueUnsafe()).getOrCreatePixelmon(
                    this.f_58857_, this.m_58899_().m_123341_() + 0.5D, this.m_58899_().m_123342_(), this.m_58899_().m_123343_() + 0.5D, 0, 0);
            // The placeholder always uses Ordinary growth, whatever the factory defaults to.
            this.storedEntity.getPokemon().setGrowth(EnumGrowth.Ordinary);
        }
        this.storedEntity.setDisableNametag(true);
        this.storedEntity.setAnimation(animation);
        // With animation off, the saved frame is written into counter -1, e.g. frame 12 freezes
        // the pose at 12; with no counter there is nothing to hold still, so animate is switched
        // back on.
        if(!animate) {
            if(storedEntity.getAnimationVariables() == null || storedEntity.getAnimationVariables().getCounter(-1) == null) {
                animate = true; // no frame counter to freeze, so keep animating
            } else {
                storedEntity.getAnimationVariables().getCounter(-1).value = animationFrame;
            }
        }
        if(textureMode.color != null) this.storedEntity.setColor(textureMode.color);
        if(textureMode.texture != null) this.storedEntity.setOverrideTexture(textureMode.texture);
        // Flying overrides whichever animation was applied above.
        if(isFlying) this.storedEntity.setAnimation(AnimationType.FLY);
        // Marks the block entity as changed so the new state is saved.
        m_6596_();
    }

    public String getOriginalForm() {
        return originalForm;
    }

    public void setOriginalForm(String form) {
        this.originalForm = form;
        m_6596_();
    }

    public String getOriginalPalette() {
        return originalPalette;
    }

    public void setOriginalPalette(String originalPalette) {
        this.originalPalette = originalPalette;
        m_6596_();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public EnumStatueTextureType getTextureMode() {
        return textureMode;
    }

    public void setTextureMode(EnumStatueTextureType textureMode) {
        this.textureMode = textureMode;
        // The colour is applied only when set, but the texture is passed even when null, unlike
        // setStoredPoke, which skips a null texture.
        if(textureMode.color != null) getStoredEntity().setColor(textureMode.color);
        getStoredEntity().setOverrideTexture(textureMode.texture);
    }

    public AnimationType getAnimation() {
        return animation;
    }

    public void setAnimation(AnimationType animation) {
        this.animation = animation;
        getStoredEntity().setAnimation(animation);
    }

    public int getAnimationFrame() {
        return animationFrame;
    }

    public void setAnimationFrame(int animationFrame) {
        this.animationFrame = animationFrame;
        // assumes checked the variables are non-null on the other end
        this.storedEntity.getAnimationVariables().getCounter(-1).value = animationFrame;
    }

    public boolean isAnimate() {
        return animate;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public boolean isFlying() {
        return isFlying;
    }

    public void setFlying(boolean flying) {
        isFlying = flying;
    }
    
    public void tick() {
        // Advances the animation counters only when f_58857_.f_46443_ is true and animate is on,
        // so a frozen display keeps its saved frame.
        if(f_58857_.f_46443_ && animate) {
        	this.getStoredEntity().getAnimationVariables().tick();
        }
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // Rebuilds all display state from the packet's tag through the read method, including a
        // fresh entity.
        this.m_142466_(pkt.m_131708_());
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag is the base tag with every display field added by the write method.
        CompoundTag nbt = super.m_5995_();
        this.m_183515_(nbt);
        return nbt;
    }

    @Override
    public void m_183515_(CompoundTag nbt) { // write
        // No Pokémon key is written when none is stored; on reading, its absence yields the
        // MissingNo placeholder.
        if(storedPoke != null) {
            nbt.m_128365_("PokeDisplayPokemon", storedPoke.writeToNBT(new CompoundTag()));
        }
        if(originalForm != null){
            nbt.m_128359_("PokeDisplayOriginalForm", originalForm);
        }
        if(originalPalette != null) {
            nbt.m_128359_("PokeDisplayOriginalPalette", originalPalette);
        }
        nbt.m_128359_("PokeDisplayLabel", label);
        // Enums are saved by ordinal, so reordering EnumStatueTextureType or AnimationType
        // constants changes what saved displays load as.
        nbt.m_128405_("PokeDisplayTextureMode", textureMode.ordinal());
        nbt.m_128405_("PokeDisplayAnimation", animation.ordinal());
        nbt.m_128405_("PokeDisplayAnimationFrame", animationFrame);
        nbt.m_128379_("PokeDisplayAnimate", animate);
        nbt.m_128379_("PokeDisplayFlying", isFlying);
        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) { // read
        super.m_142466_(nbt);
        // Each key is read only if present, so a missing key keeps the current value.
        if(nbt.m_128441_("PokeDisplayLabel")) {
            label = nbt.m_128461_("PokeDisplayLabel");
        }
        if(nbt.m_128441_("PokeDisplayTextureMode")) {
            textureMode = EnumStatueTextureType.values()[nbt.m_128451_("PokeDisplayTextureMode")];
        }
        if(nbt.m_128441_("PokeDisplayAnimation")) {
            animation = AnimationType.values()[nbt.m_128451_("PokeDisplayAnimation")];
        }
        if(nbt.m_128441_("PokeDisplayAnimationFrame")) {
            animationFrame = nbt.m_128451_("PokeDisplayAnimationFrame");
        }
        if(nbt.m_128441_("PokeDisplayAnimate")) {
            animate = nbt.m_128471_("PokeDisplayAnimate");
        }
        if(nbt.m_128441_("PokeDisplayFlying")) {
            isFlying = nbt.m_128471_("PokeDisplayFlying");
        }
        // This must follow the animation, frame, animate, flying and texture reads because
        // setStoredPoke applies those fields to the new entity; read any earlier and it would use
        // stale values.
        if(nbt.m_128441_("PokeDisplayPokemon")) {
            setStoredPoke(PokemonFactory.create(nbt.m_128469_("PokeDisplayPokemon")));
        } else {
            setStoredPoke(null);
        }
        if(nbt.m_128441_("PokeDisplayOriginalForm")){
                // When present, form and palette are assigned directly; when absent, the setters
                // clear them and mark the block changed.
                originalForm = nbt.m_128461_("PokeDisplayOriginalForm");
        } else {
            setOriginalForm(null);
        }
        if(nbt.m_128441_("PokeDisplayOriginalPalette")){
            originalPalette = nbt.m_128461_("PokeDisplayOriginalPalette");
        } else {
            setOriginalPalette(null);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public int getFrameCount() {// only support first-party pixelmon models
        // Only Pixelmon SMD models expose frame data; any other model reports 0 frames.
        if (!(this.getModel() instanceof PixelmonModelSmd)) {
            return 0;
        }
        ValveStudioModel m = ((PixelmonModelSmd) this.getModel()).theModel;
        // Setting the animation on the model first makes currentSequence the selected one before
        // its frame total is read; a missing sequence or frame gives 0.
        m.setAnimation(this.getAnimation());
        SmdAnimationSequence seq = m.currentSequence;
        return seq != null && seq.current() != null ? seq.current().totalFrames : 0;
    }

    @OnlyIn(Dist.CLIENT)
    public List<AnimationType> getAllAnimations() {
        // could be anything, unfortunately we can only support
        // the first party models and that's it
        if (!(this.getModel() instanceof PixelmonModelSmd)) {
            return Collections.emptyList();
        }
        // Returns a new list of the model's animation keys, so callers can change it without
        // touching the model.
        return Lists.newArrayList((((PixelmonModelSmd) this.getModel()).theModel.anims.keySet()));
    }

    @OnlyIn(Dist.CLIENT)
    public Model getModel() {
        // Uses the first model locator of the entity's current palette.
        return this.getStoredEntity().getPalette().getModelLocators()[0].getModel().getModel();
    }

@Nullable
@Override
public Packet m_58483_() {
    // Supplies the same packet as getUpdatePacket, cast to the raw Packet type this method
    // returns.
    return (Packet) this.getUpdatePacket();
}
}
