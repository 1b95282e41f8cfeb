// Stand-in for Minecraft.
package net.minecraft.client.particle;
import net.minecraft.client.multiplayer.*;

public abstract class TextureSheetParticle extends Particle {
    /**
     * A plain name here, not an atlas sprite.
     */
    public String sprite;
    protected TextureSheetParticle(ClientLevel level, double x, double y, double z) { super(level, x, y, z); }
    protected void pickSprite(SpriteSet sprites) { sprite = sprites.get(random); }
}
