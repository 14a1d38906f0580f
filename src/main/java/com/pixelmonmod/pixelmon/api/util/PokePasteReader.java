package com.pixelmonmod.pixelmon.api.util;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Reads a team from a pokepast.es link. The raw paste is fetched when the reader is made and kept
 * line by line, as the converter reads a team (Pokémon separated by blank lines).
 */
public class PokePasteReader {
    private final String url;
    private final List<String> lines;

    private PokePasteReader(String url, List<String> lines) {
        this.url = url;
        this.lines = lines;
    }

    /**
     * @return a reader for the paste, or null when the URL is not a pokepast.es link or cannot be read
     */
    public static PokePasteReader from(String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        // The link is rewritten to https before the prefix check, so http links are accepted too.
        if (trimmed.startsWith("http://")) {
            trimmed = "https://" + trimmed.substring("http://".length());
        }
        if (!trimmed.startsWith(PokePasteHelper.BASE_URL + "/")) {
            return null;
        }
        // Trailing slashes are dropped so "/raw" is added once: ".../1a2b3c/" fetches
        // ".../1a2b3c/raw".
        while (trimmed.endsWith("/")) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        String raw = trimmed.endsWith("/raw") ? trimmed : trimmed + "/raw";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(raw).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 gives null.
            if (connection.getResponseCode() != 200) {
                return null;
            }
            StringBuilder text = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line).append('\n');
                }
            }
            // The kept URL is the cleaned link, which may end in /raw. split drops trailing empty
            // lines but keeps the blank lines between Pokémon.
            return new PokePasteReader(trimmed, Arrays.asList(text.toString().split("\n")));
        } catch (Exception e) {
            return null;
        }
    }

    public String getUrl() {
        return this.url;
    }

    public List<String> getLines() {
        // Returns a read-only view of the lines.
        return Collections.unmodifiableList(this.lines);
    }

    public List<Pokemon> build() throws PokemonImportException {
        return PokemonConverterFactory.importText(this.lines);
    }
}
