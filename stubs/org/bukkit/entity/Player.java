// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity, OfflinePlayer, CommandSender {
    void hidePlayer(Plugin plugin, Player player);
    void showPlayer(Plugin plugin, Player player);
    void setAllowFlight(boolean flight);
    void setFlying(boolean value);
    boolean performCommand(String command);
}
