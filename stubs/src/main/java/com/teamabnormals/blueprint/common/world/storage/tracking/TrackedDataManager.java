// Stand-in for Blueprint.
package com.teamabnormals.blueprint.common.world.storage.tracking;
import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public class TrackedDataManager {
    public static final TrackedDataManager INSTANCE = new TrackedDataManager();
    public final Map<ResourceLocation, TrackedData<?>> data = new LinkedHashMap<>();

    public void registerData(ResourceLocation id, TrackedData<?> trackedData) {
        if (data.putIfAbsent(id, trackedData) != null) throw new IllegalStateException("Tracked data already registered: " + id);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Entity entity, TrackedData<T> trackedData) { return (T) entity.trackedData.getOrDefault(check(trackedData), trackedData.defaultValue.get()); }
    public <T> void setValue(Entity entity, TrackedData<T> trackedData, T value) { entity.trackedData.put(check(trackedData), value); }

    private TrackedData<?> check(TrackedData<?> trackedData) {
        if (!data.containsValue(trackedData)) throw new IllegalArgumentException("Tracked data is not registered");
        return trackedData;
    }

    public void save(Entity entity, CompoundTag tag) {
        // Puts the raw value into the tag, whereas Blueprint writes it through its serializer.
        data.forEach((id, d) -> { if (d.persistent && entity.trackedData.containsKey(d)) tag.put(id.toString(), entity.trackedData.get(d)); });
    }

    public void load(Entity entity, CompoundTag tag) {
        data.forEach((id, d) -> { if (d.persistent && tag.containsKey(id.toString())) entity.trackedData.put(d, tag.get(id.toString())); });
    }
}
