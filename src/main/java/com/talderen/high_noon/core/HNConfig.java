/*
 * Declares the mod's two configuration specs, a common one for gameplay rules and a client one for
 * particle hints, and exposes a typed handle for each option. Each static block runs a fresh
 * ModConfigSpec.Builder through a constructor that defines every option. The builder then produces
 * the spec to register as the pair's right side and the object holding the handles as its left
 * side. Other code reads options through COMMON or CLIENT and calls get() at the point of use, so
 * each read returns the value currently held by the loaded config.
 */
package com.talderen.high_noon.core;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class HNConfig {
    /**
     * Package-private so the entry point in the same package can register it; COMMON_SPEC and
     * COMMON come from the same builder run, so the handles in COMMON belong to this spec.
     */
    static final ModConfigSpec COMMON_SPEC;
    public static final Common COMMON;

    static {
        // configure passes the builder to Common::new and then builds the spec from everything
        // that constructor defined.
        final Pair<Common, ModConfigSpec> specPair = new ModConfigSpec.Builder().configure(Common::new);
        COMMON_SPEC = specPair.getRight();
        COMMON = specPair.getLeft();
    }

    static final ModConfigSpec CLIENT_SPEC;
    public static final Client CLIENT;

    static {
        // A separate builder from the common one, so client keys end up in their own spec and are
        // registered under their own config type.
        final Pair<Client, ModConfigSpec> clientSpecPair = new ModConfigSpec.Builder().configure(Client::new);
        CLIENT_SPEC = clientSpecPair.getRight();
        CLIENT = clientSpecPair.getLeft();
    }

    /**
     * Holds one handle per gameplay option; the constructor's push and pop calls place each key in
     * a nested section, so for example the baby XZ radius ends up under common.effect_radius.
     */
    public static class Common {
        public final ModConfigSpec.ConfigValue<Double> babySunRadius;
        public final ModConfigSpec.ConfigValue<Double> babySunRadiusPassive;
        public final ModConfigSpec.ConfigValue<Double> babySunRadiusY;
        public final ModConfigSpec.ConfigValue<Double> adultSunRadius;
        public final ModConfigSpec.ConfigValue<Double> adultSunRadiusPassive;
        public final ModConfigSpec.ConfigValue<Double> adultSunRadiusY;

        public final ModConfigSpec.ConfigValue<Boolean> worldgenBabies;
        public final ModConfigSpec.ConfigValue<Boolean> hostilesOnlyRetaliate;
        public final ModConfigSpec.ConfigValue<Boolean> lightLevelValue;
        public final ModConfigSpec.ConfigValue<Boolean> phantomsAttackSunnyPlayers;
        public final ModConfigSpec.ConfigValue<Boolean> sunnyBees;
        public final ModConfigSpec.ConfigValue<Boolean> iguanasBask;
        public final ModConfigSpec.ConfigValue<Boolean> sunfishBask;
        public final ModConfigSpec.ConfigValue<Boolean> sunstoneSunny;
        public final ModConfigSpec.ConfigValue<Boolean> eyeblossomShut;
        public final ModConfigSpec.ConfigValue<Boolean> sunFeed;
        public final ModConfigSpec.ConfigValue<Boolean> sunnyParticle;
        public final ModConfigSpec.ConfigValue<Integer> sunDuration;
        public final ModConfigSpec.ConfigValue<Boolean> buttercupAgeless;
        public final ModConfigSpec.ConfigValue<Boolean> stackShrink;
        public final ModConfigSpec.ConfigValue<Boolean> eatingSound;

        public final ModConfigSpec.ConfigValue<Boolean> sunflowersFollowMooblooms;

        /**
         * Every push must be matched by a pop before the constructor returns; an unmatched push
         * would file every later key inside the wrong section and change its path in the config
         * file.
         */
        Common(ModConfigSpec.Builder builder) {
            builder.push("common");

            builder.push("effect_radius");

            // All six radii share the 0 to 12 range, so the spec does not accept a file value
            // outside it as is; the baby passive default of 0 gives babies no passive radius
            // unless it is changed.
            this.babySunRadius = builder.comment("XZ radius where baby mooblooms grant the Sunny effect")
                    .defineInRange("Baby XZ sunny radius", 2D, 0D, 12D);
            this.babySunRadiusPassive = builder.comment("Reduced XZ radius where baby mooblooms passively grant the Sunny effect, if sun_feed required")
                    .defineInRange("Baby passive XZ sunny radius", 0D, 0D, 12D);
            this.babySunRadiusY = builder.comment("Vertical radius where baby mooblooms grant the Sunny effect")
                    .defineInRange("Baby Y sunny radius", 1D, 0D, 12D);

            this.adultSunRadius = builder.comment("XZ radius where adult mooblooms grant the Sunny effect")
                    .defineInRange("Adult XZ sunny radius", 7D, 0D, 12D);
            // The default passive radius of 3 is smaller than the default active radius of 7.
            this.adultSunRadiusPassive = builder.comment("XZ radius where adult mooblooms grant the Sunny effect, if sun_feed required")
                    .defineInRange("Adult passive XZ sunny radius", 3D, 0D, 12D);
            this.adultSunRadiusY = builder.comment("Vertical radius where adult mooblooms grant the Sunny effect")
                    .defineInRange("Adult Y sunny radius", 3D, 0D, 12D);

            builder.pop();

            builder.push("sunny_behaviors");

            this.hostilesOnlyRetaliate = builder.comment("Only mobs actively 'burned' by a moobloom in the moobloom_hostiles tag will aggro on mooblooms")
                    .define("Hostiles only retaliate", true);
            this.lightLevelValue = builder.comment("Mobs afflicted with Sunny use behaviors affected by skylight, like spiders and endermen")
                    .define("Light level dependent magic value is high when sunny", true);
            this.phantomsAttackSunnyPlayers = builder.comment("Phantoms can still attack players afflicted with Sunny")
                    .define("Phantoms can attack sunny players", true);
            this.sunnyBees = builder.comment("Bees afflicted with Sunny can work even at nighttime")
                    .define("Busy bees on sunny nights", true);
            this.sunFeed = builder.comment("Mooblooms must be fed items from the sun_feed tag to induce Sunny in its typical radius")
                    .define("Sunflower feed", true);
            // Defined with define rather than defineInRange, so unlike the radii it carries no
            // bounds and any integer, including zero or a negative value, passes validation.
            this.sunDuration = builder.comment("Duration for which mooblooms fed sun_feed are able to induce Sunny")
                    .define("Sunflower feed duration", 2400);
            this.sunnyParticle = builder.comment("Mobs afflicted by Sunny exude buttercup particles")
                    .define("Sunny particle indicator", true);

            builder.pop();

            builder.push("eternal_youth");

            this.worldgenBabies = builder.comment("Mooblooms always spawn as ageless babies during world generation")
                    .define("Mooblooms worldgen as ageless babies", true);
            this.buttercupAgeless = builder.comment("Players can use youth extenders/resumers on baby mob to control their aging, like 26.1's golden dandelions")
                    .define("Buttercup ageless", true);
            this.stackShrink = builder.comment("Using an extender or resumer depletes the stack by one, using the item.")
                    .define("ItemStack shrinkage", true);
            this.eatingSound = builder.comment("Using an extender or resumer plays an eating sound as well as the usual SoundEvent.")
                    .define("Eating sound", true);

            builder.pop();

            builder.push("compat");

            builder.push("spawn");

            this.iguanasBask = builder.comment("Iguanas afflicted with Sunny can bask even during nighttime")
                    .define("Iguanas bask on sunny nights", true);
            this.sunfishBask = builder.comment("Sunfish afflicted with Sunny can bask even during nighttime")
                    .define("Sunfish bask on sunny nights", true);
            this.sunstoneSunny = builder.comment("Entities standing on a sunstone block from Spawn incur the Sunny effect")
                    .define("Sunstones sunny", true);
            this.sunflowersFollowMooblooms = builder.comment("Sunflowers from Spawn follow Mooblooms")
                    .define("Sunflowers follow mooblooms", true);

            builder.pop();
            
            builder.push("vanillabackport");

            this.eyeblossomShut = builder.comment("Eyeblossoms shut near Mooblooms")
                    .define("Eyeblossoms shut", true);

            builder.pop();

            // Closes compat after the pop above closed vanillabackport; the next pop closes the
            // common section opened first, which leaves the builder back at its root.
            builder.pop();

            builder.pop();
        }
    }

    /**
     * Client options are registered under the CLIENT config type, so each player sets them
     * locally; both default to false, which leaves the particle hints off until they are enabled.
     */
    public static class Client {
        public final ModConfigSpec.ConfigValue<Boolean> youthParticle;
        public final ModConfigSpec.ConfigValue<Boolean> youthParticleDeDeAged;

        /**
         * Opens a single client section and closes it before returning, so both keys sit under
         * client.
         */
        public Client(ModConfigSpec.Builder builder) {
            builder.push("client");

            this.youthParticle = builder.comment("Mobs that can use a youth extender to stop growth let off a buttercup particle when a player holds a youth extender nearby")
                    .define("Buttercup particle youth pausation validity indicator", false);

            this.youthParticleDeDeAged = builder.comment("Mobs that can use a youth resumer to resume growth let off a buttercup particle when a player holds a youth resumer nearby")
                    .define("Buttercup particle youth resumption validity indicator", false);

            builder.pop();
        }
    }
}
