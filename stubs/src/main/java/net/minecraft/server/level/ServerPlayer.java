// Stand-in for Minecraft.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.world.entity.player.*;

public class ServerPlayer extends Player {
    public final List<Object> triggers = new ArrayList<>();
    public ServerPlayer(ServerLevel level) { super(level); }
}
