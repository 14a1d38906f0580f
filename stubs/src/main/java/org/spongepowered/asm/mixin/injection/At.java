// Stand-in for Mixin's @At annotation: plain (where in the target method an injection goes; nothing applies mixins here).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface At
{
    String id() default "";

    /** HEAD, RETURN, TAIL, INVOKE, ... */
    String value();

    String target() default "";

    int ordinal() default -1;

    boolean remap() default true;
}
