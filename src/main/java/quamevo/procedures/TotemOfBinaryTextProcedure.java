/*
 * Returns the fixed two-line text, run through a translation lookup that falls back to the text
 * itself.
 */
package quamevo.procedures;

import net.minecraft.network.chat.Component;

public class TotemOfBinaryTextProcedure {
	public static String execute() {
		return (Component.translatable(("01101110 1101111" + "\n" + "1101000 01110101")).getString());
	}
}
