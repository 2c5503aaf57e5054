// Stands in for kotlin.collections list builders and kotlin.io copyTo (kotlin-stdlib), plus the Play-services module-install request helper, as the obfuscated app calls them.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class ListUtils {
    private ListUtils() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return elements.length > 0 ? Arrays.asList(elements) : EmptyList.INSTANCE;
    }

    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }

    public static long copyStream(InputStream in, OutputStream out, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        long copied = 0;
        for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
            copied += n;
        }
        return copied;
    }

    public static VersionResult getInstallTask(ModuleClient client, Module[] modules, Executor executor) {
        FeatureRequest request = FeatureRequest.fromApis(Arrays.asList(new OptionalApi[]{new FeatureApi(modules, 0)}), false);
        ApiCall builder = new ApiCall();
        builder.runner = new ApiCallRunner(client, request, 25);
        return client.execute(1, new ApiCall(builder, modules, false, 27302));
    }
}
