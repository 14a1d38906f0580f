// Stand-in for the relocated copy of Configurate's @Comment: plain (the comment written above a config field; the config loader hands it to configurate-core).
package info.pixelmon.repack.org.spongepowered.objectmapping.meta;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Comment
{
    String value();

    /** Whether the comment replaces one already in the file. */
    boolean override() default false;
}
