/*
 * Binds the eight view fields of SettingActivity to views from its layout, and clears them again
 * on reset. inject lets the base injector bind its own fields first. It then looks up each field's
 * view by id in source as a required view and casts it to the field's type. reset calls the base
 * reset and sets the same eight fields back to null. The quoted text names the Java field and is
 * used in the error ButterKnife raises when a required view is missing.
 */
package com.zt.xique.view.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zt.xique.R;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity$$ViewInjector;

public class SettingActivity$$ViewInjector<T extends SettingActivity> extends BaseLoadingActivity$$ViewInjector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Without this call the fields declared in BaseLoadingActivity would stay unbound.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.ll_setting_address, "field 'll_setting_address'");
        target.ll_setting_address = finder.castView(view, R.id.ll_setting_address, "field 'll_setting_address'");
        view = finder.findRequiredView(source, R.id.tv_setting_logout, "field 'tv_setting_logout'");
        target.tv_setting_logout = finder.castView(view, R.id.tv_setting_logout, "field 'tv_setting_logout'");
        view = finder.findRequiredView(source, R.id.ll_clear_cache, "field 'll_clear_cache'");
        target.ll_clear_cache = finder.castView(view, R.id.ll_clear_cache, "field 'll_clear_cache'");
        view = finder.findRequiredView(source, R.id.tv_clear_cache, "field 'tv_clear_cache'");
        target.tv_clear_cache = finder.castView(view, R.id.tv_clear_cache, "field 'tv_clear_cache'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
        target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
        // From here on the field names differ from the ids, for example mSuggestions is bound to
        // setting_suggestions, so the message quotes the field name.
        view = finder.findRequiredView(source, R.id.setting_suggestions, "field 'mSuggestions'");
        target.mSuggestions = finder.castView(view, R.id.setting_suggestions, "field 'mSuggestions'");
        view = finder.findRequiredView(source, R.id.setting_call, "field 'mCall'");
        target.mCall = finder.castView(view, R.id.setting_call, "field 'mCall'");
        view = finder.findRequiredView(source, R.id.check_update, "field 'mCheckUpdate'");
        target.mCheckUpdate = finder.castView(view, R.id.check_update, "field 'mCheckUpdate'");
    }

    @Override public void reset(T target) {
        super.reset(target);

        target.ll_setting_address = null;
        target.tv_setting_logout = null;
        target.ll_clear_cache = null;
        target.tv_clear_cache = null;
        target.tv_version = null;
        target.mSuggestions = null;
        target.mCall = null;
        target.mCheckUpdate = null;
    }
}
