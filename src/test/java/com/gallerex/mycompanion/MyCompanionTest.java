/*
 * Runs the plugin end to end on a fresh Server in a JUnit temporary folder for every test. The
 * command helper reads the console's message list, and events go through Example.call so a test
 * can read what the listeners did to them.
 */
package com.gallerex.mycompanion;

import static org.junit.jupiter.api.Assertions.*;

import com.gallerex.mycompanion.nbt.NBTItem;

import java.io.File;
import java.nio.file.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class MyCompanionTest {

	/**
	 * Wolfy's name with health filled in by format: key, a bonus that lifts a 2-point bite to 5,
	 * the attack sound as name-volume-pitch, health, and a flag that is true for guardian, whose
	 * damage is cancelled.
	 */
	private static final String WOLFY = "COMPANION{wolfy,3,ENTITY_WOLF_GROWL-1.0-1.2,%d,false}";

	@TempDir
	File folder;
	Server server;
	MyCompanion plugin;
	ConsoleCommandSender console;
	Player steve;

	/**
	 * Building a Server re-points Bukkit's static server, so each test sees only its own world and
	 * console.
	 */
	@BeforeEach
	void start() throws Exception {
		server = new Server(folder);
		plugin = (MyCompanion) server.loadPlugin();
		console = Bukkit.getConsoleSender();
		steve = server.join("Steve");
	}

	/**
	 * Returns only the last console line, and throws if the console has none yet.
	 */
	private String command(String line) {
		server.dispatchCommand(console, line);
		return console.messages.get(console.messages.size() - 1);
	}

	private Wolf summon(String key) {
		command("mycompanion give Steve " + key + " 1");
		return Example.summon(server, steve);
	}

	private <E extends Event> E call(E event) {
		return Example.call(server, event);
	}

	private List<?> entities() {
		return steve.getWorld().getEntities();
	}

	@Test
	void startSavesTheConfig() {
		assertTrue(new File(folder, "plugins/MyCompanion/config.yml").isFile());
	}

	@Test
	void helpAndNothingWithoutPermission() {
		// Together the two calls leave eight console lines, the last being the give usage line.
		command("mycompanion");
		assertEquals("§2- §7/mycompanion give <Player> <Companion> <Amount>", command("mycompanion what"));
		assertEquals(8, console.messages.size());
		// Steve holds no permissions, so he gets no message and no item.
		server.dispatchCommand(steve, "mycompanion give Steve wolfy 1");
		server.dispatchCommand(steve, "mycompanion");
		assertEquals(List.of(), steve.messages);
		assertNull(steve.getInventory().getItemInHand());
	}

	@Test
	void listNamesTheCompanions() {
		// Color codes are stripped and sets are compared, so the order does not matter.
		String list = command("mycompanion list").replaceAll("§.", "");
		assertEquals(Set.of("wolfy", "guardian"), Set.of(list.split(", ")));
	}

	@Test
	void giveHandsOutHeadsOrRefuses() {
		assertEquals("§cCorrect Usage: §7/mycompanion give <Player> <Companion> <Amount>", command("mycompanion give Steve wolfy"));
		assertEquals("§cPlayer is offline.", command("mycompanion give Alex wolfy 1"));
		assertEquals("§cThat companion doesn't exist!", command("mycompanion give Steve cat 1"));
		assertEquals("§cThat's not an integer.", command("mycompanion give Steve wolfy two"));
		assertNull(steve.getInventory().getItemInHand());
		assertEquals("§cGiven Steve a §6Wolfy", command("mycompanion give Steve wolfy 2"));
		assertEquals(2, steve.getInventory().getItemInHand().getAmount());
	}

	@Test
	void reloadFollowsTheEditedConfig() throws Exception {
		Path config = folder.toPath().resolve("plugins/MyCompanion/config.yml");
		// The edited file is reread: rex replaces wolfy, its item tag follows, and guardian's
		// broken howl is reported.
		Files.writeString(config, Files.readString(config).replace("wolfy", "rex").replace("ENTITY_WOLF_HOWL", "bark"));
		command("mycompanion reload");
		assertEquals(Set.of("rex", "guardian"), plugin.getCompanionStorage().getKeys());
		assertEquals("rex", new NBTItem(plugin.getItemManager().getItem("rex")).getString("mycompanion"));
		assertTrue(console.messages.contains("[MyCompanion] §c[ERROR] §7guardian has no valid sound: bark"));
		assertEquals(Sound.ENTITY_VILLAGER_HURT, plugin.getCompanionStorage().getCompanion("guardian").getDamageSound().getSound());
	}

	@Test
	void companionItemIsATaggedHead() {
		ItemStack item = plugin.getItemManager().getItem("wolfy");
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		assertEquals("§6Wolfy", meta.getDisplayName());
		assertEquals(List.of("§7A loyal companion."), meta.getLore());
		assertTrue(meta.ownerProfile.getTextures().skin.toString().startsWith("http://textures.minecraft.net/texture/7a3c1c7b"));
		assertEquals("wolfy", new NBTItem(item).getString("mycompanion"));
	}

	@Test
	void summonSpawnsTheCompanion() {
		// Two heads, so the first summon leaves one and the second leaves the hand empty.
		command("mycompanion give Steve guardian 2");
		Wolf wolf = Example.summon(server, steve);
		ArmorStand stand = (ArmorStand) wolf.getPassengers().get(0);
		assertEquals(1, steve.getInventory().getItemInHand().getAmount());
		assertEquals("0.0,65.0,0.0", wolf.getLocation().toString());
		assertEquals("COMPANION{guardian,5,ENTITY_WOLF_HOWL-0.8-1.0,10,true}", wolf.getCustomName());
		// The wolf hides its encoded name, and the readable one rides above it on the armor stand.
		assertTrue(wolf.tamed && wolf.silent && wolf.invulnerable && !wolf.customNameVisible && wolf.getOwner() == steve);
		assertTrue(wolf.hasPotionEffect(PotionEffectType.INVISIBILITY));
		assertEquals("§bGuardian", stand.getCustomName());
		assertTrue(stand.small && !stand.visible && stand.customNameVisible);
		assertEquals("guardian", new NBTItem(stand.helmet).getString("mycompanion"));
		Example.summon(server, steve);
		assertNull(steve.getInventory().getItemInHand());
	}

	@Test
	void otherItemsSummonNothing() {
		// Neither a stone click nor an untagged head may spawn anything.
		steve.getInventory().setItemInHand(new ItemStack(Material.STONE));
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK));
		steve.getInventory().setItemInHand(new ItemStack(Material.PLAYER_HEAD));
		call(new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR));
		assertEquals(List.of(steve), entities());
	}

	@Test
	void upkeepMakesCompanionsInvisibleAgain() {
		Wolf wolf = summon("wolfy");
		// Effects are cleared directly on the wolf, and 40 ticks must give upkeep time to add
		// invisibility back.
		wolf.effects.clear();
		server.tick(40);
		assertTrue(wolf.hasPotionEffect(PotionEffectType.INVISIBILITY));
	}

	@Test
	void rightClickShowsIdleUnlessSitting() {
		Wolf wolf = summon("wolfy");
		ArmorStand stand = (ArmorStand) wolf.getPassengers().get(0);
		String idle = "§6Wolfy §8§m §e§l IDLE";
		// The owner's click shows IDLE, a stranger's click on the sitting wolf changes nothing,
		// and the owner's click restores the plain name.
		call(new PlayerInteractAtEntityEvent(steve, wolf));
		assertEquals(idle, stand.getCustomName());
		wolf.sitting = true;
		call(new PlayerInteractAtEntityEvent(server.join("Alex"), wolf));
		assertEquals(idle, stand.getCustomName());
		call(new PlayerInteractAtEntityEvent(steve, wolf));
		assertEquals("§6Wolfy", stand.getCustomName());
		assertTrue(call(new PlayerInteractAtEntityEvent(steve, stand)).isCancelled());
	}

	@Test
	void companionAttackAddsDamageAndSound() {
		Wolf wolf = summon("wolfy");
		// Wolfy adds 3, so a 2-point bite deals 5, and it growls at volume 1.0 and pitch 1.2 where
		// it stands.
		assertEquals(5, server.damage(server.join("Alex"), wolf, 2).getDamage());
		assertEquals(List.of("ENTITY_WOLF_GROWL volume 1.0 pitch 1.2 at 0.0,65.0,0.0"), wolf.getWorld().effects);
	}

	@Test
	void hurtCompanionLosesHealthUntilBelowZeroUnlessInvincible() {
		assertTrue(server.damage(summon("guardian"), steve, 100).isCancelled());
		Wolf wolf = summon("wolfy");
		// The event's damage drops to 0.01 while the name's health goes from 20 to 5, and at
		// exactly 0 the wolf stays.
		assertEquals(0.01, server.damage(wolf, steve, 15).getDamage());
		assertEquals(String.format(WOLFY, 5), wolf.getCustomName());
		server.damage(wolf, steve, 5);
		assertEquals(String.format(WOLFY, 0), wolf.getCustomName());
		// One more point takes health below zero: the wolf and its stand are removed, leaving
		// Steve and guardian's pair, and lightning strikes.
		server.damage(wolf, steve, 1);
		assertEquals(3, entities().size());
		assertTrue(wolf.getWorld().effects.get(0).startsWith("lightning"));
	}

	@Test
	void companionDeathIsCancelledAndRemoved() {
		// A cancelled death still removes the wolf and its stand.
		assertTrue(call(new EntityDeathEvent(summon("wolfy"))).isCancelled());
		assertEquals(List.of(steve), entities());
	}

	@Test
	void deathMessageNamesTheKillingCompanion() {
		Player alex = server.join("Alex");
		// Alex was last hurt by the wolf, so the message names it; once Steve hits him last, the
		// message stays as given.
		server.damage(alex, summon("wolfy"), 4);
		assertEquals("§fAlex §7got killed by §f§6Wolfy", call(new PlayerDeathEvent(alex, "Alex died")).getDeathMessage());
		server.damage(alex, steve, 4);
		assertEquals("Alex died", call(new PlayerDeathEvent(alex, "Alex died")).getDeathMessage());
	}

	@Test
	void statsComeFromConfigAndHealthIsCapped() {
		Wolf wolf = summon("wolfy");
		// The config beats the name: the bite stays 5, damage lands, and health is capped at 20
		// before the hit takes 1.
		wolf.setCustomName("COMPANION{wolfy,50,ENTITY_WOLF_HOWL-0.5-0.5,99,true}");
		assertEquals(5, server.damage(steve, wolf, 2).getDamage());
		server.damage(wolf, steve, 1);
		assertEquals(String.format(WOLFY, 19), wolf.getCustomName());
	}

	@Test
	void malformedOrUnknownCompanionsAreLeftAlone() {
		Wolf wolf = summon("wolfy");
		// A cut-off name, a non-numeric bonus and an unknown key each leave the damage and the
		// name untouched.
		for (String name : List.of("COMPANION{wolfy,3", "COMPANION{wolfy,x,ENTITY_WOLF_GROWL-1-1,20,false}", String.format(WOLFY, 20).replace("wolfy", "rex"))) {
			wolf.setCustomName(name);
			assertEquals(4, server.damage(wolf, steve, 4).getDamage());
			assertEquals(2, server.damage(steve, wolf, 2).getDamage());
			assertEquals(name, wolf.getCustomName());
		}
	}

	@Test
	void customNameReadsBack() {
		// A name built from guardian's config entry parses back into data that rebuilds the same
		// name.
		String name = MyCompanion.getCustomName(plugin.getCompanionStorage().getCompanion("guardian"));
		assertEquals(name, MyCompanion.getCustomName(MyCompanion.getCompanionData(name)));
	}
}
