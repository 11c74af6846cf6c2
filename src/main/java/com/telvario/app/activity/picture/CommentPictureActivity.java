/*
 * Shows a swipeable gallery of the images named in the launching intent, and closes on back, on a
 * tap or on an exit event. onCreate sets the status bar, registers with EventBus and builds the
 * views. getData joins the picImg prefix to each name in the image list, loads each result into a
 * PhotoView with Glide, and gives the pages to PictureSlideAdapter on the ViewPager. The page
 * listener keeps currentIndex and the one-based counter in step with the shown page.
 * onEventMainThread handles ExitAppCallbackBean messages to close the gallery or save the current
 * image, and onDestroy unregisters from EventBus.
 */
package com.telvario.app.activity.picture;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvario.app.AppConstants;
import com.telvario.app.BaseApplication;
import com.telvario.app.R;
import com.telvario.app.ben.ExitAppCallbackBean;
import com.telvario.app.utils.StatusBarUtils;
import com.telvario.app.view.photoview.PhotoView;
import com.telvario.app.view.photoview.SaveImgUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentPictureActivity extends Activity implements View.OnClickListener {
    private List<View> views;
    private ImageView shanchu_imageview, back_imageView;
    private LinearLayout baocuntupian;
    /**
     * currentIndex is the page the counter shows; index holds the start page read from the intent
     * and stays -1 until getData runs.
     */
    private int currentIndex = 0, index = -1;
    private ViewPager viewPager_show;
    private List<String> image;
    private PictureSlideAdapter vpAdapter;
    private LinearLayout.LayoutParams mParams;
    private TextView count_position, count_num;
    /**
     * Prefix joined to every entry of image to build both the load address and the save address.
     */
    private String picImg;
    private LinearLayout tupian_layout;
    private SaveImgUtils mSaveImgUtils;
    private static final String TAG = "CommentPictureActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.black);//设置状态栏的颜色
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.pictureslidelayout);
        initView();
    }

    public void initView() {
        // If the intent has no extras or no image list, the calls in getData throw and the catch
        // closes the activity instead of showing a half-built gallery.
        try {
            baocuntupian = (LinearLayout) findViewById(R.id.baocuntupian);
            viewPager_show = (ViewPager) findViewById(R.id.viewPager_show);
            back_imageView = (ImageView) findViewById(R.id.back_imageView);
            count_position = (TextView) findViewById(R.id.count_position);
            count_num = (TextView) findViewById(R.id.count_num);
            shanchu_imageview = (ImageView) findViewById(R.id.shanchu_imageview);
            setOnClicked();
            currentIndex = 0;
            image = new ArrayList<String>();
            // Must run after the findViewById calls, because getData writes to count_num and
            // viewPager_show.
            getData();
            setOnSelecked();
            setOnClicked();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // views stays null when the intent carried an empty list, so it is checked before
        // clearing.
        if (views != null) {
            views.clear();
            views = null;
        }
        image = null;
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        index = getIntent().getExtras().getInt("index");
        Log.e("aaa", "index===" + index);
        picImg = getIntent().getExtras().getString("picImg");
        // Replaces the empty list created in initView with the list from the intent.
        image = getIntent().getExtras().getStringArrayList("image");
        Log.e(TAG, "getData: " + picImg + "++++" + image);
        // The total is shown as "/N": for example, 4 images give "/4", shown next to
        // count_position's "1" for page 1 of 4.
        count_num.setText("/" + image.size());
        if (image != null && image.size() > 0) {
            currentIndex = getIntent().getExtras().getInt("index");
            views = new ArrayList<View>();
            PhotoView img_pro;
            // One WRAP_CONTENT params object is shared by every page.
            mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < image.size(); i++) {
                img_pro = new PhotoView(this);
                img_pro.setLayoutParams(mParams);
                // Glide is bound to the application context rather than to this activity, and
                // color c4 fills the view while loading and on error.
                Glide.with(BaseApplication.getInstance())
                        .load(picImg+image.get(i))
                        .placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(img_pro);
                views.add(img_pro);
                // Tapping any image page closes the gallery.
                setBack(img_pro);
            }
            vpAdapter = new PictureSlideAdapter(views);
            viewPager_show.setAdapter(vpAdapter);
            // The jump is not animated, so the first visible page is the requested one rather than
            // a scroll from page 0.
            if (index >= 0) {
                viewPager_show.setCurrentItem(index,false);
            }
            // The label is one-based: index 2 shows "3".
            count_position.setText((currentIndex + 1) + "");
        }

    }

    private void setOnSelecked() {
        // Only onPageSelected acts; it keeps currentIndex and the one-based label in step with
        // swipes.
        viewPager_show.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                currentIndex = index;
                count_position.setText((index + 1) + "");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Routes the delete and back icons to this activity's onClick, which dispatches on the view
     * id.
     */
    private void setOnClicked() {
        shanchu_imageview.setOnClickListener(this);
        back_imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shanchu_imageview:
                break;
            case R.id.back_imageView:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCoder, KeyEvent event) {
        // Only the first back event closes the activity; the repeat events of a held key go to the
        // default handling.
        if (keyCoder == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCoder, event);
    }

    public void setBack(ImageView imgv) {
        imgv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * "yes" resets AppConstants.message to "no" and closes the gallery; "save" offers to save the
     * image on the current pager page.
     */
    @Subscribe
    public void onEventMainThread(ExitAppCallbackBean event) {
        Log.e("aaa", "保存图片0-0-0-0-0-0-0");
        if (event != null) {
            if (event.getQuit().equals("yes")) {
                AppConstants.message = "no";
                finish();
            }
            if (event.getQuit().equals("save")) {
                Log.e("aaa", "保存图片");
                // Built on the first save event and reused for later ones.
                if (null == mSaveImgUtils) {
                    mSaveImgUtils = new SaveImgUtils(this);
                }
                // The current item comes from the pager itself, so the saved image is the one on
                // screen: page 1 saves picImg + image.get(1).
                mSaveImgUtils.setmImageUrl(picImg+image.get(viewPager_show.getCurrentItem()));
                mSaveImgUtils.show(baocuntupian);
            }
        }
    }


}
