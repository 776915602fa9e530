/*
 * Shows a shop's description as a web page. onCreate takes the shop id from the "shop_id" extra
 * and loads the description URL into the WebView, passing that id and the fixed token as query
 * parameters. loadData and onRequestComplete are empty, so no presenter request is made here.
 */
package com.zt.xique.view.classify;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

public class ShopDetailsActivity extends BaseLoadingActivity {

    @InjectView(R.id.webview)
    WebView mWebView;

    private String mShopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_details);
        ButterKnife.inject(this);
        setBrandTitle(R.string.shop_details);
        setWriteTitle(true);

        Intent intent = getIntent();
        mShopId = intent.getStringExtra("shop_id");

        // If the extra is missing, string concatenation puts the text "null" in as the shop id.
        mWebView.loadUrl("http://api.example/api/goods/shop_desc?x-token=Xique123&shopId="+mShopId);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onRequestComplete(BaseData data) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
