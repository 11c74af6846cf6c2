/*
 * Shows the user's events as two fragments, pending and history, in one frame layout, and a radio
 * group switches between them. The IPage methods give AbsFragmentActivity the fragment list, the
 * container id, the layout id and the default index 0. ButterKnife.bind runs after super.onCreate,
 * so the layout must be in place by then. The radio listener tracks the checked id and the static
 * currentIndex (0 pending, 1 history), enlarges the chosen tab's text, and calls switchPage with
 * that index.
 */
package com.telvario.app.activity.huodong;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvario.app.R;
import com.telvario.app.activity.user.EditUserInfoActivity;
import com.telvario.app.base.AbsFragmentActivity;
import com.telvario.app.base.IPage;
import com.telvario.app.fragment.huodong.HuodongDistoryFragment;
import com.telvario.app.fragment.huodong.HuodongPengdingFragment;
import com.telvario.app.utils.StatusBarUtils;

import java.util.ArrayList;

//我的活动
public class MyHuooDongActivity extends AbsFragmentActivity implements IPage {

    //返回
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    //标题
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    //框架
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    //底部RadioGroup
    @BindView(R.id.editinfo_bottom_Rg)
    RadioGroup editinfoBottomRg;

    @BindView(R.id.huodong_history_Rb)
    RadioButton huodongHistoryRb;

    @BindView(R.id.huodong_pending_Rb)
    RadioButton huodongPendingRb;

    private HuodongPengdingFragment huodongPengdingFragment;
    private HuodongDistoryFragment huodongDistoryFragment;

    /**
     * Last handled radio id. It starts at editinfo_data_Rb, which matches neither case, so the
     * first tap on either button is handled.
     */
    public int currentId;
    /**
     * Static, so it is shared by all instances and kept after the activity closes. 0 means pending
     * and 1 means history.
     */
    public static int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        ButterKnife.bind(this);
        viewHeaderTitleTx.setText("我的活动");
        initView();
    }

    private void initView() {
        currentId = R.id.editinfo_data_Rb;
        editinfoBottomRg.setOnCheckedChangeListener(new MyRadioCheckedListener());
    }

    @OnClick(R.id.view_header_back_Img)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            default:
                break;
        }
    }

    //监听RadioGroup切换
    private class MyRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

            MyHuooDongActivity.getInstance().getNum();
            // Checking the already current button returns without switching pages.
            if(currentId==checkedId){
                return;
            }
            switch (checkedId) {
                case R.id.huodong_history_Rb:
                    if (currentIndex == 0) {//onpause生命周期修改语句
                        // The fragment being left is paused directly. For example, going from
                        // index 0 to history pauses the pending fragment.
                        huodongPengdingFragment.onPause();
                    }
                    // The selected tab's text is 16sp and the other tab's is 13sp.
                    huodongHistoryRb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    huodongPendingRb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    currentIndex = 1;
                    // The index must match the list order from initFrags, where history is at
                    // position 1.
                    switchPage(1);
                    currentId = checkedId;
                    break;
                case R.id.huodong_pending_Rb:
                    if (currentIndex == 1) {//onpause生命周期修改语句
                        huodongDistoryFragment.onPause();
                    }
                    huodongHistoryRb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                    huodongPendingRb.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    currentIndex = 0;
                    switchPage(0);
                    currentId = checkedId;
                    break;

            }
        }
    }

    @Override
    public void putFragments(ArrayList<android.support.v4.app.Fragment> fragments) {
        initFrags(fragments);
    }

    /**
     * The order of this list defines the page indices: pending at 0, which is also the default
     * page, and history at 1.
     */
    private void initFrags(ArrayList<Fragment> arrayList) {
        huodongPengdingFragment = new HuodongPengdingFragment();
        huodongDistoryFragment = new HuodongDistoryFragment();
        arrayList.add(huodongPengdingFragment);
        if (!huodongDistoryFragment.isAdded()) {
            arrayList.add(huodongDistoryFragment);
        }
    }

    /**
     * Lazily created SelectFrame of EditUserInfoActivity, shared by all instances through
     * getInstance.
     */
    private static EditUserInfoActivity.SelectFrame instance;

    /**
     * Holds a long counter that starts at 0.
     */
    public static class SelectFrame {
        private long num = 0;

        public SelectFrame() {
            super();
        }

        public long getNum() {
            return num;
        }

        public void setNum(long num) {
            this.num = num;
        }
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized EditUserInfoActivity.SelectFrame getInstance() {
        if (instance == null) {
            instance = new EditUserInfoActivity.SelectFrame();
        }
        return instance;
    }

    @Override
    public FragmentActivity getCurrentActivity() {
        return this;
    }

    @Override
    public int getDefaultIndex() {
        // Index 0 opens the pending fragment first.
        return 0;
    }

    @Override
    public int getHolderID() {
        // Container in which the fragments are swapped.
        return R.id.framelayout;
    }

    @Override
    public int getRootViewID() {
        return R.layout.activity_myhuoodong;
    }

    @Override
    public IPage getIpage() {
        return this;
    }
}
