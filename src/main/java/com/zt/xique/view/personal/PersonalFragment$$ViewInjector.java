/*
 * Binds the personal fragment's eighteen view fields to views found by resource id in its inflated
 * layout, and clears them again on reset. inject lets the base fragment's injector bind its
 * inherited fields first. It then looks each view up as required and casts it to the field's
 * declared type. reset mirrors that order: it runs the base reset and then nulls every field
 * inject set. The fragment triggers this through ButterKnife.inject in onCreateView, so its fields
 * are usable only after that call.
 */
package com.zt.xique.view.personal;

import android.view.View;

import butterknife.ButterKnife;

import com.zt.xique.R;

public class PersonalFragment$$ViewInjector<T extends com.zt.xique.view.personal.PersonalFragment> extends com.zt.xique.view.BaseFragment.BaseFragment$$ViewInjector<T> {
  /**
   * source is the root view the fragment passes in, and every lookup searches it. A view missing
   * from that layout makes findRequiredView throw, with the quoted field description in the
   * message, instead of leaving the field null.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base injector runs first so the inherited fields are bound before this class's own ones.
    super.inject(finder, target, source);

    // One local is reused for every lookup. castView checks each view against the target field's
    // type, so a layout view of the wrong class fails here rather than at first use.
    View view;
    view = finder.findRequiredView(source, R.id.personal_info, "field 'mPersoanlInfo'");
    target.mPersoanlInfo = finder.castView(view, R.id.personal_info, "field 'mPersoanlInfo'");
    view = finder.findRequiredView(source, R.id.personal_setting, "field 'mSetting'");
    target.mSetting = finder.castView(view, R.id.personal_setting, "field 'mSetting'");
    view = finder.findRequiredView(source, R.id.rl_youhuiquan, "field 'rl_youhuiquan'");
    target.rl_youhuiquan = finder.castView(view, R.id.rl_youhuiquan, "field 'rl_youhuiquan'");
    view = finder.findRequiredView(source, R.id.rl_myorder, "field 'rl_myorder'");
    target.rl_myorder = finder.castView(view, R.id.rl_myorder, "field 'rl_myorder'");
    view = finder.findRequiredView(source, R.id.rl_package, "field 'rl_package'");
    target.rl_package = finder.castView(view, R.id.rl_package, "field 'rl_package'");
    view = finder.findRequiredView(source, R.id.ll_qiandao, "field 'll_qiandao'");
    target.ll_qiandao = finder.castView(view, R.id.ll_qiandao, "field 'll_qiandao'");
    view = finder.findRequiredView(source, R.id.personal_attention_layout, "field 'personal_attention_layout'");
    target.personal_attention_layout = finder.castView(view, R.id.personal_attention_layout, "field 'personal_attention_layout'");
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'");
    target.ll_collect = finder.castView(view, R.id.ll_collect, "field 'll_collect'");
    view = finder.findRequiredView(source, R.id.tv_daizhufu, "field 'tv_daizhufu'");
    target.tv_daizhufu = finder.castView(view, R.id.tv_daizhufu, "field 'tv_daizhufu'");
    view = finder.findRequiredView(source, R.id.tv_daifahuo, "field 'tv_daifahuo'");
    target.tv_daifahuo = finder.castView(view, R.id.tv_daifahuo, "field 'tv_daifahuo'");
    view = finder.findRequiredView(source, R.id.tv_daiqianshou, "field 'tv_daiqianshou'");
    target.tv_daiqianshou = finder.castView(view, R.id.tv_daiqianshou, "field 'tv_daiqianshou'");
    view = finder.findRequiredView(source, R.id.tv_yiwancheng, "field 'tv_yiwancheng'");
    target.tv_yiwancheng = finder.castView(view, R.id.tv_yiwancheng, "field 'tv_yiwancheng'");
    view = finder.findRequiredView(source, R.id.rl_my_address, "field 'rl_my_address'");
    target.rl_my_address = finder.castView(view, R.id.rl_my_address, "field 'rl_my_address'");
    view = finder.findRequiredView(source, R.id.personal_name, "field 'personal_name'");
    target.personal_name = finder.castView(view, R.id.personal_name, "field 'personal_name'");
    view = finder.findRequiredView(source, R.id.personal_tel, "field 'personal_tel'");
    target.personal_tel = finder.castView(view, R.id.personal_tel, "field 'personal_tel'");
    view = finder.findRequiredView(source, R.id.personal_user_icon, "field 'personal_user_icon'");
    target.personal_user_icon = finder.castView(view, R.id.personal_user_icon, "field 'personal_user_icon'");
    // Some field names differ from their ids, e.g. id rl_kefu is bound to mKefu. The description
    // string always carries the field name, not the id.
    view = finder.findRequiredView(source, R.id.rl_kefu, "field 'mKefu'");
    target.mKefu = finder.castView(view, R.id.rl_kefu, "field 'mKefu'");
    view = finder.findRequiredView(source, R.id.rl_about, "field 'mAbout'");
    target.mAbout = finder.castView(view, R.id.rl_about, "field 'mAbout'");
  }

  /**
   * Drops every view reference that inject bound, after the base reset clears the inherited ones,
   * so the fragment no longer holds the old view tree.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.mPersoanlInfo = null;
    target.mSetting = null;
    target.rl_youhuiquan = null;
    target.rl_myorder = null;
    target.rl_package = null;
    target.ll_qiandao = null;
    target.personal_attention_layout = null;
    target.ll_collect = null;
    target.tv_daizhufu = null;
    target.tv_daifahuo = null;
    target.tv_daiqianshou = null;
    target.tv_yiwancheng = null;
    target.rl_my_address = null;
    target.personal_name = null;
    target.personal_tel = null;
    target.personal_user_icon = null;
    target.mKefu = null;
    target.mAbout = null;
  }
}
