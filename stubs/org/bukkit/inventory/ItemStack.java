// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import standin.FakeMeta;

public class ItemStack {
    private final Material type;
    private final int amount;
    private FakeMeta meta = new FakeMeta();

    public ItemStack(Material type) { this(type, 1); }

    public ItemStack(Material type, int amount) { this.type = type; this.amount = amount; }

    public Material getType() { return type; }

    /**
     * Meta here is a SkullMeta for any material, while Bukkit gives SkullMeta only to heads.
     */
    public ItemMeta getItemMeta() { return meta.copy(); }

    public boolean setItemMeta(ItemMeta itemMeta) { meta = ((FakeMeta) itemMeta).copy(); return true; }

    public boolean equals(Object o) { return o instanceof ItemStack s && type == s.type && amount == s.amount && meta.equals(s.meta); }
}
