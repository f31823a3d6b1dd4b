/*
 * Defines an epic item with 2000 durability and no behavior beyond the base Item.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class NetherArbiterSwordItem extends Item {
	public NetherArbiterSwordItem() {
		super(new Item.Properties().durability(2000).rarity(Rarity.EPIC));
	}
}
