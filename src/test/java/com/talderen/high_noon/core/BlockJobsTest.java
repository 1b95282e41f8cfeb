/*
 * Tests how nearby mooblooms drive flower blocks: eyeblossoms shutting at night, sunflower heads
 * turning, and buttercups giving bloom particles on the client. Each test places block states in
 * the level's block map, calls the block's tick method directly and then reads the level's
 * recorded calls. In each recorded call the first element is the method name and the later ones
 * are its arguments. A moobloom is switched from idle to qualifying by setting its SUNNY_TIMER, so
 * the same entity is checked both ways without being moved.
 */
package com.talderen.high_noon.core;

import static org.junit.jupiter.api.Assertions.*;

import com.blackgear.vanillabackport.common.level.blocks.EyeblossomBlock;
import com.ninni.spawn.server.block.SunflowerBlock;
import com.ninni.spawn.server.block.state.properties.SunflowerRotation;
import com.teamabnormals.buzzier_bees.common.block.ButtercupBlock;
import com.teamabnormals.buzzier_bees.common.entity.animal.Moobloom;
import com.teamabnormals.buzzier_bees.core.registry.BBParticleTypes;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class BlockJobsTest extends HighNoonTest {
    @Test
    void eyeblossomsShutNearQualifyingMooblooms() {
        ServerLevel level = new ServerLevel();
        // Day time 18000 is midnight, so any closing seen below must come from the moobloom.
        level.dayTime = 18000;
        BlockState open = EyeblossomBlock.Type.OPEN.state(), closed = EyeblossomBlock.Type.CLOSED.state();
        EyeblossomBlock block = (EyeblossomBlock) open.getBlock();
        BlockPos origin = BlockPos.containing(0, 0, 0), neighbour = BlockPos.containing(2, 0, 0);
        level.blocks.put(origin, open);
        level.blocks.put(neighbour, open);
        // This closed blossom differs from the origin's open state, so it must not be scheduled;
        // only the open neighbour at distance 2 is.
        level.blocks.put(BlockPos.containing(1, 1, 1), closed);
        Moobloom moo = moobloom(level, 6.8, 0.5);
        // Idle and over 6 blocks off, it does not qualify; the original keeps the blossom open at night.
        block.randomTick(open, level, origin, level.random);
        assertTrue(level.calls.isEmpty());
        // Only the timer changes between the two ticks, so the second tick isolates the effect of
        // feeding.
        DATA.setValue(moo, HighNoon.SUNNY_TIMER, 100);
        block.randomTick(open, level, origin, level.random);
        assertSame(closed, level.getBlockState(origin));
        // Index 3 of a setBlock call is the flags argument; 3 updates neighbours and notifies
        // clients.
        assertEquals(3, calls(level, "setBlock").get(0).get(3));
        assertEquals(1, calls(level, "gameEvent").size());
        assertSame(EyeblossomBlock.TRAIL, calls(level, "sendParticles").get(0).get(1));
        List<List<Object>> scheduled = calls(level, "scheduleTick");
        assertEquals(1, scheduled.size());
        assertEquals(neighbour, scheduled.get(0).get(1));
        // For the neighbour 2 blocks away, the accepted range of 10 to 20 ticks equals 2 × 5 to 2
        // × 10.
        int delay = (int) scheduled.get(0).get(3);
        assertTrue(delay >= 10 && delay <= 20);
        level.calls.clear();
        ((EyeblossomBlock) closed.getBlock()).randomTick(closed, level, origin, level.random);
        assertTrue(level.calls.isEmpty());
        // A moobloom walking into an open one shuts it; a cow does not.
        block.entityInside(open, level, neighbour, cow(level, 2, 0, false));
        // The cow stands on the neighbour itself yet causes no call, so being inside the block is
        // not enough.
        assertTrue(level.calls.isEmpty());
        block.entityInside(open, level, neighbour, moo);
        assertSame(closed, level.getBlockState(neighbour));
    }

    @Test
    void sunflowersTurnTowardTheNearestQualifyingMoobloom() {
        ServerLevel level = new ServerLevel();
        // Time 5000 is before noon; the lower half checks its rotation against this time further
        // down.
        level.dayTime = 5000;
        SunflowerBlock flower = new SunflowerBlock();
        // The upper half starts at NIGHT without seeds, so both the turn and the seeds are visible
        // in the new state.
        BlockState upper = flower.defaultBlockState().setValue(DoublePlantBlock.HALF, DoubleBlockHalf.UPPER).setValue(SunflowerBlock.ROTATION, SunflowerRotation.NIGHT).setValue(SunflowerBlock.SEEDS, false);
        BlockPos pos = BlockPos.containing(0, 1, 0);
        Moobloom moo = moobloom(level, 3, 0);
        DATA.setValue(moo, HighNoon.SUNNY_TIMER, 100);
        flower.randomTick(upper, level, pos, level.random);
        // A moobloom on the +x side, where the sun rises, turns the head to MORNING and adds seeds
        // in the same update.
        assertSame(upper.setValue(SunflowerBlock.ROTATION, SunflowerRotation.MORNING).setValue(SunflowerBlock.SEEDS, true), level.getBlockState(pos));
        // Flags 2 send the change to clients without a neighbour update.
        assertEquals(2, calls(level, "setBlock").get(0).get(3));
        moo.setPos(-3, 0, 0);
        flower.randomTick(level.getBlockState(pos), level, pos, level.random);
        assertSame(SunflowerRotation.EVENING, level.getBlockState(pos).getValue(SunflowerBlock.ROTATION));
        // Seeds stay set after the head turns to the other side.
        assertTrue(level.getBlockState(pos).getValue(SunflowerBlock.SEEDS));
        // The lower half follows the time of day.
        BlockState lower = upper.setValue(DoublePlantBlock.HALF, DoubleBlockHalf.LOWER);
        // The lower half ignores the moobloom at x -3 and takes DAY from time 5000.
        flower.randomTick(lower, level, pos, level.random);
        assertSame(SunflowerRotation.DAY, level.getBlockState(pos).getValue(SunflowerBlock.ROTATION));
        // A fed baby 1.5 blocks from the centre is within babySunRadius (2) and turns it.
        moo.setBaby(true);
        moo.setPos(-1, 1.5, 0.5);
        // The original NIGHT state is passed again, so EVENING can only come from the baby, not
        // from the state left at pos.
        flower.randomTick(upper, level, pos, level.random);
        assertSame(SunflowerRotation.EVENING, level.getBlockState(pos).getValue(SunflowerBlock.ROTATION));
    }

    @Test
    void buttercupsBloomOnEvenTicksAroundTheirOffset() {
        // animateTick runs on a client level, which records addParticle calls.
        ClientLevel level = new ClientLevel();
        ButtercupBlock buttercup = new ButtercupBlock();
        BlockState state = buttercup.defaultBlockState();
        BlockPos pos = BlockPos.containing(4, 1, 7);
        // The block's model offset at this position shifts where the blooms are expected in x and
        // z.
        Vec3 offset = state.getOffset(level, pos);
        // Game time 2 is even, so blooms are expected; time 3 below is odd and must give none.
        level.gameTime = 2;
        buttercup.animateTick(state, level, pos, level.random);
        List<List<Object>> blooms = calls(level, "addParticle");
        // The number of blooms is random, so any count from 2 to 6 is accepted.
        assertTrue(blooms.size() >= 2 && blooms.size() <= 6);
        for (List<Object> bloom : blooms) {
            assertSame(BBParticleTypes.BUTTERCUP_BLOOM.get(), bloom.get(1));
            // x may spread by 0.25 around the shifted centre but z only by 0.05, y is exactly 0.5
            // above the block, and index 6, the y speed, is near 0.05.
            assertEquals(4.5 + offset.x, (double) bloom.get(2), 0.25);
            assertEquals(1.5, (double) bloom.get(3));
            assertEquals(7.5 + offset.z, (double) bloom.get(4), 0.05);
            assertEquals(0.05, (double) bloom.get(6), 0.021);
        }
        level.calls.clear();
        level.gameTime = 3;
        buttercup.animateTick(state, level, pos, level.random);
        assertTrue(level.calls.isEmpty());
    }
}
