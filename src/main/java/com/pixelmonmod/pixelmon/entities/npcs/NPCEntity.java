/*
 * Base for NPC mobs. Each instance takes an npcID from a static counter and carries a BaseTrainer
 * that supplies its fallback name and texture list, plus a texture index or custom texture, a
 * spawn location type and an 8-slot inventory used for farm checks. getTexture decides which
 * texture string is drawn, and locateNPCClient finds an NPC of a given class by id. Saving writes
 * only the kind's name; loading looks that name up in ServerNPCRegistry.trainers and builds a bare
 * BaseTrainer when it is absent.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import com.pixelmonmod.pixelmon.entities.SpawnLocationType;
import com.pixelmonmod.pixelmon.entities.npcs.registry.BaseTrainer;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * The older kind of NPC (chatting villagers, trainers...): a person with a kind (its base
 * trainer data), a texture, a small inventory for farm work and an id the editors find it by.
 */
public abstract class NPCEntity extends PathfinderMob {
    /**
     * The counter is shared by every NPC and starts at 1, so constructor ids are unique within a
     * run; npcID is not written to the tag, so setNPCID is the only way to give an NPC a fixed id.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public SpawnLocationType npcLocation = SpawnLocationType.LAND_NPC;
    protected BaseTrainer baseTrainer = new BaseTrainer();
    protected int textureIndex = 0;
    protected String customSteveTexture = "";
    protected int npcID;
    protected boolean defaultAI = false;
    /**
     * The eight slots are saved under "NPCInventory" and are all scanned by isFarmItemInInventory.
     */
    protected final SimpleContainer inventory = new SimpleContainer(8);

    public NPCEntity(EntityType<? extends NPCEntity> type, Level level) {
        super(type, level);
        this.npcID = NEXT_ID.getAndIncrement();
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Mob defaults and sets only Attributes.f_22279_, to 0.5.
        return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5D);
    }

    /**
     * The NPC with the id in the level, when it is of the class.
     */
    public static <T extends NPCEntity> Optional<T> locateNPCClient(Level level, int id, Class<T> type) {
        if (level == null) {
            return Optional.empty();
        }
        // Searches a box of ±3.0E7 horizontally and -2048 to 2048 vertically, filtered to the
        // given class; this is a linear scan over every such NPC found.
        for (Entity entity : level.m_6249_(null, new net.minecraft.world.phys.AABB(-3.0E7, -2048, -3.0E7, 3.0E7, 2048, 3.0E7), type::isInstance)) {
            // The filter keeps only instances of type, so the cast holds; the first match wins
            // when setNPCID has given two NPCs the same id.
            if (((NPCEntity) entity).npcID == id) {
                return Optional.of(type.cast(entity));
            }
        }
        return Optional.empty();
    }

    public int getNPCID() {
        return this.npcID;
    }

    public void setNPCID(int id) {
        this.npcID = id;
    }

    public BaseTrainer getBaseTrainer() {
        return this.baseTrainer;
    }

    public void setBaseTrainer(BaseTrainer baseTrainer) {
        // A null argument becomes a default BaseTrainer, so getTexture and m_7755_ can read name
        // and textures without checking for null.
        this.baseTrainer = baseTrainer == null ? new BaseTrainer() : baseTrainer;
    }

    public int getTextureIndex() {
        return this.textureIndex;
    }

    public void setTextureIndex(int textureIndex) {
        this.textureIndex = textureIndex;
    }

    public String getCustomSteveTexture() {
        return this.customSteveTexture;
    }

    public void setCustomSteveTexture(String texture) {
        // Null becomes "", which getTexture treats as having no custom texture.
        this.customSteveTexture = texture == null ? "" : texture;
    }

    /**
     * The texture drawn: the custom one when set, otherwise the kind's texture at the index.
     */
    public String getTexture() {
        // A non-empty custom texture wins; otherwise the index is clamped into the kind's list, so
        // with three textures, index 5 gives entry 2 and index -1 gives entry 0.
        if (!this.customSteveTexture.isEmpty()) {
            return this.customSteveTexture;
        }
        if (this.baseTrainer.textures.isEmpty()) {
            return "";
        }
        return this.baseTrainer.textures.get(Math.max(0, Math.min(this.textureIndex, this.baseTrainer.textures.size() - 1)));
    }

    /**
     * Gives the NPC its default behaviour: it stays where it was put and looks at players.
     */
    public void initDefaultAI() {
        this.defaultAI = true;
        // The defaultAI flag is saved, but loading restores only the flag and does not call
        // m_21530_ again.
        this.m_21530_();
    }

    public Container getNPCInventory() {
        return this.inventory;
    }

    /**
     * Whether the inventory holds seeds or crops a farmer works with.
     */
    public boolean isFarmItemInInventory() {
        for (int i = 0; i < this.inventory.m_6643_(); i++) {
            if (isFarmItem(this.inventory.m_8020_(i).m_41720_())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasItemToPlant() {
        // Any slot holding one of the three farm items counts, whatever its stack size.
        return this.isFarmItemInInventory();
    }

    private static boolean isFarmItem(Item item) {
        // Only these three Items constants count; anything else in the inventory is ignored by
        // both checks.
        return item == Items.f_42404_ || item == Items.f_42619_ || item == Items.f_42620_;
    }

    @Override
    public boolean m_6785_(double distance) {
        return false;
    }

    @Override
    public Component m_7755_() {
        Component custom = this.m_7770_();
        // A custom name takes priority; without one, the kind's name is shown, which is "Trainer"
        // for a default BaseTrainer.
        return custom != null ? custom : Component.m_237113_(this.baseTrainer.name);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Only the kind's name is stored, not its data, so loading depends on the registry holding
        // that name.
        tag.m_128359_("BaseTrainer", this.baseTrainer.name);
        tag.m_128405_("TextureIndex", this.textureIndex);
        tag.m_128359_("CustomSteveTexture", this.customSteveTexture);
        // Stored by enum name; loading parses it with getFromString and falls back to LAND_NPC on
        // null.
        tag.m_128359_("NPCLocation", this.npcLocation.name());
        tag.m_128379_("DefaultAI", this.defaultAI);
        CompoundTag items = new CompoundTag();
        for (int i = 0; i < this.inventory.m_6643_(); i++) {
            ItemStack stack = this.inventory.m_8020_(i);
            if (!stack.m_41619_()) {
                items.m_128365_(String.valueOf(i), stack.m_41739_(new CompoundTag()));
            }
        }
        tag.m_128365_("NPCInventory", items);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // An unregistered name becomes a BaseTrainer with that name and empty lists, so getTexture
        // returns "" unless a custom texture is set.
        BaseTrainer base = com.pixelmonmod.pixelmon.entities.npcs.registry.ServerNPCRegistry.trainers.get(tag.m_128461_("BaseTrainer"));
        this.setBaseTrainer(base == null ? new BaseTrainer(tag.m_128461_("BaseTrainer")) : base);
        this.textureIndex = tag.m_128451_("TextureIndex");
        this.customSteveTexture = tag.m_128461_("CustomSteveTexture");
        SpawnLocationType location = SpawnLocationType.getFromString(tag.m_128461_("NPCLocation"));
        this.npcLocation = location == null ? SpawnLocationType.LAND_NPC : location;
        this.defaultAI = tag.m_128471_("DefaultAI");
        CompoundTag items = tag.m_128469_("NPCInventory");
        for (int i = 0; i < this.inventory.m_6643_(); i++) {
            if (items.m_128441_(String.valueOf(i))) {
                this.inventory.m_6836_(i, ItemStack.m_41712_(items.m_128469_(String.valueOf(i))));
            }
        }
    }

    @Nullable
    public String getDisplayText() {
        return null;
    }
}
