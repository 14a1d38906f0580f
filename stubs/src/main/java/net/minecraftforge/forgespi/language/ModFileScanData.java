// Stand-in for Forge's scan data of a mod file: working (the annotations found on the classes of one class path directory, read with ASM).
package net.minecraftforge.forgespi.language;

import java.lang.annotation.ElementType;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.Type;

public class ModFileScanData
{
    private final Set<AnnotationData> annotations = new LinkedHashSet<>();
    private final Set<String> classes = new LinkedHashSet<>();

    public Set<AnnotationData> getAnnotations()
    {
        return this.annotations;
    }

    /** Internal names of the classes scanned. */
    public Set<String> getClasses()
    {
        return this.classes;
    }

    /**
     * One annotation on a class, field or method. memberName is the class name for a class, the
     * field name for a field and name plus descriptor for a method. Enum values in annotationData
     * are {@link EnumValue}s, arrays are lists, class literals ASM Types.
     */
    public record AnnotationData(Type annotationType, ElementType targetType, Type clazz, String memberName, Map<String, Object> annotationData)
    {
    }

    public record EnumValue(String descriptor, String value)
    {
    }
}
