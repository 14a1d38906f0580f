// Stand-in for Mixin's @Shadow annotation: plain (a member of the target class the mixin refers to; nothing applies mixins here).
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.CLASS)
public @interface Shadow
{
    String prefix() default "shadow$";

    boolean remap() default true;

    String[] aliases() default {};
}
