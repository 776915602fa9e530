/*
 * Binds SuggestionsActivity's submit text view and content input to the views with ids write and
 * suggestion_content after the base injector runs. reset nulls both fields after the base reset,
 * and the quoted field names appear in the error raised when either view is missing.
 */
package com.zt.xique.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class SuggestionsActivity$$ViewInjector<T extends SuggestionsActivity> extends BaseLoadingActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.write, "field 'mCommit'");
        target.mCommit = finder.castView(view, R.id.write, "field 'mCommit'");
        view = finder.findRequiredView(source, R.id.suggestion_content, "field 'mSuggestionsContent'");
        target.mSuggestionsContent = finder.castView(view, R.id.suggestion_content, "field 'mSuggestionsContent'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.mCommit = null;
        target.mSuggestionsContent = null;
    }
}
