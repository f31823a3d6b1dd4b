/*
 * Draws ShepherdMasterEntity mobs with the vanilla humanoid model, baked from the player model
 * layer, and a shadow radius of 0.5.
 */
package quamevo.client.renderer;

import quamevo.entity.ShepherdMasterEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ShepherdKingRenderer extends MobRenderer<ShepherdMasterEntity, HumanoidModel<ShepherdMasterEntity>> {
	public ShepherdKingRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel<ShepherdMasterEntity>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(ShepherdMasterEntity entity) {
		// Every instance gets this one texture whatever its state, and the path is looked up in
		// the quamevo namespace.
		return ResourceLocation.parse("quamevo:textures/entities/shepherd_king.png");
	}
}
