// Stand-in for the NTP time servers the clock synchronizes with (the config's "clock" hosts): not
// rebuilt. A small SNTP (RFC 4330) responder on a loopback UDP port that answers each request with
// this machine's time, shifted by the offset it was started with (to stand for a device clock that
// is off), and counts the requests it answered.
package standin;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

public final class StandInNtp {
    private static final long OFFSET_1900_TO_1970 = (365L * 70L + 17L) * 24L * 60L * 60L;
    private static StandInNtp running;

    private final DatagramSocket socket;
    private volatile long offsetMillis;
    public final AtomicInteger answered = new AtomicInteger();

    private StandInNtp(long offsetMillis) throws IOException {
        this.offsetMillis = offsetMillis;
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread thread = new Thread(this::serve, "stand-in ntp");
        thread.setDaemon(true);
        thread.start();
    }

    /** Starts the responder once and returns it; offsetMillis (the latest given) is added to this machine's time. */
    public static synchronized StandInNtp start(long offsetMillis) throws IOException {
        if (running == null) running = new StandInNtp(offsetMillis);
        running.offsetMillis = offsetMillis;
        return running;
    }

    public static synchronized StandInNtp current() {
        return running;
    }

    /** "127.0.0.1:PORT", as the config's clock hosts name it. */
    public String host() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    private void serve() {
        byte[] buffer = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                socket.receive(request);
                long receiveTime = System.currentTimeMillis() + offsetMillis;
                byte[] answer = new byte[48];
                answer[0] = (byte) ((4 << 3) | 4); // version 4, mode 4 (server)
                answer[1] = 2; // stratum
                answer[3] = (byte) -20; // precision
                System.arraycopy(buffer, 40, answer, 24, 8); // originate = the request's transmit time
                writeTime(answer, 16, receiveTime); // reference
                writeTime(answer, 32, receiveTime); // receive
                writeTime(answer, 40, System.currentTimeMillis() + offsetMillis); // transmit
                socket.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
                answered.incrementAndGet();
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private static void writeTime(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L + OFFSET_1900_TO_1970;
        long fraction = (time % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
        for (int i = 0; i < 4; i++) buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
    }

    public void stop() {
        socket.close();
        synchronized (StandInNtp.class) {
            if (running == this) running = null;
        }
    }
}
