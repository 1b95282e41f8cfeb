// Stand-in for Minecraft.
package net.minecraft.world.level.gameevent;
import net.minecraft.world.level.block.state.*;

public class GameEvent {
    public static final GameEvent BLOCK_CHANGE = new GameEvent();
    public record Context(BlockState affectedState) {
        public static Context of(BlockState state) { return new Context(state); }
    }
}
