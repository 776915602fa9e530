/*
 * Lets the user enter a place, either typed or filled from the device location, and hands it back
 * to the screen that started this activity. onCreate binds the views and wires two clicks. The
 * location text asks ToolLocation for a fix and writes province and city into the edit field. The
 * back button sends the field's text back in the "result" extra.
 */
package com.zt.xique.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.zt.xique.R;
import com.zt.xique.utils.ToolLocation;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

public class SetAddressActivity extends BaseLoadingActivity implements View.OnClickListener {
	@InjectView(R.id.tv_set_address_location)
	TextView tv_set_address_location;

	@InjectView(R.id.et_get_address)
	EditText et_get_address;

	@InjectView(R.id.back)
	LinearLayout mBack;

	String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_address);
		// Injection must follow setContentView, because the views are looked up in the layout just
		// set.
		ButterKnife.inject(this);
		setBrandTitle(R.string.bianji_suozaidi);
		setWriteTitle(true);

		tv_set_address_location.setOnClickListener(this);
		mBack.setOnClickListener(this);
	}

	@Override
	protected void loadData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_set_address_location:
				ToolLocation.requestLocation(getApplication(), new ToolLocation.InterfaceBDLocation() {
					@Override
					public void onLocationSuccess(BDLocation location) {
						// Province and city are joined by one space. The text replaces whatever
						// the user typed, and it can still be edited before going back.
						address = location.getProvince() + " " + location.getCity();
						et_get_address.setText(address);
					}
				},true);
				break;
			case R.id.back:
				// Return the entered address to the caller
				Intent intent = getIntent();
				intent.putExtra("result", et_get_address.getText().toString());
				// RESULT_OK is returned for any text, even an empty one. Reusing the launching
				// intent also sends its original extras back to the caller.
				setResult(RESULT_OK, intent);
				finish();
				break;
		}
	}
}
