/*
 * Searches goods or shops while the user types, with two tabs choosing which. A tab click sets
 * mType and clears the text. Each later change to non-empty text calls loadData or loadStore,
 * which URL-encode the trimmed text and pass it to SearchPresenter. onRequestComplete chooses the
 * path by the type of the reply, replaces the matching list, builds a new adapter and item-click
 * handler, and shows or hides the empty label. A tapped row opens the goods detail page or the
 * shop's homepage.
 */
package com.zt.xique.view.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.SearchGoodsListModel;
import com.zt.xique.model.SearchStoreListModel;
import com.zt.xique.mvp.presenter.SearchPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.SearchStoreAdapter;
import com.zt.xique.view.adapter.SearchTitleAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Desc 搜索页面
 */
public class SearchActivity extends BaseLoadingActivity implements View.OnClickListener, View.OnKeyListener, TextWatcher {
    /**
     * These views are null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.search_goods) TextView mGoodsType;
    @InjectView(R.id.search_store) TextView mStoreType;
    @InjectView(R.id.search_cancel) TextView mCancel;
    @InjectView(R.id.search_edittext) EditText mSearchEditText;
    @InjectView(R.id.search_listview)
    ListView mListView;
    @InjectView(R.id.search_empty)TextView mEmpty;

    /**
     * 0 means goods and 1 means shops. onTextChanged reads it to choose which request to send.
     */
    private int mType = 0;
    /**
     * Each successful goods reply replaces this list. Item clicks index into it by the row's
     * position.
     */
    private List<SearchGoodsListModel.ResultEntity.GoodsListEntity> mGoodsList;
    private SearchTitleAdapter mGoodsAdapter;
    private SearchPresenter mSearchPresenter;
    private List<SearchStoreListModel.ResultEntity.ShopListEntity> mStoresList;
    private SearchStoreAdapter mStoresAdapter;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        ButterKnife.inject(this);

        //初始化视图
        mGoodsType.setOnClickListener(this);
        mStoreType.setOnClickListener(this);
        mCancel.setOnClickListener(this);
        // Goods is marked selected at start to match the default mType of 0.
        mGoodsType.setSelected(true);
        mSearchEditText.setOnKeyListener(this);
        // Every edit to the text fires onTextChanged, which sends a search request.
        mSearchEditText.addTextChangedListener(this);
    }


    @Override
    protected void loadData() {
        if(mSearchPresenter==null) {
            mSearchPresenter = new SearchPresenter(this);
        }
        // The trimmed text is URL-encoded as UTF-8, once: the presenter appends it as it is. Every
        // Java platform supports UTF-8, so the catch never runs and keyword is not left null.
        String keyword = null;
        try {
            keyword = URLEncoder.encode(mSearchEditText.getText().toString().trim(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mSearchPresenter.loadData(keyword);
    }

    /**
     * Works like loadData, with the same encoding and the same lazily created presenter, but asks
     * for shops instead of goods.
     */
    private void loadStore() {
        if(mSearchPresenter==null) {
            mSearchPresenter = new SearchPresenter(this);
        }
        String keyword = null;
        try {
            keyword = URLEncoder.encode(mSearchEditText.getText().toString().trim(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mSearchPresenter.loadStore(keyword);
    }


    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        if(data instanceof SearchGoodsListModel) {
            if(((SearchGoodsListModel) data).getResultcode() == XqStatic.RESULT_CODE){
                // The list is replaced, not appended to, so only the latest reply is shown.
                mGoodsList = ((SearchGoodsListModel) data).getResult().getGoodsList();
                // Both branches build the adapter, so an empty reply still clears the old rows.
                // Only the empty label differs between them.
                if(mGoodsList.size() != 0){
                    initGoodsView();
                    mEmpty.setVisibility(View.GONE);
                }else{
                    initGoodsView();
                    mEmpty.setVisibility(View.VISIBLE);
                    mEmpty.setText(getResources().getText(R.string.search_empty));
                }
            }
        }else if(data instanceof SearchStoreListModel){
            if(((SearchStoreListModel) data).getResultcode() == XqStatic.RESULT_CODE){
                mStoresList = ((SearchStoreListModel) data).getResult().getShopList();
                if(mStoresList.size() != 0){
                    initStoresView();
                    mEmpty.setVisibility(View.GONE);
                }else{
                    initStoresView();
                    mEmpty.setVisibility(View.VISIBLE);
                    mEmpty.setText(getResources().getText(R.string.store_empty));
                }
            }
        }
    }

    private void initGoodsView() {
        mGoodsAdapter = new SearchTitleAdapter(SearchActivity.this,mGoodsList);
        // A new adapter is set for every reply.
        mListView.setAdapter(mGoodsAdapter);

        // The click handler reads mGoodsList, the same list the new adapter shows, so a row's
        // position matches its item.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IntentUtils.startGoodsDetailsActivity(SearchActivity.this,mGoodsList.get(position).getGoodsId());
            }
        });
    }

    private void initStoresView() {
        mStoresAdapter = new SearchStoreAdapter(this,mStoresList);
        mListView.setAdapter(mStoresAdapter);

        // A tapped shop row opens that shop's homepage by its shop id.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IntentUtils.startMerchantHomepageActivity(SearchActivity.this, mStoresList.get(position).getShopId());
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.search_goods:
                mGoodsType.setSelected(true);
                mStoreType.setSelected(false);
                // setText("") fires onTextChanged with empty text, which makes mEmpty visible. The
                // next line then sets the hint it shows.
                mSearchEditText.setText("");
                mEmpty.setText(getResources().getText(R.string.search_goods_empty));
                mType = 0;
                break;
            case R.id.search_store:
                mGoodsType.setSelected(false);
                mStoreType.setSelected(true);
                mSearchEditText.setText("");
                mEmpty.setText(getResources().getText(R.string.search_shop_empty));
                mType = 1;
                break;
            case R.id.search_cancel:
                // Cancel simply closes the screen.
                finish();
                break;
        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // The Enter key-down branch is empty. The method returns false, so the edit text still
        // handles every key itself.
        if((keyCode == KeyEvent.KEYCODE_ENTER)&&(event.getAction() == KeyEvent.ACTION_DOWN)){

        }
        return false;
    }


    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check uses the raw text, so text made only of spaces still sends a request, with an
        // empty trimmed keyword. Typing "ab" sends two requests, first for "a" and then for "ab".
        if (!TextUtils.isEmpty(mSearchEditText.getText())&&mType == 0) {
            loadData();
        }else if(!TextUtils.isEmpty(mSearchEditText.getText())&&mType == 1){
            loadStore();
        }else{
            // Empty text shows the empty label but leaves its text and the list's adapter as they
            // were.
            mEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override public void afterTextChanged(Editable s) {}


    @Override protected void onDestroy() {
        super.onDestroy();
        // Pending goods and shop searches, under the tags "tag_search" and "tag_search_store", are
        // both cancelled.
        GlobalVar.getRequestQueue().cancelAll("tag_search");
        GlobalVar.getRequestQueue().cancelAll("tag_search_store");
    }
}
