// Stand-in for Buzzier Bees.
package com.teamabnormals.buzzier_bees.common.block;
import com.teamabnormals.buzzier_bees.core.registry.*;
import net.minecraft.core.*;
import net.minecraft.util.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.phys.*;

public class ButtercupBlock extends Block {
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        level.addParticle(BBParticleTypes.BUTTERCUP_BLOOM.get(), pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 0, 0, 0);
    }

    @Override
    public Vec3 getOffset(BlockPos pos) {
        long seed = pos.getX() * 3129871L ^ pos.getZ() * 116129781L;
        return new Vec3(((seed & 15) / 15.0 - 0.5) * 0.5, 0, ((seed >> 8 & 15) / 15.0 - 0.5) * 0.5);
    }
}
