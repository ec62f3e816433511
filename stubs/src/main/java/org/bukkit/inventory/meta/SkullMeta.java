// Bukkit stand-in.
package org.bukkit.inventory.meta;

import org.bukkit.profile.PlayerProfile;

public class SkullMeta extends ItemMeta {
	public PlayerProfile ownerProfile;

	public void setOwnerProfile(PlayerProfile profile) { ownerProfile = profile; }
}
