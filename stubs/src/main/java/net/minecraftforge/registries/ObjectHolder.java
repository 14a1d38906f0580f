// Stand-in for Forge's @ObjectHolder: plain (a static field ModLoader.loadRegistries fills with the named registry entry).
package net.minecraftforge.registries;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface ObjectHolder
{
    /** The registry, e.g. "item" or "pixelmon:interaction_events". */
    String registryName();

    /** The entry, e.g. "pixelmon:no_item". */
    String value();
}
