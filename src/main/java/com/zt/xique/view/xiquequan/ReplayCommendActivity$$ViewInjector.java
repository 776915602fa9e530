/*
 * Binds the reply screen's two views for ButterKnife. inject runs the base bindings first, then
 * looks up the text box under replay_content and the send control under write. reset clears both
 * fields after the base reset.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class ReplayCommendActivity$$ViewInjector<T extends ReplayCommendActivity> extends BaseLoadingActivity$$ViewInjector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field name when the layout lacks this id.
        view = finder.findRequiredView(source, R.id.replay_content, "field 'replay_commend'");
        target.replay_commend = finder.castView(view, R.id.replay_content, "field 'replay_commend'");
        view = finder.findRequiredView(source, R.id.write, "field 'finish'");
        target.finish = finder.castView(view, R.id.write, "field 'finish'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.replay_commend = null;
        target.finish = null;
    }
}
