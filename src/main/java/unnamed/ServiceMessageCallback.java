/*
 * One Handler.Callback serves two services, chosen by kind. For kind 0 every message is consumed,
 * and the start runs on a new thread so the service's looper stays free. For kind 1, START is
 * accepted only while no worker thread exists; any other message code returns false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

import com.torvidor.mypgallery.dpi.DpiNative;
import com.torvidor.mypgallery.dpi.DpiVpnService;
import com.torvidor.mypgallery.dpi.DpiWorkerService;

/**
 * The services' message handler. Kind 0 (DpiVpnService): START (arg1 = session id, data "args",
 * "dns") starts the tunnel, STOP stops it. Kind 1 (DpiWorkerService): START with data "args" (the
 * full argv) runs the proxy on the worker thread, replying START once it runs and DEFAULT_WHAT when
 * it has ended.
 */
public final class ServiceMessageCallback implements Handler.Callback {
    public static final int START = 1;
    public static final int STOP = 2;
    public final Object service;
    public final int kind;

    public ServiceMessageCallback(Object service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (kind == 0) {
            DpiVpnService vpn = (DpiVpnService) service;
            if (msg.what == START) {
                vpn.sessionId = msg.arg1;
                // arg1 is stored as the session id before the start thread is created.
                new Thread(new TaskRunnable(vpn, data.getStringArrayList("args"), data.getString("dns"), 4), "dpi-vpn-start").start();
            } else if (msg.what == STOP) {
                vpn.stopTunnel(false);
            }
            return true;
        }
        DpiWorkerService worker = (DpiWorkerService) service;
        // Returns false while a worker thread is set, so a repeated START does not launch the
        // proxy again.
        if (msg.what != START || worker.workerThread != null) {
            return false;
        }
        String[] argv = data.getStringArray("args");
        Messenger replyTo = msg.replyTo;
        worker.workerThread = new Thread(() -> {
            DpiNative.startProxy(argv);
            // startProxy returns only once the proxy has ended, so this reply marks that end.
            DpiWorkerService.sendReply(replyTo, DpiWorkerService.DEFAULT_WHAT);
        }, "ciadpi");
        worker.workerThread.start();
        DpiWorkerService.sendReply(replyTo, START);
        return true;
    }
}
