/*
 * Fills three text views from the role_desc, end_date and card_no string extras of the launching
 * Intent, and closes on a tap of the header back image.
 */
package com.telvario.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telvario.app.R;
import com.telvario.app.utils.StatusBarUtils;

/**
 * 我的权益: the member level, validity and card number that MineFragment passes.
 */
public class MemberBenefitsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_benefits);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        // A missing extra yields null, which TextView.setText shows as empty text, so no null
        // check is needed.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.member_benefits_level)).setText(intent.getStringExtra("role_desc"));
        ((TextView) findViewById(R.id.member_benefits_time)).setText(intent.getStringExtra("end_date"));
        ((TextView) findViewById(R.id.member_benefits_card_no)).setText(intent.getStringExtra("card_no"));
        findViewById(R.id.view_header_back_Img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish returns to the screen that started this one.
                finish();
            }
        });
    }
}
