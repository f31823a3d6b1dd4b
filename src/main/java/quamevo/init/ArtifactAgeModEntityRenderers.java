/*
 * On the client only, binds each of the mod's entity types to the renderer factory that draws it,
 * when the mod bus fires the renderer registration event.
 */
package quamevo.init;

import quamevo.client.renderer.ShepherdKingRenderer;
import quamevo.client.renderer.ShepherdOathSwordSkillTimeRenderer;
import quamevo.client.renderer.ShulkerBoxingGlovesSkillTimeRenderer;
import quamevo.client.renderer.ShulkerMatrixRenderer;
import quamevo.client.renderer.SummonRenderer;
import quamevo.client.renderer.TrialsBeaconSummoningEffectRenderer;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ArtifactAgeModEntityRenderers {
	/**
	 * Each factory receives the renderer context when the client builds its renderers. The entity
	 * types are looked up with get(), so their registry must already be filled, which holds by the
	 * time this event fires.
	 */
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The two arrow-like projectiles use the vanilla ThrownItemRenderer, which draws the
		// entity as a flat item sprite instead of a custom model.
		event.registerEntityRenderer(ArtifactAgeModEntities.SHEPHERD_OATH_SWORD_ARROW.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(ArtifactAgeModEntities.SHEPHERD_OATH_SWORD_SKILL_TIME.get(), ShepherdOathSwordSkillTimeRenderer::new);
		event.registerEntityRenderer(ArtifactAgeModEntities.SHULKER_BOXING_GLOVES_SKILL_TIME.get(), ShulkerBoxingGlovesSkillTimeRenderer::new);
		event.registerEntityRenderer(ArtifactAgeModEntities.SHEPHERD_MASTER.get(), ShepherdKingRenderer::new);
		event.registerEntityRenderer(ArtifactAgeModEntities.SHULKER_MACHINE_GUN_FIGHT_ARROW.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(ArtifactAgeModEntities.TRIALS_BEACON_SUMMONING_EFFECT.get(), TrialsBeaconSummoningEffectRenderer::new);
		event.registerEntityRenderer(ArtifactAgeModEntities.SUMMON.get(), SummonRenderer::new);
		event.registerEntityRenderer(ArtifactAgeModEntities.SHULKER_MATRIX.get(), ShulkerMatrixRenderer::new);
	}
}
