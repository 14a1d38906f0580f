/*
 * Converts between Pokémon and sprite item stacks by storing a small set of keyed values on the
 * stack's compound tag: dex number, form name, gender ordinal, palette name, and optionally egg
 * cycles and nickname. getPhoto writes these values, and getPokemon reads them back on the client
 * into a Pokemon. When the stored form, gender or palette no longer resolves, getPokemon calls
 * requestUpdate, which finds the stack's inventory slot and sends that slot to the server.
 * updateSprite repairs the values by filling in defaults, and it must resolve them in order
 * because each default depends on the previous choice.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItems;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.comm.packetHandlers.spriteItem.UpdateSpriteItemRequestPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.SpriteItem;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The four key constants are shared by the writer, the repair step and the reader, so renaming one
 * changes the format of every stack already saved.
 */
public class SpriteItemHelper {
    public static final String NDEX = "ndex";
    public static final String FORM = "form";
    public static final String GENDER = "gender";
    public static final String PALETTE = "palette";

    /**
     * Unwraps the entity's Pokemon and delegates to the Pokemon overload.
     */
    public static ItemStack getPhoto(PixelmonEntity pokemon) {
        return getPhoto(pokemon.getPokemon());
    }

    /**
     * The compound is handed to the stack before any value is written, and each value is then
     * written into that same compound.
     */
    public static ItemStack getPhoto(Pokemon pokemon) {
        ItemStack stack = new ItemStack(PixelmonItems.pixelmon_sprite);
        CompoundTag nbt = new CompoundTag();
        stack.m_41751_(nbt);

        // The dex number is cast to a short here and read back with an int cast in both readers
        // below.
        nbt.m_128376_(NDEX, (short) pokemon.getSpecies().getDex());
        nbt.m_128359_(FORM, pokemon.getForm().getName());
        nbt.m_128344_(GENDER, (byte) pokemon.getGender().ordinal());
        nbt.m_128359_(PALETTE, pokemon.getPalette().getName());
        // The presence of the eggCycles key is what marks the sprite as an egg when it is read
        // back.
        if (pokemon.isEgg()) {
            nbt.m_128405_("eggCycles", pokemon.getEggCycles());
        }

        // A nickname is written only when it exists and its text is non-empty.
        if (pokemon.getNickname() != null && !pokemon.getNickname().getString().isEmpty()) {
            nbt.m_128359_("Nickname", pokemon.getNickname().getString());
        }

        return stack;
    }

    /**
     * Mutates and returns the same stack; stacks that fail the check below, or whose dex number
     * matches no species, come back untouched.
     */
    public static ItemStack updateSprite(ItemStack stack) {
        if (!stack.m_41619_() && stack.m_41720_() instanceof SpriteItem && stack.m_41782_() && stack.m_41783_().m_128441_(NDEX)) {
            Species s = PixelmonSpecies.fromNationalDex((int) stack.m_41783_().m_128448_(NDEX));

            if (s == null) {
                return stack;
            }

            // Form must be settled first, because the default gender comes from the form and the
            // palette lookup needs both form and gender.
            Stats form = s.getForm(stack.m_41783_().m_128461_(FORM));
            if (form == null) {
                form = s.getDefaultForm();
                stack.m_41783_().m_128359_(FORM, form.getName());
            }
            // An out-of-range byte, for example -1, makes getGender return null, so the form's
            // default gender is written back.
            Gender gender = getGender(stack.m_41783_().m_128445_(GENDER));
            if (gender == null) {
                gender = form.getDefaultGender();
                stack.m_41783_().m_128344_(GENDER, (byte) gender.ordinal());
            }
            // The palette name is resolved against the chosen gender's properties, so a name valid
            // for one gender can still fall back to the default here.
            PaletteProperties palette = form.getGenderProperties(gender).getPalette(stack.m_41783_().m_128461_(PALETTE));
            if (palette == null) {
                palette = form.getGenderProperties(gender).getDefaultPalette();
                stack.m_41783_().m_128359_(PALETTE, palette.getName());
            }
        }
        return stack;
    }

    @OnlyIn(Dist.CLIENT)
    public static void requestUpdate(ItemStack itemStack) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player != null) {
            int slot = player.m_150109_().m_36030_(itemStack);
            if (slot == -1) {
                // Armor slots follow the 36 main inventory slots, the offhand is slot 40
                if (player.m_150109_().f_35975_.contains(itemStack)) {
                    // The loop does not break, so if more than one armor slot matches, the highest
                    // matching index is kept.
                    for (int s = 0; s < 4; s++) {
                        if (player.m_150109_().f_35975_.get(s).equals(itemStack)) {
                            slot = 36 + s;
                        }
                    }
                } else if (player.m_21206_().equals(itemStack)) {
                    slot = 40;
                }
            }
            if (slot != -1) {
                NetworkHelper.sendToServer(new UpdateSpriteItemRequestPacket(slot));
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static Optional<Pokemon> getPokemon(ItemStack item) {
        if (item.m_41783_() == null) return Optional.empty();
        boolean isEgg = item.m_41783_().m_128441_("eggCycles");
        // The -1 is only a placeholder, because eggCycles is applied only when isEgg is true.
        int eggCycles = isEgg ? item.m_41783_().m_128451_("eggCycles") : -1;
        Species s = PixelmonSpecies.fromNationalDex((int) item.m_41783_().m_128448_(SpriteItemHelper.NDEX));
        if (s == null) {
            return Optional.empty();
        }
        Stats form = s.getForm(item.m_41783_().m_128461_(SpriteItemHelper.FORM));
        Gender gender = getGender(item.m_41783_().m_128445_(SpriteItemHelper.GENDER));
        if (form == null || gender == null) {
            SpriteItemHelper.requestUpdate(item);
            return Optional.empty();
        }
        PaletteProperties palette = form.getGenderProperties(gender).getPalette(item.m_41783_().m_128461_(SpriteItemHelper.PALETTE));
        if (palette == null) {
            SpriteItemHelper.requestUpdate(item);
            return Optional.empty();
        }
        PokemonBase pokemonBase = new PokemonBase(s, form, palette, gender);
        if (isEgg) pokemonBase.setEggCycles(eggCycles);
        return Optional.of(pokemonBase.toPokemon());
    }

    /**
     * Maps a stored ordinal back to a Gender, returning null for any value outside the enum's
     * range so that callers can choose a fallback.
     */
    private static Gender getGender(byte ordinal) {
        Gender[] values = Gender.values();
        return ordinal >= 0 && ordinal < values.length ? values[ordinal] : null;
    }

}
