// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { CLOCK, PLAYER_HEAD, BLACK_STAINED_GLASS_PANE, RED_STAINED_GLASS, GREEN_STAINED_GLASS }
