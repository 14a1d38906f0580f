package com.pixelmonmod.pixelmon.api.config.api.yaml;

import com.pixelmonmod.pixelmon.api.config.api.data.ConfigPath;
import com.pixelmonmod.pixelmon.api.config.api.data.Serializers;

import info.pixelmon.repack.org.spongepowered.objectmapping.ConfigSerializable;
import info.pixelmon.repack.org.spongepowered.objectmapping.meta.Comment;

import io.leangen.geantyref.GenericTypeReflector;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.spongepowered.configurate.CommentedConfigurationNode;
import org.spongepowered.configurate.CommentedConfigurationNodeIntermediary;
import org.spongepowered.configurate.ConfigurationNode;
import org.spongepowered.configurate.ConfigurationOptions;
import org.spongepowered.configurate.objectmapping.ObjectMapper;
import org.spongepowered.configurate.serialize.ScalarSerializer;
import org.spongepowered.configurate.yaml.NodeStyle;
import org.spongepowered.configurate.yaml.YamlConfigurationLoader;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads a config class from the YAML file named by its {@link ConfigPath} and writes it back, so a
 * missing file is created with the defaults and a missing key is added with its default. Fields are
 * mapped by configurate's object mapper (names in lower-case-dashed form); the relocated
 * {@code @ConfigSerializable} and {@code @Comment} annotations are handed on to it. The YAML loader of
 * this configurate version drops comments on save, so the file is written by {@link #toYaml} instead,
 * with each comment as {@code #} lines above its key.
 */
public class YamlConfigFactory {

    /**
     * With override set, the annotation's comment replaces any comment on the node. Otherwise a
     * comment already there is kept. Nodes that cannot hold comments are skipped.
     */
    private static final ObjectMapper.Factory OBJECT_MAPPER = ObjectMapper.factoryBuilder()
            .addProcessor(Comment.class, (data, type) -> (value, destination) -> {
                if (destination instanceof CommentedConfigurationNodeIntermediary<?>) {
                    CommentedConfigurationNodeIntermediary<?> node = (CommentedConfigurationNodeIntermediary<?>) destination;
                    if (data.override()) {
                        node.comment(data.value());
                    } else {
                        node.commentIfAbsent(data.value());
                    }
                }
            })
            .build();

    /**
     * The scalar types written as they are; anything else (enums, specs...) goes through its
     * serializer to one of these.
     */
    private static final Set<Class<?>> NATIVE_TYPES = Set.of(Boolean.class, Integer.class, Long.class, BigInteger.class, Float.class, Double.class, String.class);

    private static final Yaml FLOW_YAML;

    static {
        DumperOptions options = new DumperOptions();
        // Flow style with no line splitting and unlimited width keeps every value on one line.
        // writeChildren relies on this for its "key: value" lines.
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.FLOW);
        options.setSplitLines(false);
        options.setWidth(Integer.MAX_VALUE);
        // Non-ASCII text is written as is instead of escaped.
        options.setAllowUnicode(true);
        FLOW_YAML = new Yaml(options);
    }

    /**
     * Loads the config from its file (defaults for anything the file lacks) and saves it straight
     * back, so the file always holds every setting.
     */
    public static <T extends AbstractYamlConfig> T getInstance(Class<T> configClass) throws IOException {
        Path path = getPath(configClass);
        ConfigurationOptions options = getOptions(configClass);
        // A missing file loads as an empty node, so every field takes its default.
        CommentedConfigurationNode node = YamlConfigurationLoader.builder()
                .path(path)
                .nodeStyle(NodeStyle.BLOCK)
                .defaultOptions(options)
                .build()
                .load();
        T config = OBJECT_MAPPER.get(configClass).load(node);
        // The save builds a fresh node from the fields alone. Keys in the file that the class does
        // not map are dropped.
        save(config);
        return config;
    }

    /**
     * Writes the given config to the file named by its class's {@link ConfigPath}.
     */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractYamlConfig> void save(T config) throws IOException {
        Class<T> configClass = (Class<T>) config.getClass();
        CommentedConfigurationNode node = CommentedConfigurationNode.root(getOptions(configClass));
        OBJECT_MAPPER.get(configClass).save(config, node);
        Path path = getPath(configClass);
        // A bare file name has no parent directory to create.
        if (path.getParent() != null) {
            Files.createDirectories(path.getParent());
        }
        // The whole file is overwritten in UTF-8.
        Files.writeString(path, toYaml(node), StandardCharsets.UTF_8);
    }

    public static Path getPath(Class<?> configClass) throws IOException {
        ConfigPath configPath = configClass.getAnnotation(ConfigPath.class);
        if (configPath == null) {
            throw new IOException("No @ConfigPath on " + configClass.getName());
        }
        return Paths.get(configPath.value());
    }

    private static ConfigurationOptions getOptions(Class<?> configClass) throws IOException {
        Serializers serializers = configClass.getAnnotation(Serializers.class);
        // A class without @Serializers gets no extra serializers.
        ScalarSerializer<?>[] extra = new ScalarSerializer<?>[serializers == null ? 0 : serializers.value().length];
        for (int i = 0; i < extra.length; i++) {
            try {
                extra[i] = serializers.value()[i].getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IOException("Cannot create serializer " + serializers.value()[i].getName(), e);
            }
        }
        return ConfigurationOptions.defaults().nativeTypes(NATIVE_TYPES).serializers(builder -> {
            // Nested setting objects carry the relocated annotation, which the default collection
            // does not know.
            builder.register(type -> GenericTypeReflector.erase(type).isAnnotationPresent(ConfigSerializable.class), OBJECT_MAPPER.asTypeSerializer());
            for (ScalarSerializer<?> serializer : extra) {
                builder.register(serializer);
            }
        });
    }

    public static String toYaml(ConfigurationNode node) {
        StringBuilder out = new StringBuilder();
        writeChildren(node, out, 0);
        return out.toString();
    }

    private static void writeChildren(ConfigurationNode node, StringBuilder out, int indent) {
        String pad = " ".repeat(indent);
        for (Map.Entry<Object, ? extends ConfigurationNode> entry : node.childrenMap().entrySet()) {
            ConfigurationNode child = entry.getValue();
            // Virtual nodes and empty leaf values are skipped. Empty maps and lists are still
            // written.
            if (child.virtual() || (child.raw() == null && !child.isMap() && !child.isList())) {
                continue;
            }
            if (child instanceof CommentedConfigurationNodeIntermediary<?>) {
                String comment = ((CommentedConfigurationNodeIntermediary<?>) child).comment();
                if (comment != null && !comment.isBlank()) {
                    // A comment spanning several lines becomes several # lines at the key's
                    // indent, with trailing spaces stripped.
                    for (String line : comment.stripTrailing().split("\n")) {
                        out.append(pad).append("# ").append(line.stripTrailing()).append('\n');
                    }
                }
            }
            // Keys also go through flow, so a key that needs quoting gets it.
            out.append(pad).append(flow(entry.getKey())).append(':');
            // Only non-empty maps are nested, two spaces deeper. Lists and empty maps are written
            // in flow style, as in "[a, b]" or "{}".
            if (child.isMap() && !child.childrenMap().isEmpty()) {
                out.append('\n');
                writeChildren(child, out, indent + 2);
            } else {
                out.append(' ').append(flow(child.raw())).append('\n');
            }
        }
    }

    /**
     * One value in YAML flow style on a single line. It is dumped inside a one-element list so that
     * the emitter never picks a block style for it.
     */
    private static String flow(Object value) {
        // The string "abc" dumps as "[abc]" and comes back as abc. The string "true" keeps its
        // quotes, as 'true', so it is not read back as a boolean.
        String dumped = FLOW_YAML.dump(Collections.singletonList(value)).trim();
        return dumped.substring(1, dumped.length() - 1).trim();
    }
}
