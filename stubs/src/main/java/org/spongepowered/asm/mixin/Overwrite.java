// Stand-in for Mixin's @Overwrite annotation: plain (the method would replace the target's; nothing applies mixins here).
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface Overwrite
{
    String constraints() default "";

    String[] aliases() default {};

    boolean remap() default true;
}
