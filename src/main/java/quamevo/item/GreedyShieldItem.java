/*
 * Defines an epic shield with 336 durability whose blocking behavior is inherited unchanged from
 * ShieldItem.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShieldItem;

public class GreedyShieldItem extends ShieldItem {
	public GreedyShieldItem() {
		super(new Item.Properties().durability(336).rarity(Rarity.EPIC));
	}
}
