/*
 * Unpacks a flat int array into an ordered map from dex number to per-form values. It then turns
 * that map into text lines and shows them ten to a page, with arrow buttons to change pages. The
 * constructor does all of the parsing. caughtForms and getLines only read the map, and m_7856_
 * calls getLines again each time it builds a page.
 */
package com.pixelmonmod.pixelmon.client.gui.fishinglog;

import com.pixelmonmod.pixelmon.api.pokedex.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The fishing log (EnumGuiScreen.FishingLogMenu). The data is FormLogRegistry.getMenuData: the
 * species count, then per species its dex number, its form count n and n "seen" values. One line
 * per species shows how many of its forms were caught.
 */
public class FishingLogScreen extends Screen {
    /**
     * LinkedHashMap keeps the species in the order they come in the data. A repeated dex number
     * replaces the earlier values but keeps the earlier position.
     */
    private final Map<Integer, int[]> entries = new LinkedHashMap<>();
    private int page = 0;

    public FishingLogScreen(int... data) {
        super(Component.m_237115_("gui.fishinglog.title"));
        if (data != null && data.length > 0) {
            int count = data[0];
            int i = 1;
            // The loop stops after count species, or when fewer than two ints are left for dex and
            // n. Short data therefore gives fewer entries instead of an exception.
            for (int s = 0; s < count && i + 1 < data.length; s++) {
                int dex = data[i++];
                int n = data[i++];
                // seen is clipped to the ints actually left, and to zero at least. Example: with
                // data [1, 25, 3, 2, 2], species 25 declares 3 forms but only 2 values remain, so
                // it gets {2, 2}.
                int[] seen = new int[Math.max(0, Math.min(n, data.length - i))];
                System.arraycopy(data, i, seen, 0, seen.length);
                // i moves on by the declared n even when fewer values were copied. Once i reaches
                // the end, the guard on i + 1 stops the loop.
                i += n;
                this.entries.put(dex, seen);
            }
        }
    }

    /**
     * Dex number -> the seen value of each of its logged forms (0 unseen, 1 seen, 2 caught).
     */
    public Map<Integer, int[]> getEntries() {
        return Collections.unmodifiableMap(this.entries);
    }

    public int caughtForms(int dex) {
        int[] seen = this.entries.get(dex);
        if (seen == null) {
            return 0;
        }
        int count = 0;
        for (int value : seen) {
            // A value counts as caught when it equals CAUGHT's ordinal, so this depends on the
            // order in which that enum is declared.
            if (value == PokedexRegistrationStatus.CAUGHT.ordinal()) {
                count++;
            }
        }
        return count;
    }

    public List<String> getLines() {
        List<String> lines = new ArrayList<>();
        for (Map.Entry<Integer, int[]> entry : this.entries.entrySet()) {
            Species species = PixelmonSpecies.fromNationalDex(entry.getKey());
            // Unknown dex numbers are shown as "#" plus the number. The total is the length of the
            // clipped array, so a line reads like "Name: 1/3".
            String name = species == null ? "#" + entry.getKey() : species.getLocalizedName();
            lines.add(name + ": " + this.caughtForms(entry.getKey()) + "/" + entry.getValue().length);
        }
        return lines;
    }

    @Override
    protected void m_7856_() {
        int left = this.f_96543_ / 2 - 100;
        List<String> lines = this.getLines();
        int perPage = 10;
        // Only the current page's lines get widgets: page 1 covers indexes 10-19. Each line is
        // placed at 20 + (i % 10) * 14.
        for (int i = this.page * perPage; i < lines.size() && i < (this.page + 1) * perPage; i++) {
            this.m_142416_(new StringWidget(left, 20 + (i % perPage) * 14, 200, 12, Component.m_237113_(lines.get(i)), this.f_96547_));
        }
        // The back arrow appears only after the first page.
        if (this.page > 0) {
            this.m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> {
                this.page--;
                this.m_232761_();
            }).m_252987_(left, this.f_96544_ - 30, 20, 20).m_253136_());
        }
        // The forward arrow appears only while lines remain. With 25 lines, page 2 holds indexes
        // 20-24, and since 3 * 10 = 30 is not below 25, no arrow is added.
        if ((this.page + 1) * perPage < lines.size()) {
            this.m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> {
                this.page++;
                this.m_232761_();
            }).m_252987_(left + 180, this.f_96544_ - 30, 20, 20).m_253136_());
        }
        this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> this.m_7379_()).m_252987_(this.f_96543_ / 2 - 50, this.f_96544_ - 30, 100, 20).m_253136_());
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
