package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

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
     * Stores the new text in e0. C becomes visible (0) only when d0 is set, T is clear and the
     * text is empty, and A is set to GONE (8) in that case. Otherwise C is GONE.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SearchView searchView = this.searchView;
        boolean isEmpty = TextUtils.isEmpty(searchView.e0 = searchView.v.getText());
        searchView.u(!isEmpty);
        int i = 8;
        if (searchView.d0 && !searchView.T && isEmpty) {
            searchView.A.setVisibility(8);
            i = 0;
        }
        searchView.C.setVisibility(i);
        searchView.q();
        searchView.t();
        charSequence.toString();
    }
}
