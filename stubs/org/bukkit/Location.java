// Stand-in for the Bukkit API.
package org.bukkit;

/**
 * This Location has no world and no value equals, while Bukkit's has both.
 */
public class Location {
    private final String at;

    public Location(double x, double y, double z) { at = x + " " + y + " " + z; }

    public String toString() { return at; }
}
