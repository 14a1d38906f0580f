// Stand-in for Minecraft's Item: working (an item kind: its properties, registry identity and overridable behaviour with the game's default results).
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import javax.annotation.Nullable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");

    private final Holder.Reference<Item> builtInRegistryHolder = BuiltInRegistries.f_257033_.m_203693_(this);
    private final int maxStackSize;
    private final int maxDamage;
    private final Rarity rarity;
    private final boolean fireResistant;
    private final boolean canRepair;
    @Nullable
    private final FoodProperties foodProperties;
    @Nullable
    private String descriptionId;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.rarity = properties.rarity;
        this.fireResistant = properties.isFireResistant;
        this.canRepair = properties.canRepair;
        this.foodProperties = properties.foodProperties;
    }

    public static int m_41393_(Item item) {
        return item == null ? 0 : BuiltInRegistries.f_257033_.m_7447_(item);
    }

    public static Item m_41445_(int id) {
        return BuiltInRegistries.f_257033_.m_7942_(id);
    }

    public static Item m_41439_(Block block) {
        return f_41373_.getOrDefault(block, Items.f_41852_);
    }

    protected static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        Vec3 eye = player.m_146892_();
        Vec3 end = eye.m_82549_(player.m_20154_().m_82490_(5.0D));
        return level.m_45547_(new ClipContext(eye, end, ClipContext.Block.OUTLINE, fluid, player));
    }

    /**
     * This stub always returns true, while Minecraft checks that the item's required feature flags
     * are a subset of the enabled ones; these properties carry no such flags.
     */
    public boolean m_245993_(FeatureFlagSet enabledFeatures) {
        return true;
    }

    public Holder.Reference<Item> m_204114_() {
        return this.builtInRegistryHolder;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public ItemStack m_7968_() {
        return new ItemStack(this);
    }

    public int m_41459_() {
        return this.maxStackSize;
    }

    public int m_41462_() {
        return this.maxDamage;
    }

    /**
     * This stub always returns false because its properties hold no crafting remainder, while in
     * Minecraft a remainder item set through the properties makes this true and makes the next
     * method return a stack of it.
     */
    public boolean hasCraftingRemainingItem(ItemStack stack) {
        return false;
    }

    public ItemStack getCraftingRemainingItem(ItemStack stack) {
        return ItemStack.f_41583_;
    }

    public Rarity m_41460_(ItemStack stack) {
        if (!stack.m_41793_()) {
            return this.rarity;
        }
        return switch (this.rarity) {
            case COMMON, UNCOMMON -> Rarity.RARE;
            case RARE -> Rarity.EPIC;
            default -> this.rarity;
        };
    }

    protected String m_41467_() {
        if (this.descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(this);
            // An unregistered item gets "item.unregistered" here, where Minecraft's description-id
            // helper gives "item.unregistered_sadface".
            this.descriptionId = key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return this.descriptionId;
    }

    public String m_5524_() {
        return this.m_41467_();
    }

    public String m_5671_(ItemStack stack) {
        return this.m_5524_();
    }

    public Component m_7626_(ItemStack stack) {
        return Component.m_237115_(this.m_5671_(stack));
    }

    public InteractionResult m_6225_(UseOnContext context) {
        return InteractionResult.PASS;
    }

    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
        return InteractionResult.PASS;
    }

    // Food is eaten over time: using it starts, and when its use duration is over it is finished (eaten).
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Food always starts being used here, while Minecraft first checks that the player can eat
        // (is hungry, or the food can always be eaten) and fails otherwise.
        if (this.m_41472_()) {
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(player.m_21120_(hand));
        }
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    public boolean m_41472_() {
        return this.foodProperties != null;
    }

    @Nullable
    public FoodProperties m_41473_() {
        return this.foodProperties;
    }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        return this.m_41472_() ? entity.m_5584_(level, stack) : stack;
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
    }

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        return false;
    }

    public float m_8102_(ItemStack stack, BlockState state) {
        return 1.0F;
    }

    public boolean m_8096_(BlockState state) {
        return false;
    }

    public int m_8105_(ItemStack stack) {
        // Every food takes 32 ticks here, while Minecraft gives fast food 16.
        return this.m_41472_() ? 32 : 0;
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
    }

    public boolean m_5812_(ItemStack stack) {
        return stack.m_41793_();
    }

    public boolean m_8120_(ItemStack stack) {
        return this.m_41459_() == 1 && this.maxDamage > 0;
    }

    public boolean onDroppedByPlayer(ItemStack item, Player player) {
        return true;
    }

    @Nullable
    public CompoundTag getShareTag(ItemStack stack) {
        return stack.m_41783_();
    }

    @Nullable
    public EquipmentSlot getEquipmentSlot(ItemStack stack) {
        return null;
    }

    /**
     * This stub always returns false, while Forge's default allows the slot that the stack would
     * be equipped in.
     */
    public boolean canEquip(ItemStack stack, EquipmentSlot armorType, Entity entity) {
        return false;
    }

    @Nullable
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.f_257033_.m_7981_(this);
        return key == null ? super.toString() : key.m_135815_();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        @Nullable
        FoodProperties foodProperties;
        boolean isFireResistant;
        boolean canRepair = true;

        public Properties m_41489_(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }

        public Properties m_41487_(int maxStackSize) {
            if (this.maxDamage > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41499_(int maxDamage) {
            return this.maxDamage == 0 ? this.m_41503_(maxDamage) : this;
        }

        public Properties m_41503_(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41497_(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties m_41486_() {
            this.isFireResistant = true;
            return this;
        }

        public Properties setNoRepair() {
            this.canRepair = false;
            return this;
        }
    }

    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        return this.m_7167_(slot);
    }
}
