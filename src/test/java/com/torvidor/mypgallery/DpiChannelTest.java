package com.torvidor.mypgallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.torvidor.mypgallery.dpi.DpiVpnService;
import com.torvidor.mypgallery.dpi.TProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVpnService;

import unnamed.DartMessenger;
import unnamed.MethodCall;
import unnamed.StandardCodecs;

/** The DPI and audio-focus channels, called as Dart calls them, against servers on 127.0.0.1 only. */
@RunWith(RobolectricTestRunner.class)
public final class DpiChannelTest {
    private static final String DPI = "com.mypgallery.app/dpi";
    private final List<String> dart = new CopyOnWriteArrayList<>();
    private final List<AutoCloseable> servers = new CopyOnWriteArrayList<>();
    private MainActivity activity;

    @Before
    public void start() {
        System.setProperty("robolectric.bindRealServices", "true");
        DartMessenger.dartSide = (channel, message) -> {
            MethodCall call = StandardCodecs.INSTANCE.decodeMethodCall(message);
            dart.add(channel + " " + call.method + " " + Launcher.json(call.arguments));
        };
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stop() throws Exception {
        for (AutoCloseable server : servers) {
            server.close();
        }
    }

    private String call(String channel, String method, String json) throws Exception {
        return Launcher.call(activity, channel, method, json == null ? null : Launcher.parse(json));
    }

    /** Idles the main looper until a Dart-bound call matches, 20 s at most. */
    private String await(Predicate<String> wanted) throws InterruptedException {
        for (int waited = 0; waited < 20000; waited += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            for (String line : dart) {
                if (wanted.test(line)) {
                    return line;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no such Dart call; got " + dart);
    }

    private void serve(AutoCloseable server, Runnable loop) {
        servers.add(server);
        Thread thread = new Thread(loop);
        thread.setDaemon(true);
        thread.start();
    }

    /** HTTPS on 127.0.0.1:443 (the probe's fixed port) with a fresh self-signed certificate, answering 204. */
    private void httpsServer() throws Exception {
        Path dir = Files.createTempDirectory("tls");
        File store = dir.resolve("k.p12").toFile();
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "t", "-keyalg", "RSA", "-dname", "CN=localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret1", "-keypass", "secret1").start().waitFor();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, "secret1".toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, "secret1".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        SSLServerSocket server = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(443, 50, InetAddress.getByName("127.0.0.1"));
        serve(server, () -> {
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    InputStream in = client.getInputStream();
                    int c;
                    for (int state = 0; state < 4 && (c = in.read()) >= 0; ) {
                        state = (c == '\r' || c == '\n') ? state + 1 : 0;
                    }
                    client.getOutputStream().write("HTTP/1.1 204 No Content\r\nConnection: close\r\n\r\n".getBytes());
                } catch (Exception ignored) {
                    // the next client
                }
            }
        });
    }

    /** DNS stand-in on 127.0.0.1: "reach.test" is 127.0.0.1, "slow.test" 127.0.0.2, any other name has no address. */
    private int dnsServer() throws Exception {
        DatagramSocket socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        serve(socket, () -> {
            byte[] buf = new byte[512];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket query = new DatagramPacket(buf, buf.length);
                    socket.receive(query);
                    String name = new String(buf, 12, query.getLength() - 12, "ISO-8859-1");
                    boolean slow = name.startsWith("\u0004slow\u0004test");
                    boolean known = slow || name.startsWith("\u0005reach\u0004test");
                    byte[] answer = java.util.Arrays.copyOf(buf, query.getLength() + (known ? 16 : 0));
                    answer[2] = (byte) 0x81;
                    answer[3] = (byte) 0x80;
                    answer[7] = (byte) (known ? 1 : 0);
                    if (known) {
                        System.arraycopy(new byte[]{(byte) 0xc0, 12, 0, 1, 0, 1, 0, 0, 0, 60, 0, 4, 127, 0, 0, (byte) (slow ? 2 : 1)}, 0, answer, query.getLength(), 16);
                    }
                    socket.send(new DatagramPacket(answer, answer.length, query.getSocketAddress()));
                } catch (Exception ignored) {
                    // closed
                }
            }
        });
        return socket.getLocalPort();
    }

    @Test
    public void vpn() throws Exception {
        assertEquals("ok false", call(DPI, "prepareVpn", "{\"interactive\":false}"));
        ByteBuffer[] consent = new ByteBuffer[1];
        activity.flutterEngine.dartExecutor.binaryMessenger.dispatch(DPI, StandardCodecs.INSTANCE.encodeMethodCall(new MethodCall("prepareVpn", Map.of("interactive", true))), r -> consent[0] = r);
        assertEquals(3441, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        activity.onActivityResult(3441, -1, null);
        assertEquals(StandardCodecs.INSTANCE.encodeSuccess(true), consent[0]);
        ShadowVpnService.setPrepareResult(null);
        assertEquals("ok true", call(DPI, "prepareVpn", "{\"interactive\":false}"));

        assertEquals("ok 1", call(DPI, "startVpn", "{\"args\":[\"-s1\"],\"dnsIpv4\":\"1.1.1.1\"}"));
        await(l -> l.contains("\"session\":1,\"status\":\"starting\""));
        await(l -> l.contains("\"session\":1,\"status\":\"running\""));

        ServerSocket echo = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        serve(echo, () -> {
            try (Socket client = echo.accept()) {
                client.getOutputStream().write(client.getInputStream().read());
            } catch (Exception ignored) {
                // closed
            }
        });
        String config = Files.readString(new File(activity.getFilesDir(), "hev-tunnel.yml").toPath());
        int port = Integer.parseInt(config.replaceAll("(?s).*port: (\\d+).*", "$1"));
        try (Socket through = new Socket(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", port)))) {
            through.connect(new InetSocketAddress("127.0.0.1", echo.getLocalPort()), 5000);
            through.getOutputStream().write(42);
            assertEquals(42, through.getInputStream().read());
        }
        assertTrue(ShadowLog.getLogsForTag("DpiProtect").stream().anyMatch(l -> l.msg.startsWith("protect fd")));

        File tun = null;
        for (File fd : new File("/proc/self/fd").listFiles()) {
            Path target = Files.isSymbolicLink(fd.toPath()) ? Files.readSymbolicLink(fd.toPath()) : null;
            tun = target != null && target.toString().endsWith("/tun0") ? target.toFile() : tun;
        }
        try (FileOutputStream packets = new FileOutputStream(tun)) {
            packets.write(new byte[60]);
        }
        for (int i = 0; i < 100 && TProxy.TProxyGetStats()[1] < 60; i++) {
            Thread.sleep(20);
        }
        assertEquals(60, TProxy.TProxyGetStats()[1]);

        assertEquals("ok null", call(DPI, "stopVpn", null));
        await(l -> l.contains("\"session\":1,\"status\":\"stopped\""));
        assertEquals("ok 2", call(DPI, "startVpn", "{\"args\":[],\"dnsIpv4\":null}"));
        await(l -> l.contains("\"session\":2,\"status\":\"running\""));

        activity.dpiHandler.connection.onServiceDisconnected(new ComponentName(activity, DpiVpnService.class));
        await(l -> l.endsWith("{\"status\":\"failed\",\"type\":\"vpnStatus\"}"));
        await(l -> l.contains("\"session\":3,\"status\":\"running\""));
        call(DPI, "stopVpn", null);
        await(l -> l.contains("\"session\":3,\"status\":\"stopped\""));
    }

    @Test
    public void networkState() throws Exception {
        assertEquals("ok false", call(DPI, "otherVpnActive", null));
        assertTrue(call(DPI, "privateDnsState", null).matches("ok \\{\"active\":false,\"mode\":.*,\"otherVpn\":false,\"serverName\":null,\"specifier\":.*}"));
    }

    @Test
    public void probe() throws Exception {
        httpsServer();
        String dns = "\"resolver\":{\"type\":\"dns\",\"address\":\"127.0.0.1\",\"port\":" + dnsServer() + "}";
        assertEquals("ok {\"host\":\"localhost\",\"httpStatus\":204,\"outcome\":\"ok\"}", call(DPI, "probe", "{\"host\":\"localhost\"}"));
        assertEquals("ok {\"host\":\"reach.test\",\"httpStatus\":204,\"outcome\":\"ok\"}", call(DPI, "probe", "{\"host\":\"reach.test\"," + dns + "}"));
        assertEquals("ok {\"host\":\"gone.test\",\"httpStatus\":null,\"outcome\":\"dnsFailure\"}", call(DPI, "probe", "{\"host\":\"gone.test\"," + dns + "}"));
        stop();
        assertEquals("ok {\"host\":\"localhost\",\"httpStatus\":null,\"outcome\":\"refused\"}", call(DPI, "probe", "{\"host\":\"localhost\"}"));

        ServerSocket plain = new ServerSocket(443, 5, InetAddress.getByName("127.0.0.1"));
        serve(plain, () -> {
            for (int i = 0; !plain.isClosed(); i++) {
                try {
                    Socket client = plain.accept();
                    if (i == 0) {
                        client.getOutputStream().write("220 not TLS\r\n".getBytes());
                    }
                    servers.add(client);
                } catch (Exception ignored) {
                    // closed
                }
            }
        });
        assertEquals("ok {\"host\":\"localhost\",\"httpStatus\":null,\"outcome\":\"tlsFailure\"}", call(DPI, "probe", "{\"host\":\"localhost\"}"));
        assertEquals("ok {\"host\":\"localhost\",\"httpStatus\":null,\"outcome\":\"timeout\"}", call(DPI, "probe", "{\"host\":\"localhost\",\"timeoutMs\":300}"));
    }

    @Test
    public void scan() throws Exception {
        httpsServer();
        ServerSocket silent = new ServerSocket(443, 5, InetAddress.getByName("127.0.0.2"));
        serve(silent, () -> {
            while (!silent.isClosed()) {
                try {
                    servers.add(silent.accept());
                } catch (Exception ignored) {
                    // closed
                }
            }
        });
        String scan = "{\"commands\":[[\"-s1\"],[\"-d1\"]],\"hosts\":[\"slow.test\",\"reach.test\",\"gone.test\"],\"timeoutMs\":3000,"
                + "\"resolver\":{\"type\":\"dns\",\"address\":\"127.0.0.1\",\"port\":" + dnsServer() + "}}";
        assertEquals("ok null", call(DPI, "startScan", scan));
        assertEquals("error dpi scan already running", call(DPI, "startScan", scan));
        await(l -> l.contains("\"type\":\"scanFinished\""));
        List<String> events = dart.stream().filter(l -> l.startsWith(DPI + " onEvent")).map(l -> l.substring(l.indexOf('{'))).toList();
        String avgMs = events.get(1).replaceAll("\\{\"avgMs\":(\\d+).*", "$1");
        assertEquals(List.of("{\"index\":0,\"total\":2,\"type\":\"scanStrategyStarted\"}",
                "{\"avgMs\":" + avgMs + ",\"index\":0,\"passed\":[\"reach.test\"],\"type\":\"scanStrategyDone\"}",
                "{\"index\":1,\"total\":2,\"type\":\"scanStrategyStarted\"}",
                events.get(3), "{\"cancelled\":false,\"type\":\"scanFinished\"}"), events);
        assertTrue(events.get(3).contains("\"passed\":[\"reach.test\"]"));
        assertTrue("the passing host's own time, not slow.test's wait", Integer.parseInt(avgMs) < 3000);

        dart.clear();
        assertEquals("ok null", call(DPI, "startScan", scan));
        await(l -> l.contains("scanStrategyStarted"));
        assertEquals("ok null", call(DPI, "cancelScan", null));
        assertTrue(await(l -> l.contains("scanFinished")).contains("\"cancelled\":true"));
    }

    @Test
    public void audioFocus() throws Exception {
        String audio = "com.mypgallery.app/audio_focus";
        assertEquals("ok true", call(audio, "request", null));
        AudioManager manager = activity.getSystemService(AudioManager.class);
        shadowOf(manager).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(audio + " onFocusChange {\"focus\":-1,\"hasFocus\":false}", await(l -> l.contains("onFocusChange")));
        activity.getApplicationContext().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        await(l -> l.equals(audio + " onBecomingNoisy null"));
        assertEquals("ok null", call(audio, "abandon", null));
        assertEquals(shadowOf(manager).getLastAudioFocusRequest().audioFocusRequest, shadowOf(manager).getLastAbandonedAudioFocusRequest());
    }
}
