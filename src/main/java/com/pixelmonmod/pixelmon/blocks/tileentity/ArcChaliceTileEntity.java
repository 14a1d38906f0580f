/*
 * Tracks which plates have gone into a chalice block and the timed animation of one plate going
 * in. addPlate refuses duplicates or a second plate mid-animation, records the pending plate and
 * pushes a block update; the static tick counts the animation out and only then adds the plate to
 * the list. The saved tag holds the list, both flags and the pending plate, and the same tag is
 * sent to clients on updates. animationTimer is not saved, so an animation restored from a tag
 * counts again from 0.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The Arc Chalice: the plates put in it (by EnumPlate ordinal) and the animation of the last plate
 * added, which runs for {@link #ANIMATION_TICKS} ticks.
 */
public class ArcChaliceTileEntity extends BlockEntity {

    public static final int ANIMATION_TICKS = 500;

    /**
     * Ordinals of plates that have finished going in; addPlate refuses any already listed.
     */
    public final List<Integer> platesIn = new ArrayList<>();
    public boolean itemThere = false;
    public boolean animating = false;
    public int animationTimer = 0;
    /**
     * Plate being animated, -1 before any was added; it keeps its value after the animation ends.
     */
    public int plateAdded = -1;

    public ArcChaliceTileEntity(BlockPos pos, BlockState state) {
        super(TileEntityRegistration.ARC_CHALICE.get(), pos, state);
    }

    /** False when the plate is already in the chalice or another is still going in. */
    public boolean addPlate(int plate) {
        // A plate still animating blocks every other add, so at most one plate is pending at a
        // time.
        if (this.animating || this.platesIn.contains(plate)) {
            return false;
        }
        this.plateAdded = plate;
        this.animating = true;
        this.animationTimer = 0;
        this.itemThere = true;
        // Marks the entity changed, then passes the unchanged state to the level with flag 3 so
        // the update tag from m_5995_ reaches clients.
        this.m_6596_();
        this.f_58857_.m_7260_(this.f_58858_, this.m_58900_(), this.m_58900_(), 3);
        return true;
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ArcChaliceTileEntity chalice) {
        if (!chalice.animating) {
            return;
        }
        // Pre-increment: the plate lands on the 500th tick after addPlate, e.g. timer 499 becomes
        // 500 and passes the check.
        if (++chalice.animationTimer >= ANIMATION_TICKS) {
            chalice.platesIn.add(chalice.plateAdded);
            chalice.animating = false;
            chalice.animationTimer = 0;
            chalice.m_6596_();
            // Only the server pushes the update; a client running this tick just finishes its own
            // copy.
            if (!level.f_46443_) {
                level.m_7260_(pos, state, state, 3);
            }
        }
    }

    @Override
    public void m_183515_(CompoundTag compound) {
        super.m_183515_(compound);
        compound.m_128385_("Plates", this.platesIn.stream().mapToInt(Integer::intValue).toArray());
        compound.m_128379_("ItemThere", this.itemThere);
        compound.m_128379_("Animating", this.animating);
        compound.m_128405_("PlateAdded", this.plateAdded);
    }

    @Override
    public void m_142466_(CompoundTag compound) {
        super.m_142466_(compound);
        this.platesIn.clear();
        for (int plate : compound.m_128465_("Plates")) {
            this.platesIn.add(plate);
        }
        this.itemThere = compound.m_128471_("ItemThere");
        this.animating = compound.m_128471_("Animating");
        // Without the key the pending plate falls back to -1, as in a new entity.
        this.plateAdded = compound.m_128441_("PlateAdded") ? compound.m_128451_("PlateAdded") : -1;
    }

    @Override
    public CompoundTag m_5995_() {
        // The update tag carries the full saved data, so clients see the plates and animation
        // flags.
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        return nbt;
    }

    @Override
    public ClientboundBlockEntityDataPacket m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
