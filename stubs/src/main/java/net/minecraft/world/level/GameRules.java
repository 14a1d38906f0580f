// Stand-in for Minecraft's GameRules: working (registered rules with their defaults and command argument types; each level data holds its own values, saved with it).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;

public class GameRules {
    private static final Map<Key<?>, Type<?>> GAME_RULE_TYPES = new LinkedHashMap<>();

    public static final Key<BooleanValue> f_46132_ = m_46189_("mobGriefing", Category.MOBS, BooleanValue.m_46250_(true));
    public static final Key<BooleanValue> f_46136_ = m_46189_("doEntityDrops", Category.DROPS, BooleanValue.m_46250_(true));
    public static final Key<BooleanValue> f_46140_ = m_46189_("doDaylightCycle", Category.UPDATES, BooleanValue.m_46250_(true));
    public static final Key<IntegerValue> f_46143_ = m_46189_("randomTickSpeed", Category.UPDATES, IntegerValue.m_46312_(3));

    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    public GameRules() {
    }

    public static synchronized <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name, category);
        if (GAME_RULE_TYPES.put(key, type) != null) {
            throw new IllegalStateException("Duplicate game rule registration for " + name);
        }
        return key;
    }

    public static Map<Key<?>, Type<?>> getRuleTypes() {
        return GAME_RULE_TYPES;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends Value<T>> T m_46170_(Key<T> key) {
        Value<?> value = this.rules.get(key);
        if (value == null) {
            Type<T> type = (Type<T>) GAME_RULE_TYPES.get(key);
            if (type == null) {
                throw new IllegalArgumentException("Unknown game rule " + key);
            }
            value = type.m_46352_();
            this.rules.put(key, value);
        }
        return (T) value;
    }

    public boolean m_46207_(Key<BooleanValue> key) {
        return this.m_46170_(key).m_46223_();
    }

    public int m_46215_(Key<IntegerValue> key) {
        return this.m_46170_(key).m_46288_();
    }

    /** The rules' values by name, as the level data saves them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag m_46163_() {
        CompoundTag tag = new CompoundTag();
        for (Key<?> key : GAME_RULE_TYPES.keySet()) {
            tag.m_128359_(key.m_46328_(), this.m_46170_((Key) key).m_5831_());
        }
        return tag;
    }

    /** Takes the saved values back (rules the tag does not name keep theirs). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(CompoundTag tag) {
        for (Key<?> key : GAME_RULE_TYPES.keySet()) {
            if (tag.m_128441_(key.m_46328_())) {
                this.m_46170_((Key) key).m_46366_(tag.m_128461_(key.m_46328_()));
            }
        }
    }

    public static final class Key<T extends Value<T>> {
        private final String id;
        private final Category category;

        public Key(String id, Category category) {
            this.id = id;
            this.category = category;
        }

        public String m_46328_() {
            return this.id;
        }

        public Category m_46332_() {
            return this.category;
        }

        @Override
        public String toString() {
            return this.id;
        }

        @Override
        public boolean equals(Object other) {
            return this == other || other instanceof Key<?> key && key.id.equals(this.id);
        }

        @Override
        public int hashCode() {
            return this.id.hashCode();
        }
    }

    public static class Type<T extends Value<T>> {
        private final Supplier<ArgumentType<?>> argument;
        private final Function<Type<T>, T> constructor;

        public Type(Supplier<ArgumentType<?>> argument, Function<Type<T>, T> constructor) {
            this.argument = argument;
            this.constructor = constructor;
        }

        /** The /gamerule command's argument for a value of this type. */
        public RequiredArgumentBuilder<CommandSourceStack, ?> m_46358_(String name) {
            return Commands.m_82129_(name, this.argument.get());
        }

        public T m_46352_() {
            return this.constructor.apply(this);
        }
    }

    public abstract static class Value<T extends Value<T>> {
        protected final Type<T> f_46360_;

        public Value(Type<T> type) {
            this.f_46360_ = type;
        }

        public abstract String m_5831_();

        protected abstract void m_7377_(String value);

        public void m_46366_(String value) {
            this.m_7377_(value);
        }

        /** Takes the value the /gamerule command's argument parsed. */
        public void m_46370_(CommandContext<CommandSourceStack> context, String name) {
            // No change callback runs after this in the stub, unlike Minecraft, which calls one
            // with the command source's server.
            this.m_5528_(context, name);
        }

        protected abstract void m_5528_(CommandContext<CommandSourceStack> context, String name);

        public abstract int m_6855_();

        @Override
        public String toString() {
            return this.m_5831_();
        }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        public BooleanValue(Type<BooleanValue> type, boolean value) {
            super(type);
            this.value = value;
        }

        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(BoolArgumentType::bool, type -> new BooleanValue(type, defaultValue));
        }

        public boolean m_46223_() {
            return this.value;
        }

        public void m_46246_(boolean value, @Nullable MinecraftServer server) {
            // The server is ignored and nothing else hears of the change; Minecraft also runs the
            // rule's change callback with it.
            this.value = value;
        }

        @Override
        public String m_5831_() {
            return Boolean.toString(this.value);
        }

        @Override
        protected void m_7377_(String value) {
            this.value = Boolean.parseBoolean(value);
        }

        @Override
        protected void m_5528_(CommandContext<CommandSourceStack> context, String name) {
            this.value = BoolArgumentType.getBool(context, name);
        }

        @Override
        public int m_6855_() {
            return this.value ? 1 : 0;
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        public IntegerValue(Type<IntegerValue> type, int value) {
            super(type);
            this.value = value;
        }

        public static Type<IntegerValue> m_46312_(int defaultValue) {
            return new Type<>(IntegerArgumentType::integer, type -> new IntegerValue(type, defaultValue));
        }

        public int m_46288_() {
            return this.value;
        }

        public void m_151489_(int value, @Nullable MinecraftServer server) {
            // As with the boolean rule, the server is ignored and no change callback runs.
            this.value = value;
        }

        @Override
        public String m_5831_() {
            return Integer.toString(this.value);
        }

        @Override
        protected void m_7377_(String value) {
            try {
                this.value = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // keeps the old value, as the game does for a bad number
            }
        }

        @Override
        protected void m_5528_(CommandContext<CommandSourceStack> context, String name) {
            this.value = IntegerArgumentType.getInteger(context, name);
        }

        @Override
        public int m_6855_() {
            return this.value;
        }
    }

    public enum Category {
        PLAYER,
        MOBS,
        SPAWNING,
        DROPS,
        UPDATES,
        CHAT,
        MISC;
    }
}
