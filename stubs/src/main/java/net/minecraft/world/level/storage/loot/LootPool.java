// Stand-in for Minecraft's LootPool: working (one pool of a loot table, rolled its rolls times (a number or a uniform
// {min, max} range); each roll gives one of its entries, chosen with the given random by weight (default 1). Item entries
// give their stack, with its set_count and set_nbt; empty entries give nothing; other entries are left out. Bonus rolls,
// quality, conditions and pool functions are not read).
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class LootPool {
    private final JsonElement rolls;
    private final List<Entry> entries;

    LootPool(JsonObject pool, List<Entry> entries) {
        this.rolls = pool.get("rolls");
        this.entries = entries;
    }

    void addRandomItems(Consumer<ItemStack> output, RandomSource random) {
        int times = intOf(this.rolls, random);
        for (int i = 0; i < times; i++) {
            this.addRandomItem(output, random);
        }
    }

    private void addRandomItem(Consumer<ItemStack> output, RandomSource random) {
        int total = 0;
        for (Entry entry : this.entries) {
            total += entry.weight();
        }
        if (total <= 0) {
            return;
        }
        int left = random.m_188503_(total);
        for (Entry entry : this.entries) {
            left -= entry.weight();
            if (left < 0) {
                entry.create(output, random);
                return;
            }
        }
    }

    static float floatOf(JsonElement number, RandomSource random) {
        if (number.isJsonPrimitive()) {
            return number.getAsFloat();
        }
        JsonObject object = number.getAsJsonObject();
        if (object.has("value")) {
            return object.get("value").getAsFloat();
        }
        return Mth.m_216283_(random, floatOf(object.get("min"), random), floatOf(object.get("max"), random));
    }

    static int intOf(JsonElement number, RandomSource random) {
        if (number.isJsonPrimitive() || number.getAsJsonObject().has("value")) {
            return Math.round(floatOf(number, random));
        }
        JsonObject range = number.getAsJsonObject();
        return Mth.m_216271_(random, intOf(range.get("min"), random), intOf(range.get("max"), random));
    }

    /** One entry: its weight, the stack it gives (none for an empty entry) and its set_count's count, if any. */
    record Entry(int weight, @Nullable ItemStack stack, @Nullable JsonElement count) {
        void create(Consumer<ItemStack> output, RandomSource random) {
            if (this.stack == null) {
                return;
            }
            ItemStack made = this.stack.m_41777_();
            if (this.count != null) {
                made.m_41764_(intOf(this.count, random));
            }
            output.accept(made);
        }
    }
}
