/*
 * Checks the on-device ML module plumbing against in-process fakes of the system services. The
 * fakes are the ModuleInstallServiceImpl download table and the static
 * DynamiteLoaderImpl.installed and TfLiteDynamiteLoaderImpl.handles maps. Every test sees a
 * freshly cleared installed map and a package manager that reports the services package as
 * installed. Binder tests go through real Parcels, so the order of reads and writes on each Parcel
 * must match the proxy's protocol exactly.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.chimera.container.DynamiteLoaderImpl;
import com.google.android.gms.chimera.container.ModuleInstallServiceImpl;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tflite.dynamite.TfLiteDynamiteLoaderImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesFragmentsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One fake install service per test instance; every detector built by detector() shares it, so
     * downloads set up in a test are visible to all of them.
     */
    private final ModuleInstallServiceImpl gms = new ModuleInstallServiceImpl();

    /**
     * installed is a static map, so it is cleared here to stop one test's modules leaking into the
     * next.
     */
    @Before
    public void installPlayServices() {
        DynamiteLoaderImpl.installed.clear();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /**
     * Results are read right after each call, so the detector's tasks must be complete by the time
     * it returns with this executor.
     */
    private ModuleDetector detector(int type) {
        return new ModuleDetector(context, DirectExecutors.INSTANCE, type, new ModuleClient(gms));
    }

    @Test
    public void checkAvailabilityInstallsRequiredAndDownloadableOptionalModules() {
        // Modules listed here can be downloaded from the fake service at version 1.
        gms.downloadable.put("tflite_dynamite", 1);
        gms.downloadable.put("tflite_gpu", 1);
        VersionResult result = detector(0).checkAvailability(new ModuleKey(new ModuleOptions(true, true)));
        assertTrue(result.isSuccessful());
        assertEquals(Integer.valueOf(1), DynamiteLoaderImpl.installed.get("tflite_dynamite"));
        assertEquals(Integer.valueOf(1), DynamiteLoaderImpl.installed.get("tflite_gpu"));

        DynamiteLoaderImpl.installed.clear();
        gms.downloadable.clear();
        // With nothing downloadable, these options fail with IllegalStateException. The next
        // line's options instead give a null result without installing anything.
        VersionResult failed = detector(0).checkAvailability(new ModuleKey(new ModuleOptions(false, true)));
        assertTrue(failed.getException() instanceof IllegalStateException);
        assertNull(detector(0).checkAvailability(new ModuleKey(new ModuleOptions(true, false))).getResult());
        assertTrue(DynamiteLoaderImpl.installed.isEmpty());
    }

    @Test
    public void versionLoaderTransactsWithTheRemoteModulesLoader() {
        // Version 2 is installed, which is enough for the plain options but not for the
        // accelerated ones.
        DynamiteLoaderImpl.installed.put("tflite_dynamite", 2);
        ModuleFactoryHolder holder = new ModuleFactoryHolder(detector(3));
        ModuleKey key = new ModuleKey(new ModuleOptions(false, false));
        for (int kind = 0; kind < 3; kind++) {
            long handle = (Long) new ModuleVersionLoader(holder, key, kind).loadVersion(null).getResult();
            // Each kind records its own handle, so kind 0 maps to "5:" plus the package name, kind
            // 1 to "6:" and so on.
            assertEquals((5 + kind) + ":" + context.getPackageName(), TfLiteDynamiteLoaderImpl.handles.get(handle));
        }
        ModuleKey accelerated = new ModuleKey(new ModuleOptions(true, false));
        // Accelerated options need version 221902000 or later. The installed version 2 is
        // rejected, and the message states both numbers.
        IllegalStateException tooOld = assertThrows(IllegalStateException.class, () -> detector(3).createLoader(accelerated));
        assertTrue(tooOld.getMessage().contains("version 2 does not meet minimum requirement of 221902000"));
        DynamiteLoaderImpl.installed.clear();
        // With no module installed at all, the failure is a ModuleLoadException rather than a
        // version error.
        assertThrows(ModuleLoadException.class, () -> detector(3).createLoader(key));
    }

    @Test
    public void loaderProxyCallsCreateModuleContexts() throws Exception {
        DynamiteLoaderImpl.installed.put("m", 3);
        // Every call goes through a real Binder transaction to the in-process loader, so Parcel
        // layout mismatches surface here.
        TfLiteLoaderProxy proxy = new TfLiteLoaderProxy(new DynamiteLoaderImpl(), DynamiteLoaderImpl.DESCRIPTOR, 0);
        ObjectWrapper caller = new ObjectWrapper(context);
        ModuleHandle[] handles = {proxy.loadModule(caller, "m", 3), proxy.loadModuleFallback(caller, "m", 3),
                proxy.createModuleWithFlags(caller, "m", true, 3L), proxy.loadModuleWithContext(caller, "m", 3, caller)};
        for (ModuleHandle handle : handles) {
            // Each of the four entry points must return a handle wrapping a Context created for
            // the services package, not the caller's own package.
            assertEquals("com.google.android.gms", ((Context) ObjectWrapper.unwrap(handle)).getPackageName());
        }
        // Asking for version 4 while 3 is installed gives a null handle instead of an exception.
        assertNull(proxy.loadModule(caller, "m", 4));
    }

    @Test
    public void deadLoaderReachesCallersAsRemoteException() {
        // A binder that always fails its transaction, standing in for a remote process that has
        // died.
        Binder dead = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                throw new DeadObjectException();
            }
        };
        TfLiteLoaderProxy proxy = new TfLiteLoaderProxy(dead, DynamiteLoaderImpl.DESCRIPTOR, 0);
        // The proxy must pass the DeadObjectException, which is a RemoteException, to its caller
        // unchanged.
        assertThrows(DeadObjectException.class, () -> proxy.loadModule(new ObjectWrapper(context), "m", 3));
    }

    /**
     * Exposes the bytes it was built with as its certificate bytes. The superclass constructor
     * accepts exactly 25 bytes, as the last assertion of the test shows.
     */
    static final class Certificate extends CertificateHolder {
        final byte[] bytes;

        Certificate(byte[] bytes) {
            super(bytes);
            this.bytes = bytes;
        }

        @Override
        public byte[] getCertificateBytes() {
            return bytes;
        }
    }

    @Test
    public void certificateBinderAnswersBytesAndHash() throws Exception {
        byte[] bytes = new byte[25];
        bytes[3] = 7;
        Certificate cert = new Certificate(bytes);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        // The interface token must come first; the binder checks it before running code 1 or code
        // 2.
        data.writeInterfaceToken("com.google.android.gms.common.internal.ICertData");
        assertTrue(cert.transact(1, data, reply, 0));
        // Every reply starts with an exception header, and readException must consume it before
        // the payload can be read.
        reply.readException();
        assertArrayEquals(bytes, (byte[]) ObjectWrapper.unwrap(ObjectWrapper.asInterface(reply.readStrongBinder())));
        // Rewinding both parcels lets the same token and buffer be reused for the second
        // transaction.
        data.setDataPosition(0);
        reply.setDataPosition(0);
        cert.transact(2, data, reply, 0);
        reply.readException();
        assertEquals(cert.hashCode(), reply.readInt());
        // Equality compares the bytes, so a clone with the same content is equal and a copy
        // differing in byte 3 is not.
        assertEquals(cert, new Certificate(bytes.clone()));
        assertFalse(cert.equals(new Certificate(new byte[25])));
        assertThrows(IllegalArgumentException.class, () -> new Certificate(new byte[24]));
    }

    @Test
    public void signInRequestReadsBackFieldByField() {
        Account account = new Account("user@example.org", "com.google");
        Parcel parcel = Parcel.obtain();
        new SignInRequest(2, account, 41, null).writeToParcel(parcel, 0);
        // The int written after the object checks that reading consumes exactly the request's own
        // bytes, neither more nor fewer.
        parcel.writeInt(99);
        parcel.setDataPosition(0);
        SignInRequest read = SignInRequest.CREATOR.createFromParcel(parcel);
        assertEquals(2, read.versionCode);
        assertEquals(account, read.account);
        assertEquals(41, read.requestCode);
        assertNull(read.signInAccount);
        assertEquals(99, parcel.readInt());
    }

    @Test
    public void bridgeListenersAndInstallContinuation() {
        ServiceClient client = new ServiceClient("test");
        Listener listener = new Listener();
        client.listeners.add(listener);
        // Mode 15 with a client and a listener removes that listener from the client when run with
        // a task.
        new PlatformViewsBridge(15, client, listener, false).removeTask(new VersionResult());
        assertTrue(client.listeners.isEmpty());

        PlatformViewsBridge registry = new PlatformViewsBridge(17);
        Listener wanted = new Listener();
        Listener other = new Listener();
        ((Map) registry.secondary).put(wanted, true);
        ((Map) registry.secondary).put(other, false);
        // With the first argument false, only listeners whose map value is true are completed;
        // other keeps waiting.
        registry.notifyListeners(false, Status.RESULT_SUCCESS);
        assertTrue(wanted.task.isSuccessful());
        assertFalse(other.task.isComplete());
        // With true, every listener is completed, including those already done, and one completed
        // listener does not stop the loop.
        registry.notifyListeners(true, Status.RESULT_SUCCESS);
        assertTrue("a complete listener does not stop the others", other.task.isSuccessful());
        Listener pending = new Listener();
        Listener waiting = new Listener();
        ((Map) registry.primary).put(pending, false);
        ((Map) registry.secondary).put(waiting, false);
        // A failing status completes each pending listener with an ApiException that carries that
        // status, in both maps.
        registry.notifyListeners(true, Status.RESULT_INTERNAL_ERROR);
        assertEquals("a pending result is failed", Status.RESULT_INTERNAL_ERROR, ((ApiException) pending.task.getException()).getStatus());
        assertEquals("the second map is told too", Status.RESULT_INTERNAL_ERROR, ((ApiException) waiting.task.getException()).getStatus());

        Module[] modules = {new Module("tflite_dynamite", 1)};
        PlatformViewsBridge continuation = new PlatformViewsBridge(0, modules, other, false);
        VersionResult failed = new VersionResult();
        failed.setException(new IllegalStateException("no"));
        // A failed install task is passed through with its exception unchanged.
        assertSame(failed.getException(), ((VersionResult) continuation.handleInstallTask(failed)).getException());
        // A result of 4 hands back the listener's own task. A result of 0 completes with TRUE on
        // the next line.
        assertSame(other.task, continuation.handleInstallTask(VersionFutures.forResult(new ParcelResult(4))));
        assertEquals(Boolean.TRUE, ((VersionResult) continuation.handleInstallTask(VersionFutures.forResult(new ParcelResult(0)))).getResult());
    }

    @Test
    public void playCoreConnectionHandsTheBinderToTheClientThread() {
        ServiceClient client = new ServiceClient("test");
        Binder binder = new Binder();
        ComponentName name = new ComponentName("com.android.vending", "Service");
        // Mode 2 forwards the callbacks to the client by posting them to the client's handler. The
        // binder appears only after that looper is idled.
        DelegatingServiceConnection connection = new DelegatingServiceConnection(client, 2);
        connection.onServiceConnected(name, binder);
        shadowOf(client.handler().getLooper()).idle();
        assertSame(binder, client.binder);
        connection.onServiceDisconnected(name);
        shadowOf(client.handler().getLooper()).idle();
        assertNull(client.binder);
        ComponentName[] seen = new ComponentName[2];
        // Mode 3 calls the listener directly on the calling thread, so both values are set without
        // idling any looper.
        connection = new DelegatingServiceConnection(new ServiceConnectionListener() {
            public void onServiceConnected(ComponentName n, android.os.IBinder b) {
                seen[0] = n;
            }

            public void onServiceDisconnected(ComponentName n) {
                seen[1] = n;
            }
        }, 3);
        connection.onServiceConnected(name, binder);
        connection.onServiceDisconnected(name);
        assertSame(name, seen[1]);
        assertSame(name, seen[0]);
    }
}
