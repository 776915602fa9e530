/*
 * Builds the home screen. When the view is created, it requests home-page data through a presenter
 * and shows a progress dialog. When that result arrives, onRequestComplete builds a header view
 * (three ad carousels, a category grid, a package list and up to four theme tiles) and then
 * requests the first page of shops. Each shop page is appended to mShopList, which is the same
 * list the XListView's adapter reads. A load-more pull increments page and requests again, until
 * the current page equals the total. onStart shows an unread-message badge read from shared
 * preferences, and onDestroy cancels pending requests under two queue tags.
 */
package com.zt.xique.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.HomePageModel;
import com.zt.xique.model.ShopListModel;
import com.zt.xique.mvp.presenter.HomePagePresenter;
import com.zt.xique.mvp.presenter.ShopListPresenter;
import com.zt.xique.utils.ImageUtils;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_GridView_Home;
import com.zt.xique.view.widget.BadgeView;
import com.zt.xique.view.widget.MyListView;
import com.zt.xique.view.widget.SimpleImageView;
import com.zt.xique.view.widget.ab.view.AbOnItemClickListener;
import com.zt.xique.view.widget.ab.view.AbSlidingPlayView;
import com.zt.xique.view.widget.xListview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as the XListView's load listener and as the one click listener for the search box, the
 * message button and the theme tiles. The presenters are given this fragment and report back
 * through onRequestComplete, showEmpty and showError.
 */
public class HomeFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {

    /**
     * Bound by the generated injector; this list holds the header view and then the paged shop
     * rows.
     */
    @InjectView(R.id.home_xlistview)
    XListView xlistview;
    @InjectView(R.id.home_search)
    TextView mSearch;
    @InjectView(R.id.iv_home_message)
    LinearLayout mMessage;


    /**
     * This list instance is handed to Adapter_Home_Fragment, so pages added here show up after
     * notifyDataSetChanged without making a new adapter.
     */
    private List<ShopListModel.ResultEntity.RootEntity> mShopList = new CopyOnWriteArrayList<>();
    /**
     * One-based shop page number sent by loadShop. onCreateView resets it to 1, and onLoadMore
     * increments it before each further request.
     */
    private int page = 1;

    //size
    private int screenWidth;

    /**
     * Stays null until a successful home result. initview, the click handlers and
     * Adapter_Mylistview all dereference it, so none of them may run earlier.
     */
    private HomePageModel.ResultEntity mHomeData;

    private HomePagePresenter mHomePagePresenter;
    private ShopListPresenter mShopListPresenter;

    /**
     * The dialog started in loadData is stopped on every result that reaches onRequestComplete,
     * whichever request it answers.
     */
    private Wating wating = new Wating();

    //翻页轮播
    private AbSlidingPlayView viewPager;
    /**
     * Package carousel: it is not auto-played, because startPlay is only called for viewPager.
     */
    private AbSlidingPlayView mPackageAdv;
    private AbSlidingPlayView mShopAdv;
    // 图片封装为一个数组
    private ArrayList<View> allListView;
    private ArrayList<View> mPackageListView;
    private ArrayList<View> mShopListView;

    private GridView gridView_classify;
    private Adapter_GridView_Home adapter_GridView_classify;
    private MyListView mylistview;

    /**
     * Shows at most five recommended packages inside the header.
     */
    Adapter_Mylistview adapter_mylistview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        // Injection must come before any use of the bound fields below.
        ButterKnife.inject(this, view);

        // mShopList is an instance field, so a recreated view would otherwise start with shops
        // appended by an earlier one.
        mShopList.clear();
        // Only the home-page request starts here. The header and the first shop request wait for
        // its result in onRequestComplete.
        loadData();
        mSearch.setOnClickListener(this);
        mMessage.setOnClickListener(this);
        xlistview.setXListViewListener(this);
        // Pull-to-refresh stays off, which is why onRefresh can be empty; only load-more paging is
        // used.
        xlistview.setPullRefreshEnable(false);
        xlistview.setPullLoadEnable(true);
        page = 1;

        xlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Subtracts two to skip the rows ahead of the first shop; for example, a tap at
                // position 2 opens the shop at mShopList index 0.
                IntentUtils.startMerchantHomepageActivity(getActivity(), mShopList.get(position - 2).getShopId());
            }
        });

        //size
        DisplayMetrics outMetrics = new DisplayMetrics();
        // The width is read once here and later divided to size the carousels and the package
        // images.
        this.getContext().getWindow().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

        screenWidth = outMetrics.widthPixels;

        return view;
    }

    /**
     * Bound by the generated injector; onStart anchors the unread badge to this view.
     */
    @InjectView(R.id.home_message_textview)
    ImageView mImageView;

    @Override
    public void onStart() {
        super.onStart();
        // Reads the unread count stored under "messageCount", defaulting to 0 when the key is
        // absent.
        int count = getContext().getSharedPreferences("xique_info", Context.MODE_PRIVATE).getInt("messageCount", 0);
        // A new badge is made on every onStart, so onClick hides whichever badge was made last.
        badgeView = new BadgeView(getContext(), mImageView);
        // For example, 7 shows "7", 12 shows "··", and 0 hides the badge.
        if (count != 0) {
            if (count < 10) {
                badgeView.setText("" + count);
            } else {
                badgeView.setText("··");
            }
            badgeView.setTextSize(8);
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    /**
     * Runs only after mHomeData has been set. It inflates the header, attaches it, fills each
     * part, and then asks for the first shop page.
     */
    private void initview() {
        View view_top = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_home_top, null);
        //轮播广告
        viewPager = (AbSlidingPlayView) view_top.findViewById(R.id.viewPager_menu);
        mPackageAdv = (AbSlidingPlayView) view_top.findViewById(R.id.package_adv);
        mShopAdv = (AbSlidingPlayView) view_top.findViewById(R.id.shop_adv);

        //小图标GridView
        gridView_classify = (GridView) view_top.findViewById(R.id.my_gridview);

        mylistview = (MyListView) view_top.findViewById(R.id.mylistview);

        // The header is added before initShopList sets the list adapter, which happens only once
        // the first shop page arrives.
        xlistview.addHeaderView(view_top);

        initList();
        // The theme tiles are filled only when there are exactly four recommendations; otherwise
        // they get no data and no click listener, so their onClick cases never fire.
        if (mHomeData.getRec().size() == 4) {
            initRec(view_top);
        }
        initViewPager();
        initPackageViewPager();
        initShopViewPager();
        // page is 1 at this point, so this asks for the first shop page.
        loadShop();
    }

    /**
     * These are set only by initRec; they stay null when the four-recommendation check fails.
     */
    private LinearLayout ll_left_theme;
    private RelativeLayout rl_right_theme;
    private LinearLayout ll_rignt_bottom_left;
    private LinearLayout ll_rignt_bottom_right;

    /**
     *   设置主题首页
     * @param view
     */
    private void initRec(View view) {

        ll_left_theme=(LinearLayout)view.findViewById(R.id.ll_left_theme);
        rl_right_theme=(RelativeLayout)view.findViewById(R.id.rl_right_theme);
        ll_rignt_bottom_left=(LinearLayout)view.findViewById(R.id.ll_rignt_bottom_left);
        ll_rignt_bottom_right=(LinearLayout)view.findViewById(R.id.ll_rignt_bottom_right);

        ((TextView) view.findViewById(R.id.tv_left_one)).setText(mHomeData.getRec().get(0).getKeyword());
        ((TextView) view.findViewById(R.id.tv_left_two)).setText(mHomeData.getRec().get(0).getSubtitle());

        ((SimpleImageView) view.findViewById(R.id.iv_left_one))
                .setImageUrl(ImageUtils.getImageUrl(mHomeData.getRec().get(0).getImg()));


        ((TextView) view.findViewById(R.id.tv_top_one)).setText(mHomeData.getRec().get(1).getKeyword());
        ((TextView) view.findViewById(R.id.tv_top_two)).setText(mHomeData.getRec().get(1).getSubtitle());

        ((SimpleImageView) view.findViewById(R.id.iv_top_one))
                .setImageUrl(ImageUtils.getImageUrl(mHomeData.getRec().get(1).getImg()));


        ((TextView) view.findViewById(R.id.tv_bottom_one)).setText(mHomeData.getRec().get(2).getKeyword());
        ((TextView) view.findViewById(R.id.tv_bottom_two)).setText(mHomeData.getRec().get(2).getSubtitle());

        ((SimpleImageView) view.findViewById(R.id.iv_bottom_one))
                .setImageUrl(ImageUtils.getImageUrl(mHomeData.getRec().get(2).getImg()));


        ((TextView) view.findViewById(R.id.tv_bottom_three)).setText(mHomeData.getRec().get(3).getKeyword());
        ((TextView) view.findViewById(R.id.tv_bottom_four)).setText(mHomeData.getRec().get(3).getSubtitle());

        ((SimpleImageView) view.findViewById(R.id.iv_bottom_two))
                .setImageUrl(ImageUtils.getImageUrl(mHomeData.getRec().get(3).getImg()));

        // Every tile routes to onClick, which picks the recommendation by view id.
        ll_left_theme.setOnClickListener(this);
        rl_right_theme.setOnClickListener(this);
        ll_rignt_bottom_left.setOnClickListener(this);
        ll_rignt_bottom_right.setOnClickListener(this);


    }


    /**
     * Fills the category grid from the goods categories and attaches the package list adapter.
     * Both click handlers index straight into mHomeData by position.
     */
    private void initList() {
        // A transparent selector removes the grid's press highlight.
        gridView_classify.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter_GridView_classify = new Adapter_GridView_Home(getActivity(), mHomeData.getGoodsCat());
        gridView_classify.setAdapter(adapter_GridView_classify);
        gridView_classify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IntentUtils.startGoodsListActivity(getActivity(), mHomeData.getGoodsCat().get(position).getCatId(), mHomeData.getGoodsCat().get(position).getCatName());
            }
        });

        // The second argument is not used by the constructor.
        adapter_mylistview = new Adapter_Mylistview(getActivity(), 0);
        mylistview.setAdapter(adapter_mylistview);
        //点击套餐详情
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list shows at most the first five packages, so position is always a direct
                // index into getPackageRec.
                IntentUtils.startPreferredPackageDetailsActivity(getContext(), mHomeData.getPackageRec().get(position).getPackageId());
            }
        });
    }

    /**
     * Builds the auto-playing top carousel from the first ad list, with one image page per ad.
     */
    private void initViewPager() {

        viewPager.setPlayType(1);
        // 设置播放间隔时间
        viewPager.setSleepTime(5000);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();

        // Height is 1/2.5 of the screen width, truncated; for example, 1080 px wide gives 432 px.
        params.height = (int) (screenWidth / 2.5);

        viewPager.setLayoutParams(params);
        // Discards the pages from any earlier build before new ones are inflated.
        if (allListView != null) {
            allListView.clear();
            allListView = null;
        }
        allListView = new ArrayList<>();

        for (int i = 0; i < mHomeData.getAds1().size(); i++) {
            View picView = LayoutInflater.from(getActivity()).inflate(R.layout.pic_item, null);
            SimpleImageView imageView = (SimpleImageView) picView.findViewById(R.id.pic_item);
            imageView.setImageUrl(ImageUtils.getImageUrl(mHomeData.getAds1().get(i).getAdFile()));
            allListView.add(picView);
        }
        // 添加图片的view
        viewPager.addViews(allListView);
        // 开始自动轮播
        viewPager.startPlay();
        viewPager.setOnItemClickListener(new AbOnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Routes by ad type: "1" opens a merchant page, "3" a goods detail and "2" a
                // package detail. Any other value does nothing on tap.
                if (mHomeData.getAds1().get(position).getAdType().equals("1")) {
                    //商家
                    IntentUtils.startMerchantHomepageActivity(getContext(), mHomeData.getAds1().get(position).getLinkId());
                } else if (mHomeData.getAds1().get(position).getAdType().equals("3")) {
                    //商品
                    IntentUtils.startGoodsDetailsActivity(getContext(), mHomeData.getAds1().get(position).getLinkId());

                } else if (mHomeData.getAds1().get(position).getAdType().equals("2")) {
                    //套餐
                    IntentUtils.startPreferredPackageDetailsActivity(getContext(), mHomeData.getAds1().get(position).getLinkId());
                }
            }
        });
    }

    /**
     * Builds the package carousel from the second ad list; every page opens a package detail.
     */
    private void initPackageViewPager() {
        // 文字、小圆点居中显示
        mPackageAdv.setPageLineHorizontalGravity(Gravity.CENTER);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPackageAdv.getLayoutParams();

        // For example, 1080 px wide gives 1080 / 4.69 ≈ 230.3, truncated to 230 px.
        params.height = (int) (screenWidth / 4.69);
        mPackageAdv.setLayoutParams(params);
        if (mPackageListView != null) {
            mPackageListView.clear();
            mPackageListView = null;
        }
        mPackageListView = new ArrayList<>();
        for (int i = 0; i < mHomeData.getAds2().size(); i++) {
            View picView = LayoutInflater.from(getActivity()).inflate(R.layout.pic_item, null);
            SimpleImageView imageView = (SimpleImageView) picView.findViewById(R.id.pic_item);
            imageView.setImageUrl(ImageUtils.getImageUrl(mHomeData.getAds2().get(i).getAdFile()));
            mPackageListView.add(picView);
        }
        //添加view
        mPackageAdv.addViews(mPackageListView);
        //添加点击事件
        mPackageAdv.setOnItemClickListener(new AbOnItemClickListener() {
            @Override
            public void onClick(int position) {
                IntentUtils.startPreferredPackageDetailsActivity(getContext(), mHomeData.getAds2().get(position).getLinkId());
            }
        });
    }

    /**
     * Builds the shop carousel from the third ad list, at the same height as the package one;
     * every page opens a merchant page.
     */
    private void initShopViewPager() {
        // 文字、小圆点居中显示
        mShopAdv.setPageLineHorizontalGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mShopAdv.getLayoutParams();

        params.height = (int) (screenWidth / 4.69);
        mShopAdv.setLayoutParams(params);
        if (mShopListView != null) {
            mShopListView.clear();
            mShopListView = null;
        }
        mShopListView = new ArrayList<>();
        for (int i = 0; i < mHomeData.getAds3().size(); i++) {
            View picView = LayoutInflater.from(getActivity()).inflate(R.layout.pic_item, null);
            SimpleImageView imageView = (SimpleImageView) picView.findViewById(R.id.pic_item);
            imageView.setImageUrl(ImageUtils.getImageUrl(mHomeData.getAds3().get(i).getAdFile()));
            mShopListView.add(picView);
        }
        //添加view
        mShopAdv.addViews(mShopListView);
        //添加点击事件
        mShopAdv.setOnItemClickListener(new AbOnItemClickListener() {
            @Override
            public void onClick(int position) {
                IntentUtils.startMerchantHomepageActivity(getContext(), mHomeData.getAds3().get(position).getLinkId());
            }
        });
    }

    /**
     * The presenter is made once and reused. The dialog stays up until onRequestComplete stops it.
     */
    private void loadData() {

        if (mHomePagePresenter == null) {
            mHomePagePresenter = new HomePagePresenter(this);
        }
        mHomePagePresenter.loadData("Xique123", 1);
        wating.startProgressDialog(getActivity());
    }

    /**
     * Sends the current page as a string; callers set page before calling.
     */
    private void loadShop() {
        if (mShopListPresenter == null) {
            mShopListPresenter = new ShopListPresenter(this);
        }
        mShopListPresenter.loadData("Xique123", page + "");
    }

    /**
     * Sorts results by model type. A successful home result builds the header, while other home
     * results only show their reason. Shop results add a page and update the load-more state.
     */
    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        wating.stopProgressDialog();
        if (data instanceof HomePageModel) {
            if (((HomePageModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                mHomeData = ((HomePageModel) data).getResult();
                initview();
            } else {
                ToastUtil.showToast(((HomePageModel) data).getReason());
            }
        } else if (data instanceof ShopListModel) {
            if (((ShopListModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                // Added before initShopList, so the new adapter already holds the first page when
                // it is attached.
                mShopList.addAll(((ShopListModel) data).getResult().getRoot());
                // The adapter is made only for the first page; later pages reuse it through
                // notifyDataSetChanged.
                if (page == 1) {
                    initShopList();
                }
                // With totalPage 3, pages 1 and 2 only refresh the list, and page 3 also turns
                // load-more off.
                if (((ShopListModel) data).getResult().getTotalPage() == ((ShopListModel) data).getResult().getCurrPage()) {
                    adapter_home_fragment.notifyDataSetChanged();
                    xlistview.setPullLoadEnable(false);
                } else {
                    adapter_home_fragment.notifyDataSetChanged();
                }
            } else {
                // Ends the load-more state, so the next pull asks again.
                xlistview.setPullLoadEnable(true);
            }
        }
    }

    /**
     * Null until the first successful shop page; both notify calls above depend on initShopList
     * having run.
     */
    Adapter_Home_Fragment adapter_home_fragment;

    private void initShopList() {
        adapter_home_fragment = new Adapter_Home_Fragment(getActivity(), mShopList);
        xlistview.setAdapter(adapter_home_fragment);
    }

    /**
     * Left empty because pull-to-refresh is disabled in onCreateView.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Created in onStart; onClick hides it when the message button is tapped.
     */
    private BadgeView badgeView;

    @Override
    public void onLoadMore() {
        // For example, after page 1 has loaded, the next pull requests page 2.
        page++;
        loadShop();
    }

    @Override
    public void onClick(View v) {
        // The theme cases use the same recommendation indices, 0 to 3, that initRec used to fill
        // each tile.
        switch (v.getId()) {
            case R.id.iv_home_message:
                // Only hides the badge; the stored count is not changed here, so the next onStart
                // reads it again.
                badgeView.hide();
                IntentUtils.startMessageActivity(getContext());
                break;
            case R.id.home_search:
                IntentUtils.startSearchActivity(getContext());
                break;

            case R.id.ll_left_theme:
                IntentUtils.startGoodsListThemeActivity(getActivity(),mHomeData.getRec().get(0).getId(),mHomeData.getRec().get(0).getKeyword());
                break;
            case R.id.rl_right_theme:
                IntentUtils.startGoodsListThemeActivity(getActivity(),mHomeData.getRec().get(1).getId(),mHomeData.getRec().get(1).getKeyword());
                break;
            case R.id.ll_rignt_bottom_left:
                IntentUtils.startGoodsListThemeActivity(getActivity(),mHomeData.getRec().get(2).getId(),mHomeData.getRec().get(2).getKeyword());
                break;
            case R.id.ll_rignt_bottom_right:
                IntentUtils.startGoodsListThemeActivity(getActivity(),mHomeData.getRec().get(3).getId(),mHomeData.getRec().get(3).getKeyword());
                break;

        }
    }

    /**
     * Left empty: no empty state is shown.
     */
    @Override
    public void showEmpty() {

    }

    /**
     * Ends a load-more state left by a request that failed to arrive, so the next pull asks again.
     */
    @Override
    public void showError() {
        xlistview.setPullLoadEnable(true);
    }

    @Override
    public void onDestroy() {
        // Drops queued requests under both tags, so no result arrives after the fragment is gone.
        super.onDestroy();
        GlobalVar.getRequestQueue().cancelAll("tag_home_page");
        GlobalVar.getRequestQueue().cancelAll("tag_shop_list");
    }

    /**
     * Shop rows for the XListView, read straight from the shared list passed in. Clicks use the
     * list position, not getItem, so the null and 0 returns are not read by this fragment.
     */
    public class Adapter_Home_Fragment extends BaseAdapter {


        private Context context;
        private List<ShopListModel.ResultEntity.RootEntity> mList;

        public Adapter_Home_Fragment(Context context,
                                     List<ShopListModel.ResultEntity.RootEntity> mList) {
            this.context = context;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View currentView, ViewGroup arg2) {
            HolderView holderView;
            // A row is inflated and its views looked up only once; a recycled row reuses the
            // holder kept in its tag.
            if (currentView == null) {
                holderView = new HolderView();
                currentView = LayoutInflater.from(context).inflate(
                        R.layout.item_home_xlistview, null);
                holderView.mName = ((TextView) currentView
                        .findViewById(R.id.tv_shop_name));
                holderView.mSaleCount = ((TextView) currentView
                        .findViewById(R.id.tv_shop_sale));
                holderView.mIcon = ((SimpleImageView) currentView
                        .findViewById(R.id.siv_left_pic));
                holderView.mPrice = ((TextView) currentView
                        .findViewById(R.id.tv_shop_price));
                holderView.mArea = ((TextView) currentView
                        .findViewById(R.id.tv_shop_address));
                holderView.mTag = ((TextView) currentView
                        .findViewById(R.id.tv_shop_tag));
                currentView.setTag(holderView);
            } else {
                holderView = (HolderView) currentView.getTag();
            }
            holderView.mName.setText(mList.get(position).getShopName());
            holderView.mIcon.setImageUrl(ImageUtils.getImageUrl(mList.get(position).getShopImg()));
            holderView.mSaleCount.setText("销量：" + mList.get(position).getSaleCount());
            // A missing price shows a fixed "￥ 9.99" text rather than an empty field.
            if (mList.get(position).getShopPrice() != null) {
                holderView.mPrice.setText("￥" + mList.get(position).getShopPrice());
            } else {
                holderView.mPrice.setText("￥ 9.99");
            }
            holderView.mArea.setText(mList.get(position).getAreaName());
            // Tags are joined with no separator, and commas inside each tag become spaces; for
            // example, ["a,b", "c"] gives "a b" and then "a bc".
            String str = "";
            for (int i = 0; i < mList.get(position).getShopTags().size(); i++) {
                str = str + mList.get(position).getShopTags().get(i).replace(",", " ");
            }
            holderView.mTag.setText(str);
            return currentView;
        }

        public class HolderView {

            private TextView mName;
            private SimpleImageView mIcon;
            private TextView mSaleCount;
            private TextView mArea;
            private TextView mPrice;
            private TextView mTag;

        }

    }

    /**
     * Recommended packages in the header, drawn from mHomeData rather than the context passed in.
     * The strings field is scratch space that each bind overwrites with that row's split tags.
     */
    public class Adapter_Mylistview extends BaseAdapter {
        private String[] strings;

        public Adapter_Mylistview(Context context, int layout) {
            this.context = context;
        }

        private Context context;

        @Override
        public int getCount() {
            // Caps the rows at five; for example, 8 packages show 5 and 3 show 3.
            return mHomeData.getPackageRec().size() <= 5 ? mHomeData.getPackageRec().size() : 5;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int arg0) {
            return 0;
        }

        @Override
        public View getView(int position, View currentView, ViewGroup arg2) {

            HolderView holderView;

            if (currentView == null) {
                holderView = new HolderView();
                currentView = LayoutInflater.from(context).inflate(
                        R.layout.item_home_mylistview, null);
                holderView.mTitle = ((TextView) currentView
                        .findViewById(R.id.home_package_title));
                holderView.mIcon = ((SimpleImageView) currentView
                        .findViewById(R.id.home_package_icon));
                holderView.mDec = ((TextView) currentView
                        .findViewById(R.id.home_package_dec));
                holderView.mPrice = ((TextView) currentView
                        .findViewById(R.id.home_package_price));
                holderView.mMarketPrice = (TextView) currentView
                        .findViewById(R.id.home_package_market_price);
                holderView.mGridview = (GridView) currentView.findViewById(R.id.gridview);

                currentView.setTag(holderView);
            } else {
                holderView = (HolderView) currentView.getTag();
            }

            holderView.mTitle.setText(mHomeData.getPackageRec().get(position).getPackageName());
            // Sets only the icon's height, equal to the screen width, so a 1080 px screen gives a
            // 1080 px tall image.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holderView.mIcon.getLayoutParams();
            params.height = screenWidth;
            holderView.mIcon.setLayoutParams(params);

            holderView.mIcon.setImageUrl(ImageUtils.getImageUrl(mHomeData.getPackageRec().get(position).getPackageImg()));
            holderView.mDec.setText(mHomeData.getPackageRec().get(position).getPackageDesc());
            holderView.mPrice.setText("￥" + mHomeData.getPackageRec().get(position).getPackagePrice());
            holderView.mMarketPrice.setText("￥" + mHomeData.getPackageRec().get(position).getGoodsPrice());
            // setPaintFlags replaces every paint flag with strike-through alone, crossing out the
            // market price.
            holderView.mMarketPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // An empty or null tag string leaves the row's tag grid with no adapter.
            if (!TextUtils.isEmpty(mHomeData.getPackageRec().get(position).getPackageTags())) {
                // Splits on the ASCII comma and falls back to the full-width comma when that gives
                // one piece; for example, "A，B" yields ["A", "B"], while "A,B" is split by the
                // first rule.
                if (mHomeData.getPackageRec().get(position).getPackageTags().split(",").length == 1) {
                    strings = mHomeData.getPackageRec().get(position).getPackageTags().split("，");
                } else {
                    strings = mHomeData.getPackageRec().get(position).getPackageTags().split(",");
                }

                // A fresh adapter is made on every bind, so a recycled row never keeps the
                // previous row's tags.
                holderView.mGridview.setAdapter(new MyAdapter());
            } else {
                holderView.mGridview.setAdapter(null);
            }


            return currentView;
        }

        public class HolderView {

            private TextView mTitle;
            private SimpleImageView mIcon;
            private GridView mGridview;
            private TextView mDec;
            private TextView mPrice;
            private TextView mMarketPrice;

        }

        /**
         * The tag grid keeps the enclosing adapter's strings as they were when it was made, so each
         * row's grid shows that row's tags.
         */
        public class MyAdapter extends BaseAdapter {
            private final String[] strings = Adapter_Mylistview.this.strings;


            public MyAdapter() {

            }

            @Override
            public int getCount() {
                // The count is the length of the array captured when this adapter was made, not
                // the current one.
                return strings.length;
            }

            @Override
            public Object getItem(int arg0) {
                return null;
            }

            @Override
            public long getItemId(int arg0) {
                return 0;
            }

            @Override
            public View getView(int position, View currentView, ViewGroup arg2) {
                HolderView holderView;
                // Inflates through the outer adapter's context and keeps the text view in the row
                // tag for reuse.
                if (currentView == null) {
                    holderView = new HolderView();
                    currentView = LayoutInflater.from(context).inflate(
                            R.layout.item_package_textview, null);

                    holderView.mText = (TextView) currentView.findViewById(R.id.text);

                    currentView.setTag(holderView);
                } else {
                    holderView = (HolderView) currentView.getTag();
                }

                holderView.mText.setText(strings[position]);


                return currentView;
            }

            public class HolderView {
                private TextView mText;

            }

        }
    }


}
