/*
 * Declares an epic-rarity item limited to stacks of one, with no behaviour of its own.
 */
package quamevo.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class TheFuneralOfTheBloodthirstyContractItem extends Item {
	public TheFuneralOfTheBloodthirstyContractItem() {
		super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
	}
}
