// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
    private final ItemStack item;

    /**
     * Unlike Bukkit, takes no action or clicked block.
     */
    public PlayerInteractEvent(Player player, ItemStack item) { super(player); this.item = item; }

    public ItemStack getItem() { return item; }
}
