// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.plugin.Plugin;

/**
 * Bukkit's JavaPlugin constructor throws outside its plugin class loader.
 */
public abstract class JavaPlugin implements Plugin {
    public final Server getServer() { return Bukkit.getServer(); }

    public void onEnable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}
