// Stand-in for Minecraft's FireworkRocketItem: plain (a rocket item; its Shape enum can grow at run time as Forge allows).
package net.minecraft.world.item;

import java.lang.reflect.Field;
import java.util.Arrays;

public class FireworkRocketItem extends Item {
    public FireworkRocketItem(Properties properties) {
        super(properties);
    }

    public enum Shape {
        SMALL_BALL(0, "small_ball"),
        LARGE_BALL(1, "large_ball"),
        STAR(2, "star"),
        CREEPER(3, "creeper"),
        BURST(4, "burst");

        private final int id;
        private final String name;

        Shape(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public static Shape create(String constant, int id, String name) {
            for (Shape shape : values()) {
                if (shape.name().equals(constant)) {
                    return shape;
                }
            }
            // Forge's own body of this method only throws, and Forge rewrites it at load time to
            // add the constant; this stub adds it itself through Unsafe, growing the $VALUES array
            // by one.
            try {
                Field unsafeField = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
                unsafeField.setAccessible(true);
                sun.misc.Unsafe unsafe = (sun.misc.Unsafe) unsafeField.get(null);
                Shape[] old = values();
                Shape added = (Shape) unsafe.allocateInstance(Shape.class);
                unsafe.putObject(added, unsafe.objectFieldOffset(Enum.class.getDeclaredField("name")), constant);
                unsafe.putInt(added, unsafe.objectFieldOffset(Enum.class.getDeclaredField("ordinal")), old.length);
                unsafe.putInt(added, unsafe.objectFieldOffset(Shape.class.getDeclaredField("id")), id);
                unsafe.putObject(added, unsafe.objectFieldOffset(Shape.class.getDeclaredField("name")), name);
                Shape[] grown = Arrays.copyOf(old, old.length + 1);
                grown[old.length] = added;
                Field valuesField = Shape.class.getDeclaredField("$VALUES");
                unsafe.putObject(unsafe.staticFieldBase(valuesField), unsafe.staticFieldOffset(valuesField), grown);
                return added;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not add firework shape " + constant, e);
            }
        }
    }
}
