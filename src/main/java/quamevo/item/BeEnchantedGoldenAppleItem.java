/*
 * Defines an epic-rarity item that stacks to 64 and adds no behavior of its own.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BeEnchantedGoldenAppleItem extends Item {
	public BeEnchantedGoldenAppleItem() {
		super(new Item.Properties().stacksTo(64).rarity(Rarity.EPIC));
	}
}
