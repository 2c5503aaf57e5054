/*
 * The main path is resolve, which builds a one-question DNS query by hand, sends it over UDP to
 * the DnsCache's server, and caches the IPv4 answers. writeText encodes a string and writes it.
 * flush closes SlotWriter groups until index lies within the current parent, moving the
 * NodeApplier up for node groups.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

/** R8-merged statics: host resolution for the DPI probes, Kotlin's writeText, Compose's positionToParentOf. */
public final class DnsResolver {
    private DnsResolver() {
    }

    /** All addresses of host: the system's for LOCAL, else the A records the spec's server answers. */
    public static List<InetAddress> resolve(ResolverSpec spec, String host, int timeoutMs) throws IOException {
        // Any spec that is not a DnsCache uses the system resolver, whose results are never cached
        // here.
        if (!(spec instanceof DnsCache)) {
            return Arrays.asList(InetAddress.getAllByName(host));
        }
        DnsCache dns = (DnsCache) spec;
        // The key joins the server's address text and the host, so the same host asked of two
        // servers is cached twice.
        String key = dns.server + "|" + host;
        List<InetAddress> cached = DnsCache.answers.get(key);
        // An empty list is cached too, so a host with no A records is not asked again.
        if (cached != null) {
            return cached;
        }
        // A random 16-bit id ties the reply to this query; replies carrying another id are skipped
        // below.
        int id = ThreadLocalRandom.current().nextInt(0x10000);
        ByteBuffer query = ByteBuffer.allocate(512);
        // Header: the id, the flags, one question, an answer count of 0, then an int 0 covering
        // the two remaining counts.
        query.putShort((short) id).putShort((short) 0x0100).putShort((short) 1).putShort((short) 0).putInt(0);
        // Each label is written as its length byte followed by its bytes, so "a.bc" becomes 1 'a'
        // 2 'b' 'c' and a closing 0. A name that overruns the 512-byte buffer throws
        // BufferOverflowException.
        for (String label : host.split("\\.")) {
            byte[] bytes = label.getBytes(TextCharsets.DEFAULT);
            query.put((byte) bytes.length).put(bytes);
        }
        // The zero byte ends the name, and type 1 and class 1 follow.
        query.put((byte) 0).putShort((short) 1).putShort((short) 1);
        byte[] answer = new byte[1500];
        DatagramPacket reply = new DatagramPacket(answer, answer.length);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            // Only query.position() bytes are sent, not the whole 512-byte buffer.
            socket.send(new DatagramPacket(query.array(), query.position(), dns.server));
            // Keeps receiving until a reply with at least a full 12-byte header carries the
            // query's id. Each receive gets the full timeout, so stray packets can stretch the
            // wait, and a timeout throws SocketTimeoutException.
            do {
                socket.receive(reply);
            } while (reply.getLength() < 12 || ((answer[0] & 0xff) << 8 | (answer[1] & 0xff)) != id);
        }
        ByteBuffer in = ByteBuffer.wrap(answer, 0, reply.getLength());
        // Offset 4 holds the question count and offset 6 the answer count; authority and
        // additional records are never read.
        in.position(4);
        int questions = in.getShort() & 0xffff;
        int records = in.getShort() & 0xffff;
        in.position(12);
        for (int i = 0; i < questions; i++) {
            skipName(in);
            // Skips each question's type and class.
            in.position(in.position() + 4);
        }
        List<InetAddress> found = new ArrayList<>();
        for (int i = 0; i < records; i++) {
            skipName(in);
            int type = in.getShort() & 0xffff;
            // Skips class and TTL (6 bytes) to reach the data length.
            in.position(in.position() + 6);
            int length = in.getShort() & 0xffff;
            byte[] data = new byte[length];
            in.get(data);
            // Only 4-byte type 1 records are kept; other records, such as an alias placed ahead of
            // the addresses, are read past, so the addresses after them are still found.
            if (type == 1 && length == 4) {
                // getByAddress tags each address with host without any further lookup.
                found.add(InetAddress.getByAddress(host, data));
            }
        }
        DnsCache.answers.put(key, found);
        return found;
    }

    private static void skipName(ByteBuffer in) {
        while (true) {
            // A zero byte ends a name. A byte with both top bits set starts a two-byte compression
            // pointer, which also ends the name here. Any other byte is a label length to skip.
            int length = in.get() & 0xff;
            if (length == 0) {
                return;
            }
            if ((length & 0xc0) == 0xc0) {
                in.get();
                return;
            }
            in.position(in.position() + length);
        }
    }

    public static void writeText(OutputStream out, String text, Charset charset) throws IOException {
        out.write(text.getBytes(charset));
    }

    public static void flush(SlotWriter writer, NodeApplier applier, int index) {
        // Ends one group per pass until index lies within the writer's current parent, calling
        // applier.up only when that parent is a node, so the applier stays level with the writer.
        while (!writer.indexInParent(index)) {
            writer.skipToGroupEnd();
            if (writer.isNode(writer.parent)) {
                applier.up();
            }
            writer.endGroup();
        }
    }
}
