// Stands in for appcompat's androidx.appcompat.widget.SearchView, with the obfuscated member names SearchViewTextWatcher
// uses (e0 query, v text field, d0 voice enabled, T iconified, A go button, C voice button, u/q/t the button updates).
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.SearchViewTextWatcher;

public class SearchView extends LinearLayout {
    public CharSequence e0;
    public final EditText v;
    public boolean d0;
    public boolean T;
    public final View A;
    public final View C;
    public final View closeButton;
    public final View submitArea;
    public boolean submitButtonEnabled;

    public SearchView(Context context) {
        super(context);
        v = new EditText(context);
        A = new ImageView(context);
        C = new ImageView(context);
        closeButton = new ImageView(context);
        submitArea = new LinearLayout(context);
        addView(v);
        addView(closeButton);
        addView(submitArea);
        ((LinearLayout) submitArea).addView(A);
        ((LinearLayout) submitArea).addView(C);
        v.addTextChangedListener(new SearchViewTextWatcher(this));
    }

    public void u(boolean hasText) {
        int visibility = View.GONE;
        if (submitButtonEnabled && !T && v.hasFocus() && (hasText || !d0)) {
            visibility = View.VISIBLE;
        }
        A.setVisibility(visibility);
    }

    public void q() {
        boolean hasText = !TextUtils.isEmpty(v.getText());
        closeButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }

    public void t() {
        int visibility = View.GONE;
        if ((submitButtonEnabled || d0) && !T && (A.getVisibility() == View.VISIBLE || C.getVisibility() == View.VISIBLE)) {
            visibility = View.VISIBLE;
        }
        submitArea.setVisibility(visibility);
    }
}
