/*
 * Defines a rare item that stacks to one and has no behavior of its own.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class InfiniteTouchBottleItem extends Item {
	public InfiniteTouchBottleItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
	}
}
