/*
 * Registers screen designs and colour schemes, giving each a name and a dense index from zero in
 * order of registration, with a separate counter for each kind. The static block registers
 * VANILLA, SMOOTH, LIGHT and DARK, then posts a RegisterScreenStylesEvent so listeners can add
 * their own. After that it closes registration and fixes DESIGN_COUNT and COLOR_SCHEME_COUNT,
 * which size every ColorTable. Lookups by name or index return an empty Optional when nothing
 * matches.
 */
package com.pixelmonmod.api.client.screen;

import com.google.common.collect.Maps;
import com.pixelmonmod.api.client.screen.event.RegisterScreenStylesEvent;
import com.pixelmonmod.pixelmon.Pixelmon;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ScreenStyle {

    /**
     * Once true, makeDesign and makeColorScheme refuse every call, so the counts and indices can
     * no longer change.
     */
    private static final AtomicBoolean SETUP = new AtomicBoolean(false);

    /**
     * Values hold the Optional that the make methods returned, so lookups hand back that same
     * Optional.
     */
    private static final Map<String, Optional<Design>> DESIGN_NAME_MAP = Maps.newHashMap();
    private static final Map<String, Optional<ColorScheme>> COLOR_SCHEME_NAME_MAP = Maps.newHashMap();

    /**
     * Tree maps keyed by index, filled alongside the name maps.
     */
    private static final Map<Integer, Optional<Design>> DESIGN_INDEX_MAP = Maps.newTreeMap();
    private static final Map<Integer, Optional<ColorScheme>> COLOR_SCHEME_INDEX_MAP = Maps.newTreeMap();

    public static final int DESIGN_COUNT;
    public static final int COLOR_SCHEME_COUNT;

    public static final Design VANILLA;
    public static final Design SMOOTH;

    public static final ColorScheme LIGHT;
    public static final ColorScheme DARK;

    public static final ScreenStyle[] DEFAULT_STYLES;

    private final String name;
    private final int index;

    static {
        RegisterScreenStylesEvent event = new RegisterScreenStylesEvent();
        // The maps are still empty here, so these calls cannot be refused and get() cannot fail.
        // VANILLA takes index 0 and SMOOTH 1, while LIGHT and DARK take 0 and 1 on the scheme
        // counter.
        VANILLA = makeDesign("vanilla").get();
        SMOOTH = makeDesign("smooth").get();
        LIGHT = makeColorScheme("light").get();
        DARK = makeColorScheme("dark").get();
        DEFAULT_STYLES = new ScreenStyle[]{
                VANILLA,
                SMOOTH,
                LIGHT,
                DARK
        };
        // Listeners run while SETUP is still false, so any designs they add take indices from 2
        // upward.
        Pixelmon.EVENT_BUS.post(event);
        SETUP.set(true);

        // Read only after registration closes, so the counts include styles added by listeners;
        // one extra design, for example, makes DESIGN_COUNT 3.
        DESIGN_COUNT = DESIGN_NAME_MAP.size();
        COLOR_SCHEME_COUNT = COLOR_SCHEME_NAME_MAP.size();

        // Runs after the counts are assigned, so any ColorTable created during it is sized by the
        // final counts.
        StandardColorPalette.init();
    }

    private ScreenStyle(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return this.name;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public int hashCode() {
        // Designs and colour schemes are indexed separately, so a design and a scheme can share a
        // hash code.
        return this.index;
    }

    public static Optional<Design> makeDesign(String name) {
        // The result is empty after setup or when the name is already taken. The new index is the
        // map size before insertion, which keeps indices contiguous.
        if (SETUP.get()) return Optional.empty();
        if (DESIGN_NAME_MAP.containsKey(name)) return Optional.empty();
        Optional<Design> design = Optional.of(new Design(name, DESIGN_NAME_MAP.size()));
        DESIGN_NAME_MAP.put(design.get().getName(), design);
        DESIGN_INDEX_MAP.put(design.get().getIndex(), design);
        return design;
    }

    public static Optional<ColorScheme> makeColorScheme(String name) {
        if (SETUP.get()) return Optional.empty();
        if (COLOR_SCHEME_NAME_MAP.containsKey(name)) return Optional.empty();
        Optional<ColorScheme> scheme = Optional.of(new ColorScheme(name, COLOR_SCHEME_NAME_MAP.size()));
        COLOR_SCHEME_NAME_MAP.put(scheme.get().getName(), scheme);
        COLOR_SCHEME_INDEX_MAP.put(scheme.get().getIndex(), scheme);
        return scheme;
    }

    public static Optional<Design> getDesign(String name) {
        // Name lookup matches case exactly, while equals compares names ignoring case.
        return DESIGN_NAME_MAP.getOrDefault(name, Optional.empty());
    }

    public static Optional<Design> getDesign(int index) {
        return DESIGN_INDEX_MAP.getOrDefault(index, Optional.empty());
    }

    public static Optional<ColorScheme> getColorScheme(String name) {
        return COLOR_SCHEME_NAME_MAP.getOrDefault(name, Optional.empty());
    }

    public static Optional<ColorScheme> getColorScheme(int index) {
        return COLOR_SCHEME_INDEX_MAP.getOrDefault(index, Optional.empty());
    }

    public static class Design extends ScreenStyle {

        private Design(String name, int index) {
            super(name, index);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Design)) return false;
            // Two designs count as equal when their names differ only in case.
            return this.getName().equalsIgnoreCase(((Design) obj).getName());
        }

        @Override
        public String toString() {
            return "Design[" + this.getName() + "]";
        }
    }

    public static class ColorScheme extends ScreenStyle {

        private ColorScheme(String name, int index) {
            super(name, index);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ColorScheme)) return false;
            return this.getName().equalsIgnoreCase(((ColorScheme) obj).getName());
        }

        @Override
        public String toString() {
            return "ColorScheme[" + this.getName() + "]";
        }
    }
}
