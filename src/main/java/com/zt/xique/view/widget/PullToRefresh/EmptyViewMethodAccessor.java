/*
 * Declares public and internal setters for a widget's empty view.
 */
package com.zt.xique.view.widget.PullToRefresh;

import android.view.View;

public interface EmptyViewMethodAccessor {

	public void setEmptyView(View emptyView);

	public void setEmptyViewInternal(View emptyView);
}
