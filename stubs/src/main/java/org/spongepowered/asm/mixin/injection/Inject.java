// Stand-in for Mixin's @Inject annotation: plain (a callback injected into a target method; nothing applies mixins here).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Inject
{
    String id() default "";

    String[] method() default {};

    At[] at();

    boolean cancellable() default false;

    boolean remap() default true;
}
