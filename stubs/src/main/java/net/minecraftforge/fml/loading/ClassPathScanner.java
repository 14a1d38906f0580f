// Stand-in for Forge's mod file scanner: working (reads the annotations of every class in the class path directories with ASM; jars are skipped).
package net.minecraftforge.fml.loading;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.ElementType;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraftforge.forgespi.language.ModFileScanData;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public final class ClassPathScanner
{
    private ClassPathScanner()
    {
    }

    /**
     * One scan data per class directory: those on java.class.path, those of the context class
     * loader (when it is a URLClassLoader, as under Maven) and the directory these classes were
     * loaded from (target/classes).
     */
    public static List<ModFileScanData> scanClassPath()
    {
        Set<Path> roots = new LinkedHashSet<>();
        try
        {
            java.security.CodeSource source = ClassPathScanner.class.getProtectionDomain().getCodeSource();
            if (source != null)
            {
                addRoot(roots, Path.of(source.getLocation().toURI()));
            }
        }
        catch (Exception ignored)
        {
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator))
        {
            if (!entry.isEmpty())
            {
                addRoot(roots, Path.of(entry));
            }
        }
        for (ClassLoader loader = Thread.currentThread().getContextClassLoader(); loader != null; loader = loader.getParent())
        {
            if (loader instanceof URLClassLoader urls)
            {
                for (URL url : urls.getURLs())
                {
                    try
                    {
                        addRoot(roots, Path.of(url.toURI()));
                    }
                    catch (Exception ignored)
                    {
                    }
                }
            }
        }
        List<ModFileScanData> result = new ArrayList<>();
        for (Path root : roots)
        {
            // This stub gives one scan data per class directory and skips jars; Forge gives one
            // per mod file.
            result.add(scanDirectory(root));
        }
        return result;
    }

    private static void addRoot(Set<Path> roots, Path path)
    {
        if (Files.isDirectory(path))
        {
            roots.add(path.toAbsolutePath().normalize());
        }
    }

    public static ModFileScanData scanDirectory(Path root)
    {
        ModFileScanData data = new ModFileScanData();
        try (Stream<Path> files = Files.walk(root))
        {
            files.filter(p -> p.toString().endsWith(".class") && !p.getFileName().toString().equals("module-info.class"))
                    .sorted()
                    .forEach(p -> scanClass(p, data));
        }
        catch (IOException e)
        {
            throw new RuntimeException("Cannot scan " + root, e);
        }
        return data;
    }

    private static void scanClass(Path file, ModFileScanData data)
    {
        try (InputStream in = Files.newInputStream(file))
        {
            new ClassReader(in).accept(new Scanner(data), ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        }
        catch (IOException | RuntimeException e)
        {
            // A class file ASM cannot read carries no annotations we can report.
        }
    }

    private static final class Scanner extends ClassVisitor
    {
        private final ModFileScanData data;
        private Type clazz;

        Scanner(ModFileScanData data)
        {
            super(Opcodes.ASM9);
            this.data = data;
        }

        @Override
        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces)
        {
            this.clazz = Type.getObjectType(name);
            this.data.getClasses().add(name);
        }

        @Override
        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible)
        {
            return this.record(descriptor, ElementType.TYPE, this.clazz.getClassName());
        }

        @Override
        public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value)
        {
            return new FieldVisitor(Opcodes.ASM9)
            {
                @Override
                public AnnotationVisitor visitAnnotation(String annotationDescriptor, boolean visible)
                {
                    return Scanner.this.record(annotationDescriptor, ElementType.FIELD, name);
                }
            };
        }

        @Override
        public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions)
        {
            return new MethodVisitor(Opcodes.ASM9)
            {
                @Override
                public AnnotationVisitor visitAnnotation(String annotationDescriptor, boolean visible)
                {
                    return Scanner.this.record(annotationDescriptor, ElementType.METHOD, name + descriptor);
                }
            };
        }

        private AnnotationVisitor record(String descriptor, ElementType target, String member)
        {
            Map<String, Object> values = new LinkedHashMap<>();
            this.data.getAnnotations().add(new ModFileScanData.AnnotationData(Type.getType(descriptor), target, this.clazz, member, values));
            return new ValueCollector(values::put);
        }
    }

    private static final class ValueCollector extends AnnotationVisitor
    {
        private final java.util.function.BiConsumer<String, Object> sink;

        ValueCollector(java.util.function.BiConsumer<String, Object> sink)
        {
            super(Opcodes.ASM9);
            this.sink = sink;
        }

        @Override
        public void visit(String name, Object value)
        {
            this.sink.accept(name, value);
        }

        @Override
        public void visitEnum(String name, String descriptor, String value)
        {
            this.sink.accept(name, new ModFileScanData.EnumValue(descriptor, value));
        }

        @Override
        public AnnotationVisitor visitAnnotation(String name, String descriptor)
        {
            Map<String, Object> nested = new LinkedHashMap<>();
            this.sink.accept(name, nested);
            return new ValueCollector(nested::put);
        }

        @Override
        public AnnotationVisitor visitArray(String name)
        {
            List<Object> list = new ArrayList<>();
            this.sink.accept(name, list);
            Consumer<Object> add = list::add;
            return new ValueCollector((n, v) -> add.accept(v));
        }
    }
}
