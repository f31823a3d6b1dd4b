/*
 * Draws the shulker matrix entity with the model baked from the shulker_matrix layer and one fixed
 * texture in the quamevo namespace.
 */
package quamevo.client.renderer;

import quamevo.client.model.Modelshulker_matrix;
import quamevo.entity.ShulkerMatrixEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ShulkerMatrixRenderer extends MobRenderer<ShulkerMatrixEntity, Modelshulker_matrix<ShulkerMatrixEntity>> {
	public ShulkerMatrixRenderer(EntityRendererProvider.Context context) {
		// A shadow radius of 0 means no ground shadow is drawn under the entity.
		super(context, new Modelshulker_matrix(context.bakeLayer(Modelshulker_matrix.LAYER_LOCATION)), 0f);
	}

	@Override
	public ResourceLocation getTextureLocation(ShulkerMatrixEntity entity) {
		return ResourceLocation.parse("quamevo:textures/entities/shulker_matrix.png");
	}
}
