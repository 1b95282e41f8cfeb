// Stand-in for Blueprint.
package com.teamabnormals.blueprint.core.util;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.tags.*;
import net.minecraft.world.item.*;

public class TagUtil {
    public static TagKey<Item> itemTag(String namespace, String name) { return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath(namespace, name)); }
}
