// Stand-in for Buzzier Bees.
package com.teamabnormals.buzzier_bees.common.entity.animal;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.level.*;

public class Moobloom extends Cow {
    public Moobloom(EntityType<? extends Cow> type, Level level) { super(type, level); }

    @Override
    public void aiStep() { super.aiStep(); }
}
