/*
 * Collects a delivery address, either new or prefilled for editing, with a bottom dialog of
 * province, city and district wheels. Region lists load as a chain: onCreate requests provinces,
 * and each reply in onRequestComplete fills name and id arrays, takes the first entry as the
 * pending pick and requests the next level for it. Stopping a wheel updates the pick and reloads
 * the levels below it. Confirming the dialog copies the picks into areaId1..3, and the finish
 * button validates the form and sends an add or edit request, whose success reply closes the
 * screen.
 */
package com.zt.xique.view.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.CurrencyModel;
import com.zt.xique.model.EditAddressModel;
import com.zt.xique.model.LoadAreaModel;
import com.zt.xique.model.LoadCityModel;
import com.zt.xique.model.LoadProvinceModel;
import com.zt.xique.mvp.presenter.AddAddressPresenter;
import com.zt.xique.mvp.presenter.EditAddressPresenter;
import com.zt.xique.mvp.presenter.LoadAreaPresenter;
import com.zt.xique.mvp.presenter.LoadCityPresenter;
import com.zt.xique.mvp.presenter.LoadProvincePresenter;
import com.zt.xique.third.widget.OnWheelScrollListener;
import com.zt.xique.third.widget.WheelView;
import com.zt.xique.third.widget.adapters.ArrayWheelAdapter;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.LoginUtils;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;
import com.zt.xique.view.GlobalVar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAddressActivity extends BaseLoadingActivity implements View.OnClickListener, OnWheelScrollListener{

    @InjectView(R.id.et_consignee)
    EditText et_consignee;
    @InjectView(R.id.et_add_address_tel)
    EditText et_add_address_tel;
    @InjectView(R.id.tv_add_address_choose)
    TextView tv_add_address_choose;
    @InjectView(R.id.et_add_address_detailed_address)
    EditText et_add_address_detailed_address;
    @InjectView(R.id.write)
    TextView write;

    /**
     * Login token read from shared preferences in onCreate and sent with add and edit requests
     * under the key "x-token".
     */
    private String token;
    private AlertDialog alertDialog;
    private WheelView mprovince;
    private WheelView mcity;
    private WheelView marea;

    // 收货地址的id 3个  用户名  联系电话  详细收货地址
    private String areaId1 = "";
    private String areaId2 = "";
    private String areaId3 = "";
    private String userName;
    private String userPhone;
    private String address;
    /**
     * Sent with every add and edit request; nothing in this class changes it from "1".
     */
    private String isDefault = "1";

    private LoadProvincePresenter mLoadProvincePresenter;
    private LoadCityPresenter mLoadCityPresenter;
    private LoadAreaPresenter mLoadAreaPresenter;
    private AddAddressPresenter mAddAddressPresenter;
    private EditAddressPresenter mEditAddressPresenter;

    /**
     * Pending selection: set to the first entry whenever a list loads and to the scrolled row when
     * a wheel stops, then copied into areaId1..3 only when the dialog is confirmed.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private List<LoadProvinceModel.ResultBean> mprovince_list;
    private List<LoadCityModel.ResultBean> mcity_list;
    private List<LoadAreaModel.ResultBean> marea_list;
    /**
     * Parallel arrays: index i of a name array and of its id array come from the same list entry,
     * so one wheel row maps to one id.
     */
    private String[] mProvinceName;
    private String[] mProvinceId;
    private String[] mCityName;
    private String[] mCityId;
    private String[] mAreaName;
    private String[] mAreaId;
    /**
     * True until the first district list arrives; while true the set*Datas methods leave the
     * wheels alone, and ShowDialog starts every wheel at row 0.
     */
    private Boolean isOncreate = true;
    /**
     * Rows last scrolled to, restored when the dialog is reopened; cCurrent and aCurrent go back
     * to 0 whenever their list reloads after start-up.
     */
    private int pCurrent;
    private int cCurrent;
    private int aCurrent;
    /**
     * Intent extra: "1" prefills the form for editing, while onClick sends an add only for "0" and
     * an edit for any other value.
     */
    private String type;
    private String addressId;

    private Wating wating = new Wating();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        ButterKnife.inject(this);
        setWriteTitle(R.string.finish);
        // A missing token falls back to an empty string.
        token = this.getSharedPreferences("xique_info", Context.MODE_PRIVATE).getString("token", "");
        write.setOnClickListener(this);
        tv_add_address_choose.setOnClickListener(this);
        // Runs before loadProvince so that, in edit mode, areaId1..3 hold the address's existing
        // ids; the region chain only changes the pending picks, so these ids stay until the dialog
        // is confirmed.
        ifEditAddress();
        loadProvince();
    }

    private void ifEditAddress() {
        type = getIntent().getStringExtra("type");
        if (type.equals("1")){
            addressId = getIntent().getStringExtra("addressId");
            areaId1 = getIntent().getStringExtra("areaId1");
            areaId2 = getIntent().getStringExtra("areaId2");
            areaId3 = getIntent().getStringExtra("areaId3");
            // The label joins the three name extras with spaces, the same format the dialog's
            // confirm button writes.
            tv_add_address_choose.setText(getIntent().getStringExtra("areaName1") + " " + getIntent().getStringExtra("areaName2") + " " + getIntent().getStringExtra("areaName3"));
            et_add_address_tel.setText(getIntent().getStringExtra("userPhone"));
            et_consignee.setText(getIntent().getStringExtra("userName"));
            et_add_address_detailed_address.setText(getIntent().getStringExtra("address"));
            setBrandTitle(R.string.edit_address);
        }else {
            setBrandTitle(R.string.add_address);
        }
    }

    /**
     * 加载省
     */
    private void loadProvince() {
        if (mLoadProvincePresenter == null) {
            mLoadProvincePresenter = new LoadProvincePresenter(this);
        }
        mLoadProvincePresenter.loadData("YOUR_ACCESS_KEY");
    }

    /**
     * 加载市
     */
    private void loadCity() {
        if (mLoadCityPresenter == null) {
            mLoadCityPresenter = new LoadCityPresenter(this);
        }
        // Uses the current provinceId, so setProvinceDatas or a province scroll must have set it
        // first.
        mLoadCityPresenter.loadData("YOUR_ACCESS_KEY", provinceId);
    }

    /**
     * 加载区
     */
    private void loadArea() {
        if (mLoadAreaPresenter == null) {
            mLoadAreaPresenter = new LoadAreaPresenter(this);
        }
        // Uses the current cityId, set by setCityDatas or a city scroll.
        mLoadAreaPresenter.loadData("YOUR_ACCESS_KEY", cityId);
    }

    @Override
    protected void loadData() {
        // The progress dialog is stopped at the start of onRequestComplete, whatever the reply
        // type.
        wating.startProgressDialog(getContext());
        if (mAddAddressPresenter == null){
            mAddAddressPresenter = new AddAddressPresenter(this);
        }
        // The field values come from onClick, which reads the inputs just before calling this.
        mAddAddressPresenter.loadData(getAddParams());
    }

    private Map<String, String> getAddParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("x-token",token);
        params.put("areaId1", areaId1);
        params.put("areaId2", areaId2);
        params.put("areaId3", areaId3);
        params.put("userName", userName);
        params.put("userPhone", userPhone);
        params.put("address", address);
        params.put("isDefault", isDefault);
        return params;
    }

    private void EditData() {
        wating.startProgressDialog(getContext());
        if (mEditAddressPresenter == null){
            mEditAddressPresenter = new EditAddressPresenter(this);
        }
        mEditAddressPresenter.loadData(getEditParams());
    }

    private Map<String, String> getEditParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("x-token",token);
        // Same entries as getAddParams plus addressId from the intent, which names the record to
        // change.
        params.put("addressId", addressId);
        params.put("areaId1", areaId1);
        params.put("areaId2", areaId2);
        params.put("areaId3", areaId3);
        params.put("userName", userName);
        params.put("userPhone", userPhone);
        params.put("address", address);
        params.put("isDefault", isDefault);
        return params;
    }

    private void setProvinceDatas(List<LoadProvinceModel.ResultBean> list) {
        // The arrays are rebuilt at the list's size, so an empty list gives empty arrays and
        // leaves provinceId and provinceName as they were.
        mProvinceName = new String[list.size()];
        mProvinceId = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mProvinceName[i] = list.get(i).getAreaName();
            mProvinceId[i] = list.get(i).getAreaId();
        }
        if (!isOncreate) {
            // After start-up the wheel gets the new rows and jumps to row 0, matching the
            // first-entry pick below.
            mprovince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceName));
            mprovince.setCurrentItem(0);
        }
        // The first entry becomes the pending pick; for a list [A, B], provinceId takes A's id,
        // matching row 0 of the wheel.
        if (list.size() != 0){
            provinceId = list.get(0).getAreaId();
            provinceName = list.get(0).getAreaName();
        }
    }

    private void setCityDatas(List<LoadCityModel.ResultBean> list) {
        mCityName = new String[list.size()];
        mCityId = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mCityName[i] = list.get(i).getAreaName();
            mCityId[i] = list.get(i).getAreaId();
        }
        if (!isOncreate) {
            // 设置城市  重新设置adapter   初始化0首位
            mcity.setViewAdapter(new ArrayWheelAdapter<String>(this, mCityName));
            // cCurrent is reset too, so a reopened dialog shows row 0 of the new city list.
            mcity.setCurrentItem(0);
            cCurrent = 0;
        }
        if (list.size() != 0){
            cityId = list.get(0).getAreaId();
            cityName =list.get(0).getAreaName();
        }
    }

    private void setAreaDatas(List<LoadAreaModel.ResultBean> list) {
        mAreaName = new String[list.size()];
        mAreaId = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mAreaName[i] = list.get(i).getAreaName();
            mAreaId[i] = list.get(i).getAreaId();
        }
        if (!isOncreate) {
            // mAreaId stays empty in this case, so later scrolls of the area wheel change nothing
            // in onScrollingFinished.
            if (mAreaName.length == 0) {
                mAreaName = new String[]{""};//没有区时给区设置空数据 避免更换到次项后区的最后一项数据依然存在
                areaId = "";
                areaName = "";
            }
            // 设置区域  重新设置adapter   初始化0首位
            marea.setViewAdapter(new ArrayWheelAdapter<String>(this, mAreaName));
            marea.setCurrentItem(0);
            aCurrent = 0;
        }
        // During start-up an empty list leaves areaId and areaName as they were; after start-up
        // they were already emptied above.
        if (list.size() != 0){
            areaId = list.get(0).getAreaId();
            areaName =list.get(0).getAreaName();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_add_address_choose:
                ShowDialog();
                break;
            case R.id.write:
                // Inputs are read on each click, so the request carries what is on screen at that
                // moment.
                userPhone = et_add_address_tel.getText().toString();
                userName = et_consignee.getText().toString();
                address = et_add_address_detailed_address.getText().toString();
                // All six values must be non-empty; areaId1..3 are filled only by confirming the
                // dialog or by the edit extras.
                if (!userPhone.equals("") && !userName.equals("") && !address.equals("") && !areaId1.equals("") && !areaId2.equals("") && !areaId3.equals("")){
                    if (LoginUtils.isPhoneNumberValid(userPhone)){
                        // Only "0" sends an add; any other type, including "1", goes through
                        // EditData.
                        if (type.equals("0")){
                            loadData();
                        }else {
                            EditData();
                        }
                    }else {
                        ToastUtil.showToast(this, "请输入正确的手机号！");
                    }
                }else {
                    ToastUtil.showToast(this, "请完善信息！");
                }
                break;
        }
    }

    @Override
    public void onRequestComplete(BaseData data) {
        // Stopped for every reply, including the region lists, before dispatching on the model
        // type.
        wating.stopProgressDialog();
        super.onRequestComplete(data);
        if (data instanceof CurrencyModel){
            // On the success code the screen closes; otherwise the server's reason is shown and
            // the form stays open for another try.
            if (((CurrencyModel) data).getResultcode() == XqStatic.RESULT_CODE){
                ToastUtil.showToast("新增成功！");
                finish();
            }else {
                ToastUtil.showToast(((CurrencyModel) data).getReason());
            }
        }else if (data instanceof LoadProvinceModel){
            if (((LoadProvinceModel) data).getResultcode() == XqStatic.RESULT_CODE){
                mprovince_list = ((LoadProvinceModel) data).getResult();
                setProvinceDatas(mprovince_list);
                // The chain advances only when a level is non-empty; an empty province or city
                // list stops it and leaves the lower levels as they were.
                if (mprovince_list.size()!=0){
                    loadCity();
                }
            }
        } else if (data instanceof LoadCityModel){
            if (((LoadCityModel) data).getResultcode() == XqStatic.RESULT_CODE){
                mcity_list = ((LoadCityModel) data).getResult();
                setCityDatas(mcity_list);
                if (mcity_list.size()!=0){
                    loadArea();
                }
            }
        }else if (data instanceof LoadAreaModel){
            if (((LoadAreaModel) data).getResultcode() == XqStatic.RESULT_CODE){
                marea_list = ((LoadAreaModel) data).getResult();
                setAreaDatas(marea_list);
                // Only the first district reply flips the flag; from then on the set*Datas methods
                // also update the wheels.
                if (isOncreate){
                    isOncreate = false;
                }
            }
        } else if (data instanceof EditAddressModel){
            if (((EditAddressModel) data).getResultcode() == XqStatic.RESULT_CODE){
                ToastUtil.showToast("修改成功！");
                finish();
            }else {
                ToastUtil.showToast(((EditAddressModel) data).getReason());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests on the shared queue under each of these tags when the screen is
        // destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_add_address");
        GlobalVar.getRequestQueue().cancelAll("tag_load_area");
        GlobalVar.getRequestQueue().cancelAll("tag_load_province");
        GlobalVar.getRequestQueue().cancelAll("tag_load_city");
        GlobalVar.getRequestQueue().cancelAll("tag_edit_address");
    }

    private void ShowDialog() {
        // A new dialog and new wheels are built on each open, so adapters and scroll listeners are
        // attached afresh each time.
        alertDialog = new AlertDialog.Builder(this, R.style.Dialog_FS).create();
        alertDialog.show();
        // Clears the window flag that changes how the dialog interacts with the input method.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.activity_address_choose);
        // Anchored to the bottom at full width, with a height that fits the wheels.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        mprovince = (WheelView) window.findViewById(R.id.id_province);
        mcity = (WheelView) window.findViewById(R.id.id_city);
        marea = (WheelView) window.findViewById(R.id.id_area);
        // The wheels show the arrays last built by the set*Datas methods.
        mprovince.setViewAdapter(new ArrayWheelAdapter<String>(this, mProvinceName));
        mcity.setViewAdapter(new ArrayWheelAdapter<String>(this, mCityName));
        marea.setViewAdapter(new ArrayWheelAdapter<String>(this, mAreaName));
        // On the first open everything starts at row 0. Later, each wheel goes back to its last
        // scrolled row.
        if (isOncreate){
            mprovince.setCurrentItem(0);
            mcity.setCurrentItem(0);
            marea.setCurrentItem(0);
        }else {
            mprovince.setCurrentItem(pCurrent);
            mcity.setCurrentItem(cCurrent);
            marea.setCurrentItem(aCurrent);
        }
        mprovince.setVisibleItems(7);
        mcity.setVisibleItems(7);
        marea.setVisibleItems(7);
        // This activity is the scroll listener for all three; onScrollingFinished tells the wheels
        // apart by reference.
        mprovince.addScrollingListener(this);
        mcity.addScrollingListener(this);
        marea.addScrollingListener(this);
        TextView tv_address_cancle = (TextView) window.findViewById(R.id.tv_address_cancle);
        TextView tv_address_sure = (TextView) window.findViewById(R.id.tv_address_sure);
        tv_address_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the pending pick; the ids already confirmed in areaId1..3 and the
                // label keep their values.
                alertDialog.dismiss();
                provinceName = "";
                cityName = "";
                areaName = "";
                provinceId = "";
                cityId = "";
                areaId  = "";
            }
        });
        tv_address_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Confirm copies the pending picks; for example, after stopping the province wheel
                // on row 2 and letting the lists reload, the label and areaId1 take entry 2's name
                // and id, with the first city and district of that province.
                tv_add_address_choose.setText(provinceName + " " + cityName + " " + areaName);
                areaId1 = provinceId;
                areaId2 = cityId;
                areaId3 = areaId;
            }
        });
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Comparing by reference works because these fields point to the wheels of the dialog
        // built last.
        if (wheel == mprovince){
            // Each length check keeps an empty list from being indexed.
            if (mProvinceId.length != 0){
                pCurrent = mprovince.getCurrentItem();
                provinceId = mProvinceId[pCurrent];
                provinceName = mProvinceName[pCurrent];
                // The city reply resets the city wheel to row 0 and requests districts, whose
                // reply resets the area wheel; stopping on row 3 sets pCurrent to 3 and provinceId
                // to mProvinceId[3], then the first city and district of that province become the
                // picks.
                loadCity();
            }
        }else if (wheel == mcity){
            if(mCityId.length!= 0){
                cCurrent = mcity.getCurrentItem();
                cityId = mCityId[cCurrent];
                cityName = mCityName[cCurrent];
                loadArea();
            }
        }else if (wheel == marea){
            if (mAreaId.length != 0){
                // The last level sends no request; it only updates the pending district.
                aCurrent = marea.getCurrentItem();
                areaId = mAreaId[aCurrent];
                areaName = mAreaName[aCurrent];
            }
        }
    }
}
