// Stands in for the TUN device behind android.net.VpnService.Builder.establish under Robolectric (a named pipe, opened read-write), and for the system services the builder asks (libcore's numeric-address parser, the package check).
package unnamed;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@Implements(VpnService.Builder.class)
public class TunDeviceShadow {
    @RealObject
    private VpnService.Builder real;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) throws IOException {
        // getByName also resolves host names, while the platform builder parses the string with
        // InetAddress.parseNumericAddress, which accepts only numeric addresses.
        return real.addAddress(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) throws IOException {
        return real.addRoute(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) throws IOException {
        return real.addDnsServer(InetAddress.getByName(address));
    }

    /** Checks the package with the service's own PackageManager (Robolectric has no system one); the pipe routes nothing. */
    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) throws ReflectiveOperationException, PackageManager.NameNotFoundException {
        service().getPackageManager().getApplicationInfo(packageName, 0);
        // The package is only checked, not recorded; the platform builder also adds it to the
        // configuration's allowed applications.
        return real;
    }

    private VpnService service() throws ReflectiveOperationException {
        Field outer = VpnService.Builder.class.getDeclaredField("this$0");
        outer.setAccessible(true);
        return (VpnService) outer.get(real);
    }

    /** Null while the user has not consented (VpnService.prepare asks for it), as the platform answers. */
    @Implementation
    protected ParcelFileDescriptor establish() throws IOException, InterruptedException, ReflectiveOperationException {
        if (VpnService.prepare(service()) != null) {
            return null;
        }
        File device = new File(Files.createTempDirectory("tun").toFile(), "tun0");
        if (new ProcessBuilder("mkfifo", device.getAbsolutePath()).start().waitFor() != 0) {
            throw new IOException("mkfifo " + device);
        }
        device.deleteOnExit();
        return ParcelFileDescriptor.open(device, ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
