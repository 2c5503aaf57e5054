// Stands in for emoji2's default-config init task: the context whose font provider is looked up.
package unnamed;

import android.content.Context;

public final class EmojiLoadTask {
    public final Context context;

    public EmojiLoadTask(Context context) {
        this.context = context;
    }
}
