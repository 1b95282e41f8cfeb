// Stand-in for Buzzier Bees.
package com.teamabnormals.buzzier_bees.core.registry;
import java.util.function.*;
import net.minecraft.core.particles.*;

public class BBParticleTypes {
    private static final SimpleParticleType BUTTERCUP_BLOOM_TYPE = new SimpleParticleType(false);
    public static final Supplier<SimpleParticleType> BUTTERCUP_BLOOM = () -> BUTTERCUP_BLOOM_TYPE;
}
