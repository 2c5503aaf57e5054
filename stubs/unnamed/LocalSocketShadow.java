// Stands in for the unix-socket natives of android.net.LocalSocketImpl (libandroid_runtime) under Robolectric, over stubs/native/localsocket.c.
package unnamed;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(className = "android.net.LocalSocketImpl", isInAndroidSdk = false)
public class LocalSocketShadow {
    static {
        System.loadLibrary("localsocket");
    }

    @RealObject
    private Object real;

    static native FileDescriptor wrap(int fd);

    static native int intOf(FileDescriptor fd);

    static native int socket0();

    static native int bind0(int fd, String path);

    static native int listen0(int fd, int backlog);

    static native int accept0(int fd);

    static native int recv0(int fd, byte[] b, int off, int len, int[] fds);

    static native int send0(int fd, byte[] b, int off, int len);

    static native void close0(FileDescriptor fd);

    private static int check(int result, String what) throws IOException {
        if (result < 0) {
            throw new IOException(what + " failed");
        }
        return result;
    }

    private static void set(Object target, String name, Object value) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private FileDescriptor fd() {
        try {
            Field field = real.getClass().getDeclaredField("fd");
            field.setAccessible(true);
            return (FileDescriptor) field.get(real);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * sockType is ignored, unlike LocalSocketImpl, which picks stream, datagram or seqpacket from
     * it.
     */
    @Implementation
    protected void create(int sockType) throws IOException {
        set(real, "fd", wrap(check(socket0(), "socket")));
        set(real, "mFdCreatedInternally", true);
    }

    @Implementation
    protected void bindLocal(FileDescriptor fd, String name, int namespace) throws IOException {
        // The namespace argument is dropped, while LocalSocketImpl binds in the abstract, reserved
        // or filesystem namespace it names.
        check(bind0(intOf(fd), name), "bind " + name);
    }

    @Implementation
    protected void listen(int backlog) throws IOException {
        check(listen0(intOf(fd()), backlog), "listen");
    }

    @Implementation
    protected void accept(@ClassName("android.net.LocalSocketImpl") Object accepted) throws IOException {
        set(accepted, "fd", wrap(check(accept0(intOf(fd())), "accept")));
        set(accepted, "mFdCreatedInternally", true);
    }

    @Implementation
    protected void close() {
        FileDescriptor fd = fd();
        // Any non-null fd is closed here, while LocalSocketImpl only nulls an fd it did not
        // create.
        if (fd != null) {
            set(real, "fd", null);
            close0(fd);
        }
    }

    @Implementation
    protected int read_native(FileDescriptor fd) throws IOException {
        byte[] one = new byte[1];
        return readba_native(one, 0, 1, fd) < 0 ? -1 : one[0] & 0xff;
    }

    @Implementation
    protected int readba_native(byte[] b, int off, int len, FileDescriptor fd) throws IOException {
        int[] fds = new int[9];
        int n = check(recv0(intOf(fd), b, off, len, fds), "recvmsg");
        if (fds[0] > 0) {
            FileDescriptor[] inbound = new FileDescriptor[fds[0]];
            for (int i = 0; i < inbound.length; i++) {
                inbound[i] = wrap(fds[1 + i]);
            }
            set(real, "inboundFileDescriptors", inbound);
        }
        return n == 0 ? -1 : n;
    }

    @Implementation
    protected void writeba_native(byte[] b, int off, int len, FileDescriptor fd) throws IOException {
        // Outbound file descriptors set on the socket are never sent, unlike LocalSocketImpl's
        // write.
        while (len > 0) {
            int sent = check(send0(intOf(fd), b, off, len), "send");
            off += sent;
            len -= sent;
        }
    }

    @Implementation
    protected void write_native(int b, FileDescriptor fd) throws IOException {
        writeba_native(new byte[]{(byte) b}, 0, 1, fd);
    }
}
