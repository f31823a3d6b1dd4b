/*
 * Registers the shulker_matrix model layer on the client mod bus, pairing its LAYER_LOCATION with
 * its createBodyLayer factory so that renderers can bake that layer.
 */
package quamevo.init;

import quamevo.client.model.Modelshulker_matrix;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class ArtifactAgeModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelshulker_matrix.LAYER_LOCATION, Modelshulker_matrix::createBodyLayer);
	}
}
