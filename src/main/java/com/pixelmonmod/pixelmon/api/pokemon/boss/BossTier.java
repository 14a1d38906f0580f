/*
 * Describes one boss tier: whether and how often it spawns at random, its display color and model
 * scale, its level boost, its mega-stone chances and the drop sets rolled for a player. A tier can
 * be built directly, from a JSON object or from a network buffer, and written back with toJson or
 * toBuffer. The buffer reader and writer must use exactly the same field order. getDrops merges
 * every drop set's roll with an optional mega-stone roll, which also records the stone in the
 * player's party storage.
 */
package com.pixelmonmod.pixelmon.api.pokemon.boss;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.CollectionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.config.starter.ColorTypeAdapter;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractHoldsItemsEntity;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class BossTier {
    private final String id;
    private final String name;
    private final boolean canRandomlySpawn;
    private final int weight;
    private final Color color;
    private final float modelScaleFactor;
    private final boolean isMega;
    private final double megaStoneObtainChance;
    private final double megaStoneRepeatChance;
    private final String alwaysPalette;
    private final double levelMultiplier;
    private final int extraLevels;
    private final List<DropSet> dropSets;
    /**
     * Cached result of isBoss, null until first asked; it is derived from id, so it is kept
     * transient.
     */
    private transient Boolean isBoss = null;

    /**
     * Drop sets arrive as varargs and are copied into a new mutable list, so passing none gives a
     * tier with no drops, as the default notboss tier does.
     */
    public BossTier(
            String id,
            String name,
            boolean canRandomlySpawn,
            int weight,
            Color color,
            float modelScaleFactor,
            boolean isMega,
            double megaStoneObtainChance,
            double megaStoneRepeatChance,
            String alwaysPalette,
            double levelMultiplier,
            int extraLevels,
            DropSet... dropSets
    ) {
        this.id = id;
        this.name = name;
        this.canRandomlySpawn = canRandomlySpawn;
        this.weight = weight;
        this.color = color;
        this.modelScaleFactor = modelScaleFactor;
        this.isMega = isMega;
        this.megaStoneObtainChance = megaStoneObtainChance;
        this.megaStoneRepeatChance = megaStoneRepeatChance;
        this.alwaysPalette = alwaysPalette;
        this.levelMultiplier = levelMultiplier;
        this.extraLevels = extraLevels;
        this.dropSets = Lists.newArrayList(dropSets);
    }

    /**
     * Every key is read through json.get with no default, so a missing key yields null and the
     * following getAs call fails. Each dropSets element is cast straight to JsonObject.
     */
    public BossTier(JsonObject json, JsonDeserializationContext ctx) {
        this.id = json.get("id").getAsString();
        this.name = json.get("name").getAsString();
        this.canRandomlySpawn = json.get("canRandomlySpawn").getAsBoolean();
        this.weight = json.get("weight").getAsInt();
        this.color = ColorTypeAdapter.getColor(json.get("color"));
        this.modelScaleFactor = json.get("modelScaleFactor").getAsFloat();
        this.isMega = json.get("isMega").getAsBoolean();
        this.megaStoneObtainChance = json.get("megaStoneObtainChance").getAsDouble();
        this.megaStoneRepeatChance = json.get("megaStoneRepeatChance").getAsDouble();
        this.alwaysPalette = json.get("alwaysPalette").getAsString();
        this.levelMultiplier = json.get("levelMultiplier").getAsDouble();
        this.extraLevels = json.get("extraLevels").getAsInt();
        this.dropSets = Lists.newArrayList();

        for (JsonElement element : json.getAsJsonArray("dropSets")) {
            this.dropSets.add(new DropSet((JsonObject) element, ctx));
        }
    }

    /**
     * Reads fields in the exact order toBuffer writes them, including the mega stone chances
     * before isMega. Color arrives as four ints in red, green, blue, alpha order, and the fields
     * end with a drop-set count followed by that many DropSet records.
     */
    public BossTier(FriendlyByteBuf buf) {
        this.id = buf.m_130277_();
        this.name = buf.m_130277_();
        this.canRandomlySpawn = buf.readBoolean();
        this.weight = buf.readInt();
        this.color = new Color(buf.readInt(), buf.readInt(), buf.readInt(), buf.readInt());
        this.modelScaleFactor = buf.readFloat();
        this.megaStoneObtainChance = buf.readDouble();
        this.megaStoneRepeatChance = buf.readDouble();
        this.isMega = buf.readBoolean();
        this.alwaysPalette = buf.m_130277_();
        this.levelMultiplier = buf.readDouble();
        this.extraLevels = buf.readInt();

        this.dropSets = new ArrayList<>();
        int dropSetsLength = buf.readInt();
        for (int i = 0; i < dropSetsLength; i++) {
            DropSet dropSet = new DropSet(buf);
            this.dropSets.add(dropSet);
        }
    }

    /**
     * Writes every key the JSON constructor requires, including the mega stone chances and dropSets.
     */
    public JsonObject toJson(JsonSerializationContext ctx) {
        JsonObject json = new JsonObject();
        json.addProperty("id", this.id);
        json.addProperty("name", this.name);
        json.addProperty("canRandomlySpawn", this.canRandomlySpawn);
        json.addProperty("weight", this.weight);
        json.add("color", ColorTypeAdapter.toJson(this.color));
        json.addProperty("modelScaleFactor", this.modelScaleFactor);
        json.addProperty("isMega", this.isMega);
        json.addProperty("megaStoneObtainChance", this.megaStoneObtainChance);
        json.addProperty("megaStoneRepeatChance", this.megaStoneRepeatChance);
        json.addProperty("alwaysPalette", this.alwaysPalette);
        json.addProperty("levelMultiplier", this.levelMultiplier);
        json.addProperty("extraLevels", this.extraLevels);
        JsonArray dropSetsJson = new JsonArray();
        for (DropSet dropSet : this.dropSets) {
            dropSetsJson.add(dropSet.toJson());
        }
        json.add("dropSets", dropSetsJson);
        return json;
    }

    /**
     * This write order is the wire format the buffer constructor reads back; changing one side
     * without the other shifts every later field.
     */
    public void toBuffer(FriendlyByteBuf buf) {
        buf.m_130070_(this.id);
        buf.m_130070_(this.name);
        buf.writeBoolean(this.canRandomlySpawn);
        buf.writeInt(this.weight);
        buf.writeInt(this.color.getRed());
        buf.writeInt(this.color.getGreen());
        buf.writeInt(this.color.getBlue());
        buf.writeInt(this.color.getAlpha());
        buf.writeFloat(this.modelScaleFactor);
        buf.writeDouble(this.megaStoneObtainChance);
        buf.writeDouble(this.megaStoneRepeatChance);
        buf.writeBoolean(this.isMega);
        buf.m_130070_(this.alwaysPalette);
        buf.writeDouble(this.levelMultiplier);
        buf.writeInt(this.extraLevels);
        // The count goes first so the reader knows how many DropSet records to consume.
        buf.writeInt(this.dropSets.size());
        for (int i = 0; i < this.dropSets.size(); i++) {
            this.dropSets.get(i).toBuffer(buf);
        }
    }

    public String getID() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /**
     * A tier is a boss unless its id is notboss in any letter case. The answer is computed once
     * and cached, and since id is final the cached value cannot go stale.
     */
    public boolean isBoss() {
        if (this.isBoss == null) {
            this.isBoss = !this.id.equalsIgnoreCase("notboss");
        }
        return this.isBoss;
    }

    public boolean isNotBoss() {
        return !this.isBoss();
    }

    public boolean canRandomlySpawn() {
        return this.canRandomlySpawn;
    }

    public int getWeight() {
        return this.weight;
    }

    public Color getColor() {
        return this.color;
    }

    public float getModelScaleFactor() {
        return this.modelScaleFactor;
    }

    public boolean isMega() {
        return this.isMega;
    }

    public String getAlwaysPalette() {
        return this.alwaysPalette;
    }

    public double getLevelMultiplier() {
        return this.levelMultiplier;
    }

    public int getExtraLevels() {
        return this.extraLevels;
    }

    /**
     * Rolls every drop set and merges the results into one HashSet; Drop does not override equals,
     * so the same Drop object picked twice counts once. For a mega tier whose form has a mega
     * form, one mega item is picked at random. It is rolled with megaStoneRepeatChance if the
     * party storage already marks it obtained for this species and form, and with
     * megaStoneObtainChance otherwise.
     */
    public Set<DropSet.Drop> getDrops(ServerPlayer player, AbstractHoldsItemsEntity pixelmon) {
        Set<DropSet.Drop> drops = Sets.newHashSet();
        for (DropSet dropSet : this.dropSets) {
            drops.addAll(dropSet.getDrops());
        }

        if (this.isMega()) {
            Species pokemon = pixelmon.getSpecies();
            Stats form = pixelmon.getForm();

            if (form.hasMegaForm()) {
                Item megaStone = CollectionHelper.getRandomElement(form.getMegaItems());
                // A null pick skips the mega-stone roll entirely.
                if (megaStone != null) {
                    PlayerPartyStorage storage = StorageProxy.getPartyNow(player);
                    if (RandomHelper.getRandomChance(
                            storage.isMegaItemObtained(pokemon, form) ? this.megaStoneRepeatChance : this.megaStoneObtainChance
                    )) {
                        // The stone becomes a weight-1, unnamed, non-ephemeral drop, and
                        // obtainedItem is called as soon as the roll succeeds, before the caller
                        // hands the drop out.
                        drops.add(new DropSet.Drop(1, "", new ItemStack(megaStone), false));
                        storage.obtainedItem(pokemon, form, player);
                    }
                }
            }
        }

        return drops;
    }

    @Override
    public boolean equals(Object obj) {
        // Tiers are equal when their ids match ignoring case; the instanceof check also makes null
        // unequal.
        if (!(obj instanceof BossTier)) {
            return false;
        }

        return ((BossTier) obj).getID().equalsIgnoreCase(this.getID());
    }

    @Override
    public int hashCode() {
        return this.getID().hashCode();
    }

    @Override
    public String toString() {
        return "BossTier{" + this.getID() + "}";
    }
}
