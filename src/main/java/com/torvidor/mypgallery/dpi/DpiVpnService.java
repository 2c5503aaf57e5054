/*
 * Runs a VPN service whose tunnel is torn down by stopTunnel, which stops the native TProxy
 * service, closes the tun descriptor, stops the native proxy, waits for the worker thread and
 * closes the session's local sockets. Clients that bind with the CONTROL action get a Messenger
 * whose handler runs on the main looper. Unbinding with that action stops the tunnel and then
 * schedules a task 200 ms later. Status changes go out as package-scoped, permission-guarded
 * broadcasts tagged with sessionId. The volatile fields are read from both the main thread and the
 * worker thread.
 */
package com.torvidor.mypgallery.dpi;

import android.content.Intent;
import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.VpnService;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.ParcelFileDescriptor;
import android.system.Os;
import android.system.OsConstants;

import java.net.InetSocketAddress;
import java.net.Socket;

import unnamed.ObjectUtils;
import unnamed.Closeables;
import unnamed.ServiceMessageCallback;
import unnamed.StopProcessTask;
import unnamed.TunnelSession;

public final class DpiVpnService extends VpnService {
   public volatile ParcelFileDescriptor tunFd;
   public volatile TunnelSession tunnelSession;
   public volatile Thread workerThread;
   public volatile boolean stopping;
   public volatile int sessionId;
   public final Messenger controlMessenger = new Messenger(new Handler(Looper.getMainLooper(), new ServiceMessageCallback(this, 0)));
   public static final int DEFAULT_SESSION;

   /**
    * Runs at most once per instance: the first call sets stopping under the monitor, and any later
    * call returns at once; stopping is not reset in this method. A checked exception, such as an
    * InterruptedException from join, escapes unchecked through rethrow.
    */
   public final void stopTunnel(boolean silent) {
      try {
         synchronized(this) {
            if(this.stopping) {
               return;
            }
            this.stopping = true;
         }

         // Each teardown step runs even if an earlier one fails.
         try {
            TProxy.TProxyStopService();
         } catch (Throwable ignored) {
         }

         try {
            ParcelFileDescriptor fd = this.tunFd;
            if(fd != null) {
               fd.close();
            }
         } catch (Throwable ignored) {
         }

         try {
            DpiNative.INSTANCE.stopProxy();
         } catch (Throwable ignored) {
         }

         // Skips the join when teardown runs on the worker thread itself, because a thread joining
         // itself would only sit out the full timeout. Otherwise it waits at most 1.5 s for the
         // worker.
         if(Thread.currentThread() != this.workerThread) {
            Thread worker = this.workerThread;
            if(worker != null) {
               worker.join(1500L);
            }
         }

         // The session is marked as stopped first. The client socket is then shut down in both
         // directions before it is closed, which wakes any thread blocked reading or writing it.
         TunnelSession session = this.tunnelSession;
         if(session != null) {
            session.stopRequested = true;
            LocalSocket clientSocket = session.clientSocket;
            if(clientSocket != null) {
               try {
                  Os.shutdown(clientSocket.getFileDescriptor(), OsConstants.SHUT_RDWR);
               } catch (Throwable ignored) {
               }
            }

            try {
               LocalServerSocket serverSocket = session.serverSocket;
               if(serverSocket != null) {
                  serverSocket.close();
               }
            } catch (Throwable ignored) {
            }

            try {
               LocalSocket socket = session.clientSocket;
               if(socket != null) {
                  socket.close();
               }
            } catch (Throwable ignored) {
            }

            // The result of deleting the socket file is ignored.
            session.socketFile.delete();
         }

         // onRevoke passes silent as true after it has already broadcast "revoked", so only one
         // status goes out.
         if(!silent) {
            this.broadcastStatus("stopped");
         }

         // stopSelf comes last, after the native parts and the sockets are down.
         this.stopSelf();
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Only receivers in this package that hold the DPI_STATUS permission get the broadcast, and it
    * carries the current sessionId.
    */
   public final void broadcastStatus(String status) {
      Intent intent = (new Intent("com.torvidor.mypgallery.dpi.STATUS")).setPackage(this.getPackageName()).putExtra("status", status).putExtra("session", this.sessionId);
      this.sendBroadcast(intent, "com.torvidor.mypgallery.permission.DPI_STATUS");
   }

   /**
    * Tries a loopback TCP connect to port every 50 ms for up to 3000 ms, with a 200 ms timeout on
    * each try. Returns true on the first connect that succeeds. Returns false at the deadline, or
    * as soon as the worker thread is null or no longer alive. If each refusal comes back at once,
    * that is about 3000 / 50 = 60 tries at most.
    */
   public final boolean awaitPortReady(int port) throws InterruptedException {
      long deadline = System.currentTimeMillis() + 3000L;

      while(System.currentTimeMillis() < deadline) {
         Thread worker = this.workerThread;
         if(worker == null || !worker.isAlive()) {
            break;
         }

         try {
            Socket socket = new Socket();
            try {
               socket.connect(new InetSocketAddress("127.0.0.1", port), 200);
            } catch (Throwable e) {
               // On a failed connect the socket is closed before the error is rethrown to the
               // outer catch, which treats the port as not ready yet.
               Closeables.closeFinally(socket, e);
               throw e;
            }
            socket.close();
            return true;
         } catch (Exception ignored) {
            // port not accepting connections yet
         }

         Thread.sleep(50L);
      }

      return false;
   }

   @Override
   public IBinder onBind(Intent intent) {
      // Only an Intent with the CONTROL action gets the Messenger binder; any other bind falls
      // back to VpnService's own onBind.
      return ObjectUtils.areEqual(intent.getAction(), "com.torvidor.mypgallery.dpi.CONTROL")?this.controlMessenger.getBinder():super.onBind(intent);
   }

   @Override
   public boolean onUnbind(Intent intent) {
      // Unbinding the control client stops the tunnel with a "stopped" broadcast, then runs
      // StopProcessTask on the main looper 200 ms later.
      if(ObjectUtils.areEqual(intent.getAction(), "com.torvidor.mypgallery.dpi.CONTROL")) {
         this.stopTunnel(false);
         (new Handler(Looper.getMainLooper())).postDelayed(new StopProcessTask(), 200L);
      }

      return false;
   }

   @Override
   public void onRevoke() {
      // "revoked" is broadcast first and the stop then runs silently, so receivers see "revoked"
      // rather than "stopped".
      this.broadcastStatus("revoked");
      this.stopTunnel(true);
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      DEFAULT_SESSION = 0;
   }
}
