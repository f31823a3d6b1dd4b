/*
 * Defines a common item that stacks to one and adds no behavior.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class IronRodItem extends Item {
	public IronRodItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.COMMON));
	}
}
