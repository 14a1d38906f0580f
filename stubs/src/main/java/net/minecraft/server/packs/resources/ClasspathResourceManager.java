// Stand-in helper for Minecraft's MultiPackResourceManager: working (serves the files under data/ or assets/ of every class path root, i.e. the mod's own data pack).
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public class ClasspathResourceManager implements ResourceManager
{
    private final String root;
    private final ClassLoader loader;
    private final List<Path> extraRoots = new ArrayList<>();

    /** @param root "data" for server data, "assets" for client resources */
    public ClasspathResourceManager(String root)
    {
        this(root, ClasspathResourceManager.class.getClassLoader());
    }

    public ClasspathResourceManager(String root, ClassLoader loader)
    {
        this.root = root;
        this.loader = loader;
    }

    /** Adds a folder laid out like a pack (holding data/ or assets/), e.g. a world's datapack. */
    public ClasspathResourceManager addPackFolder(Path packFolder)
    {
        this.extraRoots.add(packFolder.resolve(this.root));
        return this;
    }

    private interface EntryConsumer
    {
        void accept(String relative, IoSupplier<InputStream> opener, String packId);
    }

    private void forEachFile(EntryConsumer consumer)
    {
        this.forEachFile("", consumer);
    }

    /** Every file, or (folders only) just those under <namespace>/<under>/. */
    private void forEachFile(String under, EntryConsumer consumer)
    {
        try
        {
            Enumeration<URL> roots = this.loader.getResources(this.root);
            while (roots.hasMoreElements())
            {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol()))
                {
                    // Pack ids here are "mod:" plus the root's URL, or "file:" plus the pack
                    // folder. They don't match the ids PackRepository lists, such as
                    // "file/<name>", unlike the game, where a resource's source id is its pack's
                    // id.
                    this.walk(Paths.get(url.toURI()), under, consumer, "mod:" + url);
                }
                else if ("jar".equals(url.getProtocol()))
                {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    connection.setUseCaches(false);
                    String jarPath = connection.getJarFileURL().toString();
                    try (JarFile jar = connection.getJarFile())
                    {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements())
                        {
                            JarEntry entry = entries.nextElement();
                            String name = entry.getName();
                            if (!entry.isDirectory() && name.startsWith(this.root + "/"))
                            {
                                String relative = name.substring(this.root.length() + 1);
                                consumer.accept(relative, () -> this.loader.getResourceAsStream(name), "mod:" + jarPath);
                            }
                        }
                    }
                }
            }
        }
        catch (IOException | URISyntaxException e)
        {
            System.err.println("Couldn't list the " + this.root + " files: " + e);
        }
        for (Path extra : this.extraRoots)
        {
            if (Files.isDirectory(extra))
            {
                // Added folders are walked after every class path root, so their files come last
                // and win in m_213713_ and m_214159_. No pack.mcmeta is read, so filter sections
                // have no effect, unlike the game's manager.
                this.walk(extra, under, consumer, "file:" + extra.getParent());
            }
        }
    }

    private void walk(Path base, String under, EntryConsumer consumer, String packId)
    {
        try (Stream<Path> namespaces = under.isEmpty() ? Stream.of(base) : Files.list(base);
             Stream<Path> files = namespaces.map(dir -> under.isEmpty() ? dir : dir.resolve(under)).filter(Files::isDirectory).flatMap(ClasspathResourceManager::walk))
        {
            files.filter(Files::isRegularFile).forEach(file -> {
                String relative = base.relativize(file).toString().replace('\\', '/');
                consumer.accept(relative, () -> Files.newInputStream(file), packId);
            });
        }
        catch (IOException | java.io.UncheckedIOException e)
        {
            System.err.println("Couldn't walk " + base + ": " + e);
        }
    }

    private static Stream<Path> walk(Path folder)
    {
        try
        {
            return Files.walk(folder);
        }
        catch (IOException e)
        {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Override
    public Set<String> m_7187_()
    {
        Set<String> namespaces = new LinkedHashSet<>();
        this.forEachFile((relative, opener, pack) -> {
            int slash = relative.indexOf('/');
            if (slash > 0)
            {
                namespaces.add(relative.substring(0, slash));
            }
        });
        return namespaces;
    }

    @Override
    public Optional<Resource> m_213713_(ResourceLocation location)
    {
        List<Resource> stack = this.m_213829_(location);
        return stack.isEmpty() ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
    }

    @Override
    public List<Resource> m_213829_(ResourceLocation location)
    {
        String wanted = location.m_135827_() + "/" + location.m_135815_();
        List<Resource> found = new ArrayList<>();
        this.forEachFile((relative, opener, pack) -> {
            if (relative.equals(wanted))
            {
                // The two-argument Resource constructor marks each file built-in, even one from an
                // added world datapack folder; in the game only built-in packs' resources are.
                found.add(new Resource(pack, opener));
            }
        });
        return found;
    }

    @Override
    public Map<ResourceLocation, Resource> m_214159_(String path, Predicate<ResourceLocation> filter)
    {
        Map<ResourceLocation, Resource> map = new TreeMap<>();
        for (Map.Entry<ResourceLocation, List<Resource>> e : this.m_214160_(path, filter).entrySet())
        {
            List<Resource> stack = e.getValue();
            map.put(e.getKey(), stack.get(stack.size() - 1));
        }
        return map;
    }

    @Override
    public Map<ResourceLocation, List<Resource>> m_214160_(String path, Predicate<ResourceLocation> filter)
    {
        Map<ResourceLocation, List<Resource>> map = new TreeMap<>();
        String prefix = path.endsWith("/") ? path : path + "/";
        this.forEachFile(prefix.substring(0, prefix.length() - 1), (relative, opener, pack) -> {
            int slash = relative.indexOf('/');
            if (slash <= 0)
            {
                return;
            }
            String namespace = relative.substring(0, slash);
            String rest = relative.substring(slash + 1);
            if (!rest.startsWith(prefix))
            {
                return;
            }
            ResourceLocation id = ResourceLocation.m_214293_(namespace, rest);
            if (id != null && filter.test(id))
            {
                map.computeIfAbsent(id, k -> new ArrayList<>()).add(new Resource(pack, opener));
            }
        });
        return map;
    }
}
