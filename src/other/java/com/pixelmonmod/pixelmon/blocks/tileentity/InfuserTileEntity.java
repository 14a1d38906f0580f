/*
 * Runs a four-slot machine block that burns fuel from slot 0 to combine the stacks in slots 1 and
 * 2 into a recipe result in slot 3. The static tick method does the server work each game tick: it
 * counts the fuel down, lights a new fuel item once all three inputs are filled, finds the first
 * matching infuser recipe (colorful shake results only as a fallback) and calls createInfuserItem
 * when progress reaches 200. The sync methods send the running flag and the two input items to
 * clients, where onDataPacket fills the display fields that drive the frame and state animation
 * counters. The slot-rule methods decide which items may enter or leave each slot from the GUI and
 * from automation.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.recipe.InfuserRecipe;
import com.pixelmonmod.pixelmon.api.recipe.QuantifiedIngredient;
import com.pixelmonmod.pixelmon.client.gui.machines.infuser.InfuserContainer;
import com.pixelmonmod.pixelmon.init.registry.RecipeTypeRegistration;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Iterator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class InfuserTileEntity extends BlockEntity implements MenuProvider, WorldlyContainer {
    private NonNullList<ItemStack> infuserItemStacks;
    /**
     * Ticks into the current 200-tick animation cycle; tick resets it to 0 whenever the machine is
     * not running.
     */
    private int stateTimer;
    private static final int INFUSION_TIME = 200;
    /**
     * Ticks of fuel left; isRunning() reads only this value, so zero means idle.
     */
    public int infuserRunTime;
    /**
     * Full burn time of the fuel last lit, used as the divisor of the fuel gauge in
     * getBurnTimeRemainingScaled.
     */
    public int currentItemRunTime;
    /**
     * Ticks spent on the current recipe; tick makes an item once this reaches 200, and it drops
     * back to 0 after a craft or when slot 1 or 2 is empty.
     */
    public int infuserProgressTime;
    public int renderPass = 0;
    public boolean isRunning = false;
    /**
     * Client-side copies of the items in slots 1 and 2, filled by onDataPacket and set to null
     * while the machine is idle.
     */
    public Item itemOnInfuser = null;
    public Item secondItemOnInfuser = null;
    /**
     * Animation phase 0, 1 or 2, stepped by stateTimer in tick.
     */
    public int state = 0;
    /**
     * Animation counter that rises by 2 per running tick and wraps to 0 past 399, so one cycle
     * lasts 200 ticks.
     */
    public int frame = 0;

    public InfuserTileEntity(BlockPos pWorldPosition, BlockState pBlockState) {
        this(TileEntityRegistration.INFUSER.get(), pWorldPosition, pBlockState);
    }

    public InfuserTileEntity(BlockEntityType<?> pType, BlockPos pWorldPosition, BlockState pBlockState) {
        super(pType, pWorldPosition, pBlockState);
        // Slot 0 holds fuel, slots 1 and 2 hold the two ingredients and slot 3 holds the output,
        // as the placement rules and tick treat them.
        this.infuserItemStacks = NonNullList.m_122780_(4, ItemStack.f_41583_);
        this.stateTimer = 0;
    }

    public int m_6643_() {
        return this.infuserItemStacks.size();
    }

    public NonNullList<ItemStack> getInfuserItemStacks() {
        return this.infuserItemStacks;
    }

    public boolean m_7983_() {
        // Returns true only when every slot is null or holds an empty stack.
        Iterator<ItemStack> iterator = this.infuserItemStacks.iterator();

        ItemStack itemstack;
        do {
            if (!iterator.hasNext()) {
                return true;
            }

            itemstack = (ItemStack)iterator.next();
        } while(itemstack == null || itemstack.m_41619_());

        return false;
    }

    public ItemStack m_8020_(int slotIndex) {
        return (ItemStack)this.infuserItemStacks.get(slotIndex);
    }

    /**
     * A partial take copies the stack and shrinks the copy, leaving the original instance
     * untouched. A take of the whole slot returns the slot's own stack; a partial take returns the
     * requested count.
     */
    public ItemStack m_7407_(int slotIndex, int decreaseBy) {
        if (!((ItemStack)this.infuserItemStacks.get(slotIndex)).m_41619_()) {
            ItemStack itemstack;
            if (((ItemStack)this.infuserItemStacks.get(slotIndex)).m_41613_() <= decreaseBy) {
                itemstack = (ItemStack)this.infuserItemStacks.get(slotIndex);
                this.infuserItemStacks.set(slotIndex, ItemStack.f_41583_);
                return itemstack;
            } else {
                itemstack = ((ItemStack)this.infuserItemStacks.get(slotIndex)).m_41777_();
                itemstack.m_41774_(decreaseBy);
                this.infuserItemStacks.set(slotIndex, itemstack);
                if (((ItemStack)this.infuserItemStacks.get(slotIndex)).m_41613_() == 0) {
                    this.infuserItemStacks.set(slotIndex, ItemStack.f_41583_);
                }
            }
            itemstack = itemstack.m_41777_();
            itemstack.m_41764_(decreaseBy);
            return itemstack;
        } else {
            return ItemStack.f_41583_;
        }
    }

    public ItemStack m_8016_(int slotIndex) {
        // Hands back the slot's own stack instance and leaves an empty stack in its place.
        if (!((ItemStack)this.infuserItemStacks.get(slotIndex)).m_41619_()) {
            ItemStack itemstack = (ItemStack)this.infuserItemStacks.get(slotIndex);
            this.infuserItemStacks.set(slotIndex, ItemStack.f_41583_);
            return itemstack;
        } else {
            return ItemStack.f_41583_;
        }
    }

    public void m_6836_(int slotIndex, ItemStack itemStack) {
        // The stack is stored first and clamped afterwards, so the stored instance itself ends up
        // capped at 64.
        this.infuserItemStacks.set(slotIndex, itemStack);
        if (!itemStack.m_41619_() && itemStack.m_41613_() > this.m_6893_()) {
            itemStack.m_41764_(this.m_6893_());
        }

    }

    public int m_6893_() {
        return 64;
    }

    public boolean m_6542_(Player player) {
        // Valid only while this block entity is still the one at its position and the player is
        // within squared distance 64, that is 8 blocks, of the block centre.
        return this.f_58857_.m_7702_(this.f_58858_) == this && player.m_20275_((double)this.f_58858_.m_123341_() + 0.5D, (double)this.f_58858_.m_123342_() + 0.5D, (double)this.f_58858_.m_123343_() + 0.5D) <= 64.0D;
    }

    public boolean m_7013_(int slotIndex, ItemStack itemStack) {
        // While the output slot holds anything, no slot accepts an insert, so inputs can't be
        // topped up until the result is taken.
        ItemStack itemstack = this.m_8020_(3);
        if (itemstack != null && !itemstack.m_41619_()) {
            return false;
        } else {
            switch(slotIndex) {
                case 0:
                    // Fuel slot: any item with a positive burn time for this recipe type is
                    // allowed.
                    return ForgeHooks.getBurnTime(itemStack, RecipeType.f_44108_) > 0;
                case 1:
                    // Ingredient slot 1 takes items carrying the pixelmon:berries tag, or the one
                    // vanilla item named here.
                    return itemStack.m_204131_().anyMatch((tag) -> tag.f_203868_().toString().equalsIgnoreCase("pixelmon:berries")) || itemStack.m_41720_() == Items.f_42533_;
                case 2:
                    return true;
                case 3:
                    return false;
                default:
                    return true;
            }
        }
    }

    public int[] m_7071_(Direction side) {
        return new int[]{0, 1, 2, 3};
    }

    /**
     * Automation follows the same placement rules as the GUI, whatever face it uses.
     */
    public boolean m_7155_(int index, ItemStack itemStackIn, Direction direction) {
        return this.m_7013_(index, itemStackIn);
    }

    /**
     * Extraction from any side is allowed for the output slot, and for the fuel slot only when it
     * holds the one item checked here; the ingredient slots never give items up.
     */
    public boolean m_7157_(int slotIndex, ItemStack itemStack, Direction direction) {
        switch(slotIndex) {
            case 0:
                return itemStack.m_41720_() == Items.f_42446_;
            case 3:
                return true;
            default:
                return false;
        }
    }

    public CompoundTag m_5995_() {
        // Carries the full saved data plus the running flag and copies of the two ingredient
        // stacks, which onDataPacket reads back on the client.
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        nbt.m_128379_("isRunning", this.isRunning());
        if (!((ItemStack)this.infuserItemStacks.get(1)).m_41619_()) {
            nbt.m_128365_("itemInInfuser", ((ItemStack)this.infuserItemStacks.get(1)).m_41739_(new CompoundTag()));
        }

        if (!((ItemStack)this.infuserItemStacks.get(2)).m_41619_()) {
            nbt.m_128365_("secondaryItemInInfuser", ((ItemStack)this.infuserItemStacks.get(2)).m_41739_(new CompoundTag()));
        }

        return nbt;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag nbt = pkt.m_131708_();
        // Each packet replaces both display items; a key left out because its slot was empty
        // clears the matching field to null.
        this.isRunning = nbt.m_128471_("isRunning");
        if (nbt.m_128441_("itemInInfuser")) {
            this.itemOnInfuser = ItemStack.m_41712_(nbt.m_128469_("itemInInfuser")).m_41720_();
        } else {
            this.itemOnInfuser = null;
        }

        if (nbt.m_128441_("secondaryItemInInfuser")) {
            this.secondItemOnInfuser = ItemStack.m_41712_(nbt.m_128469_("secondaryItemInInfuser")).m_41720_();
        } else {
            this.secondItemOnInfuser = null;
        }

        // A running machine restarts its animation from frame 0 on each packet, while an idle one
        // shows no items whatever the packet held.
        if (this.isRunning) {
            this.frame = 0;
        } else {
            this.itemOnInfuser = null;
            this.secondItemOnInfuser = null;
        }

    }

    public void m_142466_(CompoundTag nbtTagCompound) {
        super.m_142466_(nbtTagCompound);
        ListTag nbttaglist = nbtTagCompound.m_128437_("Items", 10);
        // The list is rebuilt with the container size (4) before reading, so slots missing from
        // the save come back empty.
        this.infuserItemStacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);

        for(int i = 0; i < nbttaglist.size(); ++i) {
            CompoundTag nbttagcompound = nbttaglist.m_128728_(i);
            byte b0 = nbttagcompound.m_128445_("Slot");
            // Entries whose Slot byte falls outside 0..3 are skipped instead of throwing.
            if (b0 >= 0 && b0 < this.infuserItemStacks.size()) {
                this.infuserItemStacks.set(b0, ItemStack.m_41712_(nbttagcompound));
            }
        }

        this.infuserRunTime = nbtTagCompound.m_128448_("RunTime");
        this.infuserProgressTime = nbtTagCompound.m_128448_("InfusionTime");
        this.currentItemRunTime = ((ItemStack)this.infuserItemStacks.get(1)).getBurnTime(RecipeType.f_44108_);
    }

    public void m_183515_(CompoundTag nbtTagCompound) {
        super.m_183515_(nbtTagCompound);
        // Both timers are written as shorts, so a value above 32767 wraps on save; for example
        // 40000 would be stored as -25536.
        nbtTagCompound.m_128376_("RunTime", (short)this.infuserRunTime);
        nbtTagCompound.m_128376_("InfusionTime", (short)this.infuserProgressTime);
        ListTag nbttaglist = new ListTag();

        for(int i = 0; i < this.infuserItemStacks.size(); ++i) {
            if (!((ItemStack)this.infuserItemStacks.get(i)).m_41619_()) {
                CompoundTag nbttagcompound = new CompoundTag();
                nbttagcompound.m_128344_("Slot", (byte)i);
                ((ItemStack)this.infuserItemStacks.get(i)).m_41739_(nbttagcompound);
                nbttaglist.add(nbttagcompound);
            }
        }

        nbtTagCompound.m_128365_("Items", nbttaglist);
    }

    @OnlyIn(Dist.CLIENT)
    public int getInfusionProgressScaled(int par1) {
        // Example: progress 100 with par1 24 gives 100 * 24 / 200 = 12 pixels.
        return this.infuserProgressTime * par1 / 200;
    }

    @OnlyIn(Dist.CLIENT)
    public int getBurnTimeRemainingScaled(int par1) {
        // A zero burn time is replaced by 200 so the division below can't fail; with 800 ticks
        // left of 1600 and par1 13 the result is 800 * 13 / 1600 = 6.
        if (this.currentItemRunTime == 0) {
            this.currentItemRunTime = 200;
        }

        return this.infuserRunTime * par1 / this.currentItemRunTime;
    }

    public boolean isRunning() {
        return this.infuserRunTime > 0;
    }

    private boolean createInfuserItem(InfuserRecipe recipe, IItemHandler tileInventory) {
        // Consumes one recipe's worth from slots 1 and 2 and either places a copy of the result in
        // an empty output slot or adds to the existing output; returns false, consuming nothing,
        // when it won't fit.
        ItemStack currentOut = (ItemStack)this.infuserItemStacks.get(3);
        int newCount;
        if (currentOut.m_41619_()) {
            this.infuserProgressTime = 0;
            ((ItemStack)this.infuserItemStacks.get(1)).m_41774_(((QuantifiedIngredient)recipe.getQualifiedIngredients().get(0)).quantity);
            ((ItemStack)this.infuserItemStacks.get(2)).m_41774_(((QuantifiedIngredient)recipe.getQualifiedIngredients().get(1)).quantity);
            this.infuserItemStacks.set(3, recipe.m_5874_(this, RegistryAccess.f_243945_).m_41777_());
            return true;
        } else if (tileInventory == null || recipe == null) {
            return false;
        } else {
            // The cap is the smaller of the handler's slot limit and the output item's own stack
            // size; for example output 60 and a result of 4 gives 64 and fits, but a result of 5
            // does not.
            newCount = Math.min(tileInventory.getSlotLimit(3), ((ItemStack)this.infuserItemStacks.get(3)).m_41741_());
            if (newCount >= currentOut.m_41613_() + recipe.m_5874_(this, RegistryAccess.f_243945_).m_41613_()) {
                this.infuserProgressTime = 0;
                ((ItemStack)this.infuserItemStacks.get(1)).m_41774_(((QuantifiedIngredient)recipe.getQualifiedIngredients().get(0)).quantity);
                ((ItemStack)this.infuserItemStacks.get(2)).m_41774_(((QuantifiedIngredient)recipe.getQualifiedIngredients().get(1)).quantity);
                currentOut.m_41769_(recipe.m_5874_(this, RegistryAccess.f_243945_).m_41613_());
                this.infuserItemStacks.set(3, currentOut);
                return true;
            } else {
                // Progress is not reset here, so it stays at 200 or more and the craft is tried
                // again on every tick until the output has room.
                return false;
            }
        }
    }

    public void m_5856_(Player playerIn) {
    }

    public void m_5785_(Player playerIn) {
    }

    public void m_6211_() {
    }

    public Component m_5446_() {
        return Component.m_237119_();
    }

    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new InfuserContainer(id, inventory, this);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, InfuserTileEntity blockEntity) {
        // Records the running state at the start so a change during the tick can be detected and
        // saved.
        boolean flag = blockEntity.infuserRunTime > 0;
        boolean dirty = false;
        if (!blockEntity.f_58857_.f_46443_) {
            LazyOptional<IItemHandler> cap;
            // Fuel counts down by one tick; at zero the position is marked changed on the server
            // so clients learn the machine stopped.
            if (blockEntity.infuserRunTime > 0) {
                --blockEntity.infuserRunTime;
                if (blockEntity.infuserRunTime == 0) {
                    ((ServerLevel)blockEntity.f_58857_).m_7726_().m_8450_(blockEntity.f_58858_);
                    blockEntity.isRunning = false;
                }
            }

            if (((ItemStack)blockEntity.infuserItemStacks.get(1)).m_41619_() || ((ItemStack)blockEntity.infuserItemStacks.get(2)).m_41619_()) {
                blockEntity.infuserProgressTime = 0;
            }

            // Work continues while fuel remains, or starts only when fuel and both ingredients are
            // all present.
            if (blockEntity.infuserRunTime != 0 || !((ItemStack)blockEntity.infuserItemStacks.get(2)).m_41619_() && !((ItemStack)blockEntity.infuserItemStacks.get(1)).m_41619_() && !((ItemStack)blockEntity.infuserItemStacks.get(0)).m_41619_()) {
                if (blockEntity.infuserRunTime == 0) {
                    // Lighting happens before any recipe is matched, so a fuel item is used up as
                    // soon as the three input slots are filled.
                    blockEntity.infuserRunTime = ForgeHooks.getBurnTime((ItemStack)blockEntity.infuserItemStacks.get(0), RecipeType.f_44108_);
                    blockEntity.currentItemRunTime = blockEntity.infuserRunTime;
                    ((ServerLevel)blockEntity.f_58857_).m_7726_().m_8450_(blockEntity.f_58858_);
                    if (blockEntity.infuserRunTime > 0) {
                        dirty = true;
                        blockEntity.isRunning = true;
                        if (!((ItemStack)blockEntity.infuserItemStacks.get(0)).m_41619_()) {
                            if (((ItemStack)blockEntity.infuserItemStacks.get(0)).m_41613_() == 1) {
                                // The last fuel item is swapped for its crafting remainder, which
                                // may be empty, instead of being shrunk to zero.
                                blockEntity.infuserItemStacks.set(0, ((ItemStack)blockEntity.infuserItemStacks.get(0)).m_41720_().getCraftingRemainingItem((ItemStack)blockEntity.infuserItemStacks.get(0)));
                            } else {
                                ((ItemStack)blockEntity.infuserItemStacks.get(0)).m_41774_(1);
                            }
                        }
                    }
                }

                if (blockEntity.isRunning) {
                    // Prefers the downward-facing item handler capability and falls back to
                    // wrapping this container, so createInfuserItem can read the output slot
                    // limit.
                    cap = blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN);
                    IItemHandler tileItems;
                    if (cap.isPresent()) {
                        tileItems = (IItemHandler)cap.orElseThrow(AssertionError::new);
                    } else {
                        tileItems = new InvWrapper(blockEntity);
                    }

                    // Recipes other than the colorful shake take priority; the colorful shake is only tried when none of them match
                    boolean nonColourfulRecipeFound = false;
                    for (InfuserRecipe recipe : ServerLifecycleHooks.getCurrentServer().m_129894_().m_44013_(RecipeTypeRegistration.INFUSER_RECIPE_TYPE)) {
                        // Skips null recipes, recipes whose result id path is colorful_shake, and
                        // recipes that don't match the current slots; the first match wins and
                        // progress advances by at most one per tick.
                        if (recipe == null || ForgeRegistries.ITEMS.getKey(recipe.m_8043_(RegistryAccess.f_243945_).m_41720_()).m_135815_().equalsIgnoreCase("colorful_shake") || !recipe.m_5818_(blockEntity, blockEntity.f_58857_)) {
                            continue;
                        }

                        ++blockEntity.infuserProgressTime;
                        // Progress keeps counting while the recipe matches, so a craft lands after
                        // 200 ticks; for example 199 reaching 200 calls createInfuserItem on that
                        // tick.
                        if (blockEntity.infuserProgressTime >= 200) {
                            blockEntity.createInfuserItem(recipe, tileItems);
                        }

                        dirty = true;
                        nonColourfulRecipeFound = true;
                        break;
                    }

                    if (!nonColourfulRecipeFound) {
                        // The fallback pass tries only colorful shake recipes, and only if no
                        // other recipe matched this tick.
                        for (InfuserRecipe recipe : ServerLifecycleHooks.getCurrentServer().m_129894_().m_44013_(RecipeTypeRegistration.INFUSER_RECIPE_TYPE)) {
                            if (recipe == null || !ForgeRegistries.ITEMS.getKey(recipe.m_8043_(RegistryAccess.f_243945_).m_41720_()).m_135815_().equalsIgnoreCase("colorful_shake") || !recipe.m_5818_(blockEntity, blockEntity.f_58857_)) {
                                continue;
                            }

                            ++blockEntity.infuserProgressTime;
                            if (blockEntity.infuserProgressTime >= 200) {
                                blockEntity.createInfuserItem(recipe, tileItems);
                            }

                            dirty = true;
                            break;
                        }
                    }
                }
            }

            // Starting or running out of fuel also counts as a change worth saving.
            if (flag != blockEntity.infuserRunTime > 0) {
                dirty = true;
            }
        }

        if (dirty) {
            // Flags the block entity as changed so the new slot and timer state is saved.
            blockEntity.m_6596_();
        }

        // The animation runs on both sides, since it sits outside the server-only block; on the
        // client isRunning comes from the sync packet.
        if (blockEntity.isRunning) {
            blockEntity.frame += 2;
            // Frame reaches 200 after 100 running ticks, halfway through the cycle, and plays the
            // sound once for everyone nearby.
            if (blockEntity.frame == 200) {
                blockEntity.f_58857_.m_5594_((Player)null, blockEntity.f_58858_, SoundEvents.f_12059_, SoundSource.BLOCKS, 0.7F, 1.0F);
            }

            if (blockEntity.frame > 399) {
                blockEntity.frame = 0;
            }

            ++blockEntity.stateTimer;
            // Phase 1 begins after tick 66 and phase 2 after tick 133 of the 200-tick cycle; from
            // 199 the phase is 0 again and at 200 the timer restarts.
            if (blockEntity.stateTimer > 66 && blockEntity.state == 0) {
                blockEntity.state = 1;
            }

            if (blockEntity.stateTimer > 133 && blockEntity.state == 1) {
                blockEntity.state = 2;
            }

            if (blockEntity.stateTimer >= 199) {
                blockEntity.state = 0;
            }

            if (blockEntity.stateTimer == 200) {
                blockEntity.stateTimer = 0;
            }
        } else {
            blockEntity.frame = 0;
            blockEntity.stateTimer = 0;
            blockEntity.state = 0;
        }

    }

    public Packet m_58483_() {
        // Supplies the same update packet as getUpdatePacket under the raw Packet type.
        return (Packet) this.getUpdatePacket();
    }
}
