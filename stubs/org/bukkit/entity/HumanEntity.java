// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.*;

public interface HumanEntity extends Entity {
    PlayerInventory getInventory();
    GameMode getGameMode();
    InventoryView openInventory(Inventory inventory);
    void closeInventory();
}
