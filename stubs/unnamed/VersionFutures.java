// Stands in for a merged static holder of library helpers: Play services' Tasks.forResult and SafeParcelWriter, emoji2's
// default font-provider lookup, WorkManager's work-spec id, kotlinx' Job(), and kotlin's range check.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Parcel;
import android.os.Parcelable;

public class VersionFutures {
    public static VersionResult forResult(Object value) {
        VersionResult task = new VersionResult();
        task.setResult(value);
        return task;
    }

    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
        if (value == null) {
            return;
        }
        int start = beginObjectHeader(parcel, id);
        value.writeToParcel(parcel, flags);
        finishObjectHeader(parcel, start);
    }

    public static ProviderEntry findProvider(Context context) {
        for (ResolveInfo info : context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0)) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new ProviderEntry(new FontMetadataLoader(context, provider));
            }
        }
        return null;
    }

    public static PageKey idOf(WorkSpecRecord spec) {
        return new PageKey(spec.id, spec.generation);
    }

    public static JobHandle newJob() {
        return new JobHandle();
    }

    public static JobHandle combine(Dispatcher dispatcher, JobHandle job) {
        // The dispatcher is stored into the given job, and that same job is returned; in kotlinx,
        // adding a dispatcher to a Job builds a new combined context and leaves the job unchanged.
        job.executor = dispatcher;
        return job;
    }

    public static void checkEndIndex(int end, int size) {
        if (end > size) {
            throw new IndexOutOfBoundsException("toIndex (" + end + ") is greater than size (" + size + ").");
        }
    }
}
