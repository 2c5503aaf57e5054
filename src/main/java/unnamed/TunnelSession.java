/*
 * A thread named dpi-protect that carries the socket path, a volatile stop flag and socket
 * handles, so another thread can read them while it runs.
 */
package unnamed;

import android.net.LocalServerSocket;
import android.net.LocalSocket;

import java.io.File;

/** The protect-socket server's state, torn down by DpiVpnService.stopTunnel. */
public class TunnelSession extends Thread {
    public volatile boolean stopRequested;
    public volatile LocalSocket clientSocket;
    public volatile LocalServerSocket serverSocket;
    public final File socketFile;

    public TunnelSession(File socketFile) {
        super("dpi-protect");
        this.socketFile = socketFile;
    }
}
