// Stand-in for Minecraft.
package net.minecraft.world.entity.player;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class Player extends LivingEntity {
    private final Abilities abilities = new Abilities();
    public boolean scoping;
    public Player(Level level) { super(new EntityType<Player>("minecraft:player"), level); }
    public Abilities getAbilities() { return abilities; }
    /**
     * Reads a plain flag, not the item in use.
     */
    public boolean isScoping() { return scoping; }

    public static class Abilities {
        public boolean instabuild;
    }
}
