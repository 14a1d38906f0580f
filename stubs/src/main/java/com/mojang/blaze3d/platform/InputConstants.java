// Stand-in for Mojang's blaze3d InputConstants: plain (key types and keys as values; the pressed keys are a set the launcher fills).
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.chat.Component;

public class InputConstants {
    private static final Set<Integer> PRESSED = new HashSet<>();

    /**
     * Unlike the game, which asks GLFW for the key's state in that window, this ignores the window
     * and reports the keys setPressed put in the set.
     */
    public static boolean m_84830_(long window, int key) {
        return PRESSED.contains(key);
    }

    public static void setPressed(int key, boolean pressed) {
        if (pressed) {
            PRESSED.add(key);
        } else {
            PRESSED.remove(key);
        }
    }

    public static enum Type {
        KEYSYM("key.keyboard"),
        SCANCODE("scancode"),
        MOUSE("key.mouse");

        private final String defaultPrefix;
        private final Map<Integer, Key> map = new HashMap<>();

        Type(String defaultPrefix) {
            this.defaultPrefix = defaultPrefix;
        }

        public Key m_84895_(int keyCode) {
            return this.map.computeIfAbsent(keyCode, code -> new Key(this.defaultPrefix + "." + (code == -1 ? "unknown" : code), this, code));
        }
    }

    public static final class Key {
        private static final Map<String, Key> NAME_MAP = new HashMap<>();
        private final String name;
        private final Type type;
        private final int value;

        private Key(String name, Type type, int value) {
            this.name = name;
            this.type = type;
            this.value = value;
            NAME_MAP.put(name, this);
        }

        public Type m_84868_() {
            return this.type;
        }

        public int m_84873_() {
            return this.value;
        }

        public Component m_84875_() {
            return Component.m_237115_(this.name);
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
