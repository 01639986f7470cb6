// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    void remove(ItemStack item);
    void setItem(int index, ItemStack item);
    ItemStack getItem(int index);
}
