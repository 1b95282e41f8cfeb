// Stand-in for Buzzier Bees.
package com.teamabnormals.buzzier_bees.core.registry;
import net.minecraft.world.effect.*;

public class BBMobEffects {
    public static final MobEffect SUNNY = new MobEffect("buzzier_bees:sunny");
}
