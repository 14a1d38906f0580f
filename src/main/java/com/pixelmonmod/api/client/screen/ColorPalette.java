/*
 * Keeps named colour palettes, each a set of named tables that hold one colour per Design and
 * ColorScheme pair. Palettes are shared through a static registry keyed by id. Tables are added
 * with a Builder from table(...), which edits a fresh all-white table and, on finish, locks it and
 * stores it in the palette under its name. get falls back to a locked all-white table when the
 * table name is unknown.
 */
package com.pixelmonmod.api.client.screen;

import com.google.common.collect.Maps;
import com.pixelmonmod.api.client.screen.ScreenStyle.ColorScheme;
import com.pixelmonmod.api.client.screen.ScreenStyle.Design;

import java.awt.Color;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class ColorPalette {

    /**
     * Registry used by getOrCreate; it is declared before EMPTY_PALETTE so it already exists when
     * that field's initializer runs.
     */
    private static final Map<String, ColorPalette> ALL_PALETTES = Maps.newHashMap();

    /**
     * Locked at once, so it stays all white and can serve as the shared fallback for missing
     * tables.
     */
    public static final ColorTable EMPTY_TABLE = ColorTable.create().lock();
    public static final ColorPalette EMPTY_PALETTE = getOrCreate("empty");

    private final Map<String, ColorTable> tables = Maps.newHashMap();

    private ColorPalette() {}

    public static ColorPalette getOrCreate(String id) {
        // A repeated id returns the same instance, so tables added through one reference are seen
        // through every other.
        return ALL_PALETTES.computeIfAbsent(id, (key) -> new ColorPalette());
    }

    public ColorTable.Builder table(String table) {
        return ColorTable.builder(table, this);
    }

    public Color get(String table, Design design, ColorScheme colorScheme) {
        // An unknown table name gives white for every style, since EMPTY_TABLE was filled white
        // and then locked.
        return this.tables.getOrDefault(table, EMPTY_TABLE).get(design, colorScheme);
    }

    public static class ColorTable {
        /**
         * Indexed as [design index][colour scheme index], so each inner array is one design's row,
         * despite the loop variable name "column" below.
         */
        private final Color[][] table;
        private final AtomicBoolean immutable;

        private ColorTable() {
            this.immutable = new AtomicBoolean(false);
            // The size is fixed from the registered style counts. Every Design and ColorScheme
            // index stays below those counts, because styles can only be registered before the
            // counts are read.
            table = new Color[ScreenStyle.DESIGN_COUNT][ScreenStyle.COLOR_SCHEME_COUNT];

            fill(Color.WHITE);
        }

        private static ColorTable create() {
            return new ColorTable();
        }

        private static Builder builder(String table, ColorPalette palette) {
            return new Builder(table, palette);
        }

        public Color get(Design design, ColorScheme colorScheme) {
            return table[design.getIndex()][colorScheme.getIndex()];
        }

        public boolean fill(Color color) {
            // Every mutator returns false and changes nothing while the table is locked.
            if (immutable.get()) {
                return false;
            }

            for (Color[] column : table) {
                Arrays.fill(column, color);
            }

            return true;
        }

        public boolean set(Color color, Design design) {
            if (immutable.get()) {
                return false;
            }

            // Sets every colour scheme of one design.
            Arrays.fill(table[design.getIndex()], color);

            return true;
        }

        public boolean set(Color color, ColorScheme colorScheme) {
            if (immutable.get()) {
                return false;
            }

            // Sets one scheme for every design; for example, after fill(WHITE), set(BLACK, DARK)
            // makes DARK black under each design while LIGHT stays white.
            for (Color[] column : table) {
                column[colorScheme.getIndex()] = color;
            }

            return true;
        }

        public boolean set(Color color, Design design, ColorScheme colorScheme) {
            if (immutable.get()) {
                return false;
            }

            table[design.getIndex()][colorScheme.getIndex()] = color;

            return true;
        }

        public ColorTable lock() {
            this.immutable.set(true);

            return this;
        }

        public ColorTable unlock() {
            this.immutable.set(false);

            return this;
        }

        public static class Builder {
            private final String id;
            private final ColorPalette palette;
            private final ColorTable table;

            private Builder(String id, ColorPalette palette) {
                this.id = id;
                this.palette = palette;
                this.table = ColorTable.create();
            }

            public Builder fill(Color color) {
                // The table's boolean result is dropped; the table stays unlocked until finish, so
                // these calls always take effect.
                this.table.fill(color);

                return this;
            }

            public Builder set(Color color, Design design) {
                this.table.set(color, design);

                return this;
            }

            public Builder set(Color color, ColorScheme colorScheme) {
                this.table.set(color, colorScheme);

                return this;
            }

            public Builder set(Color color, Design design, ColorScheme colorScheme) {
                this.table.set(color, design, colorScheme);

                return this;
            }

            public ColorPalette finish() {
                // Locking before storing makes later set calls on this table return false. A table
                // already stored under the same id is replaced.
                this.table.lock();
                this.palette.tables.put(id, table);

                return this.palette;
            }
        }
    }
}
