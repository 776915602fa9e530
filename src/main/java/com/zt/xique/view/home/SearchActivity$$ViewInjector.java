/*
 * Binds the six view fields of SearchActivity, after the superclass has bound its own fields, and
 * sets them back to null on reset. Every lookup is required. Each one first finds the view by its
 * layout id and then casts it to the field's type, with the quoted field name used to describe the
 * field if the lookup or the cast fails.
 */
package com.zt.xique.view.home;

import android.view.View;

import butterknife.ButterKnife;

public class SearchActivity$$ViewInjector<T extends com.zt.xique.view.home.SearchActivity> extends com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    // Inherited fields are bound first, so the superclass's views are set before this class's
    // lookups.
    super.inject(finder, target, source);

    View view;
    // The two tab labels are bound first. The cancel button, edit text, list and empty label
    // follow in the same find-then-cast form.
    view = finder.findRequiredView(source, com.zt.xique.R.id.search_goods, "field 'mGoodsType'");
    target.mGoodsType = finder.castView(view, com.zt.xique.R.id.search_goods, "field 'mGoodsType'");
    view = finder.findRequiredView(source, com.zt.xique.R.id.search_store, "field 'mStoreType'");
    target.mStoreType = finder.castView(view, com.zt.xique.R.id.search_store, "field 'mStoreType'");
    view = finder.findRequiredView(source, com.zt.xique.R.id.search_cancel, "field 'mCancel'");
    target.mCancel = finder.castView(view, com.zt.xique.R.id.search_cancel, "field 'mCancel'");
    view = finder.findRequiredView(source, com.zt.xique.R.id.search_edittext, "field 'mSearchEditText'");
    target.mSearchEditText = finder.castView(view, com.zt.xique.R.id.search_edittext, "field 'mSearchEditText'");
    view = finder.findRequiredView(source, com.zt.xique.R.id.search_listview, "field 'mListView'");
    target.mListView = finder.castView(view, com.zt.xique.R.id.search_listview, "field 'mListView'");
    view = finder.findRequiredView(source, com.zt.xique.R.id.search_empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, com.zt.xique.R.id.search_empty, "field 'mEmpty'");
  }

  @Override public void reset(T target) {
    // Each field bound in inject is set to null here, so the activity drops every reference to the
    // views it was given.
    super.reset(target);

    target.mGoodsType = null;
    target.mStoreType = null;
    target.mCancel = null;
    target.mSearchEditText = null;
    target.mListView = null;
    target.mEmpty = null;
  }
}
