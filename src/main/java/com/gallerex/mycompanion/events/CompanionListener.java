/*
 * Runs the in-game behaviour of companions: a player head tagged with a companion key spawns a
 * tamed, invisible wolf carrying a small invisible armor stand that shows the name and wears the
 * head. A wolf counts as a companion only if its custom name starts with COMPANION and, in most
 * handlers, it has invisibility. That name is the wolf's only state, holding the key and the
 * remaining health. readCompanion parses it and fills in damage, sound and invincibility from
 * storage, and the damage handlers track health in the name rather than in the wolf's own health.
 */
package com.gallerex.mycompanion.events;

import com.gallerex.mycompanion.MyCompanion;
import com.gallerex.mycompanion.nbt.NBTItem;
import com.gallerex.mycompanion.object.CacheCompanion;
import com.gallerex.mycompanion.object.Companion;
import com.gallerex.mycompanion.utils.Utility;
import com.cryptomorin.xseries.XMaterial;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class CompanionListener implements Listener {

	private MyCompanion m;
	
	public CompanionListener(MyCompanion m) {
		this.m = m;
	}
	
	
	@EventHandler
	public void playerDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		// Only deaths whose last damage came directly from a companion wolf get a custom message,
		// using the configured entity name.
		if (!(p.getLastDamageCause() instanceof EntityDamageByEntityEvent last))return;
		if (last.getDamager().getType() != EntityType.WOLF)return;
		Wolf wolf = (Wolf) last.getDamager();
		String name = wolf.getCustomName();
		if (name == null) return;
		if (!name.startsWith("COMPANION"))return;
		CacheCompanion cach = readCompanion(name);
		if (cach == null) return;
		Companion comp = m.getCompanionStorage().getCompanion(cach.getKey());
		e.setDeathMessage(Utility.TransColor("&f"+p.getName()+" &7got killed by &f"+comp.getEntityName()));
	}
	
	@EventHandler
	public void onDeath(EntityDeathEvent e) {
		if (e.getEntityType() != EntityType.WOLF)return;
		Wolf wolf = (Wolf) e.getEntity();
		String name = wolf.getCustomName();
		if (name == null) return;
		if (!name.startsWith("COMPANION"))return;
		
		// The armor-stand passenger is removed first so no nameplate is left behind when the wolf
		// goes away; the event is then cancelled.
		for(Entity en : wolf.getPassengers()) {
			en.remove();
		}
		wolf.setCustomName("Own Companion");
		wolf.remove();
		e.setCancelled(true);
	}
	
	@EventHandler
	public void wolfDamage(EntityDamageEvent e) {
		if (e.getEntityType() != EntityType.WOLF)return;
		Wolf wolf = (Wolf) e.getEntity();
		String name = wolf.getCustomName();
		if (name == null) return;
		if (!wolf.hasPotionEffect(PotionEffectType.INVISIBILITY))return;
		if (!name.startsWith("COMPANION"))return;
		
		CacheCompanion cach = readCompanion(name);
		if (cach == null) return;
		if (cach.isInvincible()) {
			e.setCancelled(true);
			return;
		}
		// Damage is truncated to an int and taken from the health stored in the name, while the
		// real hit is cut to 0.01. Example: stored 30 and a hit of 4.8 leave 26, and the name is
		// rewritten. Only a negative result kills, so 30 minus 30 leaves the wolf at 0.
		int health = cach.getHealth();
		int damage = (int)e.getDamage();
		
		
		e.setDamage(0.01);
		health = health - damage;
		if (health < 0) {
			
			cach.setInvincible(true);
			
			// On death the wolf and its passengers are removed, with a harmless lightning effect
			// at its last location.
			wolf.setAI(false);
			wolf.setGravity(false);
			
			Location loc = wolf.getLocation().clone();
			World  w = wolf.getWorld();
			for(Entity en : wolf.getPassengers()) {
				en.remove();
			}
			wolf.remove();
			w.strikeLightningEffect(loc);
			
			
			return;
		}
		
		
		cach.setHealth(health);
		
		wolf.setCustomName(MyCompanion.getCustomName(cach));
		
	}
	
	@EventHandler
	public void onEntityDamage(EntityDamageByEntityEvent e) {
		if (e.isCancelled())return;
		if (e.getDamager().getType() != EntityType.WOLF)return;
		Wolf wolf = (Wolf) e.getDamager();
		String name = wolf.getCustomName();
		if (name == null) return;
		if (!wolf.hasPotionEffect(PotionEffectType.INVISIBILITY))return;
		if (!name.startsWith("COMPANION"))return;
		
		CacheCompanion cach = readCompanion(name);
		if (cach == null) return;
		// The configured damage is added on top of the vanilla hit, so a 4-damage bite with
		// configured damage 6 deals 10, and the configured sound plays at the wolf.
		int damage = (int) cach.getDamage();
		
		Sound sound = cach.getDamageSound().getSound();
		Float vol = cach.getDamageSound().getVolume();
		Float pitch = cach.getDamageSound().getPitch();
		
		Utility.PlaySoundAt(wolf.getWorld(), wolf.getLocation(), sound, vol, pitch);
		
		e.setDamage(e.getDamage()+damage);
	}
	
	
	@EventHandler
	public void onInteract(PlayerInteractAtEntityEvent e) {
		
		// Clicks on an armor stand riding a wolf are cancelled, which keeps players from taking
		// the head or chestplate off the nameplate stand.
		if (e.getRightClicked().getType() == EntityType.ARMOR_STAND) {
			ArmorStand armor = (ArmorStand) e.getRightClicked();
			if (armor.getVehicle() != null && armor.getVehicle().getType() == EntityType.WOLF)e.setCancelled(true);
			return;
		}
		
		if (e.getRightClicked().getType() != EntityType.WOLF)return;
		Wolf wolf = (Wolf) e.getRightClicked();
		if (wolf.getOwner() != e.getPlayer())return;
		String name = wolf.getCustomName();
		if (name == null) return;
		if (!wolf.hasPotionEffect(PotionEffectType.INVISIBILITY))return;
		if (!name.startsWith("COMPANION"))return;
		
		
		// The label uses the sitting state before this click: a sitting wolf gets the plain name
		// and a standing one gets the IDLE suffix. The last passenger is taken to be the nameplate
		// stand.
		if (wolf.isSitting()) {
			ArmorStand passng = (ArmorStand) wolf.getPassengers().get(wolf.getPassengers().size()-1);
			CacheCompanion data = readCompanion(name);
			if (data == null) return;
			if (!m.getCompanionStorage().hasCompanion(data.getKey())) return;
			Companion comp = m.getCompanionStorage().getCompanion(data.getKey());
			if (comp.getEntityName() == null)return;
			passng.setCustomName(Utility.TransColor(comp.getEntityName()));
			
			
		} else {
			ArmorStand passng = (ArmorStand) wolf.getPassengers().get(wolf.getPassengers().size()-1);
			CacheCompanion data = readCompanion(name);
			if (data == null) return;
			if (!m.getCompanionStorage().hasCompanion(data.getKey())) return;
			Companion comp = m.getCompanionStorage().getCompanion(data.getKey());
			if (comp.getEntityName() == null)return;
			passng.setCustomName(Utility.TransColor(comp.getEntityName() + " &8&m &e&l IDLE"));
		}
	}
	
	@EventHandler
	public void onSpawn(PlayerInteractEvent e) {
		
		ItemStack item = e.getPlayer().getInventory().getItemInHand();
		if (item == null)return;
		
		Player p = e.getPlayer();
		
		
		if (e.getAction() != Action.RIGHT_CLICK_BLOCK && e.getAction() != Action.RIGHT_CLICK_AIR)return;
		
		// Only a player head carrying the mycompanion NBT key spawns a companion; one head is
		// used, and a stack of one leaves the hand empty.
		if (XMaterial.matchXMaterial(item.getType()) != XMaterial.PLAYER_HEAD)return;
		NBTItem nbt = new NBTItem(item);
		
		if (!nbt.hasKey("mycompanion"))return;
		if (item.getAmount() > 1) {
			item.setAmount(item.getAmount()-1);
		} else {
			item = null;
		}
		
		String key = nbt.getString("mycompanion");
		if (!m.getCompanionStorage().hasCompanion(key))return;
		e.setCancelled(true);
		Companion comp = m.getCompanionStorage().getCompanion(key);
		p.getInventory().setItemInHand(item);
		// The wolf appears one block above the player's feet.
		summonCompanion(comp, p.getLocation().clone().add(0, 1, 0), p);
		
	}
	
    
	private CacheCompanion readCompanion(String name) {
		// Returns null for names that don't fit the format, fail to parse, or name a key missing
		// from storage. The name supplies only the key and health. Health is capped at the
		// configured value, so lowering it in the config applies to living wolves, and every other
		// stat comes from storage.
		if (!name.startsWith("COMPANION{") || !name.endsWith("}")) return null;
		CacheCompanion cach;
		try {
			cach = MyCompanion.getCompanionData(name);
		} catch (IllegalArgumentException | IndexOutOfBoundsException ex) {
			return null;
		}
		if (!m.getCompanionStorage().hasCompanion(cach.getKey())) return null;
		Companion comp = m.getCompanionStorage().getCompanion(cach.getKey());
		return CacheCompanion.builder()
				.health(Math.min(cach.getHealth(), comp.getHealth()))
				.damage((int) comp.getDamage())
				.damageSound(comp.getDamageSound())
				.invincible(comp.isInvincible())
				.key(cach.getKey()).build();
	}
	
	private Wolf summonCompanion(Companion com, Location loc, Player p) {
		World w = loc.getWorld();
		
		Wolf wolf = (Wolf) w.spawnEntity(loc, EntityType.WOLF);
		wolf.setCustomName(MyCompanion.getCustomName(com));
		
		// Invisibility, which the other handlers require, is added one tick after spawning, so for
		// that first tick those handlers ignore the wolf.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				wolf.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 1000000, 1), false);
			}
		}.runTaskLater(m, 1L);
		
		wolf.setTamed(true);
		wolf.setOwner(p);
		wolf.setSilent(true);
		
		// Vanilla health stays at 20 because hits are cut to 0.01; the health field in the name
		// decides death.
		wolf.setHealth(20);
		wolf.setCustomNameVisible(false);
		
		
		if (com.isInvincible())wolf.setInvulnerable(true);
		
		
		ArmorStand armor = (ArmorStand) w.spawnEntity(loc, EntityType.ARMOR_STAND);
		armor.setChestplate(XMaterial.LEATHER_CHESTPLATE.parseItem());
		wolf.addPassenger(armor);
		
		armor.setCustomNameVisible(true);
		armor.setCustomName(Utility.TransColor(com.getEntityName()));
		armor.setSmall(true);
		armor.setVisible(false);
		armor.setBasePlate(false);
		armor.setInvulnerable(true);
		// The stand wears the companion's item as a helmet.
		armor.setHelmet(m.getItemManager().getItem(com.getKey()));
		
		
		return wolf;
	}
	
	
	
	
	
	
	
}
