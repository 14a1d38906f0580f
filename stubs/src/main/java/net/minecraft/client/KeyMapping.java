// Stand-in for Minecraft's client KeyMapping: working (a named key in a category with a settable down state and a click counter).
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraftforge.client.settings.IKeyConflictContext;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyMapping implements Comparable<KeyMapping> {
    private static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();
    // Forge's lookup: every mapping bound to a key, in the order they were made.
    private static final Map<InputConstants.Key, List<KeyMapping>> MAP = new HashMap<>();
    private final String name;
    private final InputConstants.Key defaultKey;
    private final String category;
    private InputConstants.Key key;
    private boolean isDown;
    private int clickCount;
    private IKeyConflictContext keyConflictContext = KeyConflictContext.UNIVERSAL;
    private KeyModifier keyModifier = KeyModifier.NONE;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
        this(name, KeyConflictContext.UNIVERSAL, KeyModifier.NONE, type.m_84895_(keyCode), category);
    }

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Type inputType, int keyCode, String category) {
        this(name, keyConflictContext, KeyModifier.NONE, inputType.m_84895_(keyCode), category);
    }

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, InputConstants.Key keyCode, String category) {
        this(name, keyConflictContext, KeyModifier.NONE, keyCode, category);
    }

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, KeyModifier keyModifier, InputConstants.Type inputType, int keyCode, String category) {
        this(name, keyConflictContext, keyModifier, inputType.m_84895_(keyCode), category);
    }

    public KeyMapping(String name, IKeyConflictContext keyConflictContext, KeyModifier keyModifier, InputConstants.Key keyCode, String category) {
        this.name = name;
        this.key = keyCode;
        this.defaultKey = keyCode;
        this.category = category;
        this.keyConflictContext = keyConflictContext;
        this.keyModifier = keyModifier;
        ALL.put(name, this);
        MAP.computeIfAbsent(keyCode, key -> new ArrayList<>()).add(this);
    }

    // A press of a bound key counts a click on the first mapping bound to it, as Forge's lookup does.
    public static void m_90835_(InputConstants.Key key) {
        // Modifier and conflict context are not checked here, unlike Forge, which picks the first
        // mapping whose context is active and whose modifier matches.
        List<KeyMapping> mappings = MAP.get(key);
        if (mappings != null && !mappings.isEmpty()) {
            ++mappings.get(0).clickCount;
        }
    }

    // Holding or releasing a key sets every mapping bound to it down or up.
    public static void m_90837_(InputConstants.Key key, boolean held) {
        for (KeyMapping mapping : MAP.getOrDefault(key, List.of())) {
            mapping.m_7249_(held);
        }
    }

    /**
     * Forge's isDown also needs the conflict context and modifier to be active; this stub returns
     * the raw flag.
     */
    public boolean m_90857_() {
        return this.isDown;
    }

    public boolean m_90859_() {
        if (this.clickCount == 0) {
            return false;
        }
        --this.clickCount;
        return true;
    }

    public boolean m_90832_(int keyCode, int scanCode) {
        return keyCode == -1 ? this.key.m_84868_() == InputConstants.Type.SCANCODE && this.key.m_84873_() == scanCode : this.key.m_84868_() == InputConstants.Type.KEYSYM && this.key.m_84873_() == keyCode;
    }

    public void m_7249_(boolean value) {
        this.isDown = value;
    }

    public InputConstants.Key getKey() {
        return this.key;
    }

    @Override
    public int compareTo(KeyMapping other) {
        // Raw name and category strings are compared here; the game compares translated names and
        // a fixed category order.
        return this.category.equals(other.category) ? this.name.compareTo(other.name) : this.category.compareTo(other.category);
    }
}
