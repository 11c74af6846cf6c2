/*
 * Shows a set of personal fields (gender, birthday, constellation, blood type, company, industry,
 * position, city, college, introduction, tags) inside EditUserInfoActivity and writes each chosen
 * value back into that activity's public fields. onCreateView reads the constellation and blood
 * options from bundled JSON files, requests the city list over HTTP, builds the birthday picker
 * and two popups, and then initView fills every row from activity.dataObject. A click opens either
 * a local picker or popup, or a separate editing activity whose result onActivityResult copies
 * into both the TextView and the matching activity field. handleResult turns the city response
 * into the two parallel lists the location picker reads. takeSuccess publishes the picked photo's
 * path through static fields and an EventBus event.
 */
package com.telvario.app.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoFragment;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.telvario.app.R;
import com.telvario.app.activity.user.EditUserInfoActivity;
import com.telvario.app.activity.user.EditUserInfoInputActivity;
import com.telvario.app.activity.user.EditUserLabelActivity;
import com.telvario.app.activity.user.IndustruChoiceActivity;
import com.telvario.app.adapter.user.UserInfoLabeAdapter;
import com.telvario.app.adapter.user.UserInfoLabeDisplayAdapter;
import com.telvario.app.ben.ExitAppCallbackBean;
import com.telvario.app.ben.chengshi.ChengshiBean;
import com.telvario.app.ben.chengshi.GetJsonDataUtil;
import com.telvario.app.ben.chengshi.JsonBean;
import com.telvario.app.ben.user.BloodBean;
import com.telvario.app.ben.user.ConstellationBean;
import com.telvario.app.http.DictionaryHttp;
import com.telvario.app.http.IResultHandler;
import com.telvario.app.http.RequestCode;
import com.telvario.app.utils.GsonUtils;
import com.telvario.app.utils.PhotoUtils;
import com.telvario.app.utils.TimeUtil;
import com.telvario.app.view.pickerview.builder.OptionsPickerBuilder;
import com.telvario.app.view.pickerview.builder.TimePickerBuilder;
import com.telvario.app.view.pickerview.listener.CustomListener;
import com.telvario.app.view.pickerview.listener.OnOptionsSelectListener;
import com.telvario.app.view.pickerview.listener.OnTimeSelectListener;
import com.telvario.app.view.pickerview.view.OptionsPickerView;
import com.telvario.app.view.pickerview.view.TimePickerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class UserInfoDataFragment extends TakePhotoFragment implements View.OnClickListener, IResultHandler {
    /**
     * One instance is built when the class loads, and getInstance() always hands back that same
     * object. It works together with the static iconPath, iconName and avatarPop fields, which hold the
     * state of whichever view was created last.
     */
    private static UserInfoDataFragment instance = new UserInfoDataFragment();

    /**
     * Root view inflated in onCreateView and returned to the framework.
     */
    private View view;
    private static final String TAG = "UserInfoDataFragment";
    /**
     * Set in onCreateView by casting getContext(), so the fragment must be hosted by
     * EditUserInfoActivity or that cast throws ClassCastException. Nearly every method reads
     * activity.dataObject or writes one of the activity's public fields.
     */
    private EditUserInfoActivity activity;
    /**
     * Starts as an empty string and holds the compressed photo path once takeSuccess has run.
     */
    public static String iconPath ="";

    /**
     * 返回UserInfoDataFragment的实例
     */
    public static UserInfoDataFragment getInstance() {
        return instance;
    }

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.edit_user_info_gender)
    TextView editUserInfoGender;
    @BindView(R.id.rl_user_info_gender)
    RelativeLayout rlUserInfoGender;
    @BindView(R.id.edit_user_info_birthday)
    TextView editUserInfoBirthday;
    @BindView(R.id.rl_user_info_birthday)
    RelativeLayout rlUserInfoBirthday;
    @BindView(R.id.edit_user_info_constellation)
    TextView editUserInfoConstellation;
    @BindView(R.id.rl_user_info_constellation)
    RelativeLayout rlUserInfoConstellation;
    @BindView(R.id.edit_user_info_blood)
    TextView editUserInfoBlood;
    @BindView(R.id.rl_user_info_blood)
    RelativeLayout rlUserInfoBlood;
    @BindView(R.id.edit_user_info_conpany)
    TextView editUserInfoConpany;
    @BindView(R.id.rl_user_info_conpany)
    RelativeLayout rlUserInfoConpany;
    @BindView(R.id.edit_user_info_industry)
    TextView editUserInfoIndustry;
    @BindView(R.id.rl_user_info_industry)
    RelativeLayout rlUserInfoIndustry;
    @BindView(R.id.edit_user_info_university)
    TextView editUserInfoUniversity;
    @BindView(R.id.rl_user_info_university)
    RelativeLayout rlUserInfoUniversity;
    @BindView(R.id.edit_user_info_position)
    TextView editUserInfoPosition;
    @BindView(R.id.rl_user_info_position)
    RelativeLayout rlUserInfoPosition;
    @BindView(R.id.edit_user_info_location)
    TextView editUserInfoLocation;
    @BindView(R.id.rl_user_info_location)
    RelativeLayout rlUserInfoLocation;
    @BindView(R.id.img_info_introduction)
    ImageView img_info_introduction;
    @BindView(R.id.edit_info_introduction)
    TextView editInfoIntroduction;
    @BindView(R.id.edit_info_addlabe)
    TextView editIinfoAddlabe;
    @BindView(R.id.recycleView_label)
    RecyclerView recycleViewLabel;
    /**
     * File name that PhotoUtils.getFileName derives from iconPath in takeSuccess; it stays null
     * until a photo has been taken.
     */
    public static String iconName;

    /**
     * Obtained in initView, which runs in onCreateView before the popup buttons that call it can
     * be tapped.
     */
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    /**
     * Built once by initCustomTimePicker and shown each time the birthday row is clicked.
     */
    private TimePickerView pvCustomTime;
    /**
     * Replaced with a fresh crop URI on every camera or gallery pick.
     */
    private Uri imageUri;
    /**
     * Built by InitAvatarPoPView, and dismissed by its own buttons after each pick. It is public
     * and static, so it can be reached without a reference to the fragment.
     */
    public static PopupWindow avatarPop = null;
    /**
     * Created lazily by getCityList with this fragment as result handler, so city data comes back
     * through handleResult.
     */
    private DictionaryHttp dictionaryHttp;
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private List<ArrayList<JsonBean.CityBean>> options2Items = new ArrayList<>();
    /**
     * Option list of the last entry parsed from constellation.json. It stays null if that file
     * yields no entries.
     */
    private List<ConstellationBean.ConstellationList> constellationList;
    /**
     * Option list of the last entry parsed from blood.json. It stays null if that file yields no
     * entries.
     */
    private List<BloodBean.BloodList> bloodList;
    /**
     * Request codes for startActivityForResult. They are 1, 2, 3, 5, 6 and 7, all distinct, so
     * each result reaches exactly one branch of onActivityResult.
     */
    private int INDUSTRY = 1;
    private int CONPANY = 2;
    private int UNIVERSITY = 3;
    private int POSITION = 5;
    private int INTRODUCTION = 6;
    private int LABEL = 7;
    /**
     * Gender popup built by InitPoPView and shown from the gender row.
     */
    private PopupWindow pop = null;
    private TextView cancle, man, woman, avatarCancel, fromCamera, fromGallery;
    /**
     * Tag names shown by userInfoLabeDisplayAdapter. It is built from a comma-separated string in
     * initView and after a LABEL result.
     */
    private List<String> labelList;
    private UserInfoLabeAdapter userInfoLabeAdapter;
    private UserInfoLabeDisplayAdapter userInfoLabeDisplayAdapter;

    /**
     * Provinces from the city response, and for each province index the list of its cities. Both
     * start empty, so the location picker has nothing to show until handleResult has run.
     */
    private List<ChengshiBean.DataObject.ShiBean> shengBeanList = new ArrayList<>();
    private List<ArrayList<ChengshiBean.DataObject.ShiBean.chieldenBean>> chieldenBean = new ArrayList<>();

    /**
     * activity must be assigned before the init calls, because each of them uses it. initView
     * needs the views bound just before it. getCityList only starts the request, and its data
     * arrives later in handleResult.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_userinfo_data, container, false);
        unbinder = ButterKnife.bind(this, view);
        activity = (EditUserInfoActivity) getContext();
        initConstellationData();//解析星座json
        initBloodData();//解析血型json
        getCityList();//获取城市json
        initCustomTimePicker();//初始化生日选择器
        InitPoPView();//初始化性别选择
        InitAvatarPoPView();//获取头像的选择
        initView();//初始化数据以及一些东西
        return view;
    }


    /**
     * 得到城市信息数据
     */
    private void getCityList() {
        // The request object is created only once and reused for any later call.
        if (dictionaryHttp == null) {
            dictionaryHttp = new DictionaryHttp(this, RequestCode.CityListHttp);
        }
        // The answer is delivered to handleResult tagged with RequestCode.CityListHttp.
        dictionaryHttp.putDomain("general/area-list");
        dictionaryHttp.post();
    }

    /**
     * 初始化数据以及一些东西
     */
    private void initView() {
        // The 1:1 crop options are reused by both the camera and the gallery buttons. The
        // compression settings apply to every later pick, which is why takeSuccess reads
        // getCompressPath.
        takePhoto = getTakePhoto();          //选择照片
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        // Size limit is 50 * 1024 = 51200 and pixel limit is 800.
        compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig, true);//将图片进行压缩

        //设置性别
        if (activity.dataObject.getUser().getInfo().getGender() == 1) {
            // Only gender 1 maps to 男 with code "1". Every other value, 0 included, takes the else
            // branch and becomes 女 with code "0". The popup buttons write the same two codes.
            editUserInfoGender.setText("男");
            activity.dic_code_gender = "1";
        } else {
            editUserInfoGender.setText("女");
            activity.dic_code_gender = "0";
        }

        //生日
        editUserInfoBirthday.setText(activity.dataObject.getUser().getInfo().getBirthday());
        // Each row below shows a value and also seeds the matching activity field, so the field
        // holds the current value even if the user never opens that row.
        activity.birthday = activity.dataObject.getUser().getInfo().getBirthday();

        //血型
        editUserInfoBlood.setText(activity.dataObject.getUser().getInfo().getBlood_type_dic_desc());
        // For blood type, constellation, industry and city, the row shows the descriptive text
        // while the activity field keeps the code.
        activity.blood_code = activity.dataObject.getUser().getInfo().getBlood_type();

        //星座
        editUserInfoConstellation.setText(activity.dataObject.getUser().getInfo().getConstellation_dic_desc());
        activity.constellation_code = activity.dataObject.getUser().getInfo().getConstellation();

        //所在行业
        editUserInfoIndustry.setText(activity.dataObject.getUser().getInfo().getCorp_trade_dic_desc());
        activity.industry_value = activity.dataObject.getUser().getInfo().getCorp_trade();

        //公司
        editUserInfoConpany.setText(activity.dataObject.getUser().getInfo().getCorp_name());
        activity.company_name = activity.dataObject.getUser().getInfo().getCorp_name();

        //职位
        editUserInfoPosition.setText(activity.dataObject.getUser().getInfo().getCorp_job());
        activity.position_name = activity.dataObject.getUser().getInfo().getCorp_job();

        //所在地区
        editUserInfoLocation.setText(activity.dataObject.getUser().getInfo().getCity_dic_desc());
        activity.city_code = activity.dataObject.getUser().getInfo().getCity();

        //大学
        editUserInfoUniversity.setText(activity.dataObject.getUser().getInfo().getCollege());
        activity.university_name = activity.dataObject.getUser().getInfo().getCollege();

        //个人简介
        editInfoIntroduction.setText(activity.dataObject.getUser().getInfo().getResume());
        activity.introduction_name = activity.dataObject.getUser().getInfo().getResume();

        //标签
        activity.labelList_code = activity.dataObject.getUser().getInfo().getTags();

        //获取从个人信息传过来的数据。
        String labeldata = activity.dataObject.getUser().getInfo().getTags_dic_desc();

        // Four columns, scrolling vertically, so the tags wrap into rows of four.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recycleViewLabel.setLayoutManager(staggeredGridLayoutManager);

        // The display adapter takes the activity as its context.
        userInfoLabeDisplayAdapter = new UserInfoLabeDisplayAdapter(activity, 1);
        recycleViewLabel.setAdapter(userInfoLabeDisplayAdapter);
        Log.e(TAG, "initView: "+labeldata);

        // An empty or null tag string hides the list. The LABEL branch of onActivityResult makes
        // it visible again.
        if(labeldata==null||labeldata.equals("")){
            recycleViewLabel.setVisibility(View.GONE);
        }

        // Splitting "a,b" gives ["a", "b"]. An empty string gives one empty element, which is
        // never seen because the list was hidden just above. Arrays.asList returns a fixed-size
        // list.
        labelList = labeldata == null ? new ArrayList<String>() : Arrays.asList(labeldata.split(","));
        Log.e(TAG, "initView: " + labelList);
        // Data is replaced first, then notifyDataSetChanged redraws every row.
        userInfoLabeDisplayAdapter.setData(labelList);
        userInfoLabeDisplayAdapter.notifyDataSetChanged();

    }


    //设置性别选择框
    public void InitPoPView() {
        // The popup fills the whole screen, so its layout supplies the visible sheet, and the
        // window is anchored at the bottom in onClick.
        pop = new PopupWindow(activity);
        View view = getLayoutInflater().inflate(R.layout.pop_edituser_gender, null);
        cancle = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
        man = (TextView) view.findViewById(R.id.pop_edituser_man);
        woman = (TextView) view.findViewById(R.id.pop_edituser_woman);

        pop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        pop.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // A non-null background, together with focusable and outside-touchable, lets a touch
        // outside the content or the back key close the window.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        // Each choice updates the row text and the activity code together and then closes the
        // popup.
        man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editUserInfoGender.setText("男");
                activity.dic_code_gender = "1";
                pop.dismiss();
            }
        });

        woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editUserInfoGender.setText("女");
                activity.dic_code_gender = "0";
                pop.dismiss();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the view is gone. Bound fields must not be touched after
        // this until onCreateView binds them again.
        unbinder.unbind();

    }


    /**
     * ButterKnife calls this method for each listed id. The popups use their own anonymous
     * listeners rather than this method.
     */
    @OnClick({R.id.rl_user_info_gender, R.id.rl_user_info_birthday,
            R.id.rl_user_info_constellation, R.id.rl_user_info_blood, R.id.rl_user_info_industry,
            R.id.rl_user_info_conpany, R.id.rl_user_info_university, R.id.rl_user_info_position,
            R.id.rl_user_info_location, R.id.edit_info_introduction,
            R.id.edit_info_addlabe, R.id.img_info_introduction})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.edit_info_addlabe:

                Intent labelIntent = new Intent(activity, EditUserLabelActivity.class);
                // An empty labelList_value means no tag edit has come back yet, so the original
                // tags from dataObject are sent. After a LABEL result of, for example, "a,b", the
                // editor is sent "a,b" and its codes instead.
                if (activity.labelList_value.equals("")) {
                    labelIntent.putExtra("labelList", activity.dataObject.getUser().getInfo().getTags_dic_desc());
                    labelIntent.putExtra("labelList_code", activity.dataObject.getUser().getInfo().getTags());
                } else {
                    labelIntent.putExtra("labelList", activity.labelList_value);
                    labelIntent.putExtra("labelList_code", activity.labelList_code);
                }
                // The edited tags come back in the LABEL branch of onActivityResult.
                startActivityForResult(labelIntent, LABEL);
                break;
            case R.id.edit_info_introduction:
                // The introduction text and its icon open the same editor with identical extras.
                // The word limit is passed as the string "50", not as an int.
                Intent introductionIntent = new Intent(getContext(), EditUserInfoInputActivity.class);
                introductionIntent.putExtra("title", "个人简介");
                introductionIntent.putExtra("content", editInfoIntroduction.getText().toString());
                introductionIntent.putExtra("wordcount", "50");
                startActivityForResult(introductionIntent, INTRODUCTION);
                break;
            case R.id.img_info_introduction:
                Intent introductionIconIntent = new Intent(getContext(), EditUserInfoInputActivity.class);
                introductionIconIntent.putExtra("title", "个人简介");
                introductionIconIntent.putExtra("content", editInfoIntroduction.getText().toString());
                introductionIconIntent.putExtra("wordcount", "50");
                startActivityForResult(introductionIconIntent, INTRODUCTION);
                break;
            case R.id.rl_user_info_gender:
                // The popup is anchored to the activity's llUserInfoEdit view at the bottom.
                pop.showAtLocation(activity.llUserInfoEdit, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.rl_user_info_birthday:
                pvCustomTime.show();
                break;

            case R.id.rl_user_info_constellation:
                showPickerViewConstellation();
                break;

            case R.id.rl_user_info_blood:
                showPickerViewBlood();
                break;

            case R.id.rl_user_info_conpany:
                Intent companyIntent = new Intent(activity, EditUserInfoInputActivity.class);
                companyIntent.putExtra("title", "  公司名称");
                companyIntent.putExtra("content", editUserInfoConpany.getText().toString());
                companyIntent.putExtra("wordcount", "50");
                startActivityForResult(companyIntent, CONPANY);
                break;

            case R.id.rl_user_info_industry:
                // The industry chooser takes no extras and returns both a dic_value and a
                // dic_code.
                Intent industryIntent = new Intent(activity, IndustruChoiceActivity.class);
                startActivityForResult(industryIntent, INDUSTRY);
                break;

            case R.id.rl_user_info_position:
                Intent positionIntent = new Intent(activity, EditUserInfoInputActivity.class);
                positionIntent.putExtra("title", "职位名称");
                positionIntent.putExtra("content", editUserInfoPosition.getText().toString());
                positionIntent.putExtra("wordcount", "50");
                startActivityForResult(positionIntent, POSITION);
                break;

            case R.id.rl_user_info_university:
                Intent universityIntent = new Intent(getContext(), EditUserInfoInputActivity.class);
                universityIntent.putExtra("title", "大学填写");
                universityIntent.putExtra("content", editUserInfoUniversity.getText().toString());
                universityIntent.putExtra("wordcount", "50");
                startActivityForResult(universityIntent, UNIVERSITY);
                break;

            case R.id.rl_user_info_location:
                showPickerView();
                break;

        }
    }


    /**
     * A new picker is built on every click. Because a single-level list is set, only options1
     * matters, and it indexes constellationList directly.
     */
    private void showPickerViewConstellation() {// 弹出星座选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                editUserInfoConstellation.setText(constellationList.get(options1).getDic_name());
                // The row shows the name while the activity keeps the code.
                activity.constellation_code = constellationList.get(options1).getDic_code();

            }
        })

                .setTitleText("选择星座")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(getResources().getColor(R.color.testcolor)) //设置选中项的颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(constellationList);
        pvOptions.show();
    }


    /**
     * A new picker is built on every click. options1 indexes bloodList, whose name is shown and
     * whose code is stored.
     */
    private void showPickerViewBlood() {// 弹出血型选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                editUserInfoBlood.setText(bloodList.get(options1).getDic_name());
                activity.blood_code = bloodList.get(options1).getDic_code();

            }
        })

                .setTitleText("选择血型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(getResources().getColor(R.color.testcolor)) //设置选中项的颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(bloodList);
        pvOptions.show();
    }


    /**
     * 设置生日选择器
     */
    private void initCustomTimePicker() {

        // Calendar的月份是从0-11的,调用Calendar的set方法设置时间时月份的范围也是0-11
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // TimeUtil.dateToStr2 formats the picked date, and the same string goes to the row
                // and to activity.birthday.
                String time = TimeUtil.dateToStr2(date);
                editUserInfoBirthday.setText(time);
                activity.birthday = time;
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)// 起始终止年月日设定
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. Submit calls returnData,
                        // which passes the current wheel value to the OnTimeSelectListener above
                        // and then closes the picker; cancel only closes it, so nothing changes.
                        TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);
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
                .setType(new boolean[]{false, true, true, false, false, false})//显示月日
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    //设置城市选择器
    private void showPickerView() {// 弹出地址选择器
        // This is a two-level picker: options1 is the province index and options2 is the city
        // index within chieldenBean.get(options1). For example, options1 = 2 and options2 = 0
        // picks the first city of the third province.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String cityName = chieldenBean.get(options1).get(options2).getDic_value();

                editUserInfoLocation.setText(cityName);
                // The row shows the city's dic_value while activity.city_code keeps its dic_code.
                activity.city_code = chieldenBean.get(options1).get(options2).getDic_code();

            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(getResources().getColor(R.color.main_color)) //设置选中项的颜色
                .setContentTextSize(18)
                .build();
        // Both lists come from the same response in handleResult, so index i of each refers to the
        // same province.
        pvOptions.setPicker(shengBeanList, chieldenBean);//二级选择器
        pvOptions.show();
    }


    //解析血型json数据
    private void initBloodData() {//解析数据

        // GetJsonDataUtil reads the bundled file named blood.json as text.
        String JsonData = new GetJsonDataUtil().getJson(activity, "blood.json");//获取json文件数据

        ArrayList<BloodBean> bloodBean = parseBloodData(JsonData);//用Gson 转成实体

        // Each pass overwrites bloodList, so only the last entry's list is kept. An empty array
        // leaves bloodList null.
        for (int i = 0; i < bloodBean.size(); i++) {

            bloodList = bloodBean.get(i).getBlood();
        }


    }


    /**
     * Each array element is mapped to a BloodBean with Gson. Any exception, such as malformed JSON
     * or a non-object element making optJSONObject return null, ends the loop and returns what was
     * added so far, never null.
     */
    public ArrayList<BloodBean> parseBloodData(String result) {//Gson 解析
        ArrayList<BloodBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                BloodBean entity = gson.fromJson(data.optJSONObject(i).toString(), BloodBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    //解析星座json数据
    private void initConstellationData() {//解析数据

        // Same flow as initBloodData, reading constellation.json.
        String JsonData = new GetJsonDataUtil().getJson(activity, "constellation.json");//获取json文件数据

        ArrayList<ConstellationBean> constellationBean = parseConstellationData(JsonData);//用Gson 转成实体

        // Only the last entry's list survives the loop. No entries leave constellationList null.
        for (int i = 0; i < constellationBean.size(); i++) {

            constellationList = constellationBean.get(i).getConstellation();
        }
    }

    /**
     * Like parseBloodData, it returns whatever was parsed before any error, never null.
     */
    public ArrayList<ConstellationBean> parseConstellationData(String result) {//Gson 解析
        ArrayList<ConstellationBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ConstellationBean entity = gson.fromJson(data.optJSONObject(i).toString(), ConstellationBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }


    /**
     * Every branch requires RESULT_OK, so a cancelled editor leaves both the row text and the
     * activity field as they were. Text editors return "content"; the industry chooser returns
     * "dic_value" and "dic_code".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (CONPANY == requestCode && resultCode == Activity.RESULT_OK) {
            editUserInfoConpany.setText(data.getStringExtra("content"));
            activity.company_name = data.getStringExtra("content");

        } else if (POSITION == requestCode && resultCode == Activity.RESULT_OK) {
            editUserInfoPosition.setText(data.getStringExtra("content"));
            activity.position_name = data.getStringExtra("content");

        } else if (INTRODUCTION == requestCode && resultCode == Activity.RESULT_OK) {
            editInfoIntroduction.setText(data.getStringExtra("content"));
            activity.introduction_name = data.getStringExtra("content");

        } else if (UNIVERSITY == requestCode && resultCode == Activity.RESULT_OK) {
            editUserInfoUniversity.setText(data.getStringExtra("content"));
            activity.university_name = data.getStringExtra("content");

        } else if (INDUSTRY == requestCode && resultCode == Activity.RESULT_OK) {
            // Like blood type and city, industry shows the description but stores the code.
            editUserInfoIndustry.setText(data.getStringExtra("dic_value"));
            activity.industry_value = data.getStringExtra("dic_code");


        } else if (LABEL == requestCode && resultCode == Activity.RESULT_OK) {

            // Reopens the list that initView hid when the user started with no tags.
            if(recycleViewLabel.getVisibility()==View.GONE)
                recycleViewLabel.setVisibility(View.VISIBLE);
            // Storing labelList_value also switches the next label-editor launch in onClick to
            // these values instead of the originals.
            activity.labelList_code = data.getStringExtra("labelList_code");
            activity.labelList_value = data.getStringExtra("labelList");
            labelList = Arrays.asList(data.getStringExtra("labelList").split(","));
            // The copy into an ArrayList gives a resizable list, unlike the fixed-size view
            // returned by Arrays.asList.
            labelList = new ArrayList<String>(labelList);
            userInfoLabeDisplayAdapter.setData(labelList);
            userInfoLabeDisplayAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void handleResult(String result, String requestCode) throws JSONException {
        // Only the city request is handled here, and other request codes are ignored.
        if (requestCode.equals(RequestCode.CityListHttp)) {
            ChengshiBean chengshiBean = GsonUtils.jsonToBean(result, ChengshiBean.class);
            // A code of "0" counts as success. On a null bean or any other code, shengBeanList
            // keeps its previous contents, which start as an empty list.
            if (chengshiBean != null && chengshiBean.getCode().equals("0")) {
                shengBeanList = chengshiBean.getData().getList();
            }
            // chieldenBean is rebuilt from shengBeanList on every answer. The picker relies on
            // entry i matching province i of shengBeanList.
            chieldenBean.clear();
            for (int i = 0; i < shengBeanList.size(); i++) {
                ArrayList<ChengshiBean.DataObject.ShiBean.chieldenBean> shiShibeanList = new ArrayList<>();
                // Each province's children are copied into a new ArrayList, because chieldenBean
                // holds ArrayLists.
                shiShibeanList.addAll(shengBeanList.get(i).getChildren());
                chieldenBean.add(shiShibeanList);
            }
        }

    }




    @Override
    public void takeSuccess(TResult result) {
        // The library handles the result first, then the path is read from it.
        super.takeSuccess(result);
        // The static path and name are the values other classes can read. This is the compressed
        // image path, as initView enables compression.
        iconPath = result.getImage().getCompressPath();
        iconName = PhotoUtils.getFileName(iconPath);
        Log.e(TAG, "takeSuccess: iconPath"+ iconPath);
        ExitAppCallbackBean headcallbackbean = new ExitAppCallbackBean();
        headcallbackbean.setHeadImage("yes");
        // Subscribers learn a new photo is ready through an event whose headImage is "yes"; they
        // can then read iconPath and iconName.
        EventBus.getDefault().post(headcallbackbean);

    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Nothing beyond the library's handling, so a failed pick leaves iconPath and iconName
        // unchanged.
        super.takeFail(result, msg);

    }

    @Override
    public void takeCancel() {
        // A cancelled pick also leaves iconPath and iconName unchanged.
        super.takeCancel();

    }


    //头像的选择
    public void InitAvatarPoPView() {
        // Reuses the gender layout and relabels its two items as camera and gallery. avatarPop is
        // static, so each new view replaces the window created before it.
        avatarPop = new PopupWindow(activity);
        View view = getLayoutInflater().inflate(R.layout.pop_edituser_gender, null);
        avatarCancel = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
        fromCamera = (TextView) view.findViewById(R.id.pop_edituser_man);
        fromGallery = (TextView) view.findViewById(R.id.pop_edituser_woman);

        fromCamera.setText("拍照");
        fromGallery.setText("从相册选取");

        avatarPop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        avatarPop.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        avatarPop.setBackgroundDrawable(new BitmapDrawable());
        avatarPop.setFocusable(true);
        avatarPop.setOutsideTouchable(true);
        avatarPop.setContentView(view);
        avatarPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        avatarPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        avatarCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                avatarPop.dismiss();
            }
        });

        fromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons get a new crop URI from PhotoUtils and apply the square crop. Their
                // result arrives in takeSuccess, and the popup closes once the pick has been
                // started.
                imageUri = PhotoUtils.getImageCropUri();
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                avatarPop.dismiss();
            }
        });

        fromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageUri = PhotoUtils.getImageCropUri();
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                avatarPop.dismiss();
            }
        });


    }


}
