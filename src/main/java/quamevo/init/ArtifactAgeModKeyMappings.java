/*
 * Registers a client-only key, bound to Tab by default, and reports its presses and releases to
 * the server. The anonymous KeyMapping overrides setDown to catch changes of state. A press sends
 * HideInformationDisplayMessage(0, 0) and stamps the time, and a release sends
 * HideInformationDisplayMessage(1, dt) with the milliseconds the key was held.
 */
package quamevo.init;

import quamevo.network.HideInformationDisplayMessage;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class ArtifactAgeModKeyMappings {
	public static final KeyMapping HIDE_INFORMATION_DISPLAY = new KeyMapping("key.quamevo.hide_information_display", GLFW.GLFW_KEY_TAB, "key.categories.misc") {
		// Holds the previous state, so repeated calls with an unchanged value send nothing.
		private boolean isDownOld = false;

		@Override
		public void setDown(boolean isDown) {
			super.setDown(isDown);
			if (isDownOld != isDown && isDown) {
				PacketDistributor.sendToServer(new HideInformationDisplayMessage(0, 0));
				HIDE_INFORMATION_DISPLAY_LASTPRESS = System.currentTimeMillis();
			} else if (isDownOld != isDown && !isDown) {
				// For example, a key pressed at 1000 ms and released at 1250 ms gives a dt of 250.
				int dt = (int) (System.currentTimeMillis() - HIDE_INFORMATION_DISPLAY_LASTPRESS);
				PacketDistributor.sendToServer(new HideInformationDisplayMessage(1, dt));
			}
			isDownOld = isDown;
		}
	};
	private static long HIDE_INFORMATION_DISPLAY_LASTPRESS = 0;

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(HIDE_INFORMATION_DISPLAY);
	}
}
