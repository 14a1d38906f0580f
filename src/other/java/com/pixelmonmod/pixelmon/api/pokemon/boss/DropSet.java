/*
 * A drop set is one chance roll that, when it succeeds, draws a fixed number of weighted Drop
 * entries. Each Drop carries an item, an optional display name, commands and an ephemeral flag.
 * Both classes load from JSON and round-trip through a network buffer, where each reader mirrors
 * its writer's field order. getDrops returns the chosen Drops; drop either spawns the item in the
 * world or, for ephemeral drops, calls give, which hands the item to the player if it is not
 * ephemeral and runs the commands.
 */
package com.pixelmonmod.pixelmon.api.pokemon.boss;

import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.Iterator;
import java.util.Set;

import net.minecraft.nbt.TagParser;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

public class DropSet {
    private final double chance;
    private final int quantity;
    private final WeightedSet<Drop> drops;

    public DropSet(double chance, int quantity, WeightedSet<Drop> drops) {
        this.chance = chance;
        this.quantity = quantity;
        this.drops = drops;
    }

    /**
     * Each drop is added under its own weight; a missing chance, quantity or drops key makes the
     * read fail.
     */
    public DropSet(JsonObject json, JsonDeserializationContext ctx) {
        this.chance = json.get("chance").getAsDouble();
        this.quantity = json.get("quantity").getAsInt();
        this.drops = WeightedSet.newWeightedSet();
        for (JsonElement element : json.getAsJsonArray("drops")) {
            Drop drop = new Drop(element.getAsJsonObject(), ctx);
            this.drops.add(drop.getWeight(), drop);
        }
    }

    /**
     * Reads chance, quantity and a drop count, then that many Drop records, matching toBuffer.
     */
    public DropSet(FriendlyByteBuf buf) {
        this.chance = buf.readDouble();
        this.quantity = buf.readInt();
        int numberOfDrops = buf.readInt();
        this.drops = WeightedSet.newWeightedSet();
        for(int i = numberOfDrops; i > 0; i--) {
            Drop d = new Drop(buf);
            this.drops.add(d.weight, d);
        }
    }

    /**
     * A single chance roll gates the whole set. On success, quantity weighted draws go into a
     * HashSet, so repeats of one Drop collapse: with quantity 3, drawing A, A, B yields {A, B}. An
     * effectively empty weighted set or a quantity of zero gives an empty result.
     */
    public Set<Drop> getDrops() {
        Set<Drop> drops = Sets.newHashSet();
        if (!this.drops.isEffectivelyEmpty() && RandomHelper.getRandomChance(chance)) {
            for (int i = 0; i < quantity; i++) {
                drops.add(this.drops.get());
            }
        }
        return drops;
    }

    public void toBuffer(FriendlyByteBuf buf) {
        buf.writeDouble(this.chance);
        buf.writeInt(this.quantity);
        // The size written must equal the number of entries the iterator yields, since the reader
        // loops on that count.
        buf.writeInt(this.drops.size());
        Iterator<DropSet.Drop> dropIterator = this.drops.iterator();
        while (dropIterator.hasNext()) {
            DropSet.Drop drop = dropIterator.next();
            drop.toBuffer(buf);
        }
    }

    /**
     * Ephemeral drops never reach the player as items through drop or give; only their commands
     * run.
     */
    public static class Drop {
        private final int weight;
        private final String name;
        private final ItemStack item;
        private final String[] commands;
        private final boolean ephemeral;

        public Drop(int weight, String name, ItemStack item, boolean ephemeral, String... commands) {
            this.weight = weight;
            this.name = name;
            this.item = item;
            this.ephemeral = ephemeral;
            this.commands = commands;
        }

        public Drop(JsonObject json, JsonDeserializationContext ctx) {
            this.weight = json.get("weight").getAsInt();
            this.name = json.get("name").getAsString();

            String itemString = json.get("item").getAsString();

            ItemStack item;

            // A brace marks a full NBT item string parsed with TagParser; anything else is treated
            // as a plain registry id. Either failure is logged and falls back to
            // ItemStack.f_41583_, so one bad entry does not abort the load.
            if (itemString.contains("{")) {
                try {
                    item = ItemStack.m_41712_(TagParser.m_129359_(itemString));
                } catch (Exception e) {
                    Pixelmon.LOGGER.error("Failed to read item NBT in boss drop: " + itemString);
                    item = ItemStack.f_41583_;
                }
            } else {
                try {
                    item = new ItemStack((ItemLike) ForgeRegistries.ITEMS.getValue(ResourceLocationHelper.of(itemString)));
                } catch (Exception e) {
                    Pixelmon.LOGGER.error("Failed to read item in boss drop: " + itemString);
                    item = ItemStack.f_41583_;
                }
            }

            this.item = item;

            // commands and ephemeral are required keys; the commands are copied into a fixed-size
            // array in JSON order.
            JsonArray commands = json.getAsJsonArray("commands");
            this.commands = new String[commands.size()];

            int i = 0;
            for (JsonElement command : commands) {
                this.commands[i++] = command.getAsString();
            }

            this.ephemeral = json.get("ephemeral").getAsBoolean();
        }

        /**
         * The stack is rebuilt from the registry id alone, so a non-empty name is passed to
         * m_41714_ again here.
         */
        public Drop(FriendlyByteBuf buf) {
            this.weight = buf.readInt();
            this.name = buf.m_130277_();
            String dropId = buf.m_130277_();
            ItemStack tempItemStack;
            try {
                tempItemStack = new ItemStack((ItemLike) ForgeRegistries.ITEMS.getValue(ResourceLocationHelper.of(dropId)));
            } catch (Exception e) {
                Pixelmon.LOGGER.error("Failed to read item in boss drop: " + dropId);
                tempItemStack = ItemStack.f_41583_;
            }
            if (!this.name.isEmpty()) {
                tempItemStack.m_41714_(Component.m_237113_(this.name));
            }

            this.item = tempItemStack;
            int commandsLength = buf.readInt();
            this.commands = new String[commandsLength];
            for(int i = 0; i < commandsLength; i++) {
                this.commands[i] = buf.m_130277_();
            }
            this.ephemeral = buf.readBoolean();
        }

        public void toBuffer(FriendlyByteBuf buf) {
            buf.writeInt(this.weight);
            buf.m_130070_(this.name);
            // Only the item's registry key is written, which is all the buffer constructor reads
            // back.
            buf.m_130070_(ForgeRegistries.ITEMS.getKey(this.item.m_41720_()).toString());
            buf.writeInt(this.commands.length);
            for (String command : this.commands) {
                buf.m_130070_(command);
            }
            buf.writeBoolean(ephemeral);
        }

        public int getWeight() {
            return this.weight;
        }

        /**
         * A null or empty name falls back to the text from the item's m_41611_.
         */
        public String getName() {
            return this.name == null || this.name.isEmpty() ? this.item.m_41611_().getString() : this.name;
        }

        public ItemStack getDisplayItem() {
            ItemStack stack = this.item.m_41777_();
            if (!this.name.isEmpty()) {
                stack.m_41714_(Component.m_237113_(this.getName()));
            }
            return stack;
        }

        /**
         * Ephemeral drops go through give, which runs the commands. Otherwise an ItemEntity
         * holding the m_41777_ result is queued with server.execute at pos, and no commands run on
         * that path.
         */
        public void drop(ServerPlayer player, Vec3 pos) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            if (ephemeral) {
                this.give(player);
            } else {
                server.execute(() -> player.f_19853_.m_7967_(new ItemEntity(player.f_19853_, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), this.item.m_41777_())));
            }
        }

        public void give(ServerPlayer player) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            // Ephemeral drops skip the item and only run commands; when m_36356_ returns false,
            // the stack is passed to m_7197_ instead.
            if (!ephemeral) {
                ItemStack item = this.item.m_41777_();
                if (!player.m_36356_(item)) {
                    player.m_7197_(item, false, false);
                }
            }
            // Each command runs with every @p replaced by the player's m_7755_ string, through the
            // server's m_129892_ with m_129893_ as the source.
            for (String command : commands) {
                server.m_129892_().m_230957_(server.m_129893_(), command.replace("@p", player.m_7755_().getString()));
            }
        }
    }
}
