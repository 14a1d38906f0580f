/*
 * Posts paste text, title, author and notes as a URL-encoded form to the paste service's create
 * address. It returns the path taken from the Location header of the reply. upload and
 * Builder.execute run uploadNow on another thread through CompletableFuture.supplyAsync, while
 * uploadNow blocks the caller. Any failure, including an I/O error or a reply with no Location,
 * gives an empty Optional.
 */
package com.pixelmonmod.pixelmon.api.util;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

/**
 * Uploads team text to pokepast.es. The result is the path of the new paste (for example "/1a2b3c"),
 * or empty when the upload failed.
 */
public class PokePasteHelper {
    public static final String BASE_URL = "https://pokepast.es";
    public static final String CREATE_URL = BASE_URL + "/create";

    public static Builder builder() {
        return new Builder();
    }

    public static CompletableFuture<Optional<String>> upload(String paste, String title, String author) {
        return builder().paste(paste).title(title).author(author).execute();
    }

    /**
     * Uploads on the calling thread.
     */
    public static Optional<String> uploadNow(String paste, String title, String author, String notes) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(CREATE_URL).openConnection();
            connection.setRequestMethod("POST");
            // Redirects are not followed, so the Location header of the create reply itself can be
            // read.
            connection.setInstanceFollowRedirects(false);
            connection.setDoOutput(true);
            // Connecting and reading each wait at most 10 seconds before throwing, and the catch
            // turns that into an empty result.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "paste=" + encode(paste) + "&title=" + encode(title) + "&author=" + encode(author) + "&notes=" + encode(notes);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            if (location != null && !location.isEmpty()) {
                // A Location that starts with BASE_URL is cut down to its path, so BASE_URL
                // followed by /1a2b becomes /1a2b. Any other Location is returned whole.
                return Optional.of(location.startsWith(BASE_URL) ? location.substring(BASE_URL.length()) : location);
            }
            return code >= 200 && code < 400 ? Optional.empty() : Optional.empty();
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    private static String encode(String text) {
        try {
            // A null field is sent as an empty value instead of failing the whole body.
            return URLEncoder.encode(text == null ? "" : text, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public static class Builder {
        private String paste = "";
        private String title = "";
        private String author = "";
        private String notes = "";

        public Builder paste(String paste) {
            this.paste = paste;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder author(String author) {
            this.author = author;
            return this;
        }

        public Builder notes(String notes) {
            this.notes = notes;
            return this;
        }

        public CompletableFuture<Optional<String>> execute() {
            // The fields are copied before the work goes async, so changing the builder afterwards
            // does not affect an upload already started.
            String paste = this.paste, title = this.title, author = this.author, notes = this.notes;
            return CompletableFuture.supplyAsync(() -> uploadNow(paste, title, author, notes));
        }
    }
}
