/*
 * A daemon thread that listens on a filesystem unix socket and serves one client at a time. For
 * each client it reads one byte and takes the descriptors passed alongside it. It gives a
 * duplicate of each descriptor to the ServiceAction and writes back 1 only if every call
 * succeeded. stopRequested is checked before each accept. An exception ends the thread, and it is
 * logged only when no stop was requested.
 */
package unnamed;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.util.Log;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves the proxy's protect requests on a unix socket: each connection sends one byte with a
 * socket fd attached; the fd is protected from the VPN and one byte answers (1 = protected).
 */
public final class ProtectServer extends TunnelSession {
    public final ServiceAction action;

    public ProtectServer(File socketFile, ServiceAction action) {
        super(socketFile);
        this.action = action;
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            // A socket file left over from an earlier run would make bind fail, so it is removed
            // first.
            socketFile.delete();
            LocalSocket bound = new LocalSocket();
            bound.bind(new LocalSocketAddress(socketFile.getAbsolutePath(), LocalSocketAddress.Namespace.FILESYSTEM));
            // The server wraps the descriptor of the already bound LocalSocket, so it listens on
            // the filesystem path rather than an abstract name.
            serverSocket = new LocalServerSocket(bound.getFileDescriptor());
            while (!stopRequested) {
                LocalSocket client = serverSocket.accept();
                clientSocket = client;
                try {
                    InputStream in = client.getInputStream();
                    OutputStream out = client.getOutputStream();
                    // A client that closes without sending anything gets no answer; the finally
                    // block still closes it.
                    if (in.read() < 0) {
                        continue;
                    }
                    FileDescriptor[] fds = client.getAncillaryFileDescriptors();
                    // Receiving no descriptor counts as failure. With several descriptors, every
                    // one must be protected for ok to stay true.
                    boolean ok = fds != null && fds.length > 0;
                    if (fds != null) {
                        for (FileDescriptor fd : fds) {
                            // The duplicate is the one that gets protected, and try-with-resources
                            // closes it; the received descriptor itself is closed after logging.
                            try (ParcelFileDescriptor owned = ParcelFileDescriptor.dup(fd)) {
                                ok &= action.apply(owned.getFd());
                            } catch (IOException e) {
                                ok = false;
                            }
                            Log.d("DpiProtect", "protect fd " + fd + " -> " + ok);
                            Os.close(fd);
                        }
                    }
                    out.write(ok ? 1 : 0);
                } finally {
                    client.close();
                }
            }
        } catch (Exception e) {
            if (!stopRequested) {
                Log.e("DpiProtect", "protect server failed", e);
            }
        }
    }
}
