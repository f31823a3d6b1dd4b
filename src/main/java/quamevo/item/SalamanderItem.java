/*
 * Defines armor made from the vanilla iron material. Its only variant is a helmet, which sets its
 * own durability of 165 in place of the material default.
 */
package quamevo.item;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;

public abstract class SalamanderItem extends ArmorItem {
	public SalamanderItem(ArmorItem.Type type, Item.Properties properties) {
		super(ArmorMaterials.IRON, type, properties);
	}

	public static class Helmet extends SalamanderItem {
		public Helmet() {
			super(ArmorItem.Type.HELMET, new Item.Properties().durability(165));
		}
	}
}
