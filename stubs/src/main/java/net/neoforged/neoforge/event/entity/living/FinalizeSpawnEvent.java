// Stand-in for NeoForge.
package net.neoforged.neoforge.event.entity.living;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;

/**
 * Lacks NeoForge's spawn-cancel and position accessors.
 */
public class FinalizeSpawnEvent extends Event {
    private final Mob mob;
    private final MobSpawnType spawnType;
    public FinalizeSpawnEvent(Mob mob, MobSpawnType spawnType) { this.mob = mob; this.spawnType = spawnType; }
    public Mob getEntity() { return mob; }
    public MobSpawnType getSpawnType() { return spawnType; }
}
