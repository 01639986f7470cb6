/*
 * Drives the watchdog command through a FakeServer by feeding it console-style text lines and
 * checking what it prints. JUnit builds a new instance for each test, so every test starts from a
 * fresh server where alice has joined as an op and bob as a plain player. Tests compare exact
 * output lines, so changing a message, an item name or the slot layout breaks them.
 */
package com.jalnolia.wd;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import org.junit.jupiter.api.Test;
import standin.FakeServer;

class WatchDogTest {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final FakeServer server;

    WatchDogTest() throws Exception {
        server = new FakeServer(new PrintStream(bytes, true));
        run("join alice op", "join bob");
    }

    String run(String... lines) {
        // Cleared first, so only the output of these lines is returned.
        bytes.reset();
        for (String line : lines) server.act(line);
        return bytes.toString();
    }

    @Test
    void infoForAnyPlayer() {
        // bob is not op, yet he gets the info block, and the stray && argument changes nothing.
        assertEquals("[bob] =====WatchDog=====\n[bob] Author: Sample Dev\n[bob] Description: A plugin to make admins invisible.\n", run("bob /watchdog &&"));
    }

    @Test
    void togglesWatchMode() {
        String on = run("alice /watchdog", "look bob", "look alice");
        // With watch on, bob has alice hidden, and alice flies with the Teleport clock in
        // inventory slot 0.
        assertTrue(on.contains("now invisible.") && on.contains("bob cannot see alice") && on.endsWith("flying true, allow-flight true\ninventory 0: CLOCK Teleport\n"), on);
        String off = run("alice /watchdog", "look bob", "look alice");
        assertTrue(off.contains("now visible.") && !off.contains("cannot see") && off.endsWith("flying false, allow-flight false\n"), off);
        assertFalse(run("alice /watchdog", "quit alice", "look bob").contains("cannot see"));
    }

    @Test
    void hiddenPlayerNeitherHurtsNorIsHurt() {
        run("join carol", "alice /watchdog");
        // Cancelled when the hidden alice is attacker or victim; bob hitting carol goes through.
        assertEquals("cancelled\ncancelled\nnot cancelled\n", run("alice hit bob", "bob hit alice", "bob hit carol"));
    }

    @Test
    void hiddenPlayerPicksNothingUp() {
        run("alice /watchdog");
        assertEquals("cancelled\nnot cancelled\n", run("alice pickup", "bob pickup"));
    }

    @Test
    void clockOpensFirstPage() {
        run("alice /watchdog");
        String out = run("alice use", "look alice");
        // A bare use takes slot 0, the clock. Heads start at slot 0, with Previous Page at 45 and
        // Next Page at 53.
        assertTrue(out.startsWith("cancelled\n") && out.contains("menu Teleport\nmenu 0: PLAYER_HEAD alice (head of alice)\nmenu 1: PLAYER_HEAD bob (head of bob)\nmenu 45: RED_STAINED_GLASS Previous Page\n") && out.endsWith("52: BLACK_STAINED_GLASS_PANE  \nmenu 53: GREEN_STAINED_GLASS Next Page\n"), out);
    }

    @Test
    void headTeleports() {
        String out = run("alice /watchdog", "alice use", "alice click 1", "look alice");
        assertTrue(out.contains("Teleported to bob.") && !out.contains("menu"), out);
        assertSame(server.getPlayer("bob").getLocation(), server.getPlayer("alice").getLocation());
    }

    @Test
    void nextPageHoldsTheRest() {
        // That makes 55 players. Page one holds players 1 to 45 in slots 0 to 44, so page two
        // shows p46 to p55 in slots 0 to 9.
        for (int i = 3; i <= 55; i++) server.act("join p" + i);
        String out = run("alice /watchdog", "alice use", "alice click 53", "look alice");
        assertTrue(out.contains("menu 0: PLAYER_HEAD p46 (head of p46)\n") && out.contains("menu 9: PLAYER_HEAD p55 (head of p55)\nmenu 45"), out);
    }

    @Test
    void joinerCannotSeeHiddenPlayer() {
        assertTrue(run("alice /watchdog", "join dave", "look dave").contains("dave cannot see alice"));
    }

    @Test
    void refusals() {
        String no = run("bob /watchdog", "/watchdog");
        assertTrue(no.contains("[bob] You do not have permission") && no.contains("[console] You must be a player"), no);
        // Slot 5 is empty, so the use is cancelled but no menu opens.
        String out = run("alice /watchdog", "alice use 5", "look alice");
        assertTrue(out.contains("invisible.\ncancelled\n") && !out.contains("menu"), out);
    }

    @Test
    void creativeKeepsFlight() {
        // carol is in creative, so turning watch off keeps her flight.
        assertTrue(run("join carol op creative", "carol /watchdog", "carol /watchdog", "look carol").contains("flying true, allow-flight true"));
    }

    @Test
    void menuDeadEndsAndClicksOutside() {
        run("alice /watchdog", "alice use");
        // Two players fit on one page, so both arrows give the same answer.
        assertEquals("[alice] No more pages of players.\ncancelled\n".repeat(2), run("alice click 45", "alice click 53"));
        String out = run("quit bob", "alice click 1", "look alice", "alice click 0");
        // After bob quits, his head no longer leads to him. Once the menu is closed, click 0 hits
        // alice's own clock and is still cancelled.
        assertTrue(out.contains("no longer online.\ncancelled\n") && !out.contains("menu") && out.endsWith("Teleport\ncancelled\n"), out);
    }
}
