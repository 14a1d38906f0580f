/*
 * Keeps one Pokémon on display together with a display entity built from it, plus a label, texture
 * mode, animation type and frame, animate and flying flags, and an optional lock by player UUID.
 * setStoredPoke builds the entity and applies the current texture, animation and flying settings
 * to it, and the other setters push their changes onto that same entity. m_183515_ writes the
 * display fields into a tag. m_142466_ reads the scalar fields back first and then rebuilds the
 * entity through setStoredPoke. tick runs on each tick and only advances animation when
 * world.f_46443_ is true and animate is set.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.ModelAttachment;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.registries.PixelmonGrowths;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.AnimationVariables;
import com.pixelmonmod.pixelmon.enums.EnumStatueTextureType;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class PokeDisplayTileEntity extends BlockEntity {
    /**
     * Null means nothing is displayed, and only this field is saved as the Pokémon.
     */
    private Pokemon storedPoke;
    /**
     * Form and palette names taken from the Pokémon when setStoredPoke receives one, so they can
     * be saved and read back.
     */
    private String originalForm = null;
    private String originalPalette = null;
    /**
     * Built on first use by getStoredEntity; a placeholder species is used when storedPoke is
     * null.
     */
    private PixelmonEntity storedEntity;
    private String label = "";
    private EnumStatueTextureType textureMode = EnumStatueTextureType.OriginalTexture;
    private AnimationType animation = AnimationType.IDLE;
    private int animationFrame = 0;
    private boolean animate = true;
    private boolean isFlying = false;

    /**
     * Empty means unlocked. It holds the m_20148_ value of the locking player and is never written
     * to the tag, so a reload leaves it unlocked.
     */
    private Optional<UUID> locked = Optional.empty();

    public PokeDisplayTileEntity(BlockEntityType<?> tileEntityType, BlockPos pos, BlockState blockState) {
        super(tileEntityType, pos, blockState);
    }

    public PokeDisplayTileEntity(BlockPos pos, BlockState blockState) {
        this(TileEntityRegistration.POKE_DISPLAY.get(), pos, blockState);
    }


    public void setLocked(Player player)
    {
        // A null player clears the lock instead of failing.
        if (player == null)
        {
            this.locked = Optional.empty();
            return;
        }
        this.locked = Optional.ofNullable(player.m_20148_());
    }

    public boolean isLocked()
    {
        return this.locked.isPresent();
    }

    public boolean isLockedBy(Player player)
    {
        // Returns false whenever unlocked. When locked, player must be non-null because m_20148_
        // is called on it.
        return this.isLocked() && Objects.equals(this.locked.get(), player.m_20148_());
    }

    public Optional<Pokemon> getStoredPoke() {
        return Optional.ofNullable(this.storedPoke);
    }

    public PixelmonEntity getStoredEntity() {
        // Before any Pokémon is set, this builds the placeholder through setStoredPoke(null),
        // which also leaves storedPoke null.
        if(this.storedEntity == null) this.setStoredPoke(null);

        return this.storedEntity;
    }

    public void setStoredPoke(Pokemon pokemon) {
        this.storedPoke = pokemon;
        if (pokemon != null) {
            // The entity stands at the block's horizontal centre (x + 0.5, y, z + 0.5) with both
            // angles at 0.
            this.storedEntity = this.storedPoke.getOrCreatePixelmon(this.f_58857_, this.m_58899_().m_123341_() + 0.5, this.m_58899_().m_123342_(), this.m_58899_().m_123343_() + 0.5, 0, 0);
            this.originalForm = this.storedPoke.getForm().getName();
            this.originalPalette = this.storedPoke.getPalette().getName();
        } else {
            // The placeholder has ordinary growth. originalForm and originalPalette keep their
            // previous values here.
            this.storedEntity = PokemonFactory.create(PixelmonSpecies.MISSINGNO.getValueUnsafe()).getOrCreatePixelmon(this.f_58857_, this.m_58899_().m_123341_() + 0.5, this.m_58899_().m_123342_(), this.m_58899_().m_123343_() + 0.5, 0, 0);
            storedEntity.getPokemon().setGrowth(PixelmonGrowths.getOrdinary());
        }
        this.storedEntity.setDisableNametag(true);
        this.storedEntity.setAnimation(this.animation);
        if (this.textureMode.color != null)
            this.storedEntity.setColor(this.textureMode.color);
        if (this.textureMode.texture != null)
            this.storedEntity.setOverrideTexture(this.textureMode.texture);
        // Runs after the animation is set so FLY wins on the entity, while the animation field,
        // and so the saved animation, stays unchanged.
        if (this.isFlying)
            this.storedEntity.setAnimation(AnimationType.FLY);
        this.m_6596_();
    }

    public String getOriginalForm() {
        return this.originalForm;
    }

    public void setOriginalForm(String form) {
        this.originalForm = form;
        this.m_6596_();
    }

    public String getOriginalPalette() {
        return this.originalPalette;
    }

    public void setOriginalPalette(String palette) {
        this.originalPalette = palette;
        this.m_6596_();
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public EnumStatueTextureType getTextureMode() {
        return this.textureMode;
    }

    /**
     * Unlike setStoredPoke, the override texture is set even when it is null, which replaces any
     * earlier override. The colour stays as it was when the mode has none.
     */
    public void setTextureMode(EnumStatueTextureType textureMode) {
        this.textureMode = textureMode;
        if (textureMode.color != null)
            this.getStoredEntity().setColor(textureMode.color);
        this.getStoredEntity().setOverrideTexture(textureMode.texture);
    }

    public AnimationType getAnimation() {
        return this.animation;
    }

    public void setAnimation(AnimationType animation) {
        this.animation = animation;
        this.getStoredEntity().setAnimation(animation);
    }

    public int getAnimationFrame() {
        return this.animationFrame;
    }

    public void setAnimationFrame(int frame) {
        this.animationFrame = frame;
        // Writes straight into the entity's counter -1, which tick creates on first client tick;
        // before that the counter may not exist, so the write is skipped.
        AnimationVariables anim = this.getStoredEntity().getAnimationVariables();
        if (anim.getCounter(-1) != null)
            anim.getCounter(-1).value=frame;
    }

    public boolean isAnimate() {
        return this.animate;
    }

    /**
     * Only read by tick. Like setLabel and setFlying, this does not call m_6596_.
     */
    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public boolean isFlying() {
        return this.isFlying;
    }

    /**
     * The flag takes effect on the entity only the next time setStoredPoke runs, for example when
     * the tag is read back.
     */
    public void setFlying(boolean flying) {
        this.isFlying = flying;
    }

    public static void tick(Level world, BlockPos pos, BlockState state, PokeDisplayTileEntity tile) {
        if(world.f_46443_ && tile.animate) {
            ModelData[] models =tile.getStoredEntity().getModel();
            for(ModelData model:models) {
                AnimationVariables anim = tile.getStoredEntity().getAnimationVariables(model);
                // Each model keeps its own counter -1, created once with an upper bound of
                // Integer.MAX_VALUE and that model's animation increment, then advanced each tick.
                if (anim.getCounter(-1) == null) {
                    anim.setCounter(-1, Integer.MAX_VALUE, model.animationIncrement());
                }
                anim.tick();
                // Attachment models get their own counters, so they advance alongside the main
                // model rather than sharing its counter.
                for(ModelAttachment attachment : model.attachments()) {
                    AnimationVariables attachmentAnim = tile.getStoredEntity().getAnimationVariables(attachment.model());
                    if (attachmentAnim.getCounter(-1) == null)
                        attachmentAnim.setCounter(-1, Integer.MAX_VALUE, attachment.model().animationIncrement());
                    attachmentAnim.tick();
                }
            }

        }
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet is built from this entity, and m_58483_ returns the same packet.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        // The received tag goes through m_142466_, so the client rebuilds its display entity from
        // it.
        this.m_142466_(pkt.m_131708_());
    }

    @Override
    public CompoundTag m_5995_() {
        // Adds every display field to the parent's tag so the first data sent for the block
        // carries the full display state.
        CompoundTag nbt = super.m_5995_();
        this.m_183515_(nbt);
        return nbt;
    }

    @Override
    public void m_183515_(CompoundTag nbt) {
        // Null fields are left out of the tag, and m_142466_ treats a missing key as a reset.
        if(this.storedPoke != null)
            nbt.m_128365_("PokeDisplayPokemon", this.storedPoke.writeToNBT(new CompoundTag()));
        if (this.originalForm != null)
            nbt.m_128359_("PokeDisplayOriginalForm", this.originalForm);
        if (this.originalPalette != null)
            nbt.m_128359_("PokeDisplayOriginalPalette", this.originalPalette);
        nbt.m_128359_("PokeDisplayLabel", this.label);
        // Enums are stored by ordinal, so reordering EnumStatueTextureType or AnimationType
        // changes what saved values mean. An ordinal outside the current range makes the lookup in
        // m_142466_ throw ArrayIndexOutOfBoundsException.
        nbt.m_128405_("PokeDisplayTextureMode", this.textureMode.ordinal());
        nbt.m_128405_("PokeDisplayAnimation", this.animation.ordinal());
        nbt.m_128405_("PokeDisplayAnimationFrame", this.animationFrame);
        nbt.m_128379_("PokeDisplayAnimate", this.animate);
        nbt.m_128379_("PokeDisplayFlying", this.isFlying);

        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);

        if (nbt.m_128441_("PokeDisplayLabel"))
            this.label = nbt.m_128461_("PokeDisplayLabel");
        if (nbt.m_128441_("PokeDisplayTextureMode"))
            this.textureMode = EnumStatueTextureType.values()[nbt.m_128451_("PokeDisplayTextureMode")];
        if (nbt.m_128441_("PokeDisplayAnimation"))
            this.animation = AnimationType.values()[nbt.m_128451_("PokeDisplayAnimation")];
        if (nbt.m_128441_("PokeDisplayAnimationFrame"))
            this.animationFrame = nbt.m_128451_("PokeDisplayAnimationFrame");
        if (nbt.m_128441_("PokeDisplayAnimate"))
            this.animate = nbt.m_128471_("PokeDisplayAnimate");
        if (nbt.m_128441_("PokeDisplayFlying"))
            this.isFlying = nbt.m_128471_("PokeDisplayFlying");

        // This has to come after the scalar fields so the rebuilt entity gets the restored
        // texture, animation and flying state. It also overwrites originalForm and originalPalette
        // from the new Pokémon, so those are read afterwards.
        if (nbt.m_128441_("PokeDisplayPokemon")) {
            this.setStoredPoke(PokemonFactory.create(nbt.m_128469_("PokeDisplayPokemon")));
        } else {
            this.setStoredPoke(null);
        }

        if (nbt.m_128441_("PokeDisplayOriginalForm")) {
            this.originalForm = nbt.m_128461_("PokeDisplayOriginalForm");
        } else {
            // Goes through the setter to set null because the key is absent, which clears the name
            // setStoredPoke may just have written.
            this.setOriginalForm(null);
        }

        if (nbt.m_128441_("PokeDisplayOriginalPalette")) {
            this.originalPalette = nbt.m_128461_("PokeDisplayOriginalPalette");
        } else {
            this.setOriginalPalette(null);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public int getFrameCount() {
        // Returns the frame count of the first model's current sequence only, and returns 0 when
        // the palette yields no models.
        for (ModelData modelRenderer : this.getModel()) {
            return modelRenderer.getModel().currentSequence.current().getNumFrames();
        }
        return 0;
    }

    @OnlyIn(Dist.CLIENT)
    public List<AnimationType> getAllAnimations() {
        List<AnimationType> animationTypes = Lists.newArrayList();
        // Keys from every model are appended, so an animation shared by several models appears
        // more than once.
        for (ModelData modelRenderer : this.getModel()) {
            animationTypes.addAll(modelRenderer.getModel().anims.keySet());
        }
        return animationTypes;
    }

    @OnlyIn(Dist.CLIENT)
    public ModelData[] getModel() {
        // The storedEntity field can be passed directly because getStoredEntity has just made sure
        // it is set.
        return this.getStoredEntity().getPalette().getModel(storedEntity);
    }

    @Nullable
    @Override
    public Packet m_58483_() {
        return getUpdatePacket();
    }
}
