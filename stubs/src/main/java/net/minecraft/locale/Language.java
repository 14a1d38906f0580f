// Stand-in for Minecraft's Language: working (translation lookup; the default one reads every assets/<ns>/lang/en_us.json on the class path).
package net.minecraft.locale;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public abstract class Language
{
    private static final Gson GSON = new Gson();
    private static final Pattern UNSUPPORTED_FORMAT_PATTERN = Pattern.compile("%(\\d+\\$)?[\\d.]*[df]");
    public static final String f_177831_ = "en_us";
    private static volatile Language instance = m_128116_();

    private static Language m_128116_()
    {
        Map<String, String> map = new HashMap<>();
        BiConsumer<String, String> output = map::put;
        try
        {
            // This scans the en_us.json of every namespace under every assets root on the class
            // path, whereas the game's own default language reads only the single en_us.json of
            // the minecraft namespace, so mod and library translations resolve here but not in the
            // game's default instance.
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements())
            {
                URL url = roots.nextElement();
                if ("file".equals(url.getProtocol()))
                {
                    Path assets = Paths.get(url.toURI());
                    try (Stream<Path> namespaces = Files.list(assets))
                    {
                        namespaces.forEach(ns -> {
                            Path file = ns.resolve("lang").resolve(f_177831_ + ".json");
                            if (Files.isRegularFile(file))
                            {
                                try (InputStream in = Files.newInputStream(file))
                                {
                                    m_128108_(in, output);
                                }
                                catch (IOException | RuntimeException e)
                                {
                                    System.err.println("Couldn't read strings from " + file + ": " + e);
                                }
                            }
                        });
                    }
                }
                else if ("jar".equals(url.getProtocol()))
                {
                    JarURLConnection connection = (JarURLConnection) url.openConnection();
                    try (JarFile jar = connection.getJarFile())
                    {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements())
                        {
                            JarEntry entry = entries.nextElement();
                            if (entry.getName().matches("assets/[^/]+/lang/" + f_177831_ + "\\.json"))
                            {
                                try (InputStream in = jar.getInputStream(entry))
                                {
                                    m_128108_(in, output);
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (IOException | URISyntaxException | RuntimeException e)
        {
            System.err.println("Couldn't list language files: " + e);
        }
        return m_264420_(ImmutableMap.copyOf(map));
    }

    /** A language answering from the given key-to-text map. */
    public static Language m_264420_(Map<String, String> storage)
    {
        return new Language()
        {
            @Override
            public String m_118919_(String key, String fallback)
            {
                return storage.getOrDefault(key, fallback);
            }

            @Override
            public boolean m_6722_(String key)
            {
                return storage.containsKey(key);
            }

            @Override
            public boolean m_6627_()
            {
                return false;
            }

            @Override
            public FormattedCharSequence m_5536_(FormattedText text)
            {
                return sink -> text.m_7451_((style, s) -> FormattedCharSequence.m_13714_(s, style).m_13731_(sink) ? Optional.empty() : FormattedText.f_130759_, Style.f_131099_).isEmpty();
            }
        };
    }

    public static void m_128108_(InputStream in, BiConsumer<String, String> output)
    {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
        {
            JsonObject json = GSON.fromJson(reader, JsonObject.class);
            if (json == null)
            {
                return;
            }
            for (Map.Entry<String, JsonElement> entry : json.entrySet())
            {
                String text = UNSUPPORTED_FORMAT_PATTERN.matcher(entry.getValue().getAsString()).replaceAll("%$1s");
                output.accept(entry.getKey(), text);
            }
        }
        catch (IOException e)
        {
            throw new RuntimeException(e);
        }
    }

    public static Language m_128107_()
    {
        return instance;
    }

    public static Language getInstance()
    {
        return instance;
    }

    public static void m_128114_(Language language)
    {
        instance = language;
    }

    public static void inject(Language language)
    {
        m_128114_(language);
    }

    public String m_6834_(String key)
    {
        return this.m_118919_(key, key);
    }

    public String getOrDefault(String key)
    {
        return this.m_6834_(key);
    }

    public abstract String m_118919_(String key, String fallback);

    public String getOrDefault(String key, String fallback)
    {
        return this.m_118919_(key, fallback);
    }

    public abstract boolean m_6722_(String key);

    public boolean has(String key)
    {
        return this.m_6722_(key);
    }

    public abstract boolean m_6627_();

    public abstract FormattedCharSequence m_5536_(FormattedText text);

    public java.util.List<FormattedCharSequence> m_128112_(java.util.List<FormattedText> texts)
    {
        return texts.stream().map(this::m_5536_).collect(java.util.stream.Collectors.toList());
    }
}
