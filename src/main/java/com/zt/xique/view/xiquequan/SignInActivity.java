/*
 * Shows the signincenter layout and nothing else, with no data or listeners.
 */
package com.zt.xique.view.xiquequan;

import android.app.Activity;
import android.os.Bundle;

import com.zt.xique.R;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signincenter);
    }
}
