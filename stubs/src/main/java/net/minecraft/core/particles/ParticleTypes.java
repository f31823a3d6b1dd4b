// Host stand-in (Minecraft/NeoForge) for this mod.
package net.minecraft.core.particles;

/**
 * Holds only these eight types, none of them entered in a registry, unlike the real class.
 */
public class ParticleTypes {
	public static final SimpleParticleType FLAME = new SimpleParticleType("flame");
	public static final SimpleParticleType GLOW_SQUID_INK = new SimpleParticleType("glow_squid_ink");
	public static final SimpleParticleType GUST_EMITTER_SMALL = new SimpleParticleType("gust_emitter_small");
	public static final SimpleParticleType INSTANT_EFFECT = new SimpleParticleType("instant_effect");
	public static final SimpleParticleType SCULK_CHARGE_POP = new SimpleParticleType("sculk_charge_pop");
	public static final SimpleParticleType TOTEM_OF_UNDYING = new SimpleParticleType("totem_of_undying");
	public static final SimpleParticleType WAX_OFF = new SimpleParticleType("wax_off");
	public static final SimpleParticleType WAX_ON = new SimpleParticleType("wax_on");
}
