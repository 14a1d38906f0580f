package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.PokerusEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.Locale;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * A Pokerus infection. While the strain's time has not run out the Pokemon can infect others;
 * afterwards it is cured, but still counts as having had Pokerus.
 */
public class Pokerus {

    /**
     * UNINFECTED stands for no infection; such a Pokerus never infects and has no time to run.
     */
    public PokerusStrain type;
    public int secondsSinceInfection = 0;
    /**
     * Whether the owner has been told about this infection.
     */
    public boolean announced = false;

    public Pokerus(PokerusStrain type) {
        this.type = type;
    }

    public boolean canInfect() {
        // Once secondsSinceInfection reaches the strain's duration, the Pokemon no longer spreads
        // it. The strain is kept, so it still counts as having had Pokerus.
        return this.type != PokerusStrain.UNINFECTED && this.secondsSinceInfection < this.type.duration;
    }

    public void setCured() {
        // Curing only moves the clock to the end. The strain stays, so the name shows "(Cured)".
        this.secondsSinceInfection = this.type.duration;
    }

    public Pokerus copy() {
        Pokerus copy = new Pokerus(this.type);
        copy.secondsSinceInfection = this.secondsSinceInfection;
        copy.announced = this.announced;
        return copy;
    }

    /**
     * @return the strain name, marked cured once it can no longer spread
     */
    public Component getNameOfStrainWithInfected() {
        return Component.m_237113_(this.getNameOfStrainWithInfectedToString());
    }

    public String getNameOfStrainWithInfectedToString() {
        if (this.type == PokerusStrain.UNINFECTED) {
            return "Uninfected";
        }
        return this.type.name() + (this.canInfect() ? "" : " (Cured)");
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        nbt.m_128359_("Strain", this.type.name());
        nbt.m_128405_("Seconds", this.secondsSinceInfection);
        nbt.m_128379_("Announced", this.announced);
        return nbt;
    }

    public static Pokerus readFromNBT(CompoundTag nbt) {
        PokerusStrain strain;
        try {
            // Case does not matter. A name that matches no strain reads as UNINFECTED instead of
            // failing.
            strain = PokerusStrain.valueOf(nbt.m_128461_("Strain").toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            strain = PokerusStrain.UNINFECTED;
        }
        Pokerus pokerus = new Pokerus(strain);
        pokerus.secondsSinceInfection = nbt.m_128451_("Seconds");
        pokerus.announced = nbt.m_128471_("Announced");
        return pokerus;
    }

    /**
     * Tells the player, once per infection, that a Pokemon in their party has Pokerus.
     */
    public static void informPlayer(ServerPlayer player) {
        if (!PixelmonConfigProxy.getPokerus().isInformPlayers()) {
            return;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        if (party == null) {
            return;
        }
        for (Pokemon pokemon : party.getAll()) {
            // The flag is set before the message, so each infection is announced once, even if
            // informPlayer runs again.
            if (pokemon != null && pokemon.getPokerus() != null && pokemon.getPokerus().type != PokerusStrain.UNINFECTED && !pokemon.getPokerus().announced) {
                pokemon.getPokerus().announced = true;
                ChatHandler.sendChat(player, "pixelmon.pokerus.inform", pokemon.getDisplayName());
            }
        }
    }

    /**
     * Counts one second of each infection in the party; an infection whose time runs out is cured.
     */
    public static void tick(ServerPlayer player, PlayerPartyStorage party) {
        if (!PixelmonConfigProxy.getPokerus().isEnabled()) {
            return;
        }
        for (Pokemon pokemon : party.getAll()) {
            // Only active infections count up, because the increment sits after canInfect in the
            // short-circuit. Once the count reaches the duration, the infection is passed back
            // through setPokerus and a Cured event is posted.
            if (pokemon != null && pokemon.getPokerus() != null && pokemon.getPokerus().canInfect() && ++pokemon.getPokerus().secondsSinceInfection >= pokemon.getPokerus().type.duration) {
                pokemon.setPokerus(pokemon.getPokerus());
                Pixelmon.EVENT_BUS.post(new PokerusEvent.Cured(player, pokemon, party));
            }
        }
    }

    /**
     * Called when the player closes a healer's screen.
     */
    public static void onHealerClose(ServerPlayer player, String npc) {
        informPlayer(player);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Pokerus)) return false;
        Pokerus other = (Pokerus) o;
        // The second count and the announced flag are ignored. Two infections of one strain are
        // equal when both are active or both are cured; hashCode uses the same two values.
        return this.type == other.type && this.canInfect() == other.canInfect();
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.type, this.canInfect());
    }
}
