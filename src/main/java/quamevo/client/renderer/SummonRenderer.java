/*
 * Draws SummonEntity mobs with the vanilla humanoid model baked from the player layer, a 0.5
 * shadow radius and one fixed texture.
 */
package quamevo.client.renderer;

import quamevo.entity.SummonEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class SummonRenderer extends MobRenderer<SummonEntity, HumanoidModel<SummonEntity>> {
	public SummonRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel<SummonEntity>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(SummonEntity entity) {
		// The texture does not depend on the entity's state and is looked up in the quamevo
		// namespace.
		return ResourceLocation.parse("quamevo:textures/entities/summon.png");
	}
}
