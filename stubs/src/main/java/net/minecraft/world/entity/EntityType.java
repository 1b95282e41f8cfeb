// Stand-in for Minecraft.
package net.minecraft.world.entity;
import net.minecraft.tags.*;

public class EntityType<T extends Entity> {
    public final String id;
    public EntityType(String id) { this.id = id; }
    public boolean is(TagKey<EntityType<?>> tag) { return tag.contains(id); }
}
