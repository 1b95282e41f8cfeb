/*
 * Client-side particle that moves by the velocity it is spawned with and is removed after 12 to 19
 * ticks. The nested Provider holds the sprite set and builds one particle for each spawn request.
 * It passes the request's position and velocity straight into the constructor.
 */
package com.talderen.high_noon.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * A short-lived glint that drifts with the velocity it is spawned with, e.g. the youth transition
 * glints that fall or rise from a baby's head.
 */
@OnlyIn(Dist.CLIENT)
public class GlintParticle extends TextureSheetParticle {
    protected GlintParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z);
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        // nextInt(8) gives 0 to 7, so each glint lives 12 to 19 ticks, and a burst of glints does
        // not vanish in the same tick.
        this.lifetime = 12 + this.random.nextInt(8);
        // One sprite is picked from the set and kept for the particle's whole life, so the glint
        // does not animate through frames.
        this.pickSprite(sprites);
    }

    @Override
    public ParticleRenderType getRenderType() {
        // The translucent sheet lets partly transparent texels of the sprite blend with what is
        // behind them.
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
            return new GlintParticle(level, x, y, z, xd, yd, zd, this.sprites);
        }
    }
}
