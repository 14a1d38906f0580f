/*
 * Block entity for an infuser machine with four item slots: 0 holds fuel, judged by
 * ForgeHooks.getBurnTime; 1 and 2 hold the ingredients; 3 receives what createInfuserItem
 * produces. The static serverTick drives the machine. It counts down infuserRunTime, takes fuel
 * from slot 0 when the counter is at zero and all three input slots are filled, then scans the
 * infuser recipes, non colorful_shake results first, advancing infuserProgressTime and crafting at
 * INFUSION_TIME. While isRunning is set it also steps the frame, state and stateTimer counters.
 * Saving writes the slots and timers to NBT, and loading rebuilds them; the same tag reaches
 * clients through the update tag and the data packet.
 */
package com.pixelmonmod.pixelmon.blocks.tileentity;

import com.pixelmonmod.pixelmon.api.recipe.InfuserRecipe;
import com.pixelmonmod.pixelmon.client.gui.machines.infuser.InfuserContainer;
import com.pixelmonmod.pixelmon.init.registry.RecipeRegistration;
import com.pixelmonmod.pixelmon.init.registry.TileEntityRegistration;

import java.util.Objects;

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
import net.minecraft.world.entity.player.StackedContents;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.StackedContentsCompatible;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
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

import org.jetbrains.annotations.NotNull;

public class InfuserTileEntity extends BaseContainerBlockEntity implements MenuProvider, WorldlyContainer, StackedContentsCompatible {

    /**
     * Progress ticks needed for one craft, and the divisor of getInfusionProgressScaled.
     */
    private static final int INFUSION_TIME = 200;
    /**
     * Remaining fuel ticks, lowered by one per server tick; isRunning() is derived from it being
     * above zero.
     */
    public int infuserRunTime;
    /**
     * Full burn time of the last fuel taken, set together with infuserRunTime and used as the fuel
     * bar's denominator; it is not written by m_183515_.
     */
    public int currentItemRunTime;
    /**
     * Ticks spent on the current craft; reset to 0 after each craft attempt that succeeds and
     * whenever slot 1 or 2 passes the m_41619_ check.
     */
    public int infuserProgressTime;
    public int renderPass = 0;
    /**
     * Kept apart from isRunning(): serverTick sets it when fuel is taken and clears it when
     * infuserRunTime reaches 0, while saving writes the method's result instead.
     */
    public boolean isRunning = false;
    /**
     * Filled only on load, from the "itemInInfuser" and "secondaryItemInInfuser" keys that saving
     * writes from slots 1 and 2; both are cleared when the loaded tag is not running.
     */
    public Item itemOnInfuser = null;
    public Item secondItemOnInfuser = null;
    /**
     * Cycles 0, 1, 2 as stateTimer passes its thresholds in serverTick, and returns to 0 when the
     * machine stops.
     */
    public int state = 0;
    /**
     * Advanced by 2 per tick while running, so it stays even, which the frame == 200 sound check
     * depends on.
     */
    public int frame = 0;
    private NonNullList<ItemStack> infuserItemStacks;
    /**
     * Tick count within a 200 tick cycle that drives state.
     */
    private int stateTimer;

    public InfuserTileEntity(BlockPos pos, BlockState state) {
        this(TileEntityRegistration.INFUSER.get(), pos, state);
    }

    public InfuserTileEntity(BlockEntityType<?> entityType, BlockPos pos, BlockState state) {
        super(entityType, pos, state);
        this.stateTimer = 0;
        // The slot count is fixed at four here; m_142466_ rebuilds the list at this same size
        // through m_6643_.
        this.infuserItemStacks = NonNullList.m_122780_(4, ItemStack.f_41583_);
    }


    @Override
    public int m_6643_() {
        return this.infuserItemStacks.size();
    }

    /**
     * Returns the entity's own list, so changes made through it change the slots directly.
     */
    public NonNullList<ItemStack> getInfuserItemStacks() {
        return this.infuserItemStacks;
    }

    @Override
    public boolean m_7983_() {
        // Null entries and entries passing m_41619_ are both skipped, so any other entry makes the
        // result false.
        for (ItemStack itemstack : infuserItemStacks) {
            if (itemstack != null && !itemstack.m_41619_())
                return false;
        }
        return true;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return this.infuserItemStacks.get(index);
    }

    /**
     * Splits count items out of a slot. If the slot holds no more than count, the whole stack is
     * taken, count is lowered to its size and the slot is set to f_41583_. Otherwise a copy
     * reduced by count is stored back. For example, a slot of 10 asked for 4 keeps 6 and returns a
     * stack of 4.
     */
    @Override
    public ItemStack m_7407_(int index, int count) {
        if (!this.infuserItemStacks.get(index).m_41619_()) {
            ItemStack itemstack;
            if (this.infuserItemStacks.get(index).m_41613_() <= count) {
                itemstack = this.infuserItemStacks.get(index);
                count = itemstack.m_41613_();
                infuserItemStacks.set(index, ItemStack.f_41583_);
            } else {
                itemstack = this.infuserItemStacks.get(index).m_41777_();
                itemstack.m_41774_(count);
                infuserItemStacks.set(index, itemstack);
                if (this.infuserItemStacks.get(index).m_41613_() == 0) {
                    infuserItemStacks.set(index, ItemStack.f_41583_);
                }
            }
            // The caller always gets a fresh copy sized to count, never the stack object the slot
            // held.
            itemstack = itemstack.m_41777_();
            itemstack.m_41764_(count);
            return itemstack;
        } else {
            return ItemStack.f_41583_;
        }
    }

    /**
     * Takes the whole stack out of the slot and hands back that same object, not a copy.
     */
    @Override
    public ItemStack m_8016_(int index) {
        if (!this.infuserItemStacks.get(index).m_41619_()) {
            ItemStack itemstack = this.infuserItemStacks.get(index);
            this.infuserItemStacks.set(index, ItemStack.f_41583_);
            return itemstack;
        } else {
            return ItemStack.f_41583_;
        }
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        // The stack is stored before it is clamped, so the clamp changes the same object the slot
        // now holds, and the caller's reference to it as well.
        this.infuserItemStacks.set(index, stack);
        if (!stack.m_41619_() && stack.m_41613_() > this.m_6893_()) {
            stack.m_41764_(this.m_6893_());
        }

    }

    public int m_6893_() {
        return 64;
    }

    @Override
    public boolean m_6542_(Player player) {
        // Usable only while the level still maps this position to this very instance, and while
        // player.m_20275_ to the block centre (coordinates plus 0.5) is at most 64.0.
        return this.f_58857_.m_7702_(this.f_58858_) == this
                && player.m_20275_((double) this.f_58858_.m_123341_() + 0.5D,
                (double) this.f_58858_.m_123342_() + 0.5D, (double) this.f_58858_.m_123343_() + 0.5D) <= 64.0D;
    }

    @Override
    public boolean m_7013_(int index, ItemStack stack) {
        // Nothing can be inserted while slot 3 is occupied, so feeding stops until the output is
        // taken.
        ItemStack outputItem = this.m_8020_(3);
        if (outputItem != null && !outputItem.m_41619_())
            return false;
        switch (index) {
            case 0:
                // Slot 0 takes any stack with a positive ForgeHooks burn time for
                // RecipeType.f_44108_.
                return ForgeHooks.getBurnTime(stack, RecipeType.f_44108_) > 0;
            case 1:
                // Slot 1 takes stacks carrying a tag whose id reads pixelmon:berries, compared
                // ignoring case, or Items.f_42533_; slot 2 falls to the default and takes
                // anything.
                return stack.m_204131_().anyMatch(tag -> tag.f_203868_().toString().equalsIgnoreCase("pixelmon:berries"))
                        || stack.m_41720_() == Items.f_42533_;
            case 3:
                return false;
            default:
                return true;
        }
    }

    @Override
    public int[] m_7071_(Direction side) {
        // Every face exposes all four slots; m_7155_ and m_7157_ decide per slot what may move.
        return new int[] { 0, 1, 2, 3 };
    }

    public boolean m_7155_(int index, ItemStack itemStackIn,
            Direction direction) {
        // Insertion from any face follows the same rules as m_7013_, and the direction is ignored.
        return this.m_7013_(index, itemStackIn);
    }

    /**
     * Extraction is allowed from slot 3 always, from slot 0 only for Items.f_42446_, and never
     * from the ingredient slots.
     */
    public boolean m_7157_(int index, ItemStack stack, Direction direction) {
        switch (index) {
            case 0:
                return stack.m_41720_() == Items.f_42446_;
            case 3:
                return true;
            default:
                return false;
        }
    }

    /**
     * The update tag is the full save output, so clients receive the slots, the timers and the two
     * infuser item keys.
     */
    @Override
    public CompoundTag m_5995_() {
        CompoundTag nbt = new CompoundTag();
        this.m_183515_(nbt);
        return nbt;
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag nbt = pkt.m_131708_();
        this.m_142466_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbtTagCompound) {
        super.m_142466_(nbtTagCompound);
        // Type id 10 selects compound entries, one per saved slot.
        ListTag nbttaglist = nbtTagCompound.m_128437_("Items", 10);
        // The list is rebuilt before reading, so slots absent from the tag end up as f_41583_;
        // entries whose Slot byte falls outside 0 to 3 are skipped.
        this.infuserItemStacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < nbttaglist.size(); ++i) {
            CompoundTag nbttagcompound1 = nbttaglist.m_128728_(i);
            byte slot = nbttagcompound1.m_128445_("Slot");
            if (slot >= 0 && slot < this.infuserItemStacks.size()) {
                infuserItemStacks.set(slot, ItemStack.m_41712_(nbttagcompound1));
            }
        }
        // Both timers were written with short casts; currentItemRunTime is not restored, so the
        // client's fuel bar falls back to 200 in getBurnTimeRemainingScaled.
        this.infuserRunTime = nbtTagCompound.m_128448_("RunTime");
        this.infuserProgressTime = nbtTagCompound.m_128448_("InfusionTime");
        this.isRunning = nbtTagCompound.m_128471_("isRunning");

        if (nbtTagCompound.m_128441_("itemInInfuser")) {
            itemOnInfuser = ItemStack.m_41712_(nbtTagCompound.m_128469_("itemInInfuser")).m_41720_();
        } else {
            itemOnInfuser = null;
        }
        if (nbtTagCompound.m_128441_("secondaryItemInInfuser")) {
            secondItemOnInfuser = ItemStack.m_41712_(nbtTagCompound.m_128469_("secondaryItemInInfuser")).m_41720_();
        } else {
            secondItemOnInfuser = null;
        }
        // A running tag restarts the animation at frame 0 on every load or sync; a stopped one
        // drops both infuser items, even when their keys are present.
        if (isRunning) {
            frame = 0;
        } else {
            itemOnInfuser = null;
            secondItemOnInfuser = null;
        }
    }

    @Override
    public void m_183515_(CompoundTag nbtTagCompound) {
        super.m_183515_(nbtTagCompound);
        nbtTagCompound.m_128376_("RunTime", (short) this.infuserRunTime);
        nbtTagCompound.m_128376_("InfusionTime", (short) this.infuserProgressTime);
        ListTag nbttaglist = new ListTag();
        for (int i = 0; i < this.infuserItemStacks.size(); ++i) {
            if (!this.infuserItemStacks.get(i).m_41619_()) {
                CompoundTag nbttagcompound1 = new CompoundTag();
                nbttagcompound1.m_128344_("Slot", (byte) i);
                this.infuserItemStacks.get(i).m_41739_(nbttagcompound1);
                nbttaglist.add(nbttagcompound1);
            }
        }
        nbtTagCompound.m_128365_("Items", nbttaglist);
        // Writes isRunning(), which is infuserRunTime > 0, rather than the isRunning field.
        nbtTagCompound.m_128379_("isRunning", this.isRunning());
        // Slots 1 and 2 are also written under their own keys so that loading can fill
        // itemOnInfuser and secondItemOnInfuser.
        if (!this.infuserItemStacks.get(1).m_41619_()) {
            nbtTagCompound.m_128365_("itemInInfuser", this.infuserItemStacks.get(1).m_41739_(new CompoundTag()));
        }

        if (!this.infuserItemStacks.get(2).m_41619_()) {
            nbtTagCompound.m_128365_("secondaryItemInInfuser", this.infuserItemStacks.get(2).m_41739_(new CompoundTag()));
        }
    }

    @OnlyIn(Dist.CLIENT)
    public int getInfusionProgressScaled(int value) {
        // Example: progress 150 with value 24 gives 150 * 24 / 200 = 18.
        return this.infuserProgressTime * value / INFUSION_TIME;
    }

    @OnlyIn(Dist.CLIENT)
    public int getBurnTimeRemainingScaled(int value) {
        // Writes 200 into the field when it is zero so the division below cannot be by zero.
        // Example: 800 ticks left of 1600, value 14, gives 7.
        if (this.currentItemRunTime == 0) {
            this.currentItemRunTime = 200;
        }

        return this.infuserRunTime * value / this.currentItemRunTime;
    }

    public boolean isRunning() {
        return this.infuserRunTime > 0;
    }

    /**
     * Crafts one result in two ways. With slot 3 empty, it passes ingredient 0's quantity to
     * m_41774_ on slot 1, ingredient 1's on slot 2, and stores a copy of the result. With a
     * matching stack in slot 3 (ItemStack.m_150942_), it crafts only if the current count plus the
     * result count fits within the smaller of the handler's slot 3 limit and m_41741_. For
     * example, 60 plus 4 fits a limit of 64, but 61 plus 4 does not. On false, progress is left
     * untouched, so serverTick retries on every later tick.
     */
    private boolean createInfuserItem(InfuserRecipe recipe, IItemHandler tileInventory) {
        ItemStack currentOut = this.infuserItemStacks.get(3);
        if (currentOut.m_41619_()) {
            infuserProgressTime = 0;
            this.infuserItemStacks.get(1).m_41774_(recipe.getQualifiedIngredients().get(0).quantity);
            this.infuserItemStacks.get(2).m_41774_(recipe.getQualifiedIngredients().get(1).quantity);
            // A copy is stored so the slot does not share the recipe's own result stack.
            this.infuserItemStacks.set(3, recipe.m_5874_(this, RegistryAccess.f_243945_).m_41777_());
            return true;
        } else if (tileInventory != null && recipe != null && ItemStack.m_150942_(currentOut, recipe.m_5874_(this, RegistryAccess.f_243945_)) && (Math.min(tileInventory.getSlotLimit(3), this.infuserItemStacks.get(3).m_41741_())) >= (currentOut.m_41613_() + recipe.m_5874_(this, RegistryAccess.f_243945_).m_41613_())) {
            infuserProgressTime = 0;
            this.infuserItemStacks.get(1).m_41774_(recipe.getQualifiedIngredients().get(0).quantity);
            this.infuserItemStacks.get(2).m_41774_(recipe.getQualifiedIngredients().get(1).quantity);
            currentOut.m_41769_(recipe.m_5874_(this, RegistryAccess.f_243945_).m_41613_());
            this.infuserItemStacks.set(3, currentOut);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void m_5856_(Player player) {

    }

    @Override
    public void m_5785_(Player player) {
    }

    @Override
    public void m_6211_() {
    }

    /**
     * Returns an empty component, while m_6820_ below supplies the "container.infuser" translation
     * key.
     */
    @Override
    public Component m_5446_() {
        return Component.m_237119_();
    }

    @Override
    protected @NotNull
     Component m_6820_() {
        return Component.m_237115_("container.infuser");
    }

    /**
     * The menu is built around this entity; the player argument is not used, which is why m_6555_
     * can pass null.
     */
    @Override
    public AbstractContainerMenu m_7208_(int containerID, Inventory playerInventory, Player p) {
        return new InfuserContainer(containerID, playerInventory, this);
    }

    @Override
    protected AbstractContainerMenu m_6555_(int containerID, Inventory playerInventory) {
        return this.m_7208_(containerID, playerInventory, null);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, InfuserTileEntity blockEntity) {
        // Captured before the decrement so that any on/off transition this tick can be detected at
        // the end.
        boolean wasRunning = blockEntity.infuserRunTime > 0;
        boolean changed = false;
        // Fuel, recipe and crafting logic runs only on the branch guarded by f_46443_; the
        // animation counters further down run on every call.
        if (!blockEntity.f_58857_.f_46443_) {
            if (blockEntity.infuserRunTime > 0) {
                --blockEntity.infuserRunTime;
                // When the last fuel tick is spent, m_8450_ is called for this position through
                // the ServerLevel's m_7726_(), and the running flag is cleared.
                if (blockEntity.infuserRunTime == 0) {
                    ((ServerLevel) blockEntity.f_58857_).m_7726_().m_8450_(blockEntity.f_58858_);
                    blockEntity.isRunning = false;
                }
            }

            // Partial progress is thrown away as soon as either ingredient slot passes the
            // m_41619_ check.
            if (blockEntity.infuserItemStacks.get(1).m_41619_() || blockEntity.infuserItemStacks.get(2).m_41619_()) {
                blockEntity.infuserProgressTime = 0;
            }

            // Proceeds while fuel remains, or when all three input slots are filled and new fuel
            // can be taken.
            if (blockEntity.infuserRunTime != 0 || (!blockEntity.infuserItemStacks.get(2).m_41619_()
                    && !blockEntity.infuserItemStacks.get(1).m_41619_()
                    && !blockEntity.infuserItemStacks.get(0).m_41619_())) {
                if (blockEntity.infuserRunTime == 0) {
                    // Both counters get slot 0's burn time; when slot 0 holds no fuel this is 0,
                    // so nothing is taken and isRunning is not set here.
                    blockEntity.currentItemRunTime = blockEntity.infuserRunTime = ForgeHooks.getBurnTime(blockEntity.infuserItemStacks.get(0), RecipeType.f_44108_);
                    ((ServerLevel) blockEntity.f_58857_).m_7726_().m_8450_(blockEntity.f_58858_);

                    if (blockEntity.infuserRunTime > 0) {
                        changed = true;
                        blockEntity.isRunning = true;
                        if (!blockEntity.infuserItemStacks.get(0).m_41619_()) {
                            // A last single fuel item is replaced by its crafting remaining item,
                            // while a larger stack loses one item.
                            if (blockEntity.infuserItemStacks.get(0).m_41613_() == 1) {
                                blockEntity.infuserItemStacks.set(0, blockEntity.infuserItemStacks.get(0).m_41720_().getCraftingRemainingItem(blockEntity.infuserItemStacks.get(0)));
                            } else {
                                blockEntity.infuserItemStacks.get(0).m_41774_(1);
                            }
                        }
                    }
                }

                if (blockEntity.isRunning) {
                    // Uses the item handler exposed on the DOWN face, or else wraps this entity in
                    // an InvWrapper; createInfuserItem needs it only for slot 3's limit.
                    LazyOptional<IItemHandler> cap = blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, Direction.DOWN);
                    IItemHandler tileInventory = cap.isPresent() ? cap.orElseThrow(AssertionError::new) : new InvWrapper(blockEntity);
                    boolean nonColorfulShakeFound = false;

                    // First pass: only the first recipe whose result's registry path is not
                    // colorful_shake and whose m_5818_ accepts this entity is used, and progress
                    // rises by exactly one per tick.
                    for (RecipeHolder<InfuserRecipe> recipe : ServerLifecycleHooks.getCurrentServer().m_129894_().m_44013_(RecipeRegistration.INFUSER_RECIPE_TYPE.get())) {
                        if (recipe != null && !Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(recipe.f_291008_().m_8043_(RegistryAccess.f_243945_).m_41720_()).m_135815_()).equalsIgnoreCase("colorful_shake") && recipe.f_291008_().m_5818_(blockEntity, blockEntity.f_58857_)) {
                            blockEntity.infuserProgressTime++;

                            // At 200 progress a craft is attempted; if slot 3 is blocked, progress
                            // stays at or above 200 and the attempt repeats each tick.
                            if (blockEntity.infuserProgressTime >= INFUSION_TIME) {
                                blockEntity.createInfuserItem(recipe.f_291008_(), tileInventory);
                            }

                            changed = true;
                            nonColorfulShakeFound = true;

                            break;
                        }
                    }

                    // Colorful shake recipes are only tried when no other recipe matches
                    if (!nonColorfulShakeFound) {

                        // Same matching as the first pass, restricted to results whose path is
                        // colorful_shake; the first match wins here too.
                        for (RecipeHolder<InfuserRecipe> recipe : ServerLifecycleHooks.getCurrentServer().m_129894_().m_44013_(RecipeRegistration.INFUSER_RECIPE_TYPE.get())) {
                            if (recipe != null && Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(recipe.f_291008_().m_8043_(RegistryAccess.f_243945_).m_41720_()).m_135815_()).equalsIgnoreCase("colorful_shake") && recipe.f_291008_().m_5818_(blockEntity, blockEntity.f_58857_)) {
                                blockEntity.infuserProgressTime++;

                                if (blockEntity.infuserProgressTime >= INFUSION_TIME) {
                                    blockEntity.createInfuserItem(recipe.f_291008_(), tileInventory);
                                }

                                changed = true;

                                break;
                            }
                        }
                    }
                }

            }

            // Starting or stopping counts as a change even when no recipe matched.
            if (wasRunning != blockEntity.infuserRunTime > 0) {
                changed = true;
            }
        }

        // m_6596_ is called only on ticks where fuel was taken, a recipe matched or the running
        // state flipped.
        if (changed) {
            blockEntity.m_6596_();
        }

        // The frame runs 0, 2, ... 398 and then wraps, a 200 tick cycle with the sound played once
        // per cycle at frame 200.
        if (blockEntity.isRunning) {
            blockEntity.frame += 2;
            if (blockEntity.frame == 200) {
                blockEntity.f_58857_.m_5594_(null, blockEntity.f_58858_, SoundEvents.f_12059_, SoundSource.BLOCKS, 0.7F, 1.0F);
            }
            if (blockEntity.frame > 399) {
                blockEntity.frame = 0;
            }
            // State is 0 up to tick 66, 1 from 67, 2 from 134, and 0 again from 199; the timer
            // resets at 200, so the cycle matches the frame's.
            ++blockEntity.stateTimer;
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
            // A stopped machine always restarts its animation from zero.
            blockEntity.frame = 0;
            blockEntity.stateTimer = 0;
            blockEntity.state = 0;
        }
    }

    @Override
    public void m_5809_(StackedContents helper) {
        for (ItemStack itemstack : this.infuserItemStacks) {
            helper.m_36491_(itemstack);
        }
    }

    /**
     * Hands out the same packet as getUpdatePacket.
     */
    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
