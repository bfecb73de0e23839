/*
 * Drives the SICS scale driver against ScriptedPort, which replaces the driver's port. Every
 * command written is recorded and releases the next scripted reply, split into lines that are
 * handed out one per read. Each test builds the driver through driver(...), which queues the
 * replies in order, then asserts the result and the exact commands sent. expectFailure runs a call
 * and requires a ScalesDriverException whose message contains the given text.
 */
package com.talvaria.mes.services.eqm.ifc.scales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.talvaria.scales.driver.ScalesDriverException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import org.junit.Test;

/**
 * The SICS scale driver talking to a scripted port instead of a device: each command sent makes
 * the next scripted reply lines arrive. Covers the reply handling (stray lines skipped, error
 * replies retried) and the weigh, tare and serial number replies that carry no weight.
 */
public class SICSProtocolTest {

    /** Port that answers every command with the next scripted reply, handing out one line per read. */
    private static class ScriptedPort implements IPort {
        /**
         * Commands in the order they were written, each with its CRLF terminator.
         */
        final List<String> sent = new ArrayList<>();
        final Deque<String> replies = new ArrayDeque<>();
        /**
         * Lines of the released reply not yet read; when the queue is empty, a read gives an empty
         * string.
         */
        private final Deque<String> pendingLines = new ArrayDeque<>();

        public byte[] getReceivedData() { return getReceivedDataAsString().getBytes(); }
        public String getReceivedDataAsString() { return pendingLines.isEmpty() ? "" : pendingLines.poll(); }
        public boolean writeBinary(byte[] binary) { return false; }
        public boolean writeString(String s) {
            sent.add(s);
            if (!replies.isEmpty()) {
                // The lookbehind split keeps each CRLF on its line: "K A\r\nZ A\r\n" gives "K
                // A\r\n" and "Z A\r\n". Once the script is used up, a written command releases
                // nothing.
                pendingLines.addAll(Arrays.asList(replies.poll().split("(?<=\r\n)")));
            }
            return true;
        }
        public void stop() { }
    }

    private final ScriptedPort port = new ScriptedPort();

    private SICS driver(String... replies) {
        SICS sics = new SICS(new JSerialPortScalesDescriptor("SC1", "", null, null, "localhost", 4001, 0, "SICS"));
        // The package-visible port field is overwritten, so all traffic goes through the scripted
        // port.
        sics.port = port;
        // All drivers in one test share the single port field, so each driver(...) call appends to
        // the same reply queue and sent list.
        port.replies.addAll(Arrays.asList(replies));
        return sics;
    }

    @Test
    public void serialNumberIsTakenFromTheI4ReplyAfterStrayLines() throws Exception {
        // a leftover key acknowledgement and an unrelated line come before the real reply
        SICS sics = driver("K A\r\nZ A\r\nI4 A \"0123456789\"\r\n");
        // The K and Z lines are read and skipped. Only the I4 line answers the I4 command, and the
        // quoted serial number in it is the result.
        assertEquals("0123456789", sics.id().getResult());
        assertEquals(Arrays.asList("I4\r\n"), port.sent);
    }

    @Test
    public void errorReplyResendsTheCommandUntilRetriesAreUsedUp() throws Exception {
        // The first reply, ES, makes the driver send T again; the second reply, TAC A, ends the
        // tare with an empty result.
        SICS sics = driver("ES\r\n", "TAC A\r\n");
        assertEquals("", sics.tareWeighed().getResult());
        assertEquals(Arrays.asList("T\r\n", "T\r\n"), port.sent);

        port.sent.clear();
        // Three ES replies produce three sends, which shows where the retries stop; the failure
        // message names the S command.
        SICS sics2 = driver("ES\r\n", "ES\r\n", "ES\r\n");
        expectFailure(() -> sics2.weigh(false), "S");
        assertEquals(3, port.sent.size());
    }

    @Test
    public void overloadUnderloadAndUnexpectedRepliesEndTheCommand() throws Exception {
        expectFailure(() -> driver("S +\r\n").weigh(false), "OverloadErrE");
        expectFailure(() -> driver("T -\r\n").tareWeighed(), "UnderloadErrE");
        // A Z reply with an unknown status ends the command with a message that quotes both the
        // reply and the command.
        expectFailure(() -> driver("Z X\r\n").zero(), "UNEXPECTED REPLY 'Z X' to command Z");
    }

    @Test
    public void scaleWhoseNumberOnlyContainsTheConfiguredDigitIsReselected() throws Exception {
        // The AR reply carries 10, which contains the requested 1 but is not equal to it, so the
        // test expects an AW command for 010 to follow.
        SICS sics = driver("AR A 10\r\n", "AW A\r\n");
        sics.selectScale(1);
        assertEquals(Arrays.asList("AR 010\r\n", "AW 010 1\r\n"), port.sent);
    }

    private interface Call { Object run() throws ScalesDriverException; }

    private static void expectFailure(Call call, String expectedMessage) {
        try {
            call.run();
            fail("no error");
        } catch (ScalesDriverException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(expectedMessage));
        }
    }
}
