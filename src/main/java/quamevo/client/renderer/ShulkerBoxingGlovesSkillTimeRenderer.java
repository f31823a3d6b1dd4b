/*
 * Draws ShulkerBoxingGlovesSkillTimeEntity mobs with the vanilla humanoid model, baked from the
 * player layer, and a shadow radius of 0.5.
 */
package quamevo.client.renderer;

import quamevo.entity.ShulkerBoxingGlovesSkillTimeEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ShulkerBoxingGlovesSkillTimeRenderer extends MobRenderer<ShulkerBoxingGlovesSkillTimeEntity, HumanoidModel<ShulkerBoxingGlovesSkillTimeEntity>> {
	public ShulkerBoxingGlovesSkillTimeRenderer(EntityRendererProvider.Context context) {
		super(context, new HumanoidModel<ShulkerBoxingGlovesSkillTimeEntity>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(ShulkerBoxingGlovesSkillTimeEntity entity) {
		// The same texture is returned for every instance, so it must exist at this path in the
		// quamevo namespace and be laid out like a player skin.
		return ResourceLocation.parse("quamevo:textures/entities/shulker_boxing_gloves_skill_time.png");
	}
}
