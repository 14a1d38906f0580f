// Stand-in for Minecraft's Util: working (clock, UUID constant, description ids, memoizers, file replacement, shuffling; opening a browser does nothing).
package net.minecraft;

import com.google.common.collect.Maps;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;

public class Util
{
    public static final UUID f_137441_ = new UUID(0L, 0L);
    public static final UUID NIL_UUID = f_137441_;
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "Worker-Main");
        t.setDaemon(true);
        return t;
    });

    public static long m_137550_()
    {
        return m_137569_() / 1000000L;
    }

    public static long getMillis()
    {
        return m_137550_();
    }

    public static long m_137569_()
    {
        return System.nanoTime();
    }

    public static long m_137574_()
    {
        return System.currentTimeMillis();
    }

    /**
     * In this stub this hands back the same daemon cached pool as m_183992_; the game keeps
     * separate worker and IO pools.
     */
    public static ExecutorService m_183991_()
    {
        return BACKGROUND;
    }

    public static ExecutorService m_183992_()
    {
        return BACKGROUND;
    }

    public static String m_137492_(String type, @Nullable ResourceLocation id)
    {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    public static String makeDescriptionId(String type, @Nullable ResourceLocation id)
    {
        return m_137492_(type, id);
    }

    public static <T, R> Function<T, R> m_143827_(Function<T, R> function)
    {
        Map<T, R> cache = Maps.newConcurrentMap();
        return key -> cache.computeIfAbsent(key, function);
    }

    /**
     * Null arguments throw here because List.of rejects null; the game keys its cache on a Pair,
     * which allows them.
     */
    public static <T, U, R> BiFunction<T, U, R> m_143821_(BiFunction<T, U, R> function)
    {
        Map<List<Object>, R> cache = Maps.newConcurrentMap();
        return (a, b) -> cache.computeIfAbsent(List.of(a, b), k -> function.apply(a, b));
    }

    public static <T> T m_137537_(Supplier<T> supplier)
    {
        return supplier.get();
    }

    public static <T> T m_137469_(T value, java.util.function.Consumer<? super T> initializer)
    {
        initializer.accept(value);
        return value;
    }

    public static <T> void m_214673_(List<T> list, RandomSource random)
    {
        for (int i = list.size(); i > 1; --i)
        {
            int j = random.m_188503_(i);
            list.set(i - 1, list.set(j, list.get(i - 1)));
        }
    }

    public static <T> T m_214670_(List<T> list, RandomSource random)
    {
        return list.get(random.m_188503_(list.size()));
    }

    public static <T> T m_214621_(T[] array, RandomSource random)
    {
        return array[random.m_188503_(array.length)];
    }

    public static void m_137462_(File target, File temp, File backup)
    {
        m_137505_(target.toPath(), temp.toPath(), backup.toPath());
    }

    /**
     * Each move is tried once in this stub; the game retries each step.
     */
    public static void m_137505_(Path target, Path temp, Path backup)
    {
        try
        {
            if (Files.exists(target))
            {
                Files.move(target, backup, StandardCopyOption.REPLACE_EXISTING);
            }
            Files.move(temp, target, StandardCopyOption.REPLACE_EXISTING);
            Files.deleteIfExists(backup);
        }
        catch (IOException e)
        {
            throw new RuntimeException("Failed to replace " + target + ": " + e.getMessage(), e);
        }
    }

    /**
     * This stub never gives SOLARIS; the game maps solaris and sunos names to it.
     */
    public static Util.OS m_137581_()
    {
        String name = System.getProperty("os.name").toLowerCase(Locale.ROOT);
        if (name.contains("win"))
        {
            return Util.OS.WINDOWS;
        }
        if (name.contains("mac"))
        {
            return Util.OS.OSX;
        }
        return name.contains("linux") || name.contains("unix") ? Util.OS.LINUX : Util.OS.UNKNOWN;
    }

    public static Util.OS getPlatform()
    {
        return m_137581_();
    }

    public enum OS
    {
        LINUX("linux"),
        SOLARIS("solaris"),
        WINDOWS("windows"),
        OSX("mac"),
        UNKNOWN("unknown");

        private final String f_183994_;

        OS(String name)
        {
            this.f_183994_ = name;
        }

        /**
         * In this stub these open methods only print the target; the game launches it.
         */
        public void m_137648_(URI uri)
        {
            System.out.println("[open] " + uri);
        }

        public void m_137646_(String uri)
        {
            System.out.println("[open] " + uri);
        }

        public void m_137644_(File file)
        {
            System.out.println("[open] " + file);
        }

        public String m_183999_()
        {
            return this.f_183994_;
        }
    }
}
