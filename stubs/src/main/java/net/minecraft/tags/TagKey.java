// Stand-in for Minecraft.
package net.minecraft.tags;
import java.io.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import net.minecraft.resources.*;

public record TagKey<T>(String registry, ResourceLocation location) {
    private static final Map<String, List<String>> FILES = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(String registry, ResourceLocation location) { return new TagKey<>(registry, location); }
    public boolean contains(String id) { return ids("data/" + location.namespace() + "/tags/" + registry + "/" + location.path() + ".json").contains(id); }

    public static List<String> ids(String resource) {
        return FILES.computeIfAbsent(resource, r -> {
            try (InputStream in = ClassLoader.getSystemResourceAsStream(r)) {
                // Only quoted literal ids count, so nested #tag entries, which Minecraft expands,
                // are dropped.
                return Pattern.compile("\"([a-z0-9_.-]+:[a-z0-9_./-]+)\"").matcher(new String(in.readAllBytes())).results().map(m -> m.group(1)).toList();
            } catch (Exception e) {
                throw new IllegalStateException("Missing " + r, e);
            }
        });
    }
}
