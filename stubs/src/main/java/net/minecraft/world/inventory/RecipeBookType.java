// Stand-in for Minecraft's RecipeBookType: working (recipe book kinds; Forge's create(name) adds a constant at run time).
package net.minecraft.world.inventory;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;

public enum RecipeBookType {
    CRAFTING,
    FURNACE,
    BLAST_FURNACE,
    SMOKER;

    public static RecipeBookType create(String name) {
        String constant = name.toUpperCase(Locale.ROOT);
        for (RecipeBookType type : values()) {
            if (type.name().equals(constant)) {
                return type;
            }
        }
        try {
            Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            unsafeField.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
            RecipeBookType[] old = values();
            RecipeBookType added = (RecipeBookType) unsafe.allocateInstance(RecipeBookType.class);
            unsafe.putObject(added, unsafe.objectFieldOffset(Enum.class.getDeclaredField("name")), constant);
            unsafe.putInt(added, unsafe.objectFieldOffset(Enum.class.getDeclaredField("ordinal")), old.length);
            RecipeBookType[] grown = Arrays.copyOf(old, old.length + 1);
            grown[old.length] = added;
            Field valuesField = RecipeBookType.class.getDeclaredField("$VALUES");
            unsafe.putObject(unsafe.staticFieldBase(valuesField), unsafe.staticFieldOffset(valuesField), grown);
            return added;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not add recipe book type " + name, e);
        }
    }
}
