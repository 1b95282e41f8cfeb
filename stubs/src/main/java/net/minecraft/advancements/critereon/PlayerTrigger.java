// Stand-in for Minecraft.
package net.minecraft.advancements.critereon;
import java.util.*;
import net.minecraft.advancements.*;
import net.minecraft.server.level.*;

public class PlayerTrigger implements CriterionTrigger<PlayerTrigger.TriggerInstance> {
    /**
     * This only records the trigger on the player, while Minecraft awards matching criteria.
     */
    public void trigger(ServerPlayer player) { player.triggers.add(this); }
    public record TriggerInstance(Optional<EntityPredicate> player) {}
}
