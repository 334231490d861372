package com.android.selterel.host;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the gamepad driver (tests and the start only; the real driver is the separate
 * package com.android.motionelfdriver with its service SelteRelService). It listens on the local
 * socket "socket_remotesensor2" (through ShadowLocalSocket), records every write the app makes as
 * one packet, and hands the app the reports a caller gives it (type 4 status, type 6 codes).
 * disconnect() takes the driver away: the link's read ends and new connects are refused, so the
 * app's checkDriver starts the driver service, which Robolectric records.
 *
 * The app's socket thread reconnects forever. reset() retires every thread that has connected so
 * far: its later socket calls block for good, so a link left over from an earlier test stays
 * silent.
 */
public final class DriverStandIn {
    public static final String SOCKET = "socket_remotesensor2";

    private static boolean listening = true;
    private static Connection current;
    private static final List<byte[]> packets = new ArrayList<byte[]>();
    private static final Set<Thread> callers = new HashSet<Thread>();
    private static final Set<Thread> retired = new HashSet<Thread>();

    private DriverStandIn() {
    }

    /** Drops the link, forgets the packets, retires the threads seen so far and listens again. */
    public static synchronized void reset() {
        retired.addAll(callers);
        callers.clear();
        if (current != null) {
            current.retired = true;
        }
        current = null;
        packets.clear();
        listening = true;
        DriverStandIn.class.notifyAll();
    }

    /** Waits up to ms for the app's link to connect; true once it is connected. */
    public static synchronized boolean awaitLink(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (current == null && System.currentTimeMillis() < end) {
            DriverStandIn.class.wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return current != null;
    }

    /** Sends one report to the connected link, which reads it as one read. */
    public static synchronized void send(byte[] report) {
        if (current == null) {
            throw new IllegalStateException("no link connected");
        }
        current.reports.add(report.clone());
    }

    /** Every packet the app has written since the last reset, one entry per write. */
    public static synchronized List<byte[]> packets() {
        return new ArrayList<byte[]>(packets);
    }

    /** Waits up to ms for a written packet whose first byte is first (0-255) and returns it, or null. */
    public static synchronized byte[] awaitPacket(int first, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (true) {
            for (byte[] packet : packets) {
                if (packet.length > 0 && (packet[0] & 0xff) == first) {
                    return packet;
                }
            }
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return null;
            }
            DriverStandIn.class.wait(left);
        }
    }

    /** The driver goes away: the link reads end of stream, and connects fail until reset(). */
    public static synchronized void disconnect() {
        listening = false;
        if (current != null) {
            current.close();
        }
        current = null;
    }

    static Connection connect(String name) throws IOException {
        synchronized (DriverStandIn.class) {
            if (!retired.contains(Thread.currentThread())) {
                callers.add(Thread.currentThread());
                if (!SOCKET.equals(name) || !listening) {
                    throw new IOException("Connection refused: " + name);
                }
                current = new Connection();
                DriverStandIn.class.notifyAll();
                return current;
            }
        }
        park();
        return null;
    }

    private static synchronized void record(Connection connection, byte[] packet) throws IOException {
        if (connection.retired) {
            return;
        }
        if (connection.closed) {
            throw new IOException("Broken pipe");
        }
        packets.add(packet);
        DriverStandIn.class.notifyAll();
    }

    /** Blocks the calling thread for good: it belongs to a link from before the last reset. */
    private static void park() {
        Object never = new Object();
        synchronized (never) {
            while (true) {
                try {
                    never.wait();
                } catch (InterruptedException e) {
                    // stays parked
                }
            }
        }
    }

    /** One accepted connection: the reports queued for the app and its two streams. */
    static final class Connection {
        final LinkedBlockingQueue<byte[]> reports = new LinkedBlockingQueue<byte[]>();
        volatile boolean closed;
        volatile boolean retired;

        final InputStream input = new InputStream() {
            @Override
            public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 1 ? -1 : one[0] & 0xff;
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                while (true) {
                    if (retired) {
                        park();
                    }
                    if (closed) {
                        return -1;
                    }
                    byte[] report;
                    try {
                        report = reports.poll(50, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                    if (report != null) {
                        int n = Math.min(length, report.length);
                        System.arraycopy(report, 0, buffer, offset, n);
                        return n;
                    }
                }
            }
        };

        final OutputStream output = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                write(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] buffer, int offset, int length) throws IOException {
                record(Connection.this, Arrays.copyOfRange(buffer, offset, offset + length));
            }
        };

        void close() {
            closed = true;
        }
    }
}
