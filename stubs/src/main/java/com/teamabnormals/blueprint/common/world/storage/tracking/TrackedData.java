// Stand-in for Blueprint.
package com.teamabnormals.blueprint.common.world.storage.tracking;
import java.util.function.*;

public class TrackedData<T> {
    final Supplier<T> defaultValue;
    final boolean persistent;
    private TrackedData(Supplier<T> defaultValue, boolean persistent) { this.defaultValue = defaultValue; this.persistent = persistent; }

    public static class Builder<T> {
        private final Supplier<T> defaultValue;
        private boolean persistent;
        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
        /**
         * The first argument is ignored in this stub, while Blueprint uses its serializer to
         * encode the value.
         */
        public static <T> Builder<T> create(Class<T> codec, Supplier<T> defaultValue) { return new Builder<>(defaultValue); }
        public Builder<T> enablePersistence() { persistent = true; return this; }
        public TrackedData<T> build() { return new TrackedData<>(defaultValue, persistent); }
    }
}
