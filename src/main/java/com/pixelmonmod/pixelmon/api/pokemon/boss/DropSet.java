/*
 * Holds a boss reward table: a chance, a quantity and a weighted set of Drop entries, each
 * carrying an item stack, a name, console commands and an ephemeral flag. Both classes can be
 * built in code, from JSON or from a network buffer, and written back with toJson and toBuffer,
 * whose field order each reading constructor mirrors. getDrops rolls the table and returns the
 * picked Drops. A caller then hands each Drop to drop or give for a ServerPlayer, which places the
 * item and runs the commands on the server.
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

import net.minecraft.nbt.CompoundTag;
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
     * Requires the keys chance, quantity and drops; a missing key makes Gson's get return null and
     * the call throw. Each drop is added under the weight read from its own JSON.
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
     * Reads chance, quantity, a drop count and then that many Drops, the order toBuffer writes
     * them; a count of zero or less leaves the set empty.
     */
    public DropSet(FriendlyByteBuf buf) {
        this.chance = buf.readDouble();
        this.quantity = buf.readInt();

        int numberOfDrops = buf.readInt();
        this.drops = WeightedSet.newWeightedSet();
        for (int i = numberOfDrops; i > 0; i--) {
            Drop d = new Drop(buf);
            this.drops.add(d.weight, d);
        }
    }

    /**
     * Rolls the chance once for the whole set, and only on success picks quantity entries from the
     * weighted set. The result is a HashSet and Drop keeps Object identity, so picking the same
     * Drop twice keeps one copy; quantity 3 over a one-entry set returns a single Drop. An
     * effectively empty set or a failed roll returns an empty set.
     */
    public Set<DropSet.Drop> getDrops() {
        Set<Drop> drops = Sets.newHashSet();
        if (!this.drops.isEffectivelyEmpty() && RandomHelper.getRandomChance(chance)) {
            for (int i = 0; i < this.quantity; i++) {
                drops.add(this.drops.get());
            }
        }

        return drops;
    }

    /**
     * Writes the keys the JSON constructor reads.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("chance", this.chance);
        json.addProperty("quantity", this.quantity);
        JsonArray drops = new JsonArray();
        Iterator<Drop> dropIterator = this.drops.iterator();
        while (dropIterator.hasNext()) {
            drops.add(dropIterator.next().toJson());
        }
        json.add("drops", drops);
        return json;
    }

    public void toBuffer(FriendlyByteBuf buf) {
        buf.writeDouble(this.chance);
        buf.writeInt(this.quantity);
        // The count goes before the drops so the buffer constructor knows how many to read.
        buf.writeInt(this.drops.size());

        Iterator<Drop> dropIterator = this.drops.iterator();
        while (dropIterator.hasNext()) {
            Drop drop = dropIterator.next();
            drop.toBuffer(buf);
        }
    }

    public static class Drop {

        private final int weight;
        private final String name;
        private final ItemStack item;
        private final String[] commands;
        /**
         * When true, give skips the item and drop only calls give, so just the commands take
         * effect.
         */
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
            // A string containing "{" is parsed as a full item tag, the form Drop.toJson writes;
            // anything else is looked up as a registry id. A parse or lookup failure is logged and
            // the item falls back to ItemStack.f_41583_ rather than aborting the load.
            if (itemString.contains("{")) {
                try {
                    item = ItemStack.m_41712_(TagParser.m_129359_(itemString));
                } catch (Exception e) {
                    Pixelmon.LOGGER.error("Failed to read tag as item in boss drop: {}", itemString);
                    item = ItemStack.f_41583_;
                }
            } else {
                try {
                    item = new ItemStack((ItemLike) ForgeRegistries.ITEMS.getValue(ResourceLocationHelper.of(itemString)));
                } catch (Exception e) {
                    Pixelmon.LOGGER.error("Failed to read item in boss drop: {}", itemString);
                    item = ItemStack.f_41583_;
                }
            }
            this.item = item;

            // The optional nbt string is parsed and merged into the item's tag after the item is
            // chosen; a failure is only logged and leaves the item as it was.
            if (json.has("nbt")) {
                try {
                    item.m_41751_(item.m_41784_().m_128391_(TagParser.m_129359_(json.get("nbt").getAsString())));
                } catch (Exception e) {
                    Pixelmon.LOGGER.error("Failed to read tag in boss drop: {}", itemString);
                }
            }

            JsonArray commands = json.getAsJsonArray("commands");
            this.commands = new String[commands.size()];
            int i = 0;
            for (JsonElement command : commands) {
                this.commands[i++] = command.getAsString();
            }

            this.ephemeral = json.get("ephemeral").getAsBoolean();
        }

        public Drop(FriendlyByteBuf buf) {
            this.weight = buf.readInt();
            this.name = buf.m_130277_();
            this.item = buf.m_130267_();
            // A non-empty name read from the buffer is applied to the item here, so the received
            // stack carries it.
            if (!this.name.isEmpty()) {
                this.item.m_41714_(Component.m_237113_(this.name));
            }

            int commandsLength = buf.readInt();
            this.commands = new String[commandsLength];
            for (int i = 0; i < commandsLength; i++) {
                this.commands[i] = buf.m_130277_();
            }

            this.ephemeral = buf.readBoolean();
        }

        /**
         * Writes the keys the JSON constructor reads; the item goes as its full tag (with "{"), so
         * its count and tag are read back.
         */
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("weight", this.weight);
            json.addProperty("name", this.name == null ? "" : this.name);
            json.addProperty("item", this.item.m_41739_(new CompoundTag()).toString());
            JsonArray commands = new JsonArray();
            for (String command : this.commands) {
                commands.add(command);
            }
            json.add("commands", commands);
            json.addProperty("ephemeral", this.ephemeral);
            return json;
        }

        public void toBuffer(FriendlyByteBuf buf) {
            buf.writeInt(this.weight);
            // Order must match the buffer constructor: weight, name, item, command count,
            // commands, ephemeral.
            buf.m_130070_(this.name);
            buf.m_130055_(this.item);
            buf.writeInt(this.commands.length);
            for (String command : this.commands) {
                buf.m_130070_(command);
            }
            buf.writeBoolean(this.ephemeral);
        }

        public int getWeight() {
            return this.weight;
        }

        public String getName() {
            // A null or empty name falls back to the item's own name string, so a nameless drop
            // shows its item's name.
            return this.name != null && !this.name.isEmpty() ? this.name : this.item.m_41611_().getString();
        }

        public ItemStack getDisplayItem() {
            ItemStack stack = this.item.m_41777_();
            // A name set on the drop replaces the display name of the returned stack; with an
            // empty name the stack is returned as m_41777_ gives it.
            if (!this.name.isEmpty()) {
                stack.m_41714_(Component.m_237113_(getName()));
            }
            return stack;
        }

        public void drop(ServerPlayer player, Vec3 pos) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            // An ephemeral drop spawns nothing here and goes through give, which runs only its
            // commands.
            if (this.ephemeral) {
                this.give(player);
            } else {
                // Spawning the item entity at pos is queued with server.execute, while the
                // commands below are issued straight away.
                server.execute(() -> player.f_19853_.m_7967_(new ItemEntity(player.f_19853_, pos.m_7096_(), pos.m_7098_(), pos.m_7094_(), this.item.m_41777_())));
                for (String command : this.commands) {
                    // Each "@p" in a command is replaced by the player's m_7755_ string before the
                    // command runs.
                    server.m_129892_().m_230957_(server.m_129893_(), command.replace("@p", player.m_7755_().getString()));
                }
            }
        }

        public void give(ServerPlayer player) {
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            // A non-ephemeral item goes to m_7197_ when m_36356_ returns false for it; the
            // commands below run in either case.
            if (!this.ephemeral) {
                ItemStack item = this.item.m_41777_();
                if (!player.m_36356_(item)) {
                    player.m_7197_(item, false, false);
                }
            }

            for (String command : this.commands) {
                server.m_129892_().m_230957_(server.m_129893_(), command.replace("@p", player.m_7755_().getString()));
            }
        }
    }
}
