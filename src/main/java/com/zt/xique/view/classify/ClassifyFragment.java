/*
 * Category page. onCreateView inflates and binds the layout, wires the search and message taps,
 * and asks ClassifyPresenter for the category list. onRequestComplete then receives the result and
 * puts it in the ListView through a ClassifyFragmentAdapter. onStart reads the stored
 * unread-message count and shows or hides a badge on the message icon. Tapping messages hides the
 * badge and opens the message screen, and tapping search opens the search screen.
 */
package com.zt.xique.view.classify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.model.BaseData;
import com.zt.xique.model.ClassifyModel;
import com.zt.xique.mvp.presenter.ClassifyPresenter;
import com.zt.xique.utils.IntentUtils;
import com.zt.xique.utils.Loading.Wating;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.utils.XqStatic;
import com.zt.xique.view.BaseFragment.BaseFragment;
import com.zt.xique.view.GlobalVar;
import com.zt.xique.view.adapter.Adapter_Classify_Second_GridView;
import com.zt.xique.view.adapter.Adapter_GridView_Classify;
import com.zt.xique.view.adapter.ClassifyFragmentAdapter;
import com.zt.xique.view.widget.BadgeView;

import java.util.List;

/**
 * 分类主页面Fragment
 */
public class ClassifyFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Started in loadData and stopped in onRequestComplete.
     */
    private Wating wating = new Wating();
    @InjectView(R.id.listview)
    ListView listview;
    @InjectView(R.id.et_search)
    TextView mSearch;
    @InjectView(R.id.classify_message)
    LinearLayout mMessage;
    @InjectView(R.id.home_message_textview)
    ImageView mImageView;
    private List<ClassifyModel.ResultBean> mList;
    private Adapter_GridView_Classify adapter_GridView_classify_one;
    private Adapter_GridView_Classify adapter_GridView_classify_three;
    private Adapter_GridView_Classify adapter_GridView_classify_four;
    private Adapter_GridView_Classify adapter_GridView_classify_five;
    private Adapter_Classify_Second_GridView adapter_GridView_classify_two;
    private ClassifyFragmentAdapter adapter;
    private ClassifyPresenter mClassifyPresenter;
    private BadgeView badgeView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.classify_fragment, container, false);
        // The fragment form of inject binds from the inflated view, so it has to run before the
        // listeners below use the fields.
        ButterKnife.inject(ClassifyFragment.this, view);
        mSearch.setOnClickListener(this);
        mMessage.setOnClickListener(this);
        // Runs on each onCreateView, so recreating the view fetches the list again.
        loadData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("xique_info", Context.MODE_PRIVATE);
        int mMessageCount = sharedPreferences.getInt("messageCount", 0);
        // A new badge is attached on every onStart. For example, count 0 hides it, 5 shows "5",
        // and 12 shows "··".
        badgeView = new BadgeView(getContext(), mImageView);
        if (mMessageCount != 0) {
            if (mMessageCount < 10) {
                badgeView.setText(mMessageCount + "");
            } else {
                badgeView.setText("··");
            }
            // Size and show apply only when the count is not zero.
            badgeView.setTextSize(8);
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    private void loadData() {
        wating.startProgressDialog(getActivity());
        if (mClassifyPresenter == null) {
            mClassifyPresenter = new ClassifyPresenter(ClassifyFragment.this);
        }
        // The presenter receives the literal string shown, not the token stored in preferences.
        mClassifyPresenter.loadData("Xique123");

    }

    private void initview() {

    }


    @Override
    public void onRequestComplete(BaseData data) {
        super.onRequestComplete(data);
        // Closed before the type check, so the dialog also ends for results this fragment ignores.
        wating.stopProgressDialog();
        if (data instanceof ClassifyModel) {
            if (((ClassifyModel) data).getResultcode() == XqStatic.RESULT_CODE) {
                mList = ((ClassifyModel) data).getResult();
                // Each successful response builds a new adapter over the returned list and
                // replaces the previous one.
                adapter = new ClassifyFragmentAdapter(getContext(), mList);
                listview.setAdapter(adapter);
            } else {
                // A non-success code shows the server's reason, and the list keeps any earlier
                // adapter.
                ToastUtil.showToast(((ClassifyModel) data).getReason());
            }
        }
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
        // Cancels queued requests under this tag when the fragment is destroyed.
        GlobalVar.getRequestQueue().cancelAll("tag_classify");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                IntentUtils.startSearchActivity(getContext());
                break;
            case R.id.classify_message:
                // badgeView is created in onStart, so it exists by the time a tap can arrive. Only
                // the badge is hidden; the stored count is left unchanged here.
                badgeView.hide();
                IntentUtils.startMessageActivity(getContext());
                break;

        }

    }
}
