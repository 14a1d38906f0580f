/*
 * Holds one Pokémon's battle state on the client and moves it across the network. The constructor
 * taking a Pokemon copies its stored values. The wrapper constructor then overwrites the values a
 * battle can change. encodeInto and decodeFrom read and write the same fields in the same order,
 * so the two must change together. The static and getter helpers turn health and status into a bar
 * colour, a fraction and a spot on an icon sheet.
 */
package com.pixelmonmod.pixelmon.client.gui.battles;

import com.google.common.util.concurrent.AtomicDouble;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.awt.Color;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * What a client knows about one Pokémon in a battle: enough to draw it and choose its actions.
 * Built on the server from a PixelmonWrapper (convertToGUI) and sent with encodeInto/decodeFrom.
 */
public class PixelmonClientData {
    /**
     * Stays null after the no-argument constructor until decodeFrom or a Pokemon-based constructor
     * fills it.
     */
    public UUID pokemonUUID;
    public Species species = PixelmonSpecies.MISSINGNO.getValueUnsafe();
    public String form = "";
    /**
     * Only decodeFrom sets this, copying the form it just read. The Pokemon-based constructors
     * leave it empty.
     */
    public String prevForm = "";
    public String palette = "";
    public Component nickname = Component.m_237119_();
    public Gender gender = Gender.NONE;
    public int level = 1;
    public AtomicDouble health = new AtomicDouble();
    public int maxHealth = 1;
    /**
     * Ordinal of the primary status, -1 for none.
     */
    public int status = -1;
    public Moveset moveset = new Moveset();
    public boolean gmaxFactor = false;
    public boolean mega = false;
    public boolean isShiny = false;
    public int position = 0;
    public ItemStack heldItem = ItemStack.f_41583_;

    public boolean isSwitchingIn = false;
    public boolean isSwitchingOut = false;
    public boolean inIllusion = false;

    public int raidShields = 0;
    public int raidShieldHealth = 0;

    public PixelmonClientData() {
    }

    public PixelmonClientData(Pokemon pokemon) {
        this.pokemonUUID = pokemon.getUUID();
        this.species = pokemon.getSpecies();
        this.form = pokemon.getForm().getName();
        this.palette = pokemon.getPalette().getName();
        this.nickname = pokemon.getDisplayName();
        this.gender = pokemon.getGender();
        this.level = pokemon.getPokemonLevel();
        this.health.set(pokemon.getHealth());
        this.maxHealth = pokemon.getMaxHealth();
        this.status = statusOf(pokemon.getStatus() == null ? null : pokemon.getStatus().type);
        this.moveset = pokemon.getMoveset();
        this.gmaxFactor = pokemon.hasGigantamaxFactor();
        this.isShiny = pokemon.isShiny();
        this.heldItem = pokemon.getHeldItem();
    }

    /**
     * Starts from the stored Pokemon, then replaces form, level, health, max health, status and
     * moveset with the wrapper's battle values. A negative battlePosition is clamped to 0.
     */
    public PixelmonClientData(PixelmonWrapper pw) {
        this(pw.getPokemon());
        this.form = pw.getForm().getName();
        this.level = pw.getPokemonLevelNum();
        this.health.set(pw.getHealth());
        this.maxHealth = pw.getMaxHealth();
        this.status = statusOf(pw.getPrimaryStatus().type);
        this.moveset = pw.getMoveset();
        this.position = Math.max(0, pw.battlePosition);
        this.mega = pw.isMega;
    }

    /**
     * Both null and None become -1, so a Pokémon with no status gets no icon in
     * getStatusTexturePos.
     */
    private static int statusOf(@Nullable StatusType type) {
        return type == null || type == StatusType.None ? -1 : type.ordinal();
    }

    /**
     * A null wrapper leaves a null entry rather than being skipped, so each index still matches
     * the same index in the input list.
     */
    public static PixelmonClientData[] convertToGUI(List<PixelmonWrapper> pokemon) {
        PixelmonClientData[] data = new PixelmonClientData[pokemon.size()];
        for (int i = 0; i < data.length; i++) {
            PixelmonWrapper pw = pokemon.get(i);
            if (pw != null) {
                data[i] = new PixelmonClientData(pw);
            }
        }
        return data;
    }

    /**
     * Green above half health, yellow above a fifth, red below.
     */
    public static Color getHealthColor(double health, double maxHealth) {
        // For example, 30 of 100 HP gives 0.3, which is above 0.2 but not above 0.5, so the colour
        // is yellow. Exactly 50 of 100 is not above 0.5 and is also yellow. A max health of zero
        // or less counts as 0 and gives red.
        double fraction = maxHealth <= 0 ? 0 : health / maxHealth;
        if (fraction > 0.5F) {
            return new Color(0x2BD72B);
        } else if (fraction > 0.2F) {
            return new Color(0xF8C000);
        }
        return new Color(0xE8411C);
    }

    public Component getDisplayName() {
        return this.nickname;
    }

    public Gender getGender() {
        return this.gender;
    }

    public float getHealthPercent() {
        // Returns 0 when max health is zero or less, instead of dividing by it.
        return this.maxHealth <= 0 ? 0 : (float) (this.health.get() / this.maxHealth);
    }

    /**
     * The corner of the status icon in the 768x768 status sheet (three 240px icons a row), or -1s
     * with no status.
     */
    public float[] getStatusTexturePos() {
        if (this.status < 0) {
            return new float[]{-1, -1};
        }
        // For example, status 4 gives column 4 % 3 = 1 and row 4 / 3 = 1, so the corner is at
        // (240, 240).
        return new float[]{(this.status % 3) * 240, (this.status / 3) * 240};
    }

    /**
     * The write order here must match the read order in decodeFrom field for field. A field added
     * or moved in one place must be added or moved at the same point in the other.
     */
    public void encodeInto(FriendlyByteBuf buffer) {
        buffer.m_130077_(this.pokemonUUID);
        // Only the dex number is sent. The receiving side rebuilds the species from it.
        buffer.writeInt(this.species.getDex());
        buffer.m_130070_(this.form);
        buffer.m_130070_(this.palette);
        buffer.m_130083_(this.nickname);
        buffer.writeShort(this.gender.ordinal());
        buffer.writeInt(this.level);
        // Health is narrowed to a float for sending, so the decoded value may differ slightly from
        // the double held here.
        buffer.writeFloat((float) this.health.get());
        buffer.writeInt(this.maxHealth);
        buffer.writeInt(this.status);
        // The moveset is sent as a compound tag through its own NBT writer.
        CompoundTag moves = new CompoundTag();
        this.moveset.writeToNBT(moves);
        buffer.m_130079_(moves);
        buffer.writeBoolean(this.gmaxFactor);
        buffer.writeBoolean(this.isShiny);
        buffer.writeInt(this.position);
        buffer.m_130055_(this.heldItem);
        buffer.writeBoolean(this.mega);
    }

    public void decodeFrom(FriendlyByteBuf buffer) {
        this.pokemonUUID = buffer.m_130259_();
        // A dex number with no matching species falls back to MISSINGNO instead of failing.
        this.species = PixelmonSpecies.fromDex(buffer.readInt()).orElse(PixelmonSpecies.MISSINGNO.getValueUnsafe());
        this.form = buffer.m_130277_();
        this.prevForm = this.form;
        this.palette = buffer.m_130277_();
        this.nickname = buffer.m_130238_();
        this.gender = Gender.getGender(buffer.readShort());
        this.level = buffer.readInt();
        this.health.set(buffer.readFloat());
        this.maxHealth = buffer.readInt();
        this.status = buffer.readInt();
        CompoundTag moves = buffer.m_130260_();
        // A fresh moveset replaces the old one, so if no tag is read the Pokémon ends up with an
        // empty moveset.
        this.moveset = new Moveset();
        if (moves != null) {
            this.moveset.readFromNBT(moves);
        }
        this.gmaxFactor = buffer.readBoolean();
        this.isShiny = buffer.readBoolean();
        this.position = buffer.readInt();
        this.heldItem = buffer.m_130267_();
        this.mega = buffer.readBoolean();
    }
}
