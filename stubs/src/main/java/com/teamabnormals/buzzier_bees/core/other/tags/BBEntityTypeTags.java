// Stand-in for Buzzier Bees.
package com.teamabnormals.buzzier_bees.core.other.tags;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.entity.*;

public class BBEntityTypeTags {
    public static final TagKey<EntityType<?>> MOOBLOOM_HOSTILES = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("buzzier_bees", "moobloom_hostiles"));
}
