package org.taldarix.warpsCore.cooldown;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.taldarix.warpsCore.config.Settings;

/**
 * One cooldown a player, shared by /warp and /spawn, as long as the setting when it starts.
 */
public class CooldownManager {
    private final Settings settings;
    // When each player's cooldown ends, in epoch milliseconds.
    private final Map<UUID, Long> ends = new HashMap<>();

    public CooldownManager(Settings settings) {
        this.settings = settings;
    }

    public void startCooldown(Player player) {
        ends.put(player.getUniqueId(), System.currentTimeMillis() + settings.getCooldown() * 1000L);
    }

    public boolean hasCooldown(Player player) {
        return remainingMillis(player) > 0;
    }

    /** Whole seconds left, rounded up so that a running cooldown never reports 0. */
    public long getRemaining(Player player) {
        return (remainingMillis(player) + 999) / 1000;
    }

    private long remainingMillis(Player player) {
        return ends.getOrDefault(player.getUniqueId(), 0L) - System.currentTimeMillis();
    }
}
