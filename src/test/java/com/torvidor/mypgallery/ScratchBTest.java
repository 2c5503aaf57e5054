package com.torvidor.mypgallery;

import static org.robolectric.Shadows.shadowOf;
import android.os.Environment;
import android.os.Process;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import android.content.Context;

@RunWith(RobolectricTestRunner.class)
public class ScratchBTest {
    @Test
    public void t() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        android.os.storage.StorageManager sm = ctx.getSystemService(android.os.storage.StorageManager.class);
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        System.out.println("VOL " + sm.getStorageVolumes() + " " + android.os.storage.StorageManager.getVolumeList(0, 256).length);
        try { System.out.println("ESM " + Environment.isExternalStorageManager()); } catch (Throwable e) { e.printStackTrace(System.out); }
    }
}
