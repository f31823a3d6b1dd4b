/*
 * Draws TrialsBeaconSummoningEffectEntity mobs with the vanilla humanoid model baked from the
 * player layer, a shadow radius of 0.5 and one fixed texture.
 */
package quamevo.client.renderer;

import quamevo.entity.TrialsBeaconSummoningEffectEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class TrialsBeaconSummoningEffectRenderer extends MobRenderer<TrialsBeaconSummoningEffectEntity, HumanoidModel<TrialsBeaconSummoningEffectEntity>> {
	public TrialsBeaconSummoningEffectRenderer(EntityRendererProvider.Context context) {
		// Because the player model layer is baked here, the texture is mapped with the player
		// skin's UV layout, so the PNG must follow that layout.
		super(context, new HumanoidModel<TrialsBeaconSummoningEffectEntity>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(TrialsBeaconSummoningEffectEntity entity) {
		return ResourceLocation.parse("quamevo:textures/entities/trials_beacon_summoning_effect.png");
	}
}
