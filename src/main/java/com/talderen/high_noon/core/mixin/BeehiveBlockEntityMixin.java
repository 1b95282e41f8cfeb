/*
 * Lets bees that carry the Sunny effect leave a hive at night. The injection wraps the
 * Level.isNight() result inside releaseOccupant. A helper scans the occupant's saved entity data
 * for the effect id, so the release logic sees daytime for those bees only.
 */
package com.talderen.high_noon.core.mixin;

import com.talderen.high_noon.core.HNConfig;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BeehiveBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(BeehiveBlockEntity.class)
public class BeehiveBlockEntityMixin {
    /**
     * Only a true result is changed: at night, a Sunny occupant with sunnyBees on gets false, and
     * every other case returns the original value, so daytime behaviour is untouched. The extra
     * parameters mirror releaseOccupant's arguments, as this injector requires.
     */
    @ModifyExpressionValue(method = "releaseOccupant", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/Level;isNight()Z"))
    private static boolean allowSunnyRelease(boolean original, Level level, BlockPos pos, BlockState state, BeehiveBlockEntity.Occupant occupant, @Nullable List<Entity> storedInHives, BeehiveBlockEntity.BeeReleaseStatus releaseStatus, @Nullable BlockPos storedFlowerPos) {
        if (original && hn$isSunny(occupant) && HNConfig.COMMON.sunnyBees.get()) {
            return false;
        }
        return original;
    }

    @Unique
    private static boolean hn$isSunny(BeehiveBlockEntity.Occupant occupant) {
        CompoundTag tag = occupant.entityData().copyTag();
        if (!tag.contains("active_effects", Tag.TAG_LIST)) {
            return false;
        }

        ListTag effects = tag.getList("active_effects", Tag.TAG_COMPOUND);

        // Matches the id string exactly, so only buzzier_bees:sunny counts; amplifier and
        // remaining duration are ignored, and the first match ends the scan.
        for (Tag t : effects) {
            CompoundTag effect = (CompoundTag) t;
            if (effect.getString("id").equals("buzzier_bees:sunny")) {
                return true;
            }
        }
        return false;
    }
}
