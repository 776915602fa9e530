/*
 * Binds the two views NoteDetailsActivity needs from its layout into its fields, after the base
 * injector binds the inherited ones, and sets them back to null on reset.
 */
package com.zt.xique.view.xiquequan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;
import com.zt.xique.view.widget.xListview.XListView;

public class NoteDetailsActivity$$ViewInjector<T extends NoteDetailsActivity> extends BaseLoadingActivity$$ViewInjector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        super.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.note_details_listview, "field 'note_details_listview'");
        target.note_details_listview = finder.castView(view, R.id.note_details_listview, "field 'note_details_listview'");
        // The id is write but the field is writecommend, and the quoted description names the
        // field, so an error about a missing view points to writecommend.
        view = finder.findRequiredView(source, R.id.write, "field 'writecommend'");
        target.writecommend = finder.castView(view, R.id.write, "field 'writecommend'");
    }

    @Override
    public void reset(T target) {
        super.reset(target);
        target.note_details_listview = null;
        target.writecommend = null;
    }
}
