/*
 * Shows one national dex number: a header with the number and the species name, the raw
 * registration status, up to 12 spawn lines, and buttons to step the number or close. Spawn data
 * is read from the client Pokédex in ClientStorageManager. requestSpawnData snapshots the list
 * held now into shownData and asks the server for new data. m_86600_ then compares the live list
 * with that snapshot by reference and calls m_232761_ once they differ, so the server's answer
 * appears without further input.
 */
package com.pixelmonmod.pixelmon.client.gui.pokedex;

import com.pixelmonmod.pixelmon.api.pokedex.PlayerPokedex;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokedex.RequestSpawnDataPacket;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The Pokédex on one national dex number: the species' name and registration status, and the
 * places it spawns (asked of the server with RequestSpawnDataPacket; the answer, SendSpawnDataPacket,
 * lands in ClientStorageManager.pokedex() and the screen shows it on its next tick).
 */
public class PokedexScreen extends Screen {
    public static final int MAX_DEX = 1025;

    private int dex;
    /**
     * The spawn list this screen last took a snapshot of. It is null only before the first
     * m_7856_, which is what makes that first build send a request.
     */
    private List<PlayerPokedex.PokedexSpawnData> shownData;

    public PokedexScreen(int dex) {
        super(Component.m_237115_("gui.pokedex.title"));
        // Values below 1 become 1, but no upper bound is applied here, so a number above MAX_DEX
        // is kept as given.
        this.dex = Math.max(1, dex);
    }

    public int getDex() {
        return this.dex;
    }

    public Species getSpecies() {
        return PixelmonSpecies.fromNationalDex(this.dex);
    }

    public PokedexRegistrationStatus getStatus() {
        return ClientStorageManager.pokedex().get(this.dex);
    }

    /**
     * The spawn rows the server sent for the shown dex number (empty until it answers, and for
     * species the player has not seen).
     */
    public List<PlayerPokedex.PokedexSpawnData> getSpawnData() {
        return ClientStorageManager.pokedex().getSpawnData(this.dex);
    }

    /**
     * One line per spawn row: biome, times, weathers and height bounds.
     */
    public List<String> getSpawnLines() {
        return this.getSpawnData().stream().map(PokedexScreen::describe).collect(Collectors.toList());
    }

    public static String describe(PlayerPokedex.PokedexSpawnData data) {
        // Starts with the biome's string form and appends each part after a space: times and
        // weathers only when non-null and non-empty, then y>=min and y<=max only when present. A
        // row with just a biome and a minimum of 64 gives the biome followed by " y>=64".
        StringBuilder sb = new StringBuilder(String.valueOf(data.getBiome()));
        if (data.getTimes() != null && !data.getTimes().isEmpty()) {
            sb.append(" ").append(data.getTimes());
        }
        if (data.getWeathers() != null && !data.getWeathers().isEmpty()) {
            sb.append(" ").append(data.getWeathers());
        }
        if (data.getMinY() != null) {
            sb.append(" y>=").append(data.getMinY());
        }
        if (data.getMaxY() != null) {
            sb.append(" y<=").append(data.getMaxY());
        }
        return sb.toString();
    }

    public void setDex(int dex) {
        // Numbers outside 1..MAX_DEX, and the number already shown, return without a request. This
        // makes < at 1 and > at MAX_DEX do nothing.
        if (dex < 1 || dex > MAX_DEX || dex == this.dex) {
            return;
        }
        this.dex = dex;
        this.requestSpawnData();
        this.m_232761_();
    }

    private void requestSpawnData() {
        // The snapshot is taken before sending, so the check in m_86600_ sees a change once the
        // answer replaces the list.
        this.shownData = this.getSpawnData();
        // With f_91074_ null, no packet goes out, but the snapshot is still taken.
        if (Minecraft.m_91087_().f_91074_ != null) {
            NetworkHelper.sendToServer(new RequestSpawnDataPacket(this.dex));
        }
    }

    @Override
    protected void m_7856_() {
        // Only a build that finds no snapshot sends a request; later builds skip it.
        if (this.shownData == null) {
            this.requestSpawnData();
        }
        // Re-snapshotting here keeps the list drawn and the list compared in m_86600_ the same
        // object.
        this.shownData = this.getSpawnData();
        Species species = this.getSpecies();
        PokedexRegistrationStatus status = this.getStatus();
        // A null status counts as not known, just like UNKNOWN. Either way the name shows ??? and
        // the spawn lines are left out; a null species shows ??? even when known.
        boolean known = status != null && status != PokedexRegistrationStatus.UNKNOWN;
        Component name = species == null ? Component.m_237113_("???")
                : known ? species.getTranslatedName() : Component.m_237113_("???");
        int left = this.f_96543_ / 2 - 120;
        this.m_142416_(new StringWidget(left, 10, 240, 12, Component.m_237113_("#" + this.dex + " ").m_7220_(name), this.f_96547_));
        this.m_142416_(new StringWidget(left, 24, 240, 12, Component.m_237113_(String.valueOf(status)), this.f_96547_));
        List<String> lines = known ? this.getSpawnLines() : Collections.emptyList();
        // At most 12 lines are shown, 12 pixels apart from y = 40, so the last one sits at y =
        // 172.
        for (int i = 0; i < lines.size() && i < 12; i++) {
            this.m_142416_(new StringWidget(left, 40 + i * 12, 240, 12, Component.m_237113_(lines.get(i)), this.f_96547_));
        }
        // The arrows go through setDex, so they obey its range and no-change checks.
        this.m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> this.setDex(this.dex - 1)).m_252987_(left, this.f_96544_ - 30, 20, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> this.setDex(this.dex + 1)).m_252987_(left + 220, this.f_96544_ - 30, 20, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    @Override
    public void m_86600_() {
        // The server's answer replaces the list in the client Pokédex: show it.
        if (this.getSpawnData() != this.shownData) {
            // The != test is by identity: a list changed in place is not noticed, only one
            // replaced by a new object.
            this.m_232761_();
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
