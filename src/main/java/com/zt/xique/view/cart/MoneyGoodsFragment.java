/*
 * Shows the shopping cart as an expandable list of shops and their goods, keeps selection and
 * quantities in step with the server, and totals the chosen goods. onStart reads the token, shows
 * or hides the login prompt and requests the cart. onRequestComplete dispatches on the response
 * type: a cart response rebuilds groups and children from mCarList and builds a new adapter.
 * Adapter callbacks change the local models first, then send a presenter request and recompute the
 * totals through calculate. mCarList, groups and children are indexed in parallel by group and
 * child position, and every request builder depends on that.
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
 * Serves both as the presenters' callback target (onRequestComplete, showError, showEmpty) and as
 * the listener for the adapter's check, count and edit events.
 */
public class MoneyGoodsFragment extends BaseFragment implements View.OnClickListener, ShopcartAdapter.CheckInterface, ShopcartAdapter.ModifyCountInterface, ShopcartAdapter.GroupEdtorListener {
    private ShopcartAdapter selva;
    @InjectView(R.id.exListView)
    ExpandableListView exListView;
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.all_chekbox)
    CheckBox allChekbox;
    @InjectView(R.id.tv_go_to_pay)
    TextView tvGoToPay;
    @InjectView(R.id.money_cart_login)
    LinearLayout mLoginBtn;
    @InjectView(R.id.cart_empty)
    LinearLayout mEmpty;
    @InjectView(R.id.money_cart_login_button)
    TextView mLoginbtn;
    @InjectView(R.id.ll_cart_bottum)
    LinearLayout mCheckBtn;
    @InjectView(R.id.cart_goto_shop)
    TextView mGoToShop;
    /**
     * Both totals are rebuilt from scratch by calculate; onClick reads totalCount to block
     * checkout when nothing is chosen.
     */
    private double totalPrice = 0.00;// 购买的商品总价
    private int totalCount = 0;// 购买的商品总数量

    /**
     * Group ids are the shop's index as a string, so the third shop gets "2", and children maps
     * that id to the shop's goods list.
     */
    private List<StoreInfo> groups;// 组元素数据列表
    private Map<String, List<GoodsInfo>> children;// 子元素数据列表
    private GetCartPresenter mGetCartPresenter;
    /**
     * Raw cart data from the server; its positions mirror groups, so cart and goods ids can be
     * read by the same positions the list reports.
     */
    private List<GetCartModel.ResultEntity.CartgoodsEntity> mCarList;
    private AlterGoodsNumberPresenter mAlterGoodsNumberPresenter;
    private DeleteGoodsPresenter mDeleteGoodsPresenter;
    private String token;
    private CheckGoodsStatusPresenter mCheckGoodsStatusPresenter;
    private Wating wating = new Wating();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.money_goods_fragment, container, false);
        ButterKnife.inject(this, view);
        // These two views are not in the @OnClick list, so they are routed to onClick by hand
        // here.
        mLoginbtn.setOnClickListener(this);
        mGoToShop.setOnClickListener(this);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // "Xique123" is the placeholder token used while not logged in
        token = getActivity().getSharedPreferences("xique_info", Context.MODE_PRIVATE).getString("token", "Xique123");
        if ("Xique123".equals(token)) {
            mLoginBtn.setVisibility(View.VISIBLE);
        } else {
            mLoginBtn.setVisibility(View.GONE);
        }
        loadData();
    }

    /**
     * The presenter is created once and reused; the progress dialog started here is stopped in
     * onRequestComplete.
     */
    private void loadData() {
        if (mGetCartPresenter == null) {
            mGetCartPresenter = new GetCartPresenter(this);
        }
        mGetCartPresenter.loadData(getParams());
        wating.startProgressDialog(getContext());
    }

    private Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("device", GlobalVar.MD5);
        params.put("goodsType", "0");
        params.put("buyNow", "0");
        // While logged out the token is the placeholder, and it is still sent as x-token.
        params.put("x-token", token);
        return params;
    }

    private void loadAlterNumber(int groupPosition, int childPosition, String num) {
        if (mAlterGoodsNumberPresenter == null) {
            mAlterGoodsNumberPresenter = new AlterGoodsNumberPresenter(this);

        }
        mAlterGoodsNumberPresenter.loadData(getAlterNumberParams(groupPosition, childPosition, num));
    }

    private Map<String, String> getAlterNumberParams(int groupPosition, int childPosition, String num) {
        Map<String, String> params = new HashMap<>();
        params.put("device", GlobalVar.MD5);
        // The position pair must still be valid in mCarList, so this must run before any local
        // removal at the same positions.
        params.put("id", mCarList.get(groupPosition).getShopgoods().get(childPosition).getCartId());
        params.put("goodsId", String.valueOf(mCarList.get(groupPosition).getShopgoods().get(childPosition).getGoodsId()));
        params.put("num", num);
        params.put("x-token", token);
        return params;
    }

    private void loadDeleteData(int groupPosition, int childPosition) {
        if (mDeleteGoodsPresenter == null) {
            mDeleteGoodsPresenter = new DeleteGoodsPresenter(this);

        }
        mDeleteGoodsPresenter.loadData(getDeleteParams(groupPosition, childPosition));
    }

    private Map<String, String> getDeleteParams(int groupPosition, int childPosition) {
        Map<String, String> params = new HashMap<>();
        params.put("device", GlobalVar.MD5);
        params.put("id", mCarList.get(groupPosition).getShopgoods().get(childPosition).getCartId());
        params.put("goodsId", String.valueOf(mCarList.get(groupPosition).getShopgoods().get(childPosition).getGoodsId()));
        params.put("x-token", token);
        return params;
    }

    private void loadCheck(int groupPosition, int childPosiTion, boolean isChecked, int type) {
        if (mCheckGoodsStatusPresenter == null) {
            mCheckGoodsStatusPresenter = new CheckGoodsStatusPresenter(this);

        }
        // Built from the current mCarList; see getCheckParams for how the -1 positions are
        // handled.
        mCheckGoodsStatusPresenter.loadData(getCheckParams(groupPosition, childPosiTion, isChecked, type));
    }

    // type: 0 = single goods, 1 = whole shop, 2 = all goods
    private Map<String, String> getCheckParams(int groupPosition, int childPosition, boolean isChecked, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("device", GlobalVar.MD5);
        // A -1 position omits the cart id. checkGroup passes childPosition -1, so for example
        // checkGroup(2, -1, true, 1) sends device, shopId of mCarList[2], status "1" and x-token.
        if (groupPosition != -1 && childPosition != -1) {
            params.put("id", mCarList.get(groupPosition).getShopgoods().get(childPosition).getCartId());
        }
        // Type 0 reads the goods entry and so needs both positions valid; type 1 needs a valid
        // group; type 2 uses neither.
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
        if (data instanceof GetCartModel) {
            // Only a response code equal to XqStatic.RESULT_CODE counts as success; any other code
            // just shows the server's reason.
            if (((GetCartModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                mCarList = ((GetCartModel) data).getResult().getCartgoods();
                initDatas(mCarList);
                initEvents();
            } else {
                ToastUtil.showToast(((GetCartModel) data).getReason());
            }

            // For a logged-in user with goods, clears every selection on the server so that it
            // matches the unchecked UI after a rebuild. This runs even when the response failed,
            // using whatever mCarList already holds.
            if (!token.equals("Xique123") && mCarList != null && mCarList.size() != 0)
                loadCheck(-1, -1, false, 2);
        }
        if (data instanceof SendMessageModel) {
            // A successful response of this type shows the delete-success text and reloads the
            // cart, which replaces the locally pruned lists with server data.
            if (((SendMessageModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                ToastUtil.showToast(R.string.cart_delete_success);
                loadData();
            } else {
                ToastUtil.showToast(((SendMessageModel) data).getReason());
            }
        }
        // Count and check changes are already applied locally; a failure only shows the reason and
        // does not roll back the local state.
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
        // The dialog is stopped after every response type, including ones whose request did not
        // start it.
        wating.stopProgressDialog();
    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    private void initEvents() {

        // A new adapter is built on each load, so earlier edit and selection flags on the old
        // models are dropped.
        selva = new ShopcartAdapter(groups, children, getActivity());
        selva.setCheckInterface(this);// 关键步骤1,设置复选框接口
        selva.setModifyCountInterface(this);// 关键步骤2,设置数量增减接口
        selva.setmListener(this);
        exListView.setAdapter(selva);
        // Every shop is expanded so its goods show without a tap.
        for (int i = 0; i < selva.getGroupCount(); i++)
            exListView.expandGroup(i);

        calculate();
        allChekbox.setChecked(false);

    }

    /**
     * 初始化组，子元素数据
     */
    private void initDatas(List<GetCartModel.ResultEntity.CartgoodsEntity> mCarList) {
        // Either the empty-cart view or the bottom checkout bar is shown, never both.
        if (mCarList.size() != 0) {
            mEmpty.setVisibility(View.GONE);
            mCheckBtn.setVisibility(View.VISIBLE);
        } else {
            mEmpty.setVisibility(View.VISIBLE);
            mCheckBtn.setVisibility(View.GONE);

        }
        groups = new CopyOnWriteArrayList<StoreInfo>();
        children = new HashMap<String, List<GoodsInfo>>();

        for (int i = 0; i < mCarList.size(); i++) {
            // The shop name comes from the shop's first goods entry, so each shop in the response
            // must hold at least one item.
            groups.add(new StoreInfo(i + "", mCarList.get(i).getShopgoods().get(0).getShopName(), "", "", mCarList.get(i).getShopId()));
            List<GoodsInfo> products = new ArrayList<>();
            for (int j = 0; j < mCarList.get(i).getShopgoods().size(); j++) {
                products.add(new GoodsInfo(mCarList.get(i).getShopgoods().get(j).getGoodsId() + "", "商品",
                        mCarList.get(i).getShopgoods().get(j).getGoodsName(), String.valueOf(mCarList.get(i).getShopgoods().get(j).getShopPrice()),
                        mCarList.get(i).getShopgoods().get(j).getCnt(), mCarList.get(i).getShopgoods().get(j).getGoodsAttrVal(), mCarList.get(i).getShopgoods().get(j).getCatName(), mCarList.get(i).getShopgoods().get(j).getGoodsThums(), (6.0 + new Random().nextInt(13))));
            }

            children.put(groups.get(i).getId(), products);// 将组元素的一个唯一值，这里取Id，作为子元素List的Key
        }

    }

    /**
     * 增加
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition,
                           View showCountView, View v, boolean isChecked) {
        // Raises the count by one with no upper bound. Going from 1 to 2 switches the decrease
        // button v to its selected, active style. The new count is sent to the server, then the
        // list and the totals are refreshed.
        GoodsInfo product = (GoodsInfo) selva.getChild(groupPosition,
                childPosition);
        int currentCount = product.getCount();
        currentCount++;
        product.setCount(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        if (currentCount > 1) {
            v.setSelected(true);
            v.setBackgroundResource(R.drawable.text_angle_right);
        }
        loadAlterNumber(groupPosition, childPosition, String.valueOf(currentCount));
        selva.notifyDataSetChanged();
        calculate();
    }

    /**
     * 减少
     */
    @Override
    public void doDecrease(int groupPosition, int childPosition,
                           View showCountView, View v, boolean isChecked) {
        GoodsInfo product = (GoodsInfo) selva.getChild(groupPosition,
                childPosition);
        int currentCount = product.getCount();
        // A count of 1 is the floor: decreasing at 1 sends nothing. Going from 2 to 1 restores the
        // decrease button's inactive style.
        if (currentCount == 1)
            return;
        currentCount--;
        product.setCount(currentCount);
        ((TextView) showCountView).setText(currentCount + "");
        if (currentCount == 1) {
            v.setSelected(false);
            v.setBackgroundResource(R.drawable.text_angle);
        }

        loadAlterNumber(groupPosition, childPosition, String.valueOf(currentCount));
        selva.notifyDataSetChanged();
        calculate();
    }

    /**
     * 删除
     */
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // The delete parameters are built here, before the local removal below, because they read
        // cartId and goodsId from mCarList at these positions.
        loadDeleteData(groupPosition, childPosition);
        // The item is removed locally right away, from mCarList too so that its positions stay in
        // step with the shown list. The server's success response then triggers a full reload.
        children.get(groups.get(groupPosition).getId())
                .remove(childPosition);
        mCarList.get(groupPosition).getShopgoods().remove(childPosition);
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> childs = children.get(group.getId());

        // A shop left without goods is dropped from both parallel lists so that later positions
        // still line up.
        if (childs.size() == 0) {
            groups.remove(groupPosition);
            mCarList.remove(groupPosition);
        }
        selva.notifyDataSetChanged();
        handler.sendEmptyMessage(0);
    }

    /**
     * 组选框状态改变触发的事件
     *
     * @param groupPosition 组元素位置
     * @param isChecked     组元素选中与否
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Applies the shop's new state to all of its goods, updates the select-all box from the
        // group flags, and sends a type 1 request for the whole shop.
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> childs = children.get(group.getId());
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setChoosed(isChecked);
        }
        if (isAllCheck())
            allChekbox.setChecked(true);
        else
            allChekbox.setChecked(false);

        selva.notifyDataSetChanged();
        loadCheck(groupPosition, -1, isChecked, 1);
        calculate();
    }

    /**
     * 子选框状态改变时触发的事件
     *
     * @param groupPosition 组元素位置
     * @param childPosiTion 子元素位置
     * @param isChecked     子元素选中与否
     */
    @Override
    public void checkChild(int groupPosition, int childPosiTion,
                           boolean isChecked) {
        // After the child changes, the shop counts as chosen only if every one of its goods now
        // matches isChecked. Checking the last unchecked item of three marks the shop, while
        // unchecking any item unmarks it.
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
            group.setChoosed(isChecked);// 如果所有子元素状态相同，那么对应的组元素被设为这种统一状态
        } else {
            group.setChoosed(false);// 否则，组元素一律设置为未选中状态
        }
        loadCheck(groupPosition, childPosiTion, isChecked, 0);
        if (isAllCheck())
            allChekbox.setChecked(true);
        else
            allChekbox.setChecked(false);
        selva.notifyDataSetChanged();
        calculate();
    }

    /**
     * True only when every group is chosen; an empty group list also yields true.
     */
    private boolean isAllCheck() {
        for (StoreInfo group : groups) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    /**
     * 全选与反选
     */
    private void doCheckAll() {
        // Reads the checkbox after the click has toggled it and applies that state to every shop
        // and item, then sends one type 2 request instead of one per item.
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
        // Example: chosen goods at price "12.5" count 2 and "3" count 1 give totalPrice 28.0 and
        // totalCount 2, because the count is of lines, not units. A price string that is not
        // numeric makes parseDouble throw.
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            List<GoodsInfo> childs = children.get(group.getId());
            for (int j = 0; j < childs.size(); j++) {
                GoodsInfo product = childs.get(j);
                if (product.isChoosed()) {
                    totalCount++;
                    totalPrice += Double.parseDouble(product.getPrice())
                            * product.getCount();
                }
            }
        }
        tvTotalPrice.setText("￥" + totalPrice);
        tvGoToPay.setText("结算(" + totalCount + ")");
    }

    /**
     * Four views share this switch: two bound by this annotation and two set in onCreateView.
     */
    @OnClick({R.id.all_chekbox, R.id.tv_go_to_pay})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_chekbox:
                doCheckAll();
                break;
            case R.id.tv_go_to_pay:
                // Checkout needs at least one chosen line; a logged-out user gets the login dialog
                // instead of the checkout screen.
                if (totalCount == 0) {
                    ToastUtil.showToast(getContext(), "请选择要支付的商品！");
                    return;
                }
                if (token.equals("Xique123")) {
                    showLoginDialog();

                } else {
                    IntentUtils.startCheckoutActivity(getContext(), "3", "0");
                }

                break;
            case R.id.money_cart_login_button:
                IntentUtils.startLoginActivity(getContext());
                break;
            case R.id.cart_goto_shop:
                // Inside MainActivity this switches back to the main screen; any other host is
                // finished instead.
                if(getContext() instanceof MainActivity){
                    ((MainActivity)getContext()).setMainFragment();
                }else {
                    getContext().finish();
                }
                break;
        }
    }

    /**
     * Confirming opens the login screen and closes the dialog; cancelling only closes it.
     */
    private void showLoginDialog() {
        MessageInfoDialog messageInfoDialog = new MessageInfoDialog(getContext());
        messageInfoDialog.setDialogButtonClick(new MessageInfoDialog.DialogButtonClick() {
            @Override
            public void click(MessageInfoDialog dialog) {
                IntentUtils.startLoginActivity(getContext());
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

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    public void groupEdit(int groupPosition) {
        // Puts the shop row into edit mode; the flag lasts until the next load rebuilds groups.
        groups.get(groupPosition).setIsEdtor(true);

        selva.notifyDataSetChanged();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled by tag so that their responses do not reach this fragment
        // after it is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_get_cart");
        GlobalVar.getRequestQueue().cancelAll("tag_delete_goods");
        GlobalVar.getRequestQueue().cancelAll("tag_check_goods_status");
    }
}
