/*
 * Draws ShepherdOathSwordSkillTimeEntity mobs with the vanilla humanoid model baked from the
 * player layer, a 0.5 shadow radius and one fixed texture.
 */
package quamevo.client.renderer;

import quamevo.entity.ShepherdOathSwordSkillTimeEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ShepherdOathSwordSkillTimeRenderer extends MobRenderer<ShepherdOathSwordSkillTimeEntity, HumanoidModel<ShepherdOathSwordSkillTimeEntity>> {
	public ShepherdOathSwordSkillTimeRenderer(EntityRendererProvider.Context context) {
		// Because the player layer is baked here, the texture is mapped with the player skin's UV
		// layout, so the PNG must be laid out like a skin.
		super(context, new HumanoidModel<ShepherdOathSwordSkillTimeEntity>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(ShepherdOathSwordSkillTimeEntity entity) {
		return ResourceLocation.parse("quamevo:textures/entities/shepherd_oath_sword_skill_time.png");
	}
}
