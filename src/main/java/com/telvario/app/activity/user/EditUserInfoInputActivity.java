/*
 * Provides a one-line text editor that the caller starts for a result. The caller supplies the
 * title, the starting text and a maximum length as extras. On "完成" it returns the typed text under
 * "content" with RESULT_OK. The back arrow finishes with no result set.
 */
package com.telvario.app.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.utils.StatusBarUtils;

public class EditUserInfoInputActivity extends Activity {
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.view_header_rightTx)
    TextView viewHeaderRightTx;
    @BindView(R.id.rt_input)
    EditText rtInput;
    @BindView(R.id.wordcount)
    TextView wordcount;
    private String title = "";
    private String content = "";
    private String wordcountn = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
        setContentView(R.layout.activity_edit_userinfo_input);
        ButterKnife.bind(this);
        viewHeaderRightTx.setText("完成");
        title = getIntent().getStringExtra("title");
        content = this.getIntent().getStringExtra("content");
        wordcountn = this.getIntent().getStringExtra("wordcount");
        viewHeaderTitleTx.setText(title);
        rtInput.setText(content);
        // Puts the cursor after the prefilled text; this needs a non-null "content" extra.
        rtInput.setSelection(content.length());
        // The "wordcount" extra must be a decimal integer string; it caps the input length, so "5"
        // allows five characters.
        rtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(wordcountn))});
        wordcount.setText(wordcountn);
    }

    @OnClick({R.id.view_header_back_Img ,R.id.view_header_rightTx})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.view_header_rightTx:
                Intent intent = new Intent();
                // The caller reads this "content" extra only when the result is RESULT_OK.
                intent.putExtra("content",rtInput.getText().toString());
                this.setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
