/*
 * Holds entity-type tag keys under the mod's namespace; each key is built once at class load from
 * the entity-type registry and a mod-scoped location.
 */
package com.talderen.high_noon.core.other;

import com.talderen.high_noon.core.HighNoon;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

@SuppressWarnings("unused")
public class HNEntityTypeTags {
    public static final TagKey<EntityType<?>> NON_AGEABLE_MOB_BABIES = entityTypeTag("non_ageable_mob_babies");

    private static TagKey<EntityType<?>> entityTypeTag(String name) {
        return TagKey.create(Registries.ENTITY_TYPE, HighNoon.location(name));
    }
}
