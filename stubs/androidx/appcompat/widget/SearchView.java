// Stands in for appcompat's androidx.appcompat.widget.SearchView, with the members SearchViewTextWatcher uses.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.SearchViewTextWatcher;

public class SearchView extends LinearLayout {
    public CharSequence mUserQuery;
    public final EditText mSearchSrcTextView;
    public boolean mVoiceButtonEnabled;
    public boolean mIconified;
    public final View mGoButton;
    public final View mVoiceButton;
    public final View mCloseButton;
    public final View mSubmitArea;
    public boolean mSubmitButtonEnabled;

    public SearchView(Context context) {
        super(context);
        mSearchSrcTextView = new EditText(context);
        mGoButton = new ImageView(context);
        mVoiceButton = new ImageView(context);
        mCloseButton = new ImageView(context);
        mSubmitArea = new LinearLayout(context);
        addView(mSearchSrcTextView);
        addView(mCloseButton);
        addView(mSubmitArea);
        ((LinearLayout) mSubmitArea).addView(mGoButton);
        ((LinearLayout) mSubmitArea).addView(mVoiceButton);
        mSearchSrcTextView.addTextChangedListener(new SearchViewTextWatcher(this));
    }

    public void updateSubmitButton(boolean hasText) {
        int visibility = View.GONE;
        if (mSubmitButtonEnabled && !mIconified && mSearchSrcTextView.hasFocus() && (hasText || !mVoiceButtonEnabled)) {
            visibility = View.VISIBLE;
        }
        mGoButton.setVisibility(visibility);
    }

    public void updateCloseButton() {
        boolean hasText = !TextUtils.isEmpty(mSearchSrcTextView.getText());
        // With empty text the close button is always hidden here; appcompat's SearchView also
        // shows it when iconified by default and not expanded in an action view.
        mCloseButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
    }

    public void updateSubmitArea() {
        int visibility = View.GONE;
        if ((mSubmitButtonEnabled || mVoiceButtonEnabled) && !mIconified && (mGoButton.getVisibility() == View.VISIBLE || mVoiceButton.getVisibility() == View.VISIBLE)) {
            visibility = View.VISIBLE;
        }
        mSubmitArea.setVisibility(visibility);
    }
}
