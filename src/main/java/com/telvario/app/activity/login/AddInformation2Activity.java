/*
 * Second step of a profile form. It reads earlier answers from intent extras and a serialized user
 * DataObject, and pre-fills industry, company and position from that object when they are
 * non-empty. Industry comes from IndustruChoiceActivity (request 1). The next-step button checks
 * the three inputs in order and forwards everything to AddInformation3Activity (request 10). When
 * that step returns RESULT_OK, this one sets RESULT_OK and finishes, so success passes back down
 * the chain to whoever started it.
 */
package com.telvario.app.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.activity.user.IndustruChoiceActivity;
import com.telvario.app.ben.UserInfoBean;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToastUtils;

public class AddInformation2Activity extends Activity {
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.rl_add_info_instury)
    RelativeLayout rlAddInfoInstury;
    @BindView(R.id.et_add_info_company)
    EditText etAddInfoCompany;
    @BindView(R.id.et_add_info_position)
    EditText etAddInfoPosition;
    @BindView(R.id.add_info_nextstep)
    Button add_info_nextstep;
    @BindView(R.id.edit_user_info_industry)
    TextView editUserInfoIndustry;


    /**
     * These initial values are overwritten in onCreate by getStringExtra, which returns null for a
     * missing key, so the default "0" for gender does not survive a missing extra.
     */
    private String userId_other = "";
    private String name  = "";
    private String dic_code_blood = "";
    private String dic_code_constellation = "";
    private String dic_code_gender = "0";
    private String dic_code_birthday  = "";
    /**
     * Stays null until it is pre-filled from dataObject or picked in IndustruChoiceActivity; the
     * next-step check treats null and "" the same, as not chosen.
     */
    private  String dic_code_industru;
    /**
     * Only set from the picker's result, and used only for the industry label.
     */
    private  String dic_value_industru;

    /**
     * Taken from the incoming intent and passed unchanged to the next step under the same key.
     */
    public UserInfoBean.DataObject  dataObject ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);

        setContentView(R.layout.activity_add_infomation2);
        // Binding has to follow setContentView so that the annotated ids exist in the view tree.
        ButterKnife.bind(this);
        viewHeaderTitleTx.setText("完善信息");

        Intent intent  =getIntent();
        userId_other = intent.getStringExtra("userId_other");
        name  = intent.getStringExtra("name");
        dic_code_gender = intent.getStringExtra("dic_code_gender");
        dic_code_birthday  =intent.getStringExtra("dic_code_birthday");
        dic_code_constellation = intent.getStringExtra("dic_code_constellation");
        dic_code_blood = intent.getStringExtra("dic_code_blood");

        // This requires the caller to put a "dataObject" extra whose user and info are non-null
        // and whose three corp strings are non-null, because isEmpty() is called on each below.
        dataObject = (UserInfoBean.DataObject) getIntent().getSerializableExtra("dataObject");

        // The industry code is pre-filled only together with a non-empty description; otherwise it
        // stays null and the user must pick one before continuing.
        if(!dataObject.getUser().getInfo().getCorp_trade_dic_desc().isEmpty()){
            editUserInfoIndustry.setText(dataObject.getUser().getInfo().getCorp_trade_dic_desc());
            dic_code_industru = dataObject.getUser().getInfo().getCorp_trade();
        }

        // Company and position are each pre-filled only when non-empty, so the hints still show
        // for blank values.
        if(!dataObject.getUser().getInfo().getCorp_name().isEmpty()){
            etAddInfoCompany.setText(dataObject.getUser().getInfo().getCorp_name());
        }
        if(!dataObject.getUser().getInfo().getCorp_job().isEmpty()){
            etAddInfoPosition.setText(dataObject.getUser().getInfo().getCorp_job());
        }
    }

    @OnClick({R.id.rl_add_info_instury, R.id.view_header_back_Img, R.id.add_info_nextstep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_info_instury:
                // Request code 1 is what onActivityResult uses to recognise the industry picker's
                // reply.
                startActivityForResult(new Intent(this,IndustruChoiceActivity.class),1);
                break;
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.add_info_nextstep:

                // The checks run in order: industry, company, position. The first failure shows a
                // toast and returns without leaving the screen. For example, with an industry
                // chosen but an empty company, the company toast appears and position is not
                // checked.
                if(dic_code_industru == null || dic_code_industru.equals("")){
                    ToastUtils.getInstance(AddInformation2Activity.this).show("请选择您的行业");
                    return;
                }
                // The text is compared to "" exactly, so a value made only of spaces passes.
                if(etAddInfoCompany.getText().toString().equals("")){
                    ToastUtils.getInstance(AddInformation2Activity.this).show("请填写您的公司名称");
                    return;
                }
                if(etAddInfoPosition.getText().toString().equals("")){
                    ToastUtils.getInstance(AddInformation2Activity.this).show("请填写您的职位");
                    return;
                }
                // The six values received from the previous step are forwarded as they are,
                // together with the industry code, the typed company and position, and dataObject.
                Intent intent = new Intent(AddInformation2Activity.this,AddInformation3Activity.class);
                intent.putExtra("userId_other",userId_other);
                intent.putExtra("name",name);
                intent.putExtra("dic_code_gender",dic_code_gender);
                intent.putExtra("dic_code_birthday",dic_code_birthday);
                intent.putExtra("dic_code_constellation",dic_code_constellation);
                intent.putExtra("dic_code_blood",dic_code_blood);
                intent.putExtra("dic_code_industru",dic_code_industru);
                intent.putExtra("companyname",etAddInfoCompany.getText().toString());
                intent.putExtra("positionname",etAddInfoPosition.getText().toString());
                intent.putExtra("dataObject",dataObject);
                // Request code 10 lets onActivityResult tell the next step's reply apart from the
                // picker's.
                startActivityForResult(intent,10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 1){
            if (resultCode == RESULT_OK) {
                // This assumes data is non-null whenever the picker returns RESULT_OK. Any other
                // result leaves the previous industry choice unchanged.
                dic_value_industru = data.getStringExtra("dic_value");
                dic_code_industru = data.getStringExtra("dic_code");
                editUserInfoIndustry.setText(dic_value_industru);
            }
        }else if(requestCode == 10){
            if (resultCode == RESULT_OK) {
                // Passing RESULT_OK back before finishing lets the screen that started this one
                // close as well; if the next step is cancelled, this screen stays open for edits.
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
