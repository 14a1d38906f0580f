// Stand-in for Forge's server-side translation: working (looks the key up in the language files on the class path, then formats it).
package net.minecraftforge.common;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ForgeI18n
{
    private static Map<String, String> translations;

    /** The en_us text of the key (the key itself when missing), formatted with the arguments. */
    public static String parseMessage(String i18nMessage, Object... args)
    {
        String pattern = getPattern(i18nMessage);
        try
        {
            // This stub formats arguments with String.format, unlike Forge, which uses
            // MessageFormat-style {0} placeholders.
            return args.length == 0 ? pattern : String.format(pattern, args);
        }
        catch (RuntimeException e)
        {
            return pattern;
        }
    }

    public static String getPattern(String key)
    {
        return translations().getOrDefault(key, key);
    }

    /** Adds translations (the launcher or language loader may call this). */
    public static synchronized void loadLanguageData(Map<String, String> properties)
    {
        translations().putAll(properties);
    }

    private static synchronized Map<String, String> translations()
    {
        if (translations == null)
        {
            translations = new HashMap<>();
            java.util.List<String> namespaces = new java.util.ArrayList<>(java.util.List.of("minecraft", "forge"));
            namespaces.addAll(net.minecraftforge.fml.ModList.get().getModClasses().keySet());
            for (String namespace : namespaces)
            {
                try (InputStream in = ForgeI18n.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json"))
                {
                    if (in != null)
                    {
                        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> entry : json.entrySet())
                        {
                            translations.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
                catch (Exception ignored)
                {
                }
            }
        }
        return translations;
    }
}
