package com.zt.xique.view.widget.PullToRefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Setters for the labels, indicator drawable, typeface and last-update text of a loading layout.
 */
public interface ILoadingLayout {

	public void setPullLabel(CharSequence pullLabel);

	public void setRefreshingLabel(CharSequence refreshingLabel);

	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set Drawable to display on the Indicator
	 * 
	 * @param imageDrawable
	 *            - Drawable to display
	 */
	public void setLoadingDrawable(Drawable imageDrawable);

	public void setTextTypeface(Typeface tf);

	/**
	 * Set the last update label.
	 */
	public void setLastUpdatedLabel(CharSequence label);
}
