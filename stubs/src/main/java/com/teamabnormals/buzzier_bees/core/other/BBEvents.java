// Stand-in for Buzzier Bees.
package com.teamabnormals.buzzier_bees.core.other;
import com.teamabnormals.buzzier_bees.common.entity.animal.*;
import com.teamabnormals.buzzier_bees.core.other.tags.*;
import com.teamabnormals.buzzier_bees.core.registry.*;
import java.util.*;
import net.minecraft.world.entity.*;
import net.neoforged.bus.api.*;
import net.neoforged.fml.common.*;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.event.tick.*;

@EventBusSubscriber(modid = "buzzier_bees")
public class BBEvents {
    @SubscribeEvent
    public static void onLivingSpawned(EntityJoinLevelEvent event) {
        if (event.getEntity() instanceof Mob mob && mob.getType().is(BBEntityTypeTags.MOOBLOOM_HOSTILES))
            event.getLevel().getEntitiesOfClass(Moobloom.class, mob.getBoundingBox().inflate(16)).stream()
                    .min(Comparator.comparingDouble(m -> m.distanceToSqr(mob.getX(), mob.getY(), mob.getZ()))).ifPresent(mob::setTarget);
    }

    @SubscribeEvent
    public static void onEntityUpdate(EntityTickEvent.Pre event) {
        if (event.getEntity() instanceof Mob mob && mob.getType().id.equals("minecraft:phantom") && mob.getTarget() != null && mob.getTarget().hasEffect(BBMobEffects.SUNNY))
            mob.setTarget(null);
    }
}
