/*
 * Groups unrelated static helpers. createResult reaches a host, directly or through a local SOCKS
 * port, and returns its HTTP status; classify maps the exception a probe throws to a FailureKind;
 * awaitPort waits until a local proxy is listening. runQuery and launchFuture run blocks on a
 * WorkDatabase and on a job's executor, and closeQuietly closes while dropping checked exceptions.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import androidx.work.impl.WorkDatabase;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.function.Function;

import javax.net.ssl.SNIHostName;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/** R8-merged statics: the DPI probe, Room's blocking transaction, WorkManager's launchFuture, closeQuietly. */
public final class Cursors {
    private Cursors() {
    }

    /**
     * Connects to target (through the SOCKS proxy on 127.0.0.1:socksPort when given), does a TLS
     * handshake with SNI = host and a HEAD request, and reports the HTTP status. The probe tests
     * reachability, not authenticity: it accepts any certificate.
     */
    public static LookupResult createResult(String host, InetSocketAddress target, Integer socksPort, int timeoutMs) throws Exception {
        Socket raw = socksPort == null ? new Socket() : new Socket(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", socksPort)));
        try (Socket closing = raw) {
            // The same timeout bounds the connect and every later read, including the handshake
            // and the status line.
            raw.setSoTimeout(timeoutMs);
            raw.connect(target, timeoutMs);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, new SecureRandom());
            // autoClose is true, so closing the SSL layer also closes raw; the try block closes
            // raw, which ends the whole connection.
            SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(raw, host, target.getPort(), true);
            SSLParameters parameters = ssl.getSSLParameters();
            // SNI carries host even though the TCP connection went to target's address.
            parameters.setServerNames(List.of(new SNIHostName(host)));
            ssl.setSSLParameters(parameters);
            ssl.startHandshake();
            OutputStream out = ssl.getOutputStream();
            // Connection: close asks the server to end after replying; only the first line is
            // read, so the rest of the reply is never waited for.
            out.write(("HEAD / HTTP/1.1\r\nHost: " + host + "\r\nConnection: close\r\n\r\n").getBytes(TextCharsets.DEFAULT));
            out.flush();
            String status = new BufferedReader(new InputStreamReader(ssl.getInputStream(), TextCharsets.DEFAULT)).readLine();
            // A closed stream or a non-HTTP first line is thrown as a SocketException whose
            // message contains "reset", so classify reports it as reset.
            if (status == null || !status.startsWith("HTTP/")) {
                throw new SocketException("Connection reset: no HTTP answer");
            }
            String[] parts = status.split(" ");
            // For "HTTP/1.1 403 Forbidden" the second part gives 403; a status line with no space
            // gives a null code, and a non-numeric second part throws NumberFormatException.
            return new LookupResult(host, FailureKind.ok, parts.length > 1 ? Integer.valueOf(parts[1]) : null);
        }
    }

    /**
     * Walks from thrown down its cause chain and returns the first match, testing each throwable
     * in a fixed order: DNS, timeout, reset wording, refusal, then a TLS error with no cause.
     */
    public static FailureKind classify(Throwable thrown) {
        for (Throwable t = thrown; t != null; t = t.getCause()) {
            // String.valueOf turns a null message into "null", which matches none of the phrases.
            String message = String.valueOf(t.getMessage()).toLowerCase();
            if (t instanceof UnknownHostException) {
                return FailureKind.dnsFailure;
            }
            // SocketTimeoutException is an InterruptedIOException, so socket timeouts land here.
            if (t instanceof InterruptedIOException) {
                return FailureKind.timeout;
            }
            // The wording checks run before the refused test, so a ConnectException whose message
            // mentions a reset counts as reset.
            if (message.contains("reset") || message.contains("broken pipe") || message.contains("terminated the handshake")) {
                return FailureKind.reset;
            }
            if (t instanceof ConnectException || message.contains("refused")) {
                return FailureKind.refused;
            }
            // An SSLException counts as a TLS failure only when nothing lies beneath it; one that
            // wraps a cause lets the loop test that cause, and if nothing matches the result is
            // unknown.
            if (t.getCause() == null && t instanceof SSLException) {
                return FailureKind.tlsFailure;
            }
        }
        return FailureKind.unknown;
    }

    /** True once 127.0.0.1:port accepts a connection, polling until timeoutMs has passed. */
    public static boolean awaitPort(int port, int timeoutMs) throws InterruptedException {
        // Each failed try takes at most 200 ms plus a 50 ms pause, so a 5000 ms limit allows at
        // least about 20 tries; the last connect may run up to 200 ms past the deadline.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
                return true;
            } catch (IOException notYet) {
                // Only a failed connect sleeps; an interrupt during the sleep ends the wait with
                // InterruptedException.
                Thread.sleep(50L);
            }
        }
        return false;
    }

    /** Room's performBlocking: runs the block on the database, inside a transaction when asked. */
    public static Object runQuery(WorkDatabase db, boolean readOnly, boolean inTransaction, Function<SQLiteDatabase, Object> block) {
        // Without a transaction the block runs directly on the writable database. With one,
        // runInTransaction commits if the block returns and rolls back if it throws.
        if (!inTransaction) {
            return block.apply(db.getWritableDatabase());
        }
        return db.runInTransaction(() -> block.apply(db.getWritableDatabase()));
    }

    /** WorkManager's launchFuture: runs the block on the job's executor and completes the future with its value. */
    public static WorkFuture launchFuture(Object context, RunnerBlock block) {
        // context must be a JobHandle; any other type fails here with a ClassCastException.
        JobHandle job = (JobHandle) context;
        WorkFuture future = new WorkFuture();
        // The future is returned at once and completed later on the executor thread, either with
        // the block's value or with whatever it throws.
        job.executor.execute(() -> {
            try {
                future.future.complete(block.run());
            } catch (Throwable t) {
                future.future.completeExceptionally(t);
            }
        });
        return future;
    }

    public static void closeQuietly(AutoCloseable closeable) {
        // A null closeable is accepted and does nothing.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
            // androidx.documentfile ignores checked close failures
        }
    }
}
