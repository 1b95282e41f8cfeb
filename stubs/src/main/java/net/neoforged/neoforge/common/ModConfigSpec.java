// Stand-in for NeoForge.
package net.neoforged.neoforge.common;
import com.electronwill.nightconfig.core.*;
import java.util.*;
import java.util.function.*;
import org.apache.commons.lang3.tuple.*;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    ModConfigSpec(List<ConfigValue<?>> values) { this.values = values; }

    public void load(UnmodifiableConfig config) {
        for (ConfigValue<?> v : values) v.load(config.get(v.path));
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        public Builder push(String name) { path.add(name); return this; }
        public Builder pop() { path.remove(path.size() - 1); return this; }
        /**
         * The comment is dropped here, whereas NeoForge keeps it for the config file it writes.
         */
        public Builder comment(String comment) { return this; }
        public <T> ConfigValue<T> define(String key, T defaultValue) { return add(key, defaultValue, null, null); }
        public ConfigValue<Double> defineInRange(String key, double defaultValue, double min, double max) { return add(key, defaultValue, min, max); }

        private <T> ConfigValue<T> add(String key, T defaultValue, Double min, Double max) {
            List<String> p = new ArrayList<>(path);
            p.add(key);
            ConfigValue<T> v = new ConfigValue<>(p, defaultValue, min, max);
            values.add(v);
            return v;
        }

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T holder = consumer.apply(this);
            return Pair.of(holder, new ModConfigSpec(List.copyOf(values)));
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        private final T defaultValue;
        private final Double min, max;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Double min, Double max) { this.path = path; this.defaultValue = defaultValue; this.min = min; this.max = max; }

        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return value;
        }

        /**
         * Only the value in memory changes, unlike NeoForge's set, which also updates the backing
         * config.
         */
        public void set(T value) { this.value = value; }

        @SuppressWarnings("unchecked")
        void load(Object read) {
            value = defaultValue;
            if (defaultValue instanceof Number && read instanceof Number n) {
                if (min == null || n.doubleValue() >= min && n.doubleValue() <= max) value = (T) (defaultValue instanceof Integer ? (Object) n.intValue() : (Object) n.doubleValue());
            } else if (defaultValue.getClass().isInstance(read)) value = (T) read;
        }
    }
}
