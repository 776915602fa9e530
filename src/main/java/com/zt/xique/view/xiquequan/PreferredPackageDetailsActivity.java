/*
 * Shows one package of goods: onResume reloads the stored token and asks a presenter for the
 * package identified by the intent's packageId. onRequestComplete stops the progress dialog and
 * dispatches on the model type: package details fill the page and register the button listeners,
 * an add-to-cart result opens checkout, and collect or uncollect results swap the star icon and
 * mCollectFlag. Buying opens a bottom dialog where a spec per goods item and a quantity are
 * chosen; confirming sends them through AddCart. mData, set only by a successful details response,
 * is shared by the dialog, the popup menu and the click handlers. Each request starts the shared
 * progress dialog before calling its presenter.
 */
package com.zt.xique.view.xiquequan;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;
import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CurrencyModel;
import com.zt.xique.model.DeleteCurrencyModel;
import com.zt.xique.model.PreferredPackageDetailsModel;
import com.zt.xique.model.SendMessageModel;
import com.zt.xique.mvp.presenter.AddCartPresenter;
import com.zt.xique.mvp.presenter.CollectionPresenter;
import com.zt.xique.mvp.presenter.DeleteCollectionPresenter;
import com.zt.xique.mvp.presenter.PreferredPackageDetailsPresenter;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_PackageGoodsDetails_guige;
import com.zt.xique.view.adapter.GalleryAdapter;
import com.zt.xique.view.widget.FullLinearLayout;
import com.zt.xique.view.widget.MessageInfoDialog;
import com.zt.xique.view.widget.SimpleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优选实物包页面
 *
 */
public class PreferredPackageDetailsActivity extends BaseLoadingActivity implements View.OnClickListener {


    @InjectView(R.id.tv_add_shopcar)
    TextView tv_add_shopcar;
    @InjectView(R.id.tv_dianpu)
    TextView tv_dianpu;
    @InjectView(R.id.good_more)
    ImageView good_more;
    /**
     * Bound to the good_concern id; a click on it opens the cart.
     */
    @InjectView(R.id.good_concern)
    ImageView mCart;
    @InjectView(R.id.tv_buy_now)
    TextView tv_buy_now;
    @InjectView(R.id.tv_shoucang)
    TextView mCollection;
    @InjectView(R.id.tv_kefu)
    TextView mKefu;
    @InjectView(R.id.rl_pinglun)
    RelativeLayout rl_pinglun;
    @InjectView(R.id.tv_count_two)
    TextView tv_count_two;
    @InjectView(R.id.tv_goods_title)
    TextView tv_goods_title;
    @InjectView(R.id.tv_goods_details)
    TextView tv_goods_details;
    @InjectView(R.id.tv_count_one)
    TextView tv_count_one;
    @InjectView(R.id.rl_shop_coupon)
    RelativeLayout rl_shop_coupon;
    @InjectView(R.id.siv_preferredpackage)
    SimpleImageView siv_preferredpackage;
    @InjectView(R.id.id_recyclerview)
    RecyclerView id_recyclerview;
    @InjectView(R.id.tv_goods_sales)
    TextView tv_goods_sales;

    @InjectView(R.id.tv_goods_browse)
    TextView mGoodsViews;
    /**
     * Each presenter is created on first use and then reused, with this activity receiving its
     * results in onRequestComplete.
     */
    private PreferredPackageDetailsPresenter mPreferredPackageDetailsPresenter;

    private AddCartPresenter mAddCartPresenter;
    private CollectionPresenter mCollectionPresenter;

    /**
     * Set only by a successful details response; the dialog, popup and most click cases read from
     * it.
     */
    private PreferredPackageDetailsModel mData;
    private List<PreferredPackageDetailsModel.ResultEntity
            .GoodsListEntity> mGoodsList;
    /**
     * packageId comes from the launching intent; token is re-read on every resume and equals a
     * fixed default when the user is not logged in.
     */
    private String packageId, token;
    /**
     * Reassigned by each showdialog call; the add-to-cart success branch dismisses the latest one.
     */
    private AlertDialog alertDialog;
    /**
     * Quantity sent with the cart request, kept at 1 or more by the minus button.
     */
    private int gcount = 1;
    private TextView tv_num;
    private GalleryAdapter adapter;


    /**
     * One progress dialog shared by all requests; onRequestComplete stops it.
     */
    private Wating wating=new Wating();
    /**
     * 1 when the package is collected, 0 otherwise; the tv_shoucang click chooses collect or
     * uncollect from it.
     */
    private int mCollectFlag = 0;

    private Animation animation;
    private DeleteCollectionPresenter mDeleteCollectionPresenter;
    private String type;//0是加入购物车，1是立即购买

    /**
     * Divisors for the popup offsets: a 1080-pixel-wide screen gives 1080 / 8.64 = 125 pixels to
     * the left, and a 1920-pixel-high screen gives 1920 / 192 = 10 pixels up.
     */
    private double p_x = 8.64;
    private double p_y = 192;
    /**
     * Keys are goods indexes written as strings ("0", "1", ...). AddCart reads them in goods order
     * and skips goods with no entry.
     */
    private Map<String, String> mAttributes;// 属性

    /**
     * Toasts the share outcome; a WEIXIN_FAVORITE result counts as a collect rather than a share.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(PreferredPackageDetailsActivity.this, platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PreferredPackageDetailsActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(PreferredPackageDetailsActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            // The error may be null, so the message is logged only when a Throwable is present.
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(PreferredPackageDetailsActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Filled by initView from the display metrics; used for the dialog width and the popup
     * offsets.
     */
    private int screenHeight;
    private int screenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_details);
        ButterKnife.inject(this);
        // Screen size must be read before any dialog or popup is sized from it.
        initView();
        setBrandTitle(R.string.preferred_package);
        setConcernVisible(true);
        setMoreVisible(true);
        // INVISIBLE keeps the button's layout space while hiding it.
        tv_add_shopcar.setVisibility(View.INVISIBLE);
        // packageId is only read here; the request itself goes out from onResume, which runs after
        // onCreate.
        if (getIntent() != null) {
            packageId = getIntent().getStringExtra("packageId");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading on every resume picks up a token saved elsewhere, for example after logging
        // in; the fallback marks the logged-out state checked by the click handlers.
        token = this.getSharedPreferences("xique_info", Context.MODE_PRIVATE).getString("token", "Xique123");
        // The details are fetched again on each resume, so counts and collect state are refreshed
        // on return to this screen.
        loadData();
    }

    /**
     * 套餐详情界面初始化
     */
    private void initDetailsView() {
        // Kept in a field so the gallery click can map a position back to a goods id.
        mGoodsList = mData.getResult().getGoodsList();
        //调整主图片高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) siv_preferredpackage.getLayoutParams();
        //图片高度设为屏幕宽度
        layoutParams.height = (XqStatic.WINDOWS_WIDTH);
        siv_preferredpackage.setLayoutParams(layoutParams);
        siv_preferredpackage.setImageUrl(ImageUtils.getImageUrl(mData.getResult().getPackageImg()));
        // Strikes through the second price, which shows the goods' combined price beside the
        // package price.
        tv_count_two.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tv_goods_title.setText(mData.getResult().getPackageName());
        tv_goods_details.setText(mData.getResult().getPackageDesc());
        tv_count_one.setText("¥" + mData.getResult().getPackagePrice());
        tv_count_two.setText("¥" + mData.getResult().getGoodsPrice());
        tv_goods_sales.setText("销量：" + mData.getResult().getSaleCount());
        mGoodsViews.setText("浏览量：" + mData.getResult().getViewCount());
        rl_shop_coupon.setOnClickListener(this);
        rl_pinglun.setOnClickListener(this);

        // The goods gallery scrolls horizontally, one item per goods entry of the package.
        FullLinearLayout linearLayoutManager = new FullLinearLayout(this, LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        id_recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new GalleryAdapter(PreferredPackageDetailsActivity.this, mGoodsList);
        id_recyclerview.setAdapter(adapter);
        adapter.setOnItemClickLitener(new GalleryAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mGoodsList in the same order the adapter was given.
                IntentUtils.startGoodsDetailsActivity(PreferredPackageDetailsActivity.this,mGoodsList.get(position).getGoodsId());
            }


        });
    }
    /**
     * 获取屏幕尺寸
     */

    private void initView() {
        // 获取屏幕宽度
        DisplayMetrics outMetrics = new DisplayMetrics();
        // initView only reads the display size; it touches no views.
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // 宽度
        screenWidth = outMetrics.widthPixels;
        // 高度
        screenHeight = outMetrics.heightPixels;

    }
    /**
     * 数据加载
     */
    @Override
    protected void loadData() {
        // The progress dialog is closed in onRequestComplete when the response arrives.
        wating.startProgressDialog(getContext());
        if (mPreferredPackageDetailsPresenter == null) {
            mPreferredPackageDetailsPresenter = new PreferredPackageDetailsPresenter(this);
        }
        mPreferredPackageDetailsPresenter.loadData(token, packageId);
    }

    /**
     * Sends the package, chosen specs and quantity to the cart presenter; a CurrencyModel result
     * comes back to onRequestComplete.
     */
    private void AddCart() {
        wating.startProgressDialog(getContext());
        if (mAddCartPresenter == null) {
            mAddCartPresenter = new AddCartPresenter(this);
        }
        // Starts empty, so no selections produce an empty parameter string.
        String goodsAttrIds = "";
        // Builds "&goodsAttrId[]=a&goodsAttrId[]=b" in goods order. For example, key "0" mapped to
        // 11 and key "1" mapped to 12 give "&goodsAttrId[]=11&goodsAttrId[]=12". Goods without a
        // chosen spec are skipped, so an empty map gives "".
        for (int s = 0; s < mGoodsList.size(); s++) {
            // Only indexes 0 up to the list size are read, so every selection made through the
            // dialog is picked up in that order.
            if (mAttributes.get("" + s) != null) {
                goodsAttrIds = goodsAttrIds + "&goodsAttrId[]=" + mAttributes.get("" + s);
            }
        }
        // The quantity is passed as text, e.g. gcount 3 becomes "3".
        mAddCartPresenter.loadPData(packageId, goodsAttrIds, "" + gcount, token);
    }

    /**
     * Collect request; a SendMessageModel result sets the filled star and mCollectFlag to 1.
     */
    private void loadCollection() {
        wating.startProgressDialog(getContext());
        if (mCollectionPresenter == null) {
            mCollectionPresenter = new CollectionPresenter(this);
        }
        mCollectionPresenter.loadData(packageId, "1", token);
    }

    /**
     * Uncollect request; a DeleteCurrencyModel result sets the gray star and mCollectFlag to 0.
     */
    private void deleteCollection() {
        wating.startProgressDialog(this);
        if (mDeleteCollectionPresenter == null) {
            mDeleteCollectionPresenter = new DeleteCollectionPresenter(this);
        }
        // This presenter takes token first and packageId last, unlike the collect call.
        mDeleteCollectionPresenter.loadData(token, "1", packageId);
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // The progress dialog is closed before any branch, so it closes on failures as well.
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof PreferredPackageDetailsModel) {
            // On a failing result code the page is not filled, and the reason is shown instead.
            if (((PreferredPackageDetailsModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                mData = (PreferredPackageDetailsModel) data;
                initDetailsView();
                //判断当前用户是否已经收藏
                if (((PreferredPackageDetailsModel) data).getResult().getIsCollect() == 1) {
                    Drawable drawable = getResources().getDrawable(R.drawable.merchant_homepage_collect_ture);
                    // setCompoundDrawables needs bounds set, so the drawable's own minimum size is
                    // used.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mCollection.setCompoundDrawables(null, drawable, null, null);
                    mCollectFlag = 1;
                }
                // These listeners are set only after a successful load, so their handlers always
                // find mData filled.
                mCart.setOnClickListener(this);
                tv_dianpu.setOnClickListener(this);
                good_more.setOnClickListener(this);
                tv_buy_now.setOnClickListener(this);
                mCollection.setOnClickListener(this);
                mKefu.setOnClickListener(this);
            } else {
                ToastUtil.showToast(((PreferredPackageDetailsModel) data).getReason());
            }
        } else if (data instanceof CurrencyModel) {
            if (((CurrencyModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // The buy dialog is closed before leaving for checkout.
                alertDialog.dismiss();
                IntentUtils.startCheckoutActivity(this, "2", "0");
            } else {
                ToastUtil.showToast(((CurrencyModel) data).getReason());
            }
        }else if (data instanceof SendMessageModel) {
            if (((SendMessageModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                ToastUtil.showToast("收藏成功！");
                Drawable drawable = getResources().getDrawable(R.drawable.merchant_homepage_collect_ture);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCollection.setCompoundDrawables(null, drawable, null, null);
                mCollectFlag = 1;
            } else {
                ToastUtil.showToast(((SendMessageModel) data).getReason());
            }
        } else if (data instanceof DeleteCurrencyModel) {
            if (((DeleteCurrencyModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                ToastUtil.showToast("已取消");
                Drawable drawable = getResources().getDrawable(R.drawable.gray_star);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCollection.setCompoundDrawables(null, drawable, null, null);
                mCollectFlag=0;
            } else {
                ToastUtil.showToast(((DeleteCurrencyModel) data).getReason());
            }
        }

    }

    /**
     * dialog界面初始化
     */
    private void showdialog() {
        // A new dialog is built on every call, so the quantity and spec choices start over each
        // time.
        alertDialog = new AlertDialog.Builder(this, R.style.Dialog_FS).create();
        alertDialog.show();
        // Clearing this flag lets the dialog window take input-method focus.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_packagegoods_details);
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.AnimBottom);  //添加动画
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width at the bottom makes the dialog a bottom sheet.
        lp.width = screenWidth;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);


        ListView mOptionsView = (ListView) window.findViewById(R.id.goods_details_options);
        // The adapter lists each goods item of the package with its selectable specs.
        Adapter_PackageGoodsDetails_guige mAdapter = new Adapter_PackageGoodsDetails_guige(this,mData.getResult());
        mOptionsView.setAdapter(mAdapter);

        final TextView tv_confirm = (TextView) window.findViewById(R.id.tv_buy_now);
        final TextView tv_reduce = (TextView) window.findViewById(R.id.tv_reduce);
        tv_num = (TextView) window.findViewById(R.id.tv_num);
        final TextView tv_add = (TextView) window.findViewById(R.id.tv_add);
        tv_add.setSelected(true);
        SimpleImageView siv_goods_pic = (SimpleImageView) window.findViewById(R.id.siv_goods_pic);
        siv_goods_pic.setImageUrl(ImageUtils.getImageUrl(mData.getResult().getPackageImg()));
        TextView tv_goods_name = (TextView) window.findViewById(R.id.tv_goods_name);
        tv_goods_name.setText(mData.getResult().getPackageName());
        TextView tv_goods_count = (TextView) window.findViewById(R.id.tv_goods_count);
        tv_goods_count.setText("¥" + mData.getResult().getPackagePrice());

        // type only picks the confirm label; the confirm handler calls AddCart in both cases.
        if (type.equals("0")) {
            tv_confirm.setText("加入购物车");
        } else {
            tv_confirm.setText("立即购买");
        }

        // A fresh map per dialog, so specs picked in an earlier dialog are not sent.
        mAttributes = new HashMap<>();
        //记录每个商品选中的规格，键为商品下标
        mAdapter.setmListener(new Adapter_PackageGoodsDetails_guige.OnListViewGridViewListener() {
            @Override
            public void onGridViewClick(long id, int position) {
                // id is the goods index and position the spec's index within that goods item; a
                // later click on the same goods item replaces its earlier choice.
                mAttributes.put("" + id, mData.getResult().getGoodsList().get((int) id).getPriceAttr().get(position).getId());
            }
        });
        // The starting quantity is taken from the layout's text, so that text must parse as an
        // integer.
        gcount = Integer.parseInt(tv_num.getText().toString());

        //点击减
        tv_reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count never drops below 1; reaching 1 returns the minus button to its
                // unselected look.
                if (gcount > 1) {
                    gcount--;
                    tv_num.setText(gcount + "");
                    if (gcount == 1) {
                        v.setSelected(false);
                        v.setBackgroundResource(R.drawable.text_angle);
                    }
                }
            }
        });
        //点击加
        tv_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Every add click raises the count and switches the minus button to its selected
                // look.
                gcount++;
                tv_num.setText(gcount + "");
                tv_reduce.setSelected(true);
                tv_reduce.setBackgroundResource(R.drawable.text_angle_right);
            }
        });

        //点击确认
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is asked to log in instead of sending the cart request.
                if (token.equals("Xique123")) {
                    showLoginDialog();
                } else {
                    AddCart();
                }

            }
        });
    }
    /**
     * Opens the overflow menu, with message and share entries, anchored below the given view.
     */
    private void showPop(View v_father) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup menuView = (ViewGroup) inflater.inflate(R.layout.popwindow_goodsdetails, null, true);
        // A focusable popup takes touches and back presses while it is shown.
        final PopupWindow mPop = new PopupWindow(menuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        mPop.setOutsideTouchable(true);
        // The transparent background, together with outside-touchable, lets a touch outside the
        // popup dismiss it.
        mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Negative offsets shift the menu left and up from the anchor; the worked numbers are
        // given at p_x.
        mPop.showAsDropDown(v_father, -(int) (screenWidth / (p_x)), -(int) (screenHeight / (p_y)));

        TextView tv_pop_missage = (TextView) menuView.findViewById(R.id.tv_pop_missage);
        tv_pop_missage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();
                IntentUtils.startMessageActivity(PreferredPackageDetailsActivity.this);
            }
        });
        TextView tv_pop_share = (TextView) menuView.findViewById(R.id.tv_pop_share);
        tv_pop_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPop.dismiss();

                // Shares the package image through Umeng's share panel; outcomes are reported to
                // umShareListener.
                new ShareAction(PreferredPackageDetailsActivity.this).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)

                        .withTitle("示例商城")
                        .withText("来自示例商城的分享")
                        .withMedia(new UMImage(PreferredPackageDetailsActivity.this, ImageUtils.getImageUrl(mData.getResult().getPackageImg())))
                        .withTargetUrl("http://www.shop.example/")
                        .setCallback(umShareListener)
                        .open();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case matches an id whose listener this activity registered.
        switch (v.getId()) {
            case R.id.tv_kefu:
                if (token.equals("Xique123")) {
                    ToastUtil.showToast(this, "请先登录");
                } else {
                    IntentUtils.startChatActivity(this);
                }
                break;
            case R.id.tv_shoucang:
                // Logged in, the click toggles between collect and uncollect depending on
                // mCollectFlag.
                if (!token.equals("Xique123")) {
                    if (mCollectFlag == 0) {
                        loadCollection();
                    } else {
                        deleteCollection();
                    }
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.tv_dianpu:
                IntentUtils.startMerchantHomepageActivity(PreferredPackageDetailsActivity.this, mData.getResult().getShopId());
                break;
            // Sets type before showdialog, which reads it for the confirm label.
            case R.id.tv_add_shopcar:
                type = "0";
                showdialog();
                break;
            case R.id.tv_buy_now:
                type = "1";
                showdialog();
                break;
            case R.id.rl_shop_coupon:
                IntentUtils.startShopCouponActivity(PreferredPackageDetailsActivity.this, mData.getResult().getShopId());
                break;
            case R.id.rl_pinglun:
            // The final "2" is passed to the evaluation screen as given.
            IntentUtils.startGoodsEvaluateActivity(this,mData.getResult().getPackageId(),"2");
                break;
            case R.id.good_concern:
                IntentUtils.startCartActivity(PreferredPackageDetailsActivity.this);
                break;
            case R.id.good_more:
                showPop(v);
                break;
        }

    }

    /**
     * 提示未登录，可跳转登录
     */

    private void showLoginDialog() {
        // Offers login; the confirm button opens the login screen, and either button closes the
        // dialog if it is still showing.
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(this);
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                IntentUtils.startLoginActivity(PreferredPackageDetailsActivity.this);
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void clickCancel(MessageInfoDialog dialog) {
                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();
            }
        });
        messageInfoDialog.setMessage("还没有登录哦!", getString(R.string.goto_login), getString(R.string.cancel));
        messageInfoDialog.show();
    }
    @Override
    protected void onDestroy() {
        // Cancels any requests still queued under the four tags used by this screen.
        super.onDestroy();
        GlobalVar.getRequestQueue().cancelAll("tag_preferred_package_details");
        GlobalVar.getRequestQueue().cancelAll("tag_add_cart");
        GlobalVar.getRequestQueue().cancelAll("tag_collection");
        GlobalVar.getRequestQueue().cancelAll("tag_delete_collection");
    }

}
