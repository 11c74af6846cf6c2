/*
 * Lets the user pick self-description tags from a grouped list and returns the picks to the
 * calling screen as two comma-joined strings. onCreate reads the previous picks, builds a header
 * holding a grid of chosen tags above the grouped list, and posts the tag-list request.
 * handleResult fills the list and re-marks each previously picked tag by its value. A pick is kept
 * in two places at once: the select flag on each tag object, which the group adapter shows, and
 * the static selectlabelList, which the header grid shows. Every change therefore updates both and
 * refreshes both adapters, and the header button joins selectlabelList into the result.
 */
package com.telvario.app.activity.user;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.adapter.user.UserEditInfoLabeDisplayAdapter;
import com.telvario.app.adapter.user.UserInfoLabelFatherAdapter;
import com.telvario.app.ben.LabelListBean;
import com.telvario.app.http.DictionaryHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class EditUserLabelActivity extends Activity implements IResultHandler{
    private static final String TAG = "EditUserLabelActivity";
    private UserInfoLabelFatherAdapter userInfoLabelFatherAdapter;
    private DictionaryHttp dictionaryHttp;
    /**
     * Tag groups from the server, each with its children; null until the tag-list response is
     * handled.
     */
    private List<LabelListBean.dataObject.LabelList> labelList;


    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.view_header_rightTx)
    TextView viewHeaderRightTx;
    @BindView(R.id.label_listview)
    ListView labelListview;
    private View headView;
    /**
     * Comma-separated tag values passed in by the caller; handleResult uses them to preselect
     * tags.
     */
    private String strlabelList="";
    private String strlabelList_code="";
    private RecyclerView recycleView_label_select;
    private TextView edit_user_label_selected;
    /**
     * Static, so the current picks are held at class level rather than per instance; onCreate
     * replaces the list with a new empty one each time the screen is created.
     */
    public static UserEditInfoLabeDisplayAdapter userInfoLabeDisplayAdapter;
    public static List<LabelListBean.dataObject.LabelList.childrenList> selectlabelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
        setContentView(R.layout.activity_edit_user_label);
        // Inflated without a parent because it is attached later through addHeaderView.
        headView = LayoutInflater.from(EditUserLabelActivity.this).inflate(R.layout.activity_edit_user_label_header,null);
        ButterKnife.bind(this);
        strlabelList=getIntent().getStringExtra("labelList");
        strlabelList_code=getIntent().getStringExtra("labelList_code");
        edit_user_label_selected=(TextView) headView.findViewById(R.id.edit_user_label_selected);
        recycleView_label_select=(RecyclerView) headView.findViewById(R.id.recycleView_label_select);
        selectlabelList=new ArrayList<>();
        // Chosen tags flow in four columns, filled top to bottom.
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recycleView_label_select.setLayoutManager(layoutManager);
        userInfoLabeDisplayAdapter = new UserEditInfoLabeDisplayAdapter(this,2);
        recycleView_label_select.setAdapter(userInfoLabeDisplayAdapter);
        userInfoLabeDisplayAdapter.setOnItemClickListener(new UserEditInfoLabeDisplayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Removes a tapped chip: finds the tag object in labelList with the same dic_code,
                // clears its select flag, drops the chip at the tapped position, and refreshes
                // both adapters. It returns at the first match, so only the first group holding
                // that code is cleared; if no tag matches, the chip stays.
                LabelListBean.dataObject.LabelList.childrenList tappedLabel = selectlabelList.get(position);
                for (int i = 0; i < labelList.size(); i++) {
                    for (int j = 0; j < labelList.get(i).getChildren().size(); j++) {
                        LabelListBean.dataObject.LabelList.childrenList labelListBean = labelList.get(i).getChildren().get(j);
                        if (labelListBean.getDic_code().equals(tappedLabel.getDic_code())) {
                            labelListBean.setSelect(false);
                            selectlabelList.remove(position);
                            userInfoLabeDisplayAdapter.setData(selectlabelList);
                            userInfoLabeDisplayAdapter.notifyDataSetChanged();
                            userInfoLabelFatherAdapter.notifyDataSetChanged();
                            return;
                        }
                    }
                }
            }
        });
        Log.e(TAG, "onCreate: size" + selectlabelList.size());
        userInfoLabeDisplayAdapter.setData(selectlabelList);
        userInfoLabeDisplayAdapter.notifyDataSetChanged();
        // Adding the header here, before handleResult sets the list adapter, matters because
        // ListView before Android 4.4 rejects addHeaderView once an adapter is set.
        labelListview.addHeaderView(headView);
        viewHeaderRightTx.setText("完成");
        viewHeaderTitleTx.setText("自我描述");
        // The response comes back through handleResult with RequestCode.LabelListHttp.
        getLabelList();
        initView();
    }
    /**
     *
     * 获取标签列表
     * */
    private void getLabelList() {
        // Created once and reused on later calls.
        if (dictionaryHttp == null) {
            dictionaryHttp = new DictionaryHttp(this, RequestCode.LabelListHttp);
        }
        dictionaryHttp.putDomain("general/tag-list");
        dictionaryHttp.post();
    }

    @TargetApi(Build.VERSION_CODES.O)
    @OnClick({R.id.view_header_back_Img, R.id.view_header_rightTx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                // Back ends the screen without setResult, so the caller gets RESULT_CANCELED and
                // keeps its old tags.
                finish();
                break;
            case R.id.view_header_rightTx:
                // Joins the picks in grid order. Example: picks with values A, B and codes 7, 9
                // give "A,B" and "7,9"; with no picks both extras are empty strings.
                String labelStr="";
                String labelStr_code="";
                for(int i=0;i<selectlabelList.size();i++){
                    if(labelStr.equals("")){
                        labelStr=selectlabelList.get(i).getDic_value();
                        labelStr_code=selectlabelList.get(i).getDic_code();
                    }else {
                        labelStr+=","+selectlabelList.get(i).getDic_value();
                        labelStr_code+=","+selectlabelList.get(i).getDic_code();
                    }
                }
                Intent intent=new Intent();
                intent.putExtra("labelList",labelStr);
                intent.putExtra("labelList_code",labelStr_code);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }


    @Override
    public void handleResult(String result, String requestCode) throws JSONException {
        Log.e(TAG, "handleResult: "+result );
        switch (requestCode){
            case RequestCode.LabelListHttp:
                // Replaces labelList with fresh objects, so select flags set on earlier objects no
                // longer show.
                labelList = GsonUtils.jsonToBean(result, LabelListBean.class).getData().getList();
                userInfoLabelFatherAdapter=new UserInfoLabelFatherAdapter(this, labelList);
                labelListview.setAdapter(userInfoLabelFatherAdapter);
                // Preselects by value, not by code: "A,B" splits into A and B, and each child
                // whose dic_value equals one of them is flagged and appended to selectlabelList. A
                // value found in two groups adds two entries, and a value repeated in the string
                // adds the same tag twice.
                if(strlabelList!=null&&!strlabelList.equals("")){
                    String[] splits=strlabelList.split(",");
                    for(String labelValue:splits){
                        for(int i=0;i<labelList.size();i++){
                            for(int n=0;n<labelList.get(i).getChildren().size();n++){
                                if(labelValue.equals(labelList.get(i).getChildren().get(n).getDic_value())){
                                    labelList.get(i).getChildren().get(n).setSelect(true);
                                    selectlabelList.add(labelList.get(i).getChildren().get(n));
                                }
                            }
                        }
                    }
                    userInfoLabeDisplayAdapter.setData(selectlabelList);
                    userInfoLabeDisplayAdapter.notifyDataSetChanged();
                    userInfoLabelFatherAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void initView() {

    }
}
