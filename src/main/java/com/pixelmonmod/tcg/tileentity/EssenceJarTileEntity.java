/*
 * Holds an essence jar's essence count, fill fraction, color and color name, and moves them
 * through one pair of routines: save0 writes them under "EssenceJar…" keys of a CompoundTag, and
 * load0 reads them back. The same pair serves the block's own tag (m_183515_, m_142466_), the
 * item's "BlockEntityTag" sub-tag (applyValuesToItem, setValuesFromItem) and the data packet
 * (m_5995_, onDataPacket). addEssence and setEssence call m_6596_, which refreshes fillPercent
 * from the configured fill amount before running the superclass m_6596_.
 */
package com.pixelmonmod.tcg.tileentity;

import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.init.registry.TileEntityRegistration;
import com.pixelmonmod.tcg.listener.TCGServerEventListeners;

import java.awt.Color;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class EssenceJarTileEntity extends BlockEntity {

    private int essence = 0;
    /**
     * Cached essence divided by the configured fill amount; isFilled and getFillPercentDirect read
     * it without recomputing, and load0 sets it straight from the tag.
     */
    private double fillPercent = 0;
    /**
     * Cyan is kept until a color setter runs or load0 finds a stored color.
     */
    private Color color = new Color(DyeColor.CYAN.m_41071_());
    private MutableComponent colorName = Component.m_237115_("color.minecraft." + DyeColor.CYAN.m_41065_());

    public EssenceJarTileEntity(BlockPos blockPos, BlockState state) {
        super(TileEntityRegistration.ESSENCE_JAR.get(), blockPos, state);
    }

    public EssenceJarTileEntity(BlockEntityType<?> blockEntityType, BlockPos blockPos, BlockState state) {
        super(blockEntityType, blockPos, state);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        this.save0(tag);
    }
    public void save0(CompoundTag tag) {
        tag.m_128405_("EssenceJarCount", this.essence);
        // The percent is recomputed here, so the stored value matches the current essence and
        // config rather than the cached field.
        tag.m_128347_("EssenceJarPercent", this.recalculateFillPercent());
        tag.m_128405_("EssenceJarColorRed", this.color.getRed());
        tag.m_128405_("EssenceJarColorGreen", this.color.getGreen());
        tag.m_128405_("EssenceJarColorBlue", this.color.getBlue());
        tag.m_128359_("EssenceJarColorName", Component.Serializer.m_130703_(this.colorName));
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        this.load0(tag);
        super.m_142466_(tag);
    }

    /**
     * Count and percent are always read, but color and name are replaced only when the red key
     * exists, and the result reports whether they were.
     */
    private boolean load0(CompoundTag tag) {
        this.essence = tag.m_128451_("EssenceJarCount");
        this.fillPercent = tag.m_128459_("EssenceJarPercent");
        // Only the red key is checked, because save0 always writes all three channels and the name
        // together.
        if (tag.m_128441_("EssenceJarColorRed")) {
            this.color = new Color(
                    tag.m_128451_("EssenceJarColorRed"),
                    tag.m_128451_("EssenceJarColorGreen"),
                    tag.m_128451_("EssenceJarColorBlue")
            );
            this.colorName = Component.Serializer.m_130701_(tag.m_128461_("EssenceJarColorName"));
            return true;
        }
        return false;
    }

    public double recalculateFillPercent() {
        // Example: 150 essence with a fill amount of 100 gives 1.5, capped to 1.0; after
        // setEssence(-20) the field holds -0.2 while the returned value is clamped to 0.
        this.fillPercent = Math.min(1D, (double) this.essence / TCGConfigProxy.getConfig().getEssenceToFillJar());
        return Mth.m_14008_(this.fillPercent, 0, 1);
    }

    @Override
    public void m_6596_() {
        this.recalculateFillPercent();
        super.m_6596_();
        // When either is null, the method stops after the recalculation and the superclass call.
        if (this.f_58857_ != null && this.m_58900_() != null) {
            // 11 = update neighbours, send to clients, re-render immediately
            this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 11);
            this.f_58857_.m_5518_().m_7174_(f_58858_);
        } else {
            return;
        }
    }

    public boolean setValuesFromItem(ItemStack stack) {
        // A false result means the item's tag held no color, so the jar keeps its current one.
        return this.load0(stack.m_41698_("BlockEntityTag"));
    }

    public void applyValuesToItem(ItemStack stack) {
        this.save0(stack.m_41698_("BlockEntityTag"));
    }


    @Override
    public CompoundTag m_5995_() {
        // The superclass tag is extended through m_183515_, so packet data carries the same keys
        // as saved data.
        CompoundTag nbt = super.m_5995_();
        this.m_183515_(nbt);
        return nbt;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection network, ClientboundBlockEntityDataPacket packet) {
        // m_142466_ runs load0 before the superclass load.
        this.m_142466_(packet.m_131708_());
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 11);
        this.f_58857_.m_5518_().m_7174_(f_58858_);
    }

    public Color getColor() {
        return this.color;
    }

    public int getEssence() {
        return this.essence;
    }

    public int addEssence(int essence) {
        // Example: 80 essence, adding 50 with a target of 100, gives current 130; the jar stores
        // 100 and returns the overflow of 30.
        int current = this.essence + essence;
        int target = TCGConfigProxy.getConfig().getEssenceToFillJar();
        this.essence = Math.min(current, target);
        this.m_6596_();
        // The effect receives the clamped amount, the amount added, the unclamped sum and the
        // target.
        if (f_58857_ instanceof ServerLevel) {
            TCGServerEventListeners.playEssenceJarEffect(this.essence, essence, current, target,
                    (ServerLevel) f_58857_, m_58899_(), getColor());
        }
        return Math.max(0, current - target);
    }

    public void setEssence(int essence) {
        // Unlike addEssence, there is no cap at the fill amount, although the computed percent
        // still tops out at 1.
        this.essence = essence;
        this.m_6596_();
    }

    public double getFillPercent() {
        return recalculateFillPercent();
    }

    public double getFillPercentDirect() {
        return Mth.m_14008_(this.fillPercent, 0, 1);
    }

    public boolean isFilled() {
        // Reads the cached field, so it reflects the last recalculation or load.
        return this.fillPercent >= 1D;
    }

    public EssenceJarTileEntity setColor(DyeColor dyeColor) {
        // A null dye leaves color and name unchanged but still returns this for chaining.
        if (dyeColor != null) {
            return setColor(new Color(dyeColor.m_41071_())).setColorName(dyeColor);
        }
        return this;
    }

    /**
     * Neither color setter calls m_6596_.
     */
    public EssenceJarTileEntity setColor(Color color) {
        this.color = color;
        return this;
    }

    public EssenceJarTileEntity setColorName(DyeColor dyeColor) {
        return setColorName(Component.m_237115_("color.minecraft." + dyeColor.m_41065_()));
    }

    public EssenceJarTileEntity setColorName(MutableComponent colorName) {
        this.colorName = colorName;
        return this;
    }

    public MutableComponent getColorName() {
        return this.colorName;
    }

    public Packet m_58483_() {
        return this.getUpdatePacket();
    }

}
