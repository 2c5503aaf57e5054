/*
 * Hosts the native proxy in a bound service that clients reach through a Messenger, whose handler
 * runs ServiceMessageCallback on the main looper. When the client unbinds, the service stops the
 * native proxy and then kills its own process, so the binding lasts as long as the process.
 */
package com.torvidor.mypgallery.dpi;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.util.Log;

import unnamed.ServiceMessageCallback;

public final class DpiWorkerService extends Service {
   public Thread workerThread;
   public final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), new ServiceMessageCallback(this, 1)));
   public static final int DEFAULT_WHAT;

   /**
    * Sends back an empty Message whose what is the given code. A null replyTo is skipped, and a
    * failed send, such as to a dead client, is only logged.
    */
   public static void sendReply(Messenger replyTo, int what) {
      if(replyTo != null) {
         try {
            replyTo.send(Message.obtain((Handler)null, what));
         } catch (Exception e) {
            Log.w("DpiWorker", "reply failed: " + e);
         }
      }
   }

   @Override
   public boolean onUnbind(Intent intent) {
      DpiNative.INSTANCE.stopProxy();
      Process.killProcess(Process.myPid());
      return false;
   }

   @Override
   public IBinder onBind(Intent intent) {
      return this.messenger.getBinder();
   }

   static {
      DEFAULT_WHAT = 0;
   }
}
