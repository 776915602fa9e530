/*
 * Lets the user edit a nickname passed in the "name" extra and hands the trimmed value back to the
 * caller. The title's write view acts as the commit button. Empty input shows a toast and stays on
 * the screen; otherwise the name goes back under "UserName" with RESULT_OK and the screen closes.
 * No request is made, so loadData is empty.
 */
package com.zt.xique.view.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zt.xique.R;
import com.zt.xique.utils.ToastUtil;
import com.zt.xique.view.BaseActivity.BaseLoadingActivity;

public class AlterNameActivity extends BaseLoadingActivity implements View.OnClickListener {

    @InjectView(R.id.write)
    TextView mCommit;
    @InjectView(R.id.name)
    EditText name;
    String UserName = "";
    String mOldName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alter_name);
        ButterKnife.inject(this);
        setBrandTitle(R.string.alter_name_title);
        setWriteTitle(R.string.commit);

        mOldName = getIntent().getStringExtra("name");
        name.setText(mOldName);

        mCommit.setOnClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.write:
                // Trimming first means input made only of spaces counts as empty and is rejected.
                UserName = name.getText().toString().trim();
                if(UserName.equals("")){
                    ToastUtil.showToast(this,"请输入昵称");
                }else {
                    // Reusing the launching intent keeps its original extras, including "name",
                    // next to the new value.
                    Intent intent = getIntent();
                    intent.putExtra("UserName", UserName);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

}
