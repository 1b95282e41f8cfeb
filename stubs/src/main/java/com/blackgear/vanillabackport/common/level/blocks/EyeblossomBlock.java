// Stand-in for Vanilla Backport.
package com.blackgear.vanillabackport.common.level.blocks;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.gameevent.*;

public class EyeblossomBlock extends Block {
    public static final EyeblossomBlock OPEN_EYEBLOSSOM = new EyeblossomBlock(Type.OPEN), CLOSED_EYEBLOSSOM = new EyeblossomBlock(Type.CLOSED);
    public static final SimpleParticleType TRAIL = new SimpleParticleType(false);
    private final Type type;
    public EyeblossomBlock(Type type) { this.type = type; }

    /**
     * Unlike the real block, which after a change plays a switch sound and schedules ticks for
     * matching eyeblossoms nearby, this stub only swaps the block, fires the game event and sends
     * the particle.
     */
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) { tryChangingState(state, level, pos, random); }

    private boolean tryChangingState(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.isNight() == (type == Type.OPEN)) return false;
        Type next = type.transform();
        level.setBlock(pos, next.state(), 3);
        level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(state));
        next.spawnTransformParticle(level, pos, random);
        return true;
    }

    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}

    public enum Type {
        OPEN, CLOSED;
        public Type transform() { return this == OPEN ? CLOSED : OPEN; }
        public BlockState state() { return (this == OPEN ? OPEN_EYEBLOSSOM : CLOSED_EYEBLOSSOM).defaultBlockState(); }
        public void spawnTransformParticle(ServerLevel level, BlockPos pos, RandomSource random) { level.sendParticles(TRAIL, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 1, 0, 0, 0, 0); }
    }
}
