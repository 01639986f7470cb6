// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.*;

public class EntityPickupItemEvent extends Event implements Cancellable {
    private final Entity entity;

    /**
     * Unlike Bukkit, no picked-up item is held.
     */
    public EntityPickupItemEvent(Entity entity) { this.entity = entity; }

    public Entity getEntity() { return entity; }
}
