// Stand-in for Spawn.
package com.ninni.spawn.server.block;
import com.ninni.spawn.server.block.state.properties.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class SunflowerBlock extends DoublePlantBlock {
    public static final Property<SunflowerRotation> ROTATION = new Property<>("rotation");
    public static final Property<Boolean> SEEDS = new Property<>("seeds");

    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { tryAdvanceRotation(state, level, pos); }

    private void tryAdvanceRotation(BlockState state, ServerLevel level, BlockPos pos) {
        SunflowerRotation rotation = SunflowerRotation.values()[(int) Math.min(3, level.dayTime % 24000 / 4000)];
        if (state.getValue(ROTATION) != rotation) level.setBlock(pos, state.setValue(ROTATION, rotation), 2);
    }
}
