// Stand-in for Minecraft's ItemStack: working (an item, a count and an NBT tag; saved and loaded with the item's registry id;
// its hover tooltip: name, the item's hover text, then Forge's ItemTooltipEvent).
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

import javax.annotation.Nullable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Stream;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null);
    public static final Codec<ItemStack> f_41582_ = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.f_135803_.fieldOf("id").forGetter(stack -> BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_())),
            Codec.INT.fieldOf("Count").forGetter(ItemStack::m_41613_),
            CompoundTag.f_128325_.optionalFieldOf("tag").forGetter(stack -> Optional.ofNullable(stack.m_41783_()))
    ).apply(instance, (id, count, tag) -> new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id), count, tag.orElse(null))));

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this(item, count, null);
    }

    public ItemStack(ItemLike item, int count, @Nullable CompoundTag tag) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        this.tag = tag;
    }

    public static ItemStack m_41712_(CompoundTag nbt) {
        ResourceLocation id = ResourceLocation.m_135820_(nbt.m_128461_("id"));
        Item item = id == null ? null : BuiltInRegistries.f_257033_.m_7745_(id);
        if (item == null || item == Items.f_41852_) {
            return f_41583_;
        }
        CompoundTag tag = nbt.m_128425_("tag", 10) ? nbt.m_128469_("tag") : null;
        return new ItemStack(item, nbt.m_128445_("Count"), tag == null ? null : new CompoundTag().m_128391_(tag));
    }

    public CompoundTag m_41739_(CompoundTag nbt) {
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(this.m_41720_());
        nbt.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        nbt.m_128344_("Count", (byte) this.count);
        if (this.tag != null) {
            nbt.m_128365_("tag", new CompoundTag().m_128391_(this.tag));
        }
        return nbt;
    }

    public CompoundTag serializeNBT() {
        return this.m_41739_(new CompoundTag());
    }

    public boolean m_41619_() {
        return this == f_41583_ || this.item == null || this.item == Items.f_41852_ || this.count <= 0;
    }

    public Item m_41720_() {
        return this.m_41619_() ? Items.f_41852_ : this.item;
    }

    // --- the stack used, as the player's hand uses it: each goes to the item ---

    /** Used on a block; on the server through Forge's placing hook, which tells of the block a block item placed. */
    public InteractionResult m_41661_(UseOnContext context) {
        if (!context.m_43725_().f_46443_) {
            return ForgeHooks.onPlaceItemIntoWorld(context);
        }
        return this.m_41720_().m_6225_(context);
    }

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) {
        return this.m_41720_().m_7203_(level, player, hand);
    }

    public InteractionResult m_41647_(Player player, LivingEntity entity, InteractionHand hand) {
        return this.m_41720_().m_6880_(this, player, entity, hand);
    }

    public int m_41779_() {
        return this.m_41720_().m_8105_(this);
    }

    public ItemStack m_41671_(Level level, LivingEntity entity) {
        return this.m_41720_().m_5922_(this, level, entity);
    }

    public void m_41674_(Level level, LivingEntity entity, int timeLeft) {
        this.m_41720_().m_5551_(this, level, entity, timeLeft);
    }

    public boolean m_150930_(Item item) {
        return this.m_41720_() == item;
    }

    public Holder<Item> m_220173_() {
        return this.m_41720_().m_204114_();
    }

    public Stream<TagKey<Item>> m_204131_() {
        return this.m_41720_().m_204114_().m_203616_();
    }

    public boolean m_204117_(TagKey<Item> tag) {
        return this.m_41720_().m_204114_().m_203656_(tag);
    }

    public int m_41613_() {
        return this.m_41619_() ? 0 : this.count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public void m_41769_(int amount) {
        this.m_41764_(this.count + amount);
    }

    public void m_41774_(int amount) {
        this.m_41769_(-amount);
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, this.count);
        ItemStack split = this.m_41777_();
        split.m_41764_(taken);
        this.m_41774_(taken);
        return split;
    }

    public ItemStack m_41777_() {
        if (this.m_41619_()) {
            return f_41583_;
        }
        return new ItemStack(this.item, this.count, this.tag == null ? null : new CompoundTag().m_128391_(this.tag));
    }

    public int m_41741_() {
        return this.m_41720_().m_41459_();
    }

    public boolean m_41753_() {
        return this.m_41741_() > 1 && (!this.m_41763_() || !this.m_41768_());
    }

    public boolean m_41763_() {
        return !this.m_41619_() && this.m_41720_().m_41462_() > 0 && (this.tag == null || !this.tag.m_128471_("Unbreakable"));
    }

    public boolean m_41768_() {
        return this.m_41763_() && this.m_41773_() > 0;
    }

    public int m_41773_() {
        return this.tag == null ? 0 : this.tag.m_128451_("Damage");
    }

    public void m_41721_(int damage) {
        this.m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    public int m_41776_() {
        return this.m_41720_().m_41462_();
    }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        // Minecraft skips this on the client and for creative-mode players, rolls the Unbreaking
        // enchantment's chance to ignore each point, and fires the player's item-durability
        // trigger; this stub does none of these and adds the full amount.
        if (!this.m_41763_() || amount <= 0) {
            return;
        }
        int damage = this.m_41773_() + amount;
        this.m_41721_(damage);
        if (damage >= this.m_41776_()) {
            onBroken.accept(entity);
            this.m_41774_(1);
            this.m_41721_(0);
        }
    }

    public boolean m_41782_() {
        return !this.m_41619_() && this.tag != null && !this.tag.m_128456_();
    }

    @Nullable
    public CompoundTag m_41783_() {
        return this.tag;
    }

    public CompoundTag m_41784_() {
        if (this.tag == null) {
            this.m_41751_(new CompoundTag());
        }
        return this.tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    public CompoundTag m_41698_(String key) {
        if (this.tag != null && this.tag.m_128425_(key, 10)) {
            return this.tag.m_128469_(key);
        }
        CompoundTag element = new CompoundTag();
        this.m_41784_().m_128365_(key, element);
        return element;
    }

    @Nullable
    public CompoundTag m_41737_(String key) {
        return this.tag != null && this.tag.m_128425_(key, 10) ? this.tag.m_128469_(key) : null;
    }

    public Component m_41786_() {
        CompoundTag display = this.m_41737_("display");
        if (display != null && display.m_128425_("Name", 8)) {
            Component name = Component.Serializer.m_130701_(display.m_128461_("Name"));
            if (name != null) {
                return name;
            }
        }
        return this.m_41720_().m_7626_(this);
    }

    public ItemStack m_41714_(@Nullable Component name) {
        // Minecraft also removes the display compound once clearing the name leaves it empty; this
        // stub leaves an empty one in place, which m_41782_ then still counts as a non-empty tag.
        if (name == null) {
            CompoundTag display = this.m_41737_("display");
            if (display != null) {
                display.m_128473_("Name");
            }
        } else {
            this.m_41698_("display").m_128359_("Name", Component.Serializer.m_130703_(name));
        }
        return this;
    }

    public boolean m_41788_() {
        CompoundTag display = this.m_41737_("display");
        return display != null && display.m_128425_("Name", 8);
    }

    public Component m_41611_() {
        // Minecraft also italicises a custom name, colours the bracketed text by rarity and
        // attaches a hover event showing the item; this stub gives plain brackets around the name.
        return Component.m_237113_("[").m_7220_(this.m_41786_()).m_130946_("]");
    }

    public boolean m_41793_() {
        return this.tag != null && this.tag.m_128425_("Enchantments", 9) && !this.tag.m_128437_("Enchantments", 10).isEmpty();
    }

    public boolean m_41790_() {
        return this.m_41720_().m_5812_(this);
    }

    public Rarity m_41791_() {
        return this.m_41720_().m_41460_(this);
    }

    /** The hover tooltip: the name in its rarity colour (italic when renamed), the item's hover text, then Forge's ItemTooltipEvent. */
    public List<Component> m_41651_(@Nullable Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        MutableComponent name = Component.m_237119_().m_7220_(this.m_41786_()).m_130938_(this.m_41791_().getStyleModifier());
        if (this.m_41788_()) {
            name.m_130940_(ChatFormatting.ITALIC);
        }
        lines.add(name);
        // Minecraft adds more lines here, such as enchantments, lore, attribute modifiers and,
        // with advanced tooltips, durability and the item id, and lets the HideFlags tag hide some
        // of them; this stub adds only the name and the item's hover text before the event.
        this.m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    public static boolean m_41656_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_());
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        return a.m_150930_(b.m_41720_()) && Objects.equals(a.tag, b.tag);
    }

    /** Forge: the same item, count and tag (the share tag is the tag here, so limitTags changes nothing). */
    public boolean equals(ItemStack other, boolean limitTags) {
        if (this.m_41619_()) {
            return other.m_41619_();
        }
        return !other.m_41619_() && this.count == other.count && this.item == other.item && Objects.equals(this.tag, other.tag);
    }

    @Override
    public String toString() {
        return this.m_41613_() + " " + this.m_41720_();
    }
}
