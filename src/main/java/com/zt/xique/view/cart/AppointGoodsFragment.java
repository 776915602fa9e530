/*
 * Shows the shopping cart. It loads the cart on every start, flattens the per-shop result into a
 * group list and a child map for ShopcartAdapter, and keeps the shown selection and quantities in
 * step with the server. Each adapter callback first edits the local model, then sends the matching
 * presenter request, then recomputes the totals. All presenter replies arrive in
 * onRequestComplete, which dispatches by model type. Positions the adapter reports are also used
 * to index mCarList, so groups, children and mCarList must stay aligned by position.
 */
package com.zt.xique.view.cart;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zt.xique.R;
import com.zt.xique.model.AlterGoodsNumberModel;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CheckGoodsStatusModel;
import com.zt.xique.model.GetCartModel;
import com.zt.xique.model.GoodsInfo;
import com.zt.xique.model.SendMessageModel;
import com.zt.xique.model.StoreInfo;
import com.zt.xique.mvp.presenter.AlterGoodsNumberPresenter;
import com.zt.xique.mvp.presenter.CheckGoodsStatusPresenter;
import com.zt.xique.mvp.presenter.DeleteGoodsPresenter;
import com.zt.xique.mvp.presenter.GetCartPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.MainActivity;
import com.zt.xique.view.adapter.ShopcartAdapter;
import com.zt.xique.view.widget.MessageInfoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 购物车
 */
public class AppointGoodsFragment extends BaseFragment implements View.OnClickListener, ShopcartAdapter.CheckInterface, ShopcartAdapter.ModifyCountInterface, ShopcartAdapter.GroupEdtorListener {

    @InjectView(R.id.cart_empty)
    LinearLayout mEmpty;
    @InjectView(R.id.money_cart_login_button)
    TextView mLoginbtn;
    @InjectView(R.id.money_cart_login)
    LinearLayout mLoginBtn;
    @InjectView(R.id.ll_cart_bottum)
    LinearLayout mCheckBtn;
    @InjectView(R.id.cart_goto_shop)
    TextView mGoToShop;
    @InjectView(R.id.exListView)
    ExpandableListView exListView;
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.all_chekbox)
    CheckBox allChekbox;
    @InjectView(R.id.tv_go_to_pay)
    TextView tvGoToPay;

    /**
     * Rebuilt in initEvents after every successful cart load.
     */
    private ShopcartAdapter selva;

    /**
     * Each group's id is its index as a string at build time ("0", "1", ...), and it is the key
     * into children. After a deletion, ids no longer match positions, so lookups always go through
     * group.getId().
     */
    private List<StoreInfo> groups;//组元素数据列表
    private Map<String, List<GoodsInfo>> children;//子元素数据列表
    private double totalPrice = 0.00;//购买的商品总价
    private int totalCount = 0;//购买的商品总数量

    private GetCartPresenter mGetCartPresenter;
    /**
     * Raw server list that the request builders index with adapter positions. childDelete removes
     * items from it as well as from groups and children to keep that indexing valid.
     */
    private List<GetCartModel.ResultEntity.CartgoodsEntity> mCarList;
    private DeleteGoodsPresenter mDeleteGoodsPresenter;
    private AlterGoodsNumberPresenter mAlterGoodsNumberPresenter;
    private CheckGoodsStatusPresenter mCheckGoodsStatusPresenter;
    private String token;
    private Wating wating = new Wating();

    /**
     * childDelete posts an empty message here, and handleMessage only defers to the default
     * handling.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.money_goods_fragment, container, false);

        ButterKnife.inject(this, view);

        // The generated injector wires clicks only for all_chekbox and tv_go_to_pay, so the login
        // button and the go-shopping link are routed to onClick here.
        mLoginbtn.setOnClickListener(this);

        mGoToShop.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // "Xique123" is the value returned when no token is stored. The whole class treats that
        // value as logged out: it shows the login panel, skips the select-all sync and diverts pay
        // to a login dialog.
        token = getActivity().getSharedPreferences(
                "xique_info", Context.MODE_PRIVATE).getString(
                "token", "Xique123");
        if ("Xique123".equals(token)) {
            mLoginBtn.setVisibility(View.VISIBLE);
        } else {
            mLoginBtn.setVisibility(View.GONE);
        }
        // Reloads on every start, so the cart refreshes after returning from login or checkout.
        loadData();

    }


    /**
     * 加载数据
     */
    private void loadData() {
        if (mGetCartPresenter == null) {
            mGetCartPresenter = new GetCartPresenter(this);
        }
        mGetCartPresenter.loadData(getParams());
        // The dialog shows after the request is queued. onRequestComplete stops it for every reply
        // type.
        wating.startProgressDialog(getContext());
    }

    /**
     * 构建参数
     *
     * @return
     */
    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("device", GlobalVar.MD5);
        params.put("goodsType", "1");
        params.put("buyNow", "0");
        params.put("x-token", token);
        return params;
    }

    /**
     * 修改商品数量
     *
     * @param groupPosition
     * @param childPosition
     */
    private void loadAlterNumber(int groupPosition, int childPosition, String num) {
        if (mAlterGoodsNumberPresenter == null) {
            mAlterGoodsNumberPresenter = new AlterGoodsNumberPresenter(this);
        }
        mAlterGoodsNumberPresenter.loadData(getAlterNumberParams(groupPosition, childPosition, num));
    }

    /**
     * 构建修改商品数量的参数
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    private Map<String, String> getAlterNumberParams(int groupPosition, int childPosition, String num) {
        Map<String, String> params = new HashMap<>();
        params.put("device", GlobalVar.MD5);
        // Cart id and goods id come from mCarList at these positions. They are correct only while
        // mCarList is aligned with the adapter's groups and children.
        params.put("id", mCarList.get(groupPosition).getShopgoods().get(childPosition).getCartId());
        params.put("goodsId", String.valueOf(mCarList.get(groupPosition).getShopgoods().get(childPosition).getGoodsId()));
        params.put("num", num);
        params.put("x-token", token);
        return params;
    }

    /**
     * 删除某个商品
     *
     * @param groupPosition
     * @param childPosition
     */
    private void loadDeleteData(int groupPosition, int childPosition) {
        if (mDeleteGoodsPresenter == null) {
            mDeleteGoodsPresenter = new DeleteGoodsPresenter(this);
        }
        mDeleteGoodsPresenter.loadData(getDeleteParams(groupPosition, childPosition));
    }

    /**
     * 构造删除某个商品的参数
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    private Map<String, String> getDeleteParams(int groupPosition, int childPosition) {
        Map<String, String> params = new HashMap<>();
        params.put("device", GlobalVar.MD5);
        params.put("id", mCarList.get(groupPosition).getShopgoods().get(childPosition).getCartId());
        params.put("goodsId", String.valueOf(mCarList.get(groupPosition).getShopgoods().get(childPosition).getGoodsId()));
        params.put("x-token", token);
        return params;
    }

    /**
     * 修改某个商品状态
     *
     * @param groupPosition
     * @param childPosiTion
     * @param isChecked
     * @param type
     */
    private void loadCheck(int groupPosition, int childPosiTion, boolean isChecked, int type) {
        if (mCheckGoodsStatusPresenter == null) {
            mCheckGoodsStatusPresenter = new CheckGoodsStatusPresenter(this);
        }
        mCheckGoodsStatusPresenter.loadData(getCheckParams(groupPosition, childPosiTion, isChecked, type));
    }

    /**
     * 构造修改某个商品状态的参数
     *
     * @param groupPosition
     * @param childPosition
     * @param isChecked
     * @param type
     * @return
     */
    private Map<String, String> getCheckParams(int groupPosition, int childPosition, boolean isChecked, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("device", GlobalVar.MD5);
        // Positions of -1 mean no single item, as in select-all, and then no id is sent. Type 0
        // (one item) needs both positions, type 1 (one shop) needs groupPosition for shopId, and
        // type 2 sends checkAll=1. Example: checkGroup(2, true) sends shopId of mCarList[2] with
        // status "1".
        if (groupPosition != -1 && childPosition != -1) {
            params.put("id", mCarList.get(groupPosition).getShopgoods().get(childPosition).getCartId());
        }
        if (type == 0) {
            params.put("goodsId", String.valueOf(mCarList.get(groupPosition).getShopgoods().get(childPosition).getGoodsId()));
        } else if (type == 1) {
            params.put("shopId", String.valueOf(mCarList.get(groupPosition).getShopId()));
        } else if (type == 2) {
            params.put("checkAll", "1");
        }
        if (isChecked) {
            params.put("status", "1");
        } else {
            params.put("status", "0");
        }
        params.put("x-token", token);
        return params;
    }

    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);

        // Each presenter delivers its own model type. SendMessageModel is the delete reply.
        if (data instanceof GetCartModel) {
            if (((GetCartModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                mCarList = ((GetCartModel) data).getResult().getCartgoods();
                initDatas(mCarList);
                initEvents();
            } else {
                ToastUtil.showToast(((GetCartModel) data).getReason());
            }
            // This runs even if the load failed, in which case mCarList still holds the previous
            // list. For a logged-in, non-empty cart it sends checkAll with status "0", matching
            // the select-all box that initEvents clears.
            if (!token.equals("Xique123") && mCarList != null && mCarList.size() !=0) {
                loadCheck(-1, -1, false, 2);
            }
        }
        if (data instanceof SendMessageModel) {
            if (((SendMessageModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                ToastUtil.showToast(R.string.cart_delete_success);
                // A successful delete reloads the whole cart, rebuilding groups, children and the
                // adapter from the server.
                loadData();
            } else {
                ToastUtil.showToast(((SendMessageModel) data).getReason());
            }
        }
        if (data instanceof AlterGoodsNumberModel) {
            if (((AlterGoodsNumberModel) data).getResultcode() != XqStatic.RESULT_CODE) {
                ToastUtil.showToast(((AlterGoodsNumberModel) data).getReason());
            }
        }
        if (data instanceof CheckGoodsStatusModel) {
            if (((CheckGoodsStatusModel) data).getResultcode() != XqStatic.RESULT_CODE) {
                ToastUtil.showToast(((CheckGoodsStatusModel) data).getReason());
            }
        }
        // Reached for every reply type, so one dialog start in loadData is always paired with this
        // stop.
        wating.stopProgressDialog();
    }

    /**
     * 事件初始化
     */
    private void initEvents() {
        // This fragment is passed as all three adapter listeners: check, count change and group
        // edit.
        selva = new ShopcartAdapter(groups, children, getActivity());
        selva.setCheckInterface(this);
        selva.setModifyCountInterface(this);
        selva.setmListener(this);
        exListView.setAdapter(selva);
        // Every group is expanded so all items are visible without tapping a shop.
        for (int i = 0; i < selva.getGroupCount(); i++) {
            exListView.expandGroup(i);
        }
        calculate();
        // Setting the box in code does not fire its click listener, so doCheckAll is not run here.
        allChekbox.setChecked(false);
    }

    /**
     * 初始化数据
     *
     * @param mCarList
     */
    private void initDatas(final List<GetCartModel.ResultEntity.CartgoodsEntity> mCarList) {

        //显示空购物车图片
        if (mCarList.size() != 0) {
            mEmpty.setVisibility(View.GONE);
            mCheckBtn.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mCheckBtn.setVisibility(View.GONE);
        }

        groups = new CopyOnWriteArrayList<>();
        children = new HashMap<>();
        // 生成分组的组元素
        for (int i = 0; i < mCarList.size(); i++) {
            // The shop name is taken from the shop's first item, so each shop entry needs at least
            // one item or get(0) throws.
            groups.add(new StoreInfo("" + i, mCarList.get(i).getShopgoods().get(0).getShopName(),
                    "", "",
                    mCarList.get(i).getShopId()));
            // 生成组元素下的子元素（每个组里的adapter）
            List<GoodsInfo> products = new ArrayList<>();
            for (int j = 0; j < mCarList.get(i).getShopgoods().size(); j++) {
                // Price is stored as a string and parsed back to a double in calculate. The count
                // comes from getCnt.
                products.add(new GoodsInfo("" + mCarList.get(i).getShopgoods().get(j).getGoodsId(), "商品",
                        mCarList.get(i).getShopgoods().get(j).getGoodsName(),
                        String.valueOf(mCarList.get(i).getShopgoods().get(j).getShopPrice()),
                        mCarList.get(i).getShopgoods().get(j).getCnt(),
                        mCarList.get(i).getShopgoods().get(j).getGoodsAttrVal(),
                        mCarList.get(i).getShopgoods().get(j).getCatName(),
                        mCarList.get(i).getShopgoods().get(j).getGoodsThums(), 6.00 + new Random().nextInt(13)));
            }
            children.put(groups.get(i).getId(), products);// 将组元素的一个唯一值，这里取Id，作为子元素List的Key
        }
    }

    // ModifyCountInterface
    // 增加商品数量
    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, View v, boolean isChecked) {
        // product is the same object held in children, so the count change is visible to calculate
        // without a reload. There is no upper bound on the count.
        GoodsInfo product = (GoodsInfo) selva.getChild(groupPosition, childPosition);
        int currentCount = product.getCount();
        currentCount++;
        product.setCount(currentCount);
        ((TextView) showCountView).setText("" + currentCount);
        // v is marked selected with the right-angle background once the count exceeds 1.
        // doDecrease reverts it when the count returns to 1.
        if (currentCount > 1) {
            v.setSelected(true);
            v.setBackgroundResource(R.drawable.text_angle_right);
        }
        loadAlterNumber(groupPosition, childPosition, String.valueOf(currentCount));
        selva.notifyDataSetChanged();
        calculate();
    }

    // 减少商品数量
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, View v, boolean isChecked) {
        GoodsInfo product = (GoodsInfo) selva.getChild(groupPosition, childPosition);
        int currentCount = product.getCount();
        // The count never drops below 1. Pressing at 1 does nothing and sends no request.
        if (currentCount != 1) {
            currentCount--;
            product.setCount(currentCount);
            ((TextView) showCountView).setText("" + currentCount);
            if (currentCount == 1) {
                v.setSelected(false);
                v.setBackgroundResource(R.drawable.text_angle);
            }
            loadAlterNumber(groupPosition, childPosition, String.valueOf(currentCount));
            selva.notifyDataSetChanged();
            calculate();
        }

    }

    // 删除子元素（某个商品）
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // The request reads its ids from mCarList, so it is built before the removals below, which
        // take the item out of mCarList too and keep its positions in step with the shown list.
        loadDeleteData(groupPosition, childPosition);
        // The item leaves children via its group's id key and leaves mCarList at the same
        // positions.
        children.get(groups.get(groupPosition).getId()).remove(childPosition);
        mCarList.get(groupPosition).getShopgoods().remove(childPosition);
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> childs = children.get(group.getId());
        // 组元素下的子元素全删除，就删除该组元素
        if (childs.size() == 0) {

            groups.remove(groupPosition);
            mCarList.remove(groupPosition);
        }
        selva.notifyDataSetChanged();
        handler.sendEmptyMessage(0);
    }

    // CheckInterface

    // 选择组元素
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> childs = children.get(group.getId());
        // Only the children's flags are set here. isAllCheck reads group flags, so the result
        // depends on what the adapter has already set on the group.
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setChoosed(isChecked);
        }
        if (isAllCheck()) {
            allChekbox.setChecked(true);
        } else {
            allChekbox.setChecked(false);
        }
        selva.notifyDataSetChanged();
        loadCheck(groupPosition, -1, isChecked, 1);
        calculate();
    }

    // 选择子元素
    @Override
    public void checkChild(int groupPosition, int childPosiTion, boolean isChecked) {
        // Example: a group's children are [chosen, not chosen] and isChecked is true. The second
        // child differs, so the group is set to not chosen.
        boolean allChildSameState = true;// 判断该组下面的所有子元素是否处于同一状态
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> childs = children.get(group.getId());
        for (int i = 0; i < childs.size(); i++) {
            if (childs.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoosed(isChecked);// 如果处于同一状态，将该组元素设置为该状态
        } else {
            group.setChoosed(false); // 否则一律视为未选中
        }
        loadCheck(groupPosition, childPosiTion, isChecked, 0);
        if (isAllCheck()) {
            allChekbox.setChecked(true);// 全选
        } else {
            allChekbox.setChecked(false);// 全未选
        }
        selva.notifyDataSetChanged();
        calculate();
    }

    // 判断是否全选
    private boolean isAllCheck() {
        // An empty cart counts as all checked.
        for (StoreInfo group : groups) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    // 全选按钮操作
    private void doCheckAll() {
        // By the time onClick runs, the CheckBox has already toggled, so isChecked() is the new
        // state. That state is applied to every group, every child and the server.
        for (int i = 0; i < groups.size(); i++) {
            groups.get(i).setChoosed(allChekbox.isChecked());
            StoreInfo group = groups.get(i);
            List<GoodsInfo> childs = children.get(group.getId());
            for (int j = 0; j < childs.size(); j++) {
                childs.get(j).setChoosed(allChekbox.isChecked());
            }
        }
        loadCheck(-1, -1, allChekbox.isChecked(), 2);
        selva.notifyDataSetChanged();
        calculate();
    }

    // 统计操作
    // 1.先清空全局计数器
    // 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作
    // 3.给底部的textView进行数据填充
    private void calculate() {
        // totalCount counts chosen items, not their quantities. Example: items priced "10.0" ×3
        // and "5.5" ×1, both chosen, give count 2 and price 35.5.
        totalCount = 0;
        totalPrice = 0.00;

        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            List<GoodsInfo> childs = children.get(group.getId());
            for (int j = 0; j < childs.size(); j++) {
                GoodsInfo product = childs.get(j);
                if (product.isChoosed()) {
                    totalCount++;
                    totalPrice += Double.parseDouble(product.getPrice()) * product.getCount();
                }
            }
        }
        // The double is concatenated as-is, so 35.5 shows as "￥35.5" with no fixed decimals.
        tvTotalPrice.setText("￥" + totalPrice);
        tvGoToPay.setText("结算(" + totalCount + ")");
    }


    @OnClick({R.id.all_chekbox, R.id.tv_go_to_pay})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all_chekbox:
                doCheckAll();
                break;
            case R.id.tv_go_to_pay:
                // At least one chosen item is required. Logged-out users get the login dialog, and
                // others go to checkout with "3" and "1".
                if (totalCount == 0) {
                    ToastUtil.showToast(getContext(), "请选择要支付的商品！");
                    return;
                } else {
                    if (token.equals("Xique123")) {
                        showLoginDialog();
                    } else {
                        IntentUtils.startCheckoutActivity(getContext(), "3", "1");
                    }
                }

                break;
            // This case is reached through the listener set in onCreateView.
            case R.id.cart_goto_shop:
                if (getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).setMainFragment();
                } else {
                    getContext().finish();
                }
                break;
            case R.id.money_cart_login_button:
                IntentUtils.startLoginActivity(getContext());

                break;
            default:
                break;
        }
    }

    /**
     * 提示去登陆的dialog
     */
    private void showLoginDialog() {
        // The confirm button opens login and the cancel button only closes the dialog. Both check
        // isShowing before dismissing.
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(getContext());
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                IntentUtils.startLoginActivity(getContext());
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
        messageInfoDialog.setMessage("还没有登录哦!",
                getString(R.string.goto_login),
                getString(R.string.cancel));
        messageInfoDialog.show();
    }

    @Override
    public void groupEdit(int groupPosition) {
        // Only the flag is set here. The adapter shows the edit state on refresh.
        groups.get(groupPosition).setIsEdtor(true);
        selva.notifyDataSetChanged();
    }


    @Override
    public void showEmpty() {

    }

    @Override
    public void showError() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests queued under these three tags are dropped so their replies no longer
        // reach the fragment.
        GlobalVar.getRequestQueue().cancelAll("tag_get_cart");
        GlobalVar.getRequestQueue().cancelAll("tag_delete_goods");
        GlobalVar.getRequestQueue().cancelAll("tag_check_goods_status");
    }
}
