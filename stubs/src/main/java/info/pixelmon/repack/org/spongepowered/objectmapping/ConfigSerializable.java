// Stand-in for the relocated copy of Configurate's @ConfigSerializable: plain (marks a class the config loader maps field by field onto configurate-core's object mapper).
package info.pixelmon.repack.org.spongepowered.objectmapping;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ConfigSerializable
{
}
