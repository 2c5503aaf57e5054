/*
 * Clickable text span that, when clicked, calls performAction on its owner's provider with
 * virtualId and a Bundle holding spanId under the ACCESSIBILITY_CLICKABLE_SPAN_ID key.
 */
package unnamed;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

public final class AccessibilitySpan extends ClickableSpan {
    public final int spanId;
    public final AccessibilityNodeHolder owner;
    public final int virtualId;

    public AccessibilitySpan(int spanId, AccessibilityNodeHolder owner, int virtualId) {
        this.spanId = spanId;
        this.owner = owner;
        this.virtualId = virtualId;
    }

    @Override
    public void onClick(View view) {
        Bundle params = new Bundle();
        params.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        owner.provider.performAction(virtualId, params);
    }
}
