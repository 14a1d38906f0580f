/*
 * Defines the essence jar block and the item stacks that carry its state. That state lives under
 * the BlockEntityTag compound as a fill percent, an essence count, RGB colour parts and a
 * serialized colour-name component. Static builders make empty or full jar items from a dye or an
 * explicit colour, and addEssence fills a jar item up to the configured capacity and returns the
 * overflow. When a server player places a jar, the tile entity copies these values from the stack.
 * When a jar is picked or dropped, they are written back onto a new stack, so fill and colour
 * survive the round trip.
 */
package com.pixelmonmod.tcg.block;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.tcg.api.accessors.TCGBlocks;
import com.pixelmonmod.tcg.api.config.TCGConfigProxy;
import com.pixelmonmod.tcg.init.registry.BlockRegistration;
import com.pixelmonmod.tcg.listener.TCGServerEventListeners;
import com.pixelmonmod.tcg.tileentity.EssenceJarTileEntity;

import java.awt.Color;
import java.util.List;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class EssenceJarBlock extends BaseEntityBlock {
    /**
     * Block state flag; placement sets it false and no method in this class ever sets it true.
     */
    public static final BooleanProperty CONTENTS = BooleanProperty.m_61465_("contents");
    private static final VoxelShape SHAPE = m_49796_(4, 0, 4, 12, 12, 12);

    public EssenceJarBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60955_().m_60977_());
    }

    /**
     * Builds an empty jar, with percent 0 and count 0, tinted with the dye's colour value and
     * named after the dye.
     */
    public static ItemStack createJarItem(DyeColor dyeColor) {
        Color color = new Color(dyeColor.m_41071_());
        return createJarItem(0, color, dyeColor.m_41065_());
    }

    /**
     * Returns the empty stack while the jar block is not registered. The count is the capacity
     * times the percent, truncated: with the fallback capacity of 100 and 0.375 full, the count is
     * 37.
     */
    public static ItemStack createJarItem(double jarPercentFull, Color color, String colorName) {
        if (TCGBlocks.essence_jar == null) {
            return ItemStack.f_41583_;
        } else {
            Item item = TCGBlocks.essence_jar.m_5456_();
            ItemStack itemStack = new ItemStack(item);
            itemStack.m_41784_();
            itemStack.m_41698_("BlockEntityTag").m_128347_("EssenceJarPercent", jarPercentFull);
            // Falls back to a capacity of 100 when no config is loaded.
            int amountOfEssenceToFillJar = TCGConfigProxy.getConfig() == null ? 100 : TCGConfigProxy.getConfig().getEssenceToFillJar();
            itemStack.m_41698_("BlockEntityTag").m_128405_("EssenceJarCount", (int)((double)amountOfEssenceToFillJar * jarPercentFull));
            itemStack.m_41698_("BlockEntityTag").m_128405_("EssenceJarColorRed", color.getRed());
            itemStack.m_41698_("BlockEntityTag").m_128405_("EssenceJarColorGreen", color.getGreen());
            itemStack.m_41698_("BlockEntityTag").m_128405_("EssenceJarColorBlue", color.getBlue());
            // The colour name is saved as a serialized translatable component keyed
            // color.minecraft plus the lower-case name, which the tooltip parses back.
            itemStack.m_41698_("BlockEntityTag").m_128359_("EssenceJarColorName", Component.Serializer.m_130703_(Component.m_237115_("color.minecraft." + colorName.toLowerCase(Locale.ROOT))));
            return itemStack;
        }
    }

    public static ItemStack createFullJarItem(DyeColor dyeColor) {
        Color color = new Color(dyeColor.m_41071_());
        return createFullJarItem(color, dyeColor.m_41065_());
    }

    public static ItemStack createFullJarItem(Color color, String colorName) {
        if (TCGBlocks.essence_jar == null) {
            return ItemStack.f_41583_;
        } else {
            // Builds at 1.0, then overwrites count with the exact capacity and percent with 1, so
            // a full jar never depends on the truncating multiply.
            ItemStack itemStack = createJarItem(1, color, colorName);
            itemStack.m_41698_("BlockEntityTag").m_128405_("EssenceJarCount", TCGConfigProxy.getConfig() == null ? 100 : TCGConfigProxy.getConfig().getEssenceToFillJar());
            itemStack.m_41698_("BlockEntityTag").m_128347_("EssenceJarPercent", 1);
            return itemStack;
        }
    }

    /**
     * Adds essence to a jar item's tag, clamps it at the configured capacity and returns what did
     * not fit. For example, count 90 plus essence 25 with capacity 100 gives current 115, a stored
     * count of 100, percent 1.0 and a return value of 15.
     */
    public static int addEssence(ItemStack stack, int essence, ServerPlayer player) {
        CompoundTag nbt = stack.m_41698_("BlockEntityTag");
        int current = nbt.m_128451_("EssenceJarCount") + essence;
        int target = TCGConfigProxy.getConfig().getEssenceToFillJar();
        int finalCurrent = Math.min(current, target);
        nbt.m_128347_("EssenceJarPercent", Math.min(1, (double)finalCurrent / (double)target));
        nbt.m_128405_("EssenceJarCount", finalCurrent);
        // A jar item with no stored colour gets a random dye colour and a matching name here, so
        // the colour read below always exists.
        if (!nbt.m_128441_("EssenceJarColorRed")) {
            DyeColor dyeColor = RandomHelper.getRandomElementFromArray(DyeColor.values());
            Color color = new Color(dyeColor.m_41071_());
            nbt.m_128405_("EssenceJarColorRed", color.getRed());
            nbt.m_128405_("EssenceJarColorGreen", color.getGreen());
            nbt.m_128405_("EssenceJarColorBlue", color.getBlue());
            nbt.m_128359_("EssenceJarColorName", Component.Serializer.m_130703_(Component.m_237115_("color.minecraft." + dyeColor.m_41065_())));
        }

        Color color = new Color(nbt.m_128451_("EssenceJarColorRed"), nbt.m_128451_("EssenceJarColorGreen"), nbt.m_128451_("EssenceJarColorBlue"));
        // The effect gets the clamped count, the amount added, the unclamped sum and the capacity,
        // at the player's position raised by one on the y axis.
        TCGServerEventListeners.playEssenceJarEffect(finalCurrent, essence, current, target, player.m_284548_(), player.m_20183_().m_7918_(0, 1, 0), color);
        // Essence that did not fit into the jar
        return Math.max(0, current - target);
    }

    /**
     * Adds the stored colour name when it is present and parses, then the fill as a whole percent;
     * 0.456 full shows as 45 because the product is truncated.
     */
    public void m_5871_(ItemStack itemStack, @Nullable BlockGetter blockGetter, List<Component> lore, TooltipFlag flag) {
        super.m_5871_(itemStack, blockGetter, lore, flag);
        CompoundTag nbt = itemStack.m_41698_("BlockEntityTag");
        if (nbt.m_128441_("EssenceJarColorName")) {
            MutableComponent colorName = Component.Serializer.m_130701_(nbt.m_128461_("EssenceJarColorName"));
            if (colorName != null) {
                lore.add(colorName.m_130940_(ChatFormatting.GRAY));
            }
        }

        lore.add(Component.m_237110_("block.tcg.essence_jar.lore", new Object[]{(int)(nbt.m_128459_("EssenceJarPercent") * (double)100)}).m_130940_(ChatFormatting.GRAY));
    }

    /**
     * Only when the config enables it, each call adds one essence to the jar's tile entity; any
     * other block entity at the position is ignored.
     */
    public void m_213898_(BlockState blockState, ServerLevel serverLevel, BlockPos blockPos, RandomSource randomSource) {
        if (TCGConfigProxy.getConfig().shouldRandomTickGainEssence()) {
            BlockEntity te = serverLevel.m_7702_(blockPos);
            if (te instanceof EssenceJarTileEntity) {
                ((EssenceJarTileEntity)te).addEssence(1);
            }

        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(new Property[]{CONTENTS});
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        return super.m_5573_(context).m_61124_(CONTENTS, false);
    }

    /**
     * Copies the tile entity's fill and colour onto the superclass's stack, so a picked jar
     * matches the placed one.
     */
    public ItemStack m_7397_(BlockGetter blockGetter, BlockPos blockPos, BlockState blockState) {
        ItemStack itemStack = super.m_7397_(blockGetter, blockPos, blockState);
        BlockEntity te = blockGetter.m_7702_(blockPos);
        if (te instanceof EssenceJarTileEntity) {
            ((EssenceJarTileEntity)te).applyValuesToItem(itemStack);
        }

        return itemStack;
    }

    /**
     * Drops exactly one jar item, carrying the tile entity's values when the loot context holds
     * one.
     */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder context) {
        List<ItemStack> drops = Lists.newArrayList();
        ItemStack stack = new ItemStack((ItemLike) BlockRegistration.ESSENCE_JAR.get());
        BlockEntity te = context.m_287159_(LootContextParams.f_81462_);
        if (te instanceof EssenceJarTileEntity) {
            ((EssenceJarTileEntity)te).applyValuesToItem(stack);
        }

        drops.add(stack);
        return drops;
    }

    /**
     * Only server placers trigger the copy. When setValuesFromItem returns false, meaning the
     * stack has no usable jar values, the jar gets a random dye colour instead.
     */
    public void m_6402_(Level worldIn, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        if (placer instanceof ServerPlayer) {
            BlockEntity te = worldIn.m_7702_(pos);
            if (te instanceof EssenceJarTileEntity) {
                EssenceJarTileEntity jar = (EssenceJarTileEntity)te;
                if (!jar.setValuesFromItem(stack)) {
                    jar.setColor(RandomHelper.getRandomElementFromArray(DyeColor.values()));
                }

                jar.m_6596_();
            }
        }

    }

    /**
     * The same box is returned for every state, so the fill level never changes the outline.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    public VoxelShape getVisualShape(BlockState state, LevelReader level, BlockPos pos, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @OnlyIn(Dist.CLIENT)
    public float getShadeBrightness(BlockState state, LevelReader level, BlockPos pos) {
        return 1.0F;
    }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) {
        return true;
    }

    /**
     * Maps the fill fraction to light by multiplying by 16 and clamping to 0..15: half full gives
     * 8, full gives 16, which is clamped to 15, and under 1/16 gives 0.
     */
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        BlockEntity te = level.m_7702_(pos);
        if (te instanceof EssenceJarTileEntity) {
            EssenceJarTileEntity jar = (EssenceJarTileEntity)te;
            return Mth.m_14045_((int)(jar.getFillPercentDirect() * (double)16), 0, 15);
        } else {
            return 0;
        }
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * Each jar gets its own EssenceJarTileEntity, which the methods above look up by position.
     */
    public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
        return new EssenceJarTileEntity(blockPos, blockState);
    }
}
