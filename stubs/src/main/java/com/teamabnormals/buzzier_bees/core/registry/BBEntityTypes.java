// Stand-in for Buzzier Bees.
package com.teamabnormals.buzzier_bees.core.registry;
import com.teamabnormals.buzzier_bees.common.entity.animal.*;
import java.util.function.*;
import net.minecraft.world.entity.*;

public class BBEntityTypes {
    private static final EntityType<Moobloom> MOOBLOOM_TYPE = new EntityType<>("buzzier_bees:moobloom");
    public static final Supplier<EntityType<Moobloom>> MOOBLOOM = () -> MOOBLOOM_TYPE;
}
