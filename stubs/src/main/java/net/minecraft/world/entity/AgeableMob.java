// Stand-in for Minecraft.
package net.minecraft.world.entity;
import net.minecraft.world.level.*;

public class AgeableMob extends PathfinderMob {
    private int age;
    public AgeableMob(EntityType<? extends AgeableMob> type, Level level) { super(type, level); }
    public void setAge(int age) { this.age = age; }
    public boolean isBaby() { return age < 0; }
    public void setBaby(boolean baby) { setAge(baby ? -24000 : 0); }

    @Override
    public void aiStep() {
        super.aiStep();
        // Positive age never falls here, unlike in Minecraft.
        if (age < 0) setAge(age + 1);
    }
}
