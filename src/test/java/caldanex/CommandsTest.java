/*
 * Drives the plug-in through the stub server. Each test builds a fresh Server, which loads the
 * plug-in from plugin.yml, joins players, dispatches commands as them and reads what was said from
 * captured standard output. Messages come out as "[to name] text" lines, so assertions search the
 * whole output for substrings. Ticks are advanced by hand on the stub scheduler to test request
 * expiry.
 */
package caldanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class CommandsTest
{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@Before
	public void start() throws Exception
	{
		// The stub Player prints every message and teleport to System.out, so capturing it here is
		// the only way the tests see replies.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		// A new Server creates a new Main and calls onEnable, so getInstance and its empty request
		// map are fresh for each test.
		server = new Server();
		for (String name : new String[] {"alice", "bob", "carol"})
		{
			// Each player's x is its name length, so alice and carol stand at 5.0 and bob at 3.0,
			// all at y 64. Only these three get the four permissions, while dave gets none.
			server.join(name, name.length(), 64, 0, "caldanex.tpa", "caldanex.tpaccept", "caldanex.tpcancel",
					"caldanex.tpdeny");
		}
		server.join("dave", 0, 64, 0);
	}

	private boolean said(String line) throws Exception
	{
		return out.toString("UTF-8").contains(line);
	}

	@Test
	public void tpaAsksTheTarget() throws Exception
	{
		assertTrue(server.dispatch("alice", "tpa", "bob"));
		assertTrue(said("[to bob] §aType §f/tpaccept §falice §ato accept"));
		assertTrue(said("[to bob] §aOr type §f/tpdeny §falice §ato deny"));
	}

	@Test
	public void tpacceptMovesTheRequesterAndNoExpiryFollows() throws Exception
	{
		server.dispatch("alice", "tpa", "bob");
		assertTrue(server.dispatch("bob", "tpaccept", "alice"));
		// Bob joined at x = 3, y = 64, z = 0, so alice landing on him prints these coordinates.
		assertTrue(said("alice is now at 3.0 64.0 0.0"));
		server.dispatch("bob", "tpaccept", "alice");
		assertTrue(said("[to bob] §cNo teleport request from that player"));
		server.dispatch("bob", "tpa", "carol");
		server.getScheduler().tick(1200);
		server.dispatch("alice", "tpa", "bob");
		server.getScheduler().tick(1200);
		// The accepted request's 2400-tick delay has now passed, yet no expiry may be announced;
		// alice's second request, sent at tick 1200, is not due until 3600.
		assertFalse(said("to §ebob§a expired"));
	}

	@Test
	public void tpcancelWithdrawsOnlyTheSendersRequest() throws Exception
	{
		server.dispatch("bob", "tpa", "alice");
		assertTrue(server.dispatch("alice", "tpcancel", "bob"));
		assertTrue(said("[to alice] §cNo teleport request send to that player"));
		server.dispatch("bob", "tpcancel", "alice");
		assertTrue(said("[to alice] §aTeleport request from §ebob§a cancelled"));
		assertTrue(Main.getInstance().getTpa().isEmpty());
	}

	@Test
	public void tpdenyTellsBothAndEndsTheRequest() throws Exception
	{
		server.dispatch("alice", "tpa", "bob");
		assertTrue(server.dispatch("bob", "tpdeny", "alice"));
		assertTrue(said("[to alice] §ebob §adenied your teleport request"));
		assertTrue(Main.getInstance().getTpa().isEmpty());
		server.dispatch("bob", "tpdeny", "alice");
		assertTrue(said("[to bob] §cNo teleport request from that player"));
	}

	@Test
	public void requestExpiresAfter2400Ticks() throws Exception
	{
		server.dispatch("alice", "tpa", "bob");
		// At 2399 ticks the request must still be held, and the single further tick reaching 2400
		// must end it.
		server.getScheduler().tick(2399);
		assertFalse(Main.getInstance().getTpa().isEmpty());
		server.getScheduler().tick(1);
		assertTrue(said("[to alice] §aTeleport request to §ebob§a expired"));
		assertTrue(said("[to bob] §aTeleport request from §ealice §aexpired"));
		assertTrue(Main.getInstance().getTpa().isEmpty());
	}

	@Test
	public void refusals() throws Exception
	{
		server.dispatch("dave", "tpa", "bob");
		server.dispatch("alice", "tpaccept", "alice");
		server.dispatch("alice", "tpdeny", "zed");
		server.dispatch("alice", "tpa", "bob");
		server.dispatch("alice", "tpa", "carol");
		server.dispatch("alice", "tpcancel");
		assertTrue(said("[to dave] §cYou don't have permissions"));
		assertTrue(said("[to alice] §cYou can't teleport to yourself"));
		assertTrue(said("[to alice] §cPlayer not found or not online"));
		assertTrue(said("[to alice] §cYou have already request a teleport"));
		assertTrue(said("[to alice] §fUse: /tpcancel <player>"));
		// Alice's first request to bob must survive her refused second request to carol.
		assertEquals(server.getPlayerExact("bob"), Main.getInstance().getTpa().get(server.getPlayerExact("alice")));
	}
}
