// Stand-in for Minecraft.
package net.minecraft.core.registries;

public class Registries {
    /**
     * Plain strings here, not registry keys.
     */
    public static final String ITEM = "item", ENTITY_TYPE = "entity_type", PARTICLE_TYPE = "particle_type", SOUND_EVENT = "sound_event", TRIGGER_TYPE = "trigger_type";
}
