/*
 * Shows the industry list fetched from the server and returns the tapped entry to the caller.
 * onCreate posts the trade-list request, then sets up the pull-to-refresh list and its row click
 * handler. handleResult builds the adapter from the response. A tap puts the row's dic_value and
 * dic_code into the result and closes the screen. A response code of "201" or "202" sends the user
 * to login instead.
 */
package com.telvario.app.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.adapter.user.IndustryChoiceAdapter;
import com.telvario.app.ben.DictionaryBean;
import com.telvario.app.http.DictionaryHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToLoginUtils;
import com.telvario.app.view.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.json.JSONException;

public class IndustruChoiceActivity extends Activity implements IResultHandler{
    private IndustryChoiceAdapter adapter;
    private DictionaryHttp dictionaryHttp;
    private ListView mListView;
    /**
     * Rows from the last successful response; row clicks read it by position.
     */
    private List<DictionaryBean.DataObject.DictionaryList> dictionarylist;

    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.listview)
    PullToRefreshListView listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式状态栏
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
        setContentView(R.layout.activity_pulltorefreshlist);
        ButterKnife.bind(this);
        viewHeaderTitleTx.setText("行业选择");
        initView();
        // The request is posted before mListView is assigned below, so handleResult relies on the
        // response arriving after onCreate returns.
        getIndustru();
        mListView = listview.getRefreshableView();
        mListView.setDividerHeight(0);
        listview.setPullLoadEnabled(false);
        listview.setScrollLoadEnabled(true);
        setItemClickListener();
    }

    private void getIndustru() {
        // Created once and reused on later calls.
        if (dictionaryHttp == null){
            dictionaryHttp = new DictionaryHttp(this, RequestCode.DictionaryHttp);
        }
        dictionaryHttp.putDomain("general/trade-list");
        dictionaryHttp.post();
    }
    private void setItemClickListener(){
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes dictionarylist directly, since no header view is added to
                // this list.
                intent.putExtra("dic_value",dictionarylist.get(position).getDic_value());
                intent.putExtra("dic_code",dictionarylist.get(position).getDic_code());
                setResult(Activity.RESULT_OK,intent);
                finish();

            }
        });
    }

    @OnClick(R.id.view_header_back_Img)
    public void onClick() {
        finish();
    }

    @Override
    public void handleResult(String result, String requestCode) throws JSONException {
        if (requestCode.equals(RequestCode.DictionaryHttp)){
            DictionaryBean dictionaryBean = GsonUtils.jsonToBean(result, DictionaryBean.class);
            // Only code "0" fills the list; codes other than 0, 201 and 202 leave the screen as it
            // was.
            if (dictionaryBean.getCode().equals("0")) {
                dictionarylist = dictionaryBean.getData().getList();
                adapter = new IndustryChoiceAdapter(dictionarylist, this);
                mListView.setAdapter(adapter);

            } else if("201".equals(dictionaryBean.getCode())||"202".equals(dictionaryBean.getCode())){
                ToLoginUtils.toLogin(this);
            }

        }
    }

    private void initView() {
    }
}
