/*
 * Shows one product's details and lets the user favourite it, add it to the cart, or buy it now.
 * onStart reads the stored token and asks GoodsDetailsPresenter for the goods. onRequestComplete
 * is the single callback for every presenter here: it tells replies apart by model class, builds
 * the two snap pages and wires the click listeners only once the details arrive. The add-to-cart
 * and buy-now buttons share one bottom dialog, chosen by the type field, where the user picks one
 * option per price group. Those choices form a key into the price and id maps that setAttributes
 * builds. Buy-now and favouriting need a token other than the default, otherwise a login prompt
 * opens.
 */
package com.zt.xique.view.classify;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CurrencyModel;
import com.zt.xique.model.DeleteCurrencyModel;
import com.zt.xique.model.GoodsDetailsModel;
import com.zt.xique.model.SendMessageModel;
import com.zt.xique.mvp.presenter.AddCartPresenter;
import com.zt.xique.mvp.presenter.CollectionPresenter;
import com.zt.xique.mvp.presenter.DeleteCollectionPresenter;
import com.zt.xique.mvp.presenter.GoodsDetailsPresenter;
import com.zt.xique.third.widget.snapscrollview.McoyProductContentPage;
import com.zt.xique.third.widget.snapscrollview.McoyProductDetailInfoPage;
import com.zt.xique.third.widget.snapscrollview.McoySnapPageLayout;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.LogUtils;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_GoodsDetails_guige;
import com.zt.xique.view.cart.CheckoutActivity;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 商品详情
 */
public class GoodsDetailsActivity extends BaseLoadingActivity implements View.OnClickListener {

    @InjectView(R.id.tv_add_shopcar)
    TextView tv_add_shopcar;
    @InjectView(R.id.tv_dianpu)
    TextView tv_dianpu;
    @InjectView(R.id.good_more)
    ImageView good_more;
    @InjectView(R.id.flipLayout)
    McoySnapPageLayout mcoySnapPageLayout;
    @InjectView(R.id.good_concern)
    ImageView mCart;//购物车
    @InjectView(R.id.tv_buy_now)
    TextView tv_buy_now;//立即购买
    @InjectView(R.id.tv_shoucang)
    TextView mCollection;
    @InjectView(R.id.tv_kefu)
    TextView mKefu;
    /**
     * Both pages are built anew from each successful details reply and handed to the snap layout
     * as its bottom and top pages.
     */
    private McoyProductContentPage bottomPage = null;
    private McoyProductDetailInfoPage topPage = null;
    /**
     * Set by showdialog. onRequestComplete dismisses it after a successful add to cart, which can
     * only be started from this dialog.
     */
    private AlertDialog alertDialog;
    private GoodsDetailsPresenter mGoodsDetailsPresenter;
    private AddCartPresenter mAddCartPresenter;
    private  Animation animation;
    private int screenWidth;//屏幕宽度
    private int  screenHeight;//屏幕高度
    private GoodsDetailsModel mGoodsDetails;
    /**
     * Reallocated to the number of price option groups each time the dialog opens, so earlier
     * choices are dropped. A null slot means that group has no choice yet.
     */
    private String mAttribute[];//存的是item的attrId
    private String mKey;//作为hashmap的key 同时也是属性的id因为id唯一
    /**
     * setAttributes fills all three maps keyed by attrId: this one holds the price text, mIdMap
     * the attribute's own id, and mAttrMap its value.
     */
    private HashMap<String, String> mPriceMap;
    private HashMap<String, String> mIdMap;//获取id 用与获取时候的attrid
    private HashMap<String, String> mAttrMap;//获取属性的attrVal
    private Wating wating=new Wating();
    /**
     * Read from shared preferences in onStart. When none is stored it holds the default that the
     * click handlers treat as not logged in.
     */
    private String token;
    /**
     * "0" makes the dialog add to the cart and anything else makes it buy now. onClick sets it
     * before showdialog, which calls equals on it, so it must be set first.
     */
    private String type;
    /**
     * Quantity chosen in the dialog. It is reread from tv_num each time the dialog opens and kept
     * between 1 and the goods stock by the minus and plus buttons.
     */
    private int gcount=1;
    private TextView tv_num;
    private String goodsId;
    /**
     * Sent with add-to-cart and checkout. It stays empty until a full set of options is chosen,
     * then takes the value mIdMap holds for that key.
     */
    private String mAttributeId="";
    /**
     * 1 when the goods are favourited. It decides whether a tap on the favourite button adds or
     * removes, and is updated from the details reply and from the add and remove replies.
     */
    private int mCollectFlag=0;//是否收藏
    private CollectionPresenter mCollectionPresenter;
    private DeleteCollectionPresenter mDeleteCollectionPresenter;
    /**
     * Only reads goodsId from the "good_id" extra. The first request waits for onStart, which runs
     * after this.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        ButterKnife.inject(this);
        initView();
        setBrandTitle(R.string.goods_details);
        setConcernVisible(true);
        setMoreVisible(true);
        if(getIntent()!=null)
        {
            goodsId=getIntent().getStringExtra("good_id");
        }
    }
    @Override
	protected void onStart() {
        super.onStart();
    	SharedPreferences sp=getSharedPreferences("xique_info", MODE_PRIVATE);
        // "Xique123" comes back when no token is stored. Other methods compare against it to
        // detect a missing login.
        token=sp.getString("token","Xique123");
        loadData();
	}

    /**
     * 获得屏幕宽度
     * */
    private void initView() {
        // Pixel sizes measured here later set the dialog width and the popup offsets in showPop.
        DisplayMetrics outMetrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;

    }

    @Override
    protected void loadData() {
        // The wait dialog shown here is stopped by onRequestComplete for every reply type. The
        // presenter is created on first use and reused for later loads.
        wating.startProgressDialog(getContext());
        if (mGoodsDetailsPresenter==null){
            mGoodsDetailsPresenter=new GoodsDetailsPresenter(this);
        }
        mGoodsDetailsPresenter.loadData(getDetailsParams());
    }
    private Map<String, String> getDetailsParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("goodsId", goodsId);
        params.put("x-token", token);
        return params;
    }

    /**
     * 添加进购物车
     * */
    private void AddCart() {
        wating.startProgressDialog(getContext());
        if (mAddCartPresenter==null)
        {
            mAddCartPresenter=new AddCartPresenter(this);
        }
        // Quantity goes as text. mAttributeId is still empty when the goods have no option groups.
        mAddCartPresenter.loadData(goodsId,mAttributeId,""+gcount,token);
    }
    /**
     * 加入收藏
     * */
    private void loadCollection() {
        wating.startProgressDialog(getContext());
        if (mCollectionPresenter==null)
        {
            mCollectionPresenter=new CollectionPresenter(this);
        }
        // Arguments are goods id, "0", token, while deleteCollection passes the same values as
        // token, "0", goods id.
        mCollectionPresenter.loadData(goodsId,"0", token);
    }
    /**
     * 取消收藏
     * */
    private void deleteCollection() {
        wating.startProgressDialog(this);
        if (mDeleteCollectionPresenter==null)
        {
            mDeleteCollectionPresenter=new DeleteCollectionPresenter(this);
        }
        mDeleteCollectionPresenter.loadData(token,"0",goodsId);
    }

    @Override
    public void onRequestComplete(BaseData data) {
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof GoodsDetailsModel){
            if (((GoodsDetailsModel) data).getResultcode()==XqStatic.RESULT_CODE){
                mGoodsDetails = (GoodsDetailsModel) data;
                // Both pages get freshly inflated layouts. The bottom page also receives the
                // screen width, the fragment manager, the goods id and the attribute list.
                topPage = new McoyProductDetailInfoPage(this,
                        getLayoutInflater().inflate(R.layout.goods_details_heard, null),mGoodsDetails);
                bottomPage=new McoyProductContentPage(this,getLayoutInflater().inflate(R.layout.goods_details_content, null),screenWidth,getSupportFragmentManager(),goodsId,mGoodsDetails.getResult().getAttrs());
                mcoySnapPageLayout.setSnapPages(topPage, bottomPage);
                if (mGoodsDetails.getResult().getIsCollect()==1){
                    Drawable drawable = getResources().getDrawable(R.drawable.merchant_homepage_collect_ture);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to its minimum size first. The same step repeats in the favourite replies
                    // below.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                    mCollection.setCompoundDrawables(null, drawable, null, null);
                    mCollectFlag=1;
                }
                // Listeners are attached only after details arrive, so taps before that do nothing
                // and every handler can read mGoodsDetails.
                mCart.setOnClickListener(this);
                tv_dianpu.setOnClickListener(this);
                good_more.setOnClickListener(this);
                tv_add_shopcar.setOnClickListener(this);
                tv_buy_now.setOnClickListener(this);
                mCollection.setOnClickListener(this);
                mKefu.setOnClickListener(this);
            }else
                ToastUtil.showToast(((GoodsDetailsModel) data).getReason());
        }else if (data instanceof CurrencyModel){
            // This reply comes from add-to-cart, which only the dialog starts, so the dialog is
            // closed on success.
            if (((CurrencyModel) data).getResultcode()==XqStatic.RESULT_CODE){
                ToastUtil.showToast("加入购物车成功！");
                alertDialog.dismiss();
            }else ToastUtil.showToast(((CurrencyModel) data).getReason());
        }else if (data instanceof SendMessageModel){
            if (((SendMessageModel) data).getResultcode()==XqStatic.RESULT_CODE){
                ToastUtil.showToast("收藏成功！");
                Drawable drawable = getResources().getDrawable(R.drawable.merchant_homepage_collect_ture);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mCollection.setCompoundDrawables(null, drawable, null, null);
                mCollectFlag=1;
            }
            else ToastUtil.showToast(((SendMessageModel) data).getReason());
        }else if (data instanceof DeleteCurrencyModel)
        {
            // Remove-favourite reply: on success it shows the gray star and clears the flag so the
            // next tap adds the favourite again.
            if (((DeleteCurrencyModel) data).getResultcode()==XqStatic.RESULT_CODE){
                ToastUtil.showToast("已取消");
                Drawable drawable = getResources().getDrawable(R.drawable.gray_star);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                mCollection.setCompoundDrawables(null, drawable, null, null);
                mCollectFlag=0;
            }
            else ToastUtil.showToast(((DeleteCurrencyModel) data).getReason());
        }
    }

    /**
     * Builds the bottom option dialog from the loaded details. It is called only from onClick
     * after type is set, and reads mGoodsDetails throughout.
     */
    private  void showdialog(){
        // The lookup maps are rebuilt before any option can be picked, so the selection listener
        // always finds current maps.
        setAttributes(mGoodsDetails.getResult().getPriceAttr());
        // The dialog is shown first, then its window content is replaced with the custom layout
        // that all the findViewById calls below search.
        alertDialog = new AlertDialog.Builder(this,R.style.Dialog_FS).create();
        alertDialog.show();
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_goods_details);
        // 窗口置于底部
        window.setGravity(Gravity.BOTTOM);
        // 添加动画
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width with content height lets the sheet span the bottom edge.
        lp.width = screenWidth;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        ListView mOptionsView= (ListView) window.findViewById(R.id.goods_details_options);
        final Adapter_GoodsDetails_guige mAdapter=new Adapter_GoodsDetails_guige(this,mGoodsDetails.getResult().getPriceOptions());
        mOptionsView.setAdapter(mAdapter);
        final TextView tv_confirm= (TextView) window.findViewById(R.id.tv_buy_now);
        final TextView view= (TextView) window.findViewById(R.id.tv_goods_attr);
        final TextView tv_reduce = (TextView) window.findViewById(R.id.tv_reduce);
        tv_num = (TextView) window.findViewById(R.id.tv_num);
        TextView tv_add = (TextView) window.findViewById(R.id.tv_add);
        tv_add.setSelected(true);
        // With no option groups the separator is hidden. mAttribute then has length 0, so confirm
        // needs no choice and the selection listener never fires.
        if (mGoodsDetails.getResult().getPriceOptions().size()==0){
            window.findViewById(R.id.dialog_line).setVisibility(View.GONE);
        }
        SimpleImageView siv_goods_pic= (SimpleImageView) window.findViewById(R.id.siv_goods_pic);
        siv_goods_pic.setImageUrl(ImageUtils.getImageUrl(mGoodsDetails.getResult().getGoodsThums()));
        TextView tv_goods_name= (TextView) window.findViewById(R.id.tv_goods_name);
        tv_goods_name.setText(mGoodsDetails.getResult().getGoodsName());
        final TextView tv_goods_count = (TextView) window.findViewById(R.id.tv_goods_count);
        tv_goods_count.setText("¥" + mGoodsDetails.getResult().getShopPrice());
        if (type.equals("0")){
            tv_confirm.setText("加入购物车");
        }else{
            tv_confirm.setText("立即购买");
        }
        mAttribute=new String[mGoodsDetails.getResult().getPriceOptions().size()];//存attribute 的数组
        // The adapter reports a tap on the option at position inside group id. The handler stores
        // that option's attrId in slot id, and only when every group has a choice does it update
        // the shown price and mAttributeId; otherwise it returns early.
        mAdapter.setmListener(new Adapter_GoodsDetails_guige.OnListViewGridViewListener() {
            @Override
            public void onGridViewClick(long id, int position) {
                // Only the pass where i equals id writes, so the net effect is a single store into
                // mAttribute[id].
                for (int i=0;i<=id;i++)
                { if (i==id)
                mAttribute[i]=mGoodsDetails.getResult().getPriceOptions().get((int)id).getOptions().get(position).getAttrId();//根据listview的id返回的值 设置下标
                }
                // The key is the chosen attrIds joined with "_" in group order, matching the
                // attrIds setAttributes stores. For example, choosing 12 in group 0 and 34 in
                // group 1 builds "12_34".
                mKey="";
                for(int i=0;i<mAttribute.length;i++){
                    if (mAttribute[i]==null){
                        return;
                    }
                        mKey=mKey+(i==0?"":"_")+mAttribute[i];
                        LogUtils.d("msg=key="+mKey);
                }
                tv_goods_count.setText("¥"+mPriceMap.get(mKey));
                mAttributeId=mIdMap.get(mKey);
            }
        });
        // The quantity starts from whatever the freshly inflated tv_num shows, so that text must
        // parse as an integer.
        gcount=Integer.parseInt(tv_num.getText().toString());
        // Decrements down to 1. Reaching 1 unselects the minus button and gives it the plain
        // background.
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gcount>1){
                    gcount--;
                    tv_num.setText(gcount + "");
                    if(gcount==1){
                        v.setSelected(false);
                        v.setBackgroundResource(R.drawable.text_angle);
                    }

                }
            }
        });
        // The stock is parsed from the details on every tap. Below it the count rises and the
        // minus button is re-enabled. At exactly the stock the plus button unselects itself and
        // warns: with stock "3" and gcount 3 the message shows and gcount stays 3.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gcount<Integer.parseInt(mGoodsDetails.getResult().getGoodsStock())){
                    gcount++;
                    tv_num.setText(gcount+"");
                    tv_reduce.setSelected(true);
                    tv_reduce.setBackgroundResource(R.drawable.text_angle_right);
                }else if (gcount==Integer.parseInt(mGoodsDetails.getResult().getGoodsStock()))
                {
                    v.setSelected(false);
                    v.setBackgroundResource(R.drawable.text_angle);
                    ToastUtil.showToast(GoodsDetailsActivity.this,"没有更多商品了！");
                }
            }
        });
        // Both paths first require a choice in every option group. Add-to-cart then calls AddCart.
        // Buy-now also needs a non-default token and opens checkout with goods id, attribute id,
        // quantity as text and goods type.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(type.equals("0")){
                    for(int i=0;i<mAttribute.length;i++){
                        if(mAttribute[i]==null)
                        {
                            ToastUtil.showToast(GoodsDetailsActivity.this,"请选择商品属性！");
                            return;
                        }
                    }
                    AddCart();
                }else
                {
                    // With the default token a login prompt replaces checkout. The check runs
                    // before the option check, so an unlogged user is never asked to choose
                    // options.
                    if (!token.equals("Xique123")) {
                        for(int i=0;i<mAttribute.length;i++){
                            if(mAttribute[i]==null)
                            {
                                ToastUtil.showToast(GoodsDetailsActivity.this,"请选择商品属性！");
                                return;
                            }
                        }
                        Intent intent=new Intent(GoodsDetailsActivity.this,CheckoutActivity.class);
                        intent.putExtra("type","buy_now");
                        intent.putExtra("goodsId",goodsId);
                        intent.putExtra("goodsAttrId",mAttributeId);
                        intent.putExtra("goodsCount",""+gcount);
                        intent.putExtra("goods_type",mGoodsDetails.getResult().getGoodsType());
                        startActivity(intent);
                    }else {
                        showLoginDialog();
                    }
                }
            }
        });
    }
    /**
     * 解析后台数据 添加到hashmap  id 属性值不同
     * */
    private void setAttributes(List<GoodsDetailsModel.ResultEntity.PriceAttrEntity> list) {
         // Lookups from the dialog only match when an attrId has the underscore-joined form the
         // selection listener builds. If an attrId repeats, the last entry wins in each map.
         mPriceMap=new HashMap<String, String>();
         mIdMap=new HashMap<String, String>();
         mAttrMap=new HashMap<String, String>();
        for (int i=0;i< list.size();i++){
            mPriceMap.put(list.get(i).getAttrId(), list.get(i).getAttrPrice());
            mIdMap.put(list.get(i).getAttrId(),list.get(i).getId());
            mAttrMap.put(list.get(i).getAttrId(),list.get(i).getAttrVal());
        }
    }
    /**
     * Opens the focusable more-menu as a drop-down from the tapped view, shifted left by
     * screenWidth/p_x and up by screenHeight/p_y pixels. For a 1080 by 1920 screen that is 125 and
     * 10 pixels.
     */
    private void showPop(View v_father) {
        final ViewGroup menuView = (ViewGroup) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.popwindow_goodsdetails, null, true);
        final PopupWindow mPop=new PopupWindow(menuView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        mPop.setOutsideTouchable(true);
        // Giving the popup a background, even a transparent one, is what lets touches outside it
        // dismiss it.
        mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPop.showAsDropDown(v_father, -(int)(screenWidth/p_x),-(int)(screenHeight/p_y));
        TextView tv_pop_missage= (TextView) menuView.findViewById(R.id.tv_pop_missage);
        tv_pop_missage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each menu item closes the popup before starting its action.
                mPop.dismiss();
                IntentUtils.startMessageActivity(GoodsDetailsActivity.this);
            }
        });
        TextView tv_pop_share= (TextView) menuView.findViewById(R.id.tv_pop_share);
        tv_pop_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the share board for five platforms with the goods thumbnail and a product
                // page link built from goodsId. Outcomes arrive in umShareListener.
                mPop.dismiss();
                new ShareAction(GoodsDetailsActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                        .withTitle("喜鹊网").withText("来自喜鹊网的分享").withMedia(new UMImage(GoodsDetailsActivity.this, ImageUtils.getImageUrl(mGoodsDetails.getResult().getGoodsThums())))
                        .withTargetUrl("http://www.shop.example/xqw/product/"+goodsId+"?_skip=1")
                        .setCallback(umShareListener)
                        .open();
            }
        });
    }
    /**
     * Reports each share outcome as a short toast naming the platform.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(GoodsDetailsActivity.this,platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(GoodsDetailsActivity.this,platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(GoodsDetailsActivity.this,platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * 按钮添加点击事件
     * */
    @Override
    public void onClick(View v) {
        // Only the add-to-cart and buy-now cases change state, setting type so the shared dialog
        // knows its confirm action. The favourite case checks the login, then adds or removes
        // according to mCollectFlag.
        switch (v.getId()){
            case R.id.tv_kefu:
                IntentUtils.startChatActivity(this);
                break;
            case R.id.tv_shoucang:
                if (!token.equals("Xique123")) {
                    if (mCollectFlag==0){
                        loadCollection();
                    }else deleteCollection();
                }else
                {
                    showLoginDialog();
                }

                break;
            case R.id.tv_dianpu:
                IntentUtils.startMerchantHomepageActivity(this,mGoodsDetails.getResult().getShopId());
                break;
            case R.id.tv_add_shopcar:
                type="0";
                showdialog();
                break;
            case R.id.tv_buy_now:
                type="1";
                showdialog();
                break;
            case R.id.good_concern:
                IntentUtils.startCartActivity(this);
                break;
            case R.id.good_more:
                showPop(v);
                break;
        }
    }
    /**
     * Divisors applied to the screen size to get the popup offsets in showPop.
     */
    private double p_x=8.64;
    private double p_y=192;


    /**
     * Confirming opens the login screen and closes the prompt; cancelling only closes it. A new
     * token is picked up when onStart runs again.
     */
    private void showLoginDialog() {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(this);
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                IntentUtils.startLoginActivity(GoodsDetailsActivity.this);
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        messageInfoDialog.setMessage("还没有登录哦!", getString(R.string.goto_login), getString(R.string.cancel));
        messageInfoDialog.show();

    }
    @Override
    protected void onDestroy() {
        // Cancels any queued requests under these tags on the shared request queue, so their
        // replies no longer reach this finished screen.
        super.onDestroy();
        GlobalVar.getRequestQueue().cancelAll("tag_goods_details");
        GlobalVar.getRequestQueue().cancelAll("tag_add_cart");
        GlobalVar.getRequestQueue().cancelAll("tag_collection");

    }
}
