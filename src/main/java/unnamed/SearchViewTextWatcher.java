package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchViewTextWatcher implements TextWatcher {
    public final SearchView searchView;

    public SearchViewTextWatcher(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Stores the new text as the user query. The voice button becomes visible only when voice is
     * enabled, the view is not iconified and the text is empty, and the go button is GONE in that
     * case. Otherwise the voice button is GONE.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SearchView searchView = this.searchView;
        boolean isEmpty = TextUtils.isEmpty(searchView.mUserQuery = searchView.mSearchSrcTextView.getText());
        searchView.updateSubmitButton(!isEmpty);
        int i = View.GONE;
        if (searchView.mVoiceButtonEnabled && !searchView.mIconified && isEmpty) {
            searchView.mGoButton.setVisibility(View.GONE);
            i = View.VISIBLE;
        }
        searchView.mVoiceButton.setVisibility(i);
        searchView.updateCloseButton();
        searchView.updateSubmitArea();
        charSequence.toString();
    }
}
