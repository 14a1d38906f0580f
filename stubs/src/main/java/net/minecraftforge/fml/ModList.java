// Stand-in for Forge's mod list: working (the mods found by their @Mod annotation in the class path scan, and that scan data).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.ClassPathScanner;
import net.minecraftforge.forgespi.language.ModFileScanData;

import org.objectweb.asm.Type;

public class ModList
{
    private static final Type MOD = Type.getType(Mod.class);
    private static ModList instance;

    private final List<ModFileScanData> scanData;
    /** Mod id to the internal name of its @Mod class, in the order found. */
    private final Map<String, Type> modClasses = new LinkedHashMap<>();
    private final Map<String, ModContainer> containers = new LinkedHashMap<>();

    private ModList(List<ModFileScanData> scanData)
    {
        this.scanData = scanData;
        for (ModFileScanData data : scanData)
        {
            for (ModFileScanData.AnnotationData annotation : data.getAnnotations())
            {
                if (MOD.equals(annotation.annotationType()) && annotation.annotationData().get("value") instanceof String modId)
                {
                    this.modClasses.putIfAbsent(modId, annotation.clazz());
                }
            }
        }
    }

    /** Scans the class path on first use. */
    public static synchronized ModList get()
    {
        if (instance == null)
        {
            instance = new ModList(ClassPathScanner.scanClassPath());
        }
        return instance;
    }

    public List<ModFileScanData> getAllScanData()
    {
        return Collections.unmodifiableList(this.scanData);
    }

    public boolean isLoaded(String modId)
    {
        return this.modClasses.containsKey(modId) || "minecraft".equals(modId) || "forge".equals(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId)
    {
        return Optional.ofNullable(this.containers.get(modId));
    }

    public int size()
    {
        return this.modClasses.size();
    }

    /** Mod ids with the @Mod class of each, as found in the scan. */
    public Map<String, Type> getModClasses()
    {
        return Collections.unmodifiableMap(this.modClasses);
    }

    public List<ModContainer> getContainers()
    {
        return new ArrayList<>(this.containers.values());
    }

    void addContainer(ModContainer container)
    {
        this.containers.put(container.getModId(), container);
    }
}
