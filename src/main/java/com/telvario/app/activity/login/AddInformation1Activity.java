/*
 * Collects the first page of a profile form: name, gender, birthday, constellation and blood type,
 * plus an inviter's user id that must come from the launching intent or a QR scan. On start it
 * requests the current user's profile and pre-fills the form from it. Constellation and blood
 * choices are paged lists read from asset JSON files, and PagingScrollHelper reports page changes
 * back through onPageChange. Network replies arrive through handleResult, keyed by RequestCode
 * tags. "Next" passes every collected value to AddInformation2Activity, and a RESULT_OK reply from
 * it closes this screen too.
 */
package com.telvario.app.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telvario.app.R;
import com.telvario.app.activity.zxing.QRCodeActivity;
import com.telvario.app.adapter.ConstellationAdapter;
import com.telvario.app.adapter.ConstellationBloodAdapter;
import com.telvario.app.ben.UserInfoBean;
import com.telvario.app.ben.chengshi.GetJsonDataUtil;
import com.telvario.app.ben.user.BloodBean;
import com.telvario.app.ben.user.ConstellationBean;
import com.telvario.app.ben.user.UserBriefBean;
import com.telvario.app.http.GeneralHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.http.user.UserBriefHttp;
import com.telvario.app.ui.DialogLoading;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.utils.ToastUtils;
import com.telvario.app.view.pagerecycle.PagingScrollHelper;
import com.telvario.app.view.pickerview.builder.TimePickerBuilder;
import com.telvario.app.view.pickerview.listener.CustomListener;
import com.telvario.app.view.pickerview.listener.OnTimeSelectListener;
import com.telvario.app.view.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the page-change listener for both paged lists, told apart by the type argument, and as
 * the result handler for both HTTP requests.
 */
public class AddInformation1Activity extends Activity implements PagingScrollHelper.onPageChangeListener,IResultHandler {
    private static final String TAG = "AddInformation1Activity";
    @BindView(R.id.view_header_back_Img)
    ImageView viewHeaderBackImg;
    @BindView(R.id.view_header_title_Tx)
    TextView viewHeaderTitleTx;
    @BindView(R.id.img_sys)
    ImageView imgSys;
    @BindView(R.id.ll_add_infomation)
    LinearLayout ll_add_infomation;
    @BindView(R.id.rg_gender)
    RadioGroup rg_gender;
    @BindView(R.id.rb_gender_woman)
    RadioButton rbGenderWoman;
    @BindView(R.id.rb_gender_man)
    RadioButton rbGenderMan;
    @BindView(R.id.tv_doubt)
    TextView tvDoubt;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.birthday_month)
    TextView birthdayMonth;
    @BindView(R.id.birthday_day)
    TextView birthdayDay;
    @BindView(R.id.recycle_info_constellation)
    RecyclerView recycleInfoConstellation;
    @BindView(R.id.constellation_previous)
    LinearLayout constellationPrevious;
    @BindView(R.id.constellation_next)
    LinearLayout constellationNext;
    @BindView(R.id.recycle_info_blood)
    RecyclerView recycleInfoBlood;
    @BindView(R.id.blood_next)
    LinearLayout bloodNext;
    @BindView(R.id.blood_previosu)
    LinearLayout bloodPreviosu;
    @BindView(R.id.add_info_nextstep)
    Button addInfoNextstep;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Two separate helpers, one per RecyclerView; registration with type 1 marks constellation and
     * type 2 marks blood, and onPageChange relies on that split.
     */
    private PagingScrollHelper pagingScrollHelper;
    private PagingScrollHelper pagingScrollHelper_blood;
    private RecyclerView.ItemDecoration lastConstellationItemDecoration = null;
    private RecyclerView.ItemDecoration lastBloodItemDecoration = null;
    private LinearLayoutManager vLinearLayoutManager = null;
    private DividerItemDecoration vDividerItemDecoration = null;
    private PopupWindow pop = null;
    private TextView pop_scan_prompt_confirm;
    private ConstellationAdapter constellationAdapter;
    private ConstellationBloodAdapter constellationBloodAdapter;
    private List<ConstellationBean.ConstellationList> constellationList;
    private List<BloodBean.BloodList> bloodList;
    /**
     * Inviter id; it gates the next step and is set from the "userId" extra at creation or from a
     * successful QR scan result.
     */
    private String userId_other = "";
    /**
     * The dic_code fields hold the current selections as strings and are forwarded unchanged as
     * extras of the same names to the next step.
     */
    private String dic_code_blood = "";
    private String dic_code_constellation = "";
    /**
     * Starts at "0", matching the woman button; it becomes "1" only when the man button is checked
     * or the server profile reports gender 1.
     */
    private String dic_code_gender = "0";
    /**
     * Stays empty until the user confirms a date or the server profile supplies one; next step
     * refuses to proceed while it is empty.
     */
    private String dic_code_birthday = "";
    /**
     * Month is stored one-based (January is 1), as converted in onTimeSelect.
     */
    private int month;
    private int day;
    /**
     * Shown in onCreate and dismissed only when the UserInfoHttp reply is handled.
     */
    private DialogLoading loding;
    /**
     * Set only by the UserInfoHttp reply; the next step reads its data object as the "dataObject"
     * extra.
     */
    private UserInfoBean userInfoBean;
    private GeneralHttp generalHttp;

    /**
     * The order matters: the profile request goes out first, the popup and lists are built next,
     * and the picker that the birthday row opens is created last, so all of it exists before the
     * user can tap anything.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_add_information);
        ButterKnife.bind(this);
        userId_other = getIntent().getStringExtra("userId");
        Log.e(TAG, "onCreate:111 userId_other" + userId_other);
        viewHeaderTitleTx.setText("完善信息");
        loding = new DialogLoading(AddInformation1Activity.this);
        loding.showloading();
        getUserInfo();
        InitPoPView();
        initView();
        initLister();
        initCustomTimePicker();
    }

    //获取用户信息
    private void getUserInfo() {
        // Reuses one GeneralHttp instance tagged UserInfoHttp, so its reply is routed to the
        // second branch of handleResult.
        if (generalHttp == null) {
            generalHttp = new GeneralHttp(this, RequestCode.UserInfoHttp);
        }
        generalHttp.putDomain("user/home/mine");
        generalHttp.post();
    }

    /**
     * Any checked id other than the woman button counts as man, so the gender code is only ever
     * "0" or "1".
     */
    private void initLister() {
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.rb_gender_woman == checkedId) {
                    dic_code_gender = "0";
                } else {
                    dic_code_gender = "1";
                }
                Log.e(TAG, "onCheckedChanged: dic_code_gender" + dic_code_gender);
            }
        });
    }

    private void initView() {
        //解决没有传入userId_other 情况
        if (userId_other != null && !userId_other.equals("")) {
            // Only replaces the inviter prompt text when an id came in with the intent; the popup
            // on tap still works either way.
            tvDoubt.setText("已有邀请人");
        }

        //星座
        pagingScrollHelper = new PagingScrollHelper();
        // Each list is wired the same way: adapter, helper attached to the RecyclerView, listener
        // with its type tag, vertical layout manager, then the helper refreshes its view of the
        // layout and jumps to the first page.
        constellationAdapter = new ConstellationAdapter(this);
        recycleInfoConstellation.setAdapter(constellationAdapter);
        pagingScrollHelper.setUpRecycleView(recycleInfoConstellation);
        // Type 1 here is what makes onPageChange index into constellationList.
        pagingScrollHelper.setOnPageChangeListener(AddInformation1Activity.this, 1);
        LinearLayoutManager constellationLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycleInfoConstellation.setLayoutManager(constellationLayoutManager);
        recycleInfoConstellation.removeItemDecoration(lastConstellationItemDecoration);
        pagingScrollHelper.updateLayoutManger();
        pagingScrollHelper.scrollToPosition(0);
        lastConstellationItemDecoration = null;

        //血型
        pagingScrollHelper_blood = new PagingScrollHelper();
        constellationBloodAdapter = new ConstellationBloodAdapter(AddInformation1Activity.this);
        recycleInfoBlood.setAdapter(constellationBloodAdapter);
        pagingScrollHelper_blood.setUpRecycleView(recycleInfoBlood);
        // Type 2 lands in onPageChange's else branch and indexes bloodList.
        pagingScrollHelper_blood.setOnPageChangeListener(AddInformation1Activity.this, 2);
        LinearLayoutManager bloodLayoutManager = new LinearLayoutManager(AddInformation1Activity.this, LinearLayoutManager.VERTICAL, false);
        recycleInfoBlood.setLayoutManager(bloodLayoutManager);
        recycleInfoBlood.removeItemDecoration(lastBloodItemDecoration);
        pagingScrollHelper_blood.updateLayoutManger();
        pagingScrollHelper_blood.scrollToPosition(0);
        lastBloodItemDecoration = null;

        // Filling the lists here sets bloodList and constellationList, which both onPageChange and
        // the UserInfoHttp branch of handleResult index into.
        initBloodData();
        initConstellationData();
    }

    /**
     * One handler for every bound clickable view, dispatched on the view id.
     */
    @OnClick({R.id.img_sys, R.id.view_header_back_Img, R.id.ll_birthday, R.id.tv_doubt, R.id.constellation_previous, R.id.constellation_next, R.id.blood_previosu, R.id.blood_next, R.id.add_info_nextstep})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.img_sys:
                //二维码扫描
                Intent intentSys = new Intent(this, QRCodeActivity.class);
                intentSys.putExtra("type", "2");
                // Request code 2 is matched in onActivityResult to read the scanned user id.
                startActivityForResult(intentSys, 2);
                break;
            case R.id.ll_birthday:
                //选择时间
                pvCustomTime.show();
                break;
            case R.id.constellation_previous://星座
                // The previous and next arrows move their own list by a fixed -320 or +320 through
                // its helper; the same unit is used when restoring a saved choice in handleResult.
                pagingScrollHelper.getClickY(-320);
                break;
            case R.id.constellation_next://星座
                pagingScrollHelper.getClickY(+320);
                break;
            case R.id.blood_previosu://血型
                pagingScrollHelper_blood.getClickY(-320);
                break;
            case R.id.blood_next://血型
                pagingScrollHelper_blood.getClickY(+320);
                break;
            case R.id.tv_doubt:
                //弹出邀请人提示弹窗
                pop.showAtLocation(ll_add_infomation, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.add_info_nextstep:
                // Checks run in order: inviter id, then name, then birthday; the first failure
                // shows a toast and stops. Constellation and blood are not checked and may be
                // forwarded as empty strings.
                if (userId_other != null && !userId_other.equals("")) {
                    if (etName.getText().toString().equals("")) {
                        ToastUtils.getInstance(this).show("请输入您的姓名");
                        return;
                    }
                    if (dic_code_birthday.equals("")) {
                        ToastUtils.getInstance(this).show("请选择您的生日");
                        return;
                    }
                    Intent intentNext = new Intent(this, AddInformation2Activity.class);
                    intentNext.putExtra("userId_other", userId_other);
                    intentNext.putExtra("name", etName.getText().toString());
                    intentNext.putExtra("dic_code_gender", dic_code_gender);
                    intentNext.putExtra("dic_code_birthday", dic_code_birthday);
                    intentNext.putExtra("dic_code_constellation", dic_code_constellation);
                    intentNext.putExtra("dic_code_blood", dic_code_blood);
                    // Uses the profile reply stored by handleResult.
                    intentNext.putExtra("dataObject", userInfoBean.getData());
                    // Request code 10 lets onActivityResult close this screen when the next step
                    // finishes with RESULT_OK.
                    startActivityForResult(intentNext, 10);
                } else {
                    ToastUtils.getInstance(this).show("请识别邀请人");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the QR scan started from img_sys; code 10 is the next-step screen.
        if (requestCode == 2) {
            //二维码
            if (resultCode == RESULT_OK) {
                // A scan result without a usable id leaves the label text unchanged and sends no
                // lookup, though userId_other is still overwritten.
                userId_other = data.getStringExtra("userId");
                Log.e(TAG, "onCreate222: userId_other" + userId_other);
                if (userId_other != null && !userId_other.equals("")) {
                    tvDoubt.setText("已有邀请人");
                    getUserbrief();
                }
            }
        } else if (requestCode == 10) {
            // Closing here after the next step succeeds keeps the user from coming back to a
            // finished form.
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    //根据Id获取会员信息
    private void getUserbrief() {
        // Created lazily and reused; the inviter id is set again before each post, so repeated
        // scans look up the latest id.
        if (userBriefHttp == null) {
            userBriefHttp = new UserBriefHttp(this, RequestCode.UserBriefHttp);
        }
        userBriefHttp.setUserId(userId_other);
        userBriefHttp.post();
    }

    /**
     * Declared after its first use in getUserbrief; it is null until the first successful scan.
     */
    private UserBriefHttp userBriefHttp;

    /**
     * Routes each reply by its task tag: the inviter lookup fills the inviter label, and the
     * profile reply pre-fills the form and ends the loading dialog.
     */
    @Override
    public void handleResult(String result, String task) {
        Log.e(TAG, "handleResult: " + result);
        if (task.equals(RequestCode.UserBriefHttp)) {
            UserBriefBean userBriefBean = GsonUtils.jsonToBean(result, UserBriefBean.class);
            // Code "0" marks success; the inviter's real name replaces the prompt text and the
            // label's compound drawables are cleared, otherwise the server message is shown.
            if (userBriefBean.getCode().equals("0")) {
                tvDoubt.setText(userBriefBean.getData().getUser().getReal_name());
                tvDoubt.setCompoundDrawables(null, null, null, null);
            } else {
                ToastUtils.getInstance(this).show(userBriefBean.getMsg());
            }
        } else if (task.equals(RequestCode.UserInfoHttp)) {
            Log.e(TAG, "handleResult: UserInfoHttp" + result);
            userInfoBean = GsonUtils.jsonToBean(result, UserInfoBean.class);
            // Pre-filling happens only on code "0", but the loading dialog below is dismissed
            // whatever the code is.
            if ("0".equals(userInfoBean.getCode())) {
                // A blank real name, or one starting with the default prefix, is left out so the
                // user types a real name.
                if (!userInfoBean.getData().getUser().getInfo().getReal_name().isEmpty() && !userInfoBean.getData().getUser().getInfo().getReal_name().startsWith("用户_")) {
                    etName.setText(userInfoBean.getData().getUser().getInfo().getReal_name());
                }
                // Only gender 1 changes the form; any other value keeps the default woman
                // selection and code "0".
                if (1 == userInfoBean.getData().getUser().getInfo().getGender()) {
                    rbGenderMan.setChecked(true);
                    rbGenderWoman.setChecked(false);
                    dic_code_gender = "1";
                }
                // The stored birthday is expected in the same shape onTimeSelect builds, two-digit
                // month, a separator character, two-digit day, then a suffix.
                if (!userInfoBean.getData().getUser().getInfo().getBirthday().isEmpty()) {
                    dic_code_birthday = userInfoBean.getData().getUser().getInfo().getBirthday();
                    // For "03月07日", substring(0, 2) gives "03" and substring(3, 5) gives "07";
                    // index 2 is the separator and is skipped.
                    birthdayMonth.setText(userInfoBean.getData().getUser().getInfo().getBirthday().substring(0, 2));
                    birthdayDay.setText(userInfoBean.getData().getUser().getInfo().getBirthday().substring(3, 5));
                }

                // The guard tests the description field, but the code that is copied and matched
                // is blood_type.
                if (!userInfoBean.getData().getUser().getInfo().getBlood_type_dic_desc().isEmpty()) {
                    dic_code_blood = userInfoBean.getData().getUser().getInfo().getBlood_type();
                    // Finds the entry whose dic_code matches and moves the blood list by (i + 1) *
                    // 320, so index 0 gives 320 and index 2 gives 960. The loop does not break, so
                    // every matching index issues its own move.
                    for (int i = 0; i < bloodList.size(); i++) {
                        if (userInfoBean.getData().getUser().getInfo().getBlood_type().equals(bloodList.get(i).getDic_code())) {
                            Log.e(TAG, "handleResult: " + i);
                            pagingScrollHelper_blood.getClickY((i + 1) * 320);
                        }
                    }
                }
                if (!userInfoBean.getData().getUser().getInfo().getConstellation_dic_desc().isEmpty()) {
                    dic_code_constellation = userInfoBean.getData().getUser().getInfo().getConstellation();
                    for (int i = 0; i < constellationList.size(); i++) {
                        if (userInfoBean.getData().getUser().getInfo().getConstellation().equals(constellationList.get(i).getDic_code())) {
                            // The same matching and (i + 1) * 320 move as for blood, applied to
                            // the constellation helper.
                            pagingScrollHelper.getClickY((i + 1) * 320);
                        }
                    }
                }
            }
            loding.dismiss();
        }

    }


    /**
     * Builds the inviter-help popup once; tv_doubt shows it anchored at the bottom of the root
     * layout, and its confirm text only dismisses it.
     */
    public void InitPoPView() {
        //扫码提示弹窗
        pop = new PopupWindow(this);
        View view = this.getLayoutInflater().inflate(R.layout.pop_scan_prompt, null);
        pop_scan_prompt_confirm = (TextView) view.findViewById(R.id.pop_scan_prompt_confirm);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the popup or the back key close it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        // Input-method settings let a soft keyboard resize the full-screen popup instead of
        // covering it.
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop_scan_prompt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    /**
     * Called by either helper with the new page index; the index is used directly as a position in
     * the matching list, so it must stay within that list's size.
     */
    @Override
    public void onPageChange(int index, int type) {
        // Only type 1 is checked; any other type is treated as blood.
        if (1 == type) {
            dic_code_constellation = constellationList.get(index).getDic_code();
            Log.e(TAG, "onPageChange: dic_code_constellation" + dic_code_constellation);
        } else {
            dic_code_blood = bloodList.get(index).getDic_code();
            Log.e(TAG, "onPageChange: dic_code_blood" + dic_code_blood);
        }
    }

    /**
     * Built in initCustomTimePicker at the end of onCreate and shown from the birthday row.
     */
    private TimePickerView pvCustomTime;

    /**
     * Sets up a month-and-day picker that starts at the current date within a fixed range.
     * Calendar months are zero-based, so the month arguments of set are one less than the calendar
     * month.
     */
    private void initCustomTimePicker() {
        java.util.Calendar selectedDate = java.util.Calendar.getInstance();
        java.util.Calendar startDate = java.util.Calendar.getInstance();
        startDate.set(2016, 1, 23);
        java.util.Calendar endDate = java.util.Calendar.getInstance();
        endDate.set(2069, 2, 28);


        // Turns the chosen date into two-digit month and day texts, shows them and stores the
        // combined birthday string; the year is ignored.
        pvCustomTime = new TimePickerBuilder(AddInformation1Activity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                java.util.Calendar calendar = java.util.Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.MONTH is zero-based, so one is added: a March date gives 2 + 1 = 3.
                month = calendar.get(java.util.Calendar.MONTH) + 1;
                day = calendar.get(java.util.Calendar.DAY_OF_MONTH);
                String monthText = month + "";
                String dayText = day + "";
                // Padding keeps both parts two characters long, for example month 3 and day 7
                // become "03" and "07"; the fixed substring positions in handleResult depend on
                // this width.
                if (month < 10) {
                    monthText = "0" + month;
                }
                if (day < 10) {
                    dayText = "0" + day;
                }

                birthdayMonth.setText(monthText);
                birthdayDay.setText(dayText);
                // The birthday string is month text, a month marker, day text and a day marker,
                // for example "03" + "月" + "07" + "日".
                dic_code_birthday = monthText + "月" + dayText + "日";
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // Replaces the library's own buttons: submit calls returnData before
                        // dismissing, while cancel only dismisses.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);
                        TextView ivCancel = (TextView) v.findViewById(R.id.btnCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{false, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    /**
     * 星座
     */
    private void initConstellationData() {
        //解析数据
        GetJsonDataUtil mGetJsonDataUtil = new GetJsonDataUtil();
        // Loads constellation.json from assets and turns each array element into a
        // ConstellationBean.
        String constellationJson = mGetJsonDataUtil.getJson(this, "constellation.json");//获取assets目录下的json文件数据

        List<ConstellationBean> constellationBeans = parseConstellationData(constellationJson);//用Gson 转成实体
        // Each pass overwrites the field, so the list from the last parsed element is the one
        // shown. If nothing parses, the field keeps its earlier value, which on the first call is
        // null.
        for (int j = 0; j < constellationBeans.size(); j++) {
            constellationList = constellationBeans.get(j).getConstellation();
        }
        Log.e(TAG, "initConstellationData: " + constellationList);
        constellationAdapter.setData(constellationList);
        constellationAdapter.notifyDataSetChanged();
    }

    /**
     * Parses a JSON array text with Gson, one element at a time, into ConstellationBean entries.
     */
    public ArrayList<ConstellationBean> parseConstellationData(String result) {//Gson 解析
        ArrayList<ConstellationBean> detail = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for an element that is not an object; the call on the
                // next line then throws, and the catch ends the loop.
                JSONObject data = array.optJSONObject(i);

                ConstellationBean entity = gson.fromJson(data.toString(), ConstellationBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            // Any parse failure is only printed, so the caller gets the entries parsed before the
            // failure, or an empty list.
            e.printStackTrace();
        }
        // Never null, so the caller's size loop is always safe to run.
        return detail;
    }

    /**
     * 血型
     */
    private void initBloodData() {//解析数据
        // Same flow as initConstellationData but for blood.json, filling bloodList and the blood
        // adapter.
        GetJsonDataUtil mGetJsonDataUtil = new GetJsonDataUtil();
        String bloodJson = mGetJsonDataUtil.getJson(this, "blood.json");//获取assets目录下的json文件数据
        List<BloodBean> bloodBeans = parseBloodData(bloodJson);//用Gson 转成实体
        // The last parsed element's blood list wins, as in initConstellationData.
        for (int j = 0; j < bloodBeans.size(); j++) {
            bloodList = bloodBeans.get(j).getBlood();
        }

        constellationBloodAdapter.setData(bloodList);
        constellationBloodAdapter.notifyDataSetChanged();
    }

    /**
     * Mirrors parseConstellationData for BloodBean, with the same catch-all behaviour on bad
     * input.
     */
    public ArrayList<BloodBean> parseBloodData(String result) {//Gson 解析
        ArrayList<BloodBean> detail = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < array.length(); i++) {
                JSONObject data = array.optJSONObject(i);
                // Each element is written back to a string and parsed again by Gson into a
                // BloodBean.
                BloodBean entity = gson.fromJson(data.toString(), BloodBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }
}
