/*
 * Runs the home screen of a photo-translation app: a side drawer shows login and membership state,
 * two text views hold the source and target language names, and menu items open other screens.
 * Language choices come back from RootLanActivity through onActivityResult and are saved to
 * SpUtils under LEFT_* and RIGHT_* keys. The switch button slides the two language views past each
 * other and then swaps the tv_left and tv_right references. The avatar picker and logout hand work
 * to MainPresenter, whose answers return through showUploadFile and showLogoutData. initData must
 * run before onResume, because it assigns the preferences helper that onResume reads, and
 * onWindowFocusChanged must run before the switch button is used, because it builds the slide
 * animators.
 */
package com.velmetia.paizhaofanyi.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.bumptech.glide.Glide;
import com.velmetia.mylibrary.base.BaseMvpActivity;
import com.velmetia.mylibrary.utils.DisplayUtils;
import com.velmetia.mylibrary.utils.ToastUtils;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.bean.BaseInformationResBean;
import com.velmetia.paizhaofanyi.bean.LogoutResBean;
import com.velmetia.paizhaofanyi.bean.UploadFileResBean;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.ui.activity.about.AboutUsActivity;
import com.velmetia.paizhaofanyi.ui.activity.help.HelpAndFeedbackActivity;
import com.velmetia.paizhaofanyi.ui.activity.login.LoginActivity;
import com.velmetia.paizhaofanyi.ui.activity.translate_record.TranslateRecordActivity;
import com.velmetia.paizhaofanyi.ui.activity.translate_set.TranslateSetActivity;
import com.velmetia.paizhaofanyi.ui.activity.vip.VipActivity;
import com.velmetia.paizhaofanyi.ui.language.RootLanActivity;
import com.velmetia.paizhaofanyi.util.PictureEngineProvider;
import com.velmetia.paizhaofanyi.utils.SpUtils;
import com.velmetia.paizhaofanyi.utils.Utiles;
import com.velmetia.paizhaofanyi.widget.AppExitDialog;
import com.velmetia.paizhaofanyi.widget.DialogPermission;
import com.velmetia.paizhaofanyi.widget.LoginAndExitDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 首页
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {
    private static final String TAG = "MainActivity";
    /**
     * Callback that showPermission passes on to permission(); its onSuccess runs only when the
     * user confirms the privacy dialog, and initData uses it to start the runtime permission
     * request.
     */
    public interface PermissionListener {
        void onSuccess();
    }
    @BindView(R.id.iv_header)
    ImageView iv_header;
    @BindView(R.id.ic_head_vip)
    ImageView ic_head_vip;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.iv_set)
    ImageView iv_set;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    /**
     * tv_left and tv_right are not tied to fixed views: at the end of each swap animation the two
     * fields exchange views, so tv_left always names whichever view now sits on the left.
     */
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Drawer panel; initView sets its width, and the drawer open, close and state checks in
     * onClick take it as their target.
     */
    @BindView(R.id.rl_drawer)
    LinearLayout rl_drawer;
    @BindView(R.id.rl_menu_home)
    RelativeLayout rl_menu_home;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    /**
     * Login shortcut on the main screen, shown only while logged out (see initLogin and
     * showLogoutData).
     */
    @BindView(R.id.iv_main_login)
    ImageView iv_main_login;

    /**
     * Preferences helper assigned in initData and read by initLogin, onActivityResult,
     * showUploadFile and the date helpers; it is null until initData runs.
     */
    private SpUtils instance;
    private boolean isVip = false;
    /**
     * Path of the cropped image from the last avatar pick, handed to the presenter for upload.
     */
    private String picPath = "";

    /**
     * 加载动画
     */
    private ValueAnimator leftSlideAnimator;
    /**
     * Both slide animators are rebuilt on every window focus change; only the right one carries
     * the end listener that swaps the view references.
     */
    private ValueAnimator rightSlideAnimator;
    /**
     * Screen x of the left language view, measured in getLocation.
     */
    private int startX;
    /**
     * Screen x of the right language view; the slide distance is endX - startX, so views at x 100
     * and x 700 animate over 0..600.
     */
    private int endX;
    /**
     * True while the view with id tv_left is still on the left. Each switch click flips it;
     * onClick uses it to build the isAim extra and onActivityResult uses it to decide which side
     * and which preference keys a result belongs to.
     */
    private boolean isSwitchLaun = true;
    private boolean isInitWindowFocus = true;
    /**
     * Membership status line in the drawer, found by lookup in initView rather than bound; its
     * text also decides whether the membership menu item opens VipActivity.
     */
    private TextView tv_describe;
    /**
     * Created in initData and used by initPermission, so a permission request needs initData to
     * have run.
     */
    private RxPermissions rxPermissions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_older;
    }

    @Override
    protected void initView() {
        // Drawer width is 80% of screen width, cast down to int: a 1080 px screen gives 864 px.
        ViewGroup.LayoutParams laparams = rl_drawer.getLayoutParams();
        laparams.width = (int) (DisplayUtils.getScreenWidth(this) * 0.8);
        rl_drawer.setLayoutParams(laparams);
        //侧滑菜单中的会员状态View
        View headerView = mDrawerLayout.getRootView();
        // getRootView returns the top of the window's view hierarchy, so this search reaches the
        // drawer header as well as the main content.
        tv_describe = headerView.findViewById(R.id.tv_describe);
    }

    @Override
    protected void initData() {
        // Must come first here: the saved language names below and every later onResume read go
        // through this helper.
        instance = SpUtils.getInstance();
        // The languages picked earlier replace the layout's, which onResume would store otherwise.
        if (!TextUtils.isEmpty(instance.getString(MyConstant.LEFT_CH_LANGUAGE))) {
            tv_left.setText(instance.getString(MyConstant.LEFT_CH_LANGUAGE));
        }
        if (!TextUtils.isEmpty(instance.getString(MyConstant.RIGHT_CH_LANGUAGE))) {
            tv_right.setText(instance.getString(MyConstant.RIGHT_CH_LANGUAGE));
        }
        //OCR 初始化
        OCR.getInstance(MainActivity.this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                String token = result.getAccessToken();
                Log.e(TAG,"OCR access token initialized");
            }
            @Override
            public void onError(OCRError error) {
                Log.e(TAG,error.toString());
            }
        }, getApplicationContext());

        //申请权限
        rxPermissions = new RxPermissions(this);
        // The privacy dialog and the request run only when none of the four permissions is
        // granted; if any single one is already granted, this block is skipped, and
        // requestBaseInformationData is not reached from here.
        if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                !rxPermissions.isGranted(Manifest.permission.CAMERA) &&
                !rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            //先显示隐私提示
            showPermission(() -> {
                //启动权限请求
                initPermission();
            });
        }
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initListener() {
    }

    /**
     * 初始化登录信息
     */
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the drawer header on every return to the screen, for example after
        // LoginActivity or VipActivity closes.
        initLogin();
        // Writes the names now displayed back to the LEFT and RIGHT keys. Android delivers
        // onActivityResult before onResume, so a freshly picked language is already on screen by
        // then.
        initLeftLanguage();
        initRightLanguage();
    }

    /**
     * 初始化登录信息
     */
    private void initLogin() {
        // Logged-in branch: avatar, phone number, VIP badge and status line all come from stored
        // preferences.
        if (instance.isLogin()) {
            Glide.with(this).load(instance.getUserImg()).placeholder(R.mipmap.ic_head).into(iv_header);
            tv_username.setText(instance.getUserPhone());
            //判断是否是VIP会员
            if (instance.isVip()) {
                ic_head_vip.setVisibility(View.VISIBLE);
            } else {
                ic_head_vip.setVisibility(View.GONE);
            }
            //判断会员类型
            String vip_type = instance.getString(MyConstant.VIP_TYPE);
            String vip_expire_time = instance.getString(MyConstant.VIP_EXPIRE_TIME);
            // A type that matches none of the three cases leaves tv_describe with its previous
            // text.
            switch (vip_type) {
                case "NORMAL":
                    tv_describe.setText("");
                    break;
                case "VIP":
                    if (!TextUtils.isEmpty(vip_expire_time)) {
                        // Only the text before the first space is shown, followed by 到期; an expiry
                        // string with no space is shown whole.
                        String[] split = vip_expire_time.split(" ");
                        tv_describe.setText(split[0] + "到期");
                    }
                    break;
                case "FOREVER_VIP":
                    // rl_menu_home compares the drawer text against this exact string, so both
                    // places must change together.
                    tv_describe.setText("永久会员");
                    break;
            }
            iv_main_login.setVisibility(View.GONE);
        } else {
            // Logged-out branch resets every header item that the logged-in branch may have
            // changed.
            tv_describe.setText("");
            iv_header.setBackgroundResource(R.mipmap.ic_head);
            tv_username.setText(getResources().getString(R.string.not_log_in));
            ic_head_vip.setVisibility(View.GONE);
            iv_main_login.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取上传头像结果
     *
     * @param bean
     */
    @Override
    public void showUploadFile(UploadFileResBean bean) {
        // The bean is not read; the image is loaded again from the stored user image URL, with the
        // default head image shown while it loads.
        Glide.with(this).load(instance.getUserImg()).placeholder(R.mipmap.ic_head).into(iv_header);

    }

    /**
     * Logs the label and package name of each installed package. GET_UNINSTALLED_PACKAGES also
     * lists packages that were removed but kept their data.
     */
    private void getAllAppNamesPackages() {
        // 获取手机内所有应用
        List<PackageInfo> packlist = getPackageManager().getInstalledPackages(
                PackageManager.GET_UNINSTALLED_PACKAGES);
        for (int i = 0; i < packlist.size(); i++) {
            PackageInfo pak = packlist.get(i);
            String appName = pak.applicationInfo.loadLabel(getPackageManager())
                    .toString();
            // 获取到应用的包名
            String packagNme = pak.packageName;
            Log.i("apps", "应用的名字:" + appName);
            Log.i("apps", "应用的包名字:" + packagNme);
        }
    }

    /**
     * 跳转到应用市场中某个App的详情页
     *
     * @param appPkg     要跳转的app 包名
     * @param marketPkg  处理跳转的应用市场包名，为空时由系统选择
     */
    public void launchAppDetail(String appPkg,String marketPkg) {
        try {
            // An empty package name returns without doing anything; a null marketPkg lets the
            // system pick which store handles the link.
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            // NEW_TASK starts the store in its own task instead of stacking it on this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no app being able to open market links, is printed and
            // swallowed, so the caller gets no signal.
            e.printStackTrace();
        }
    }
    /**
     * 退出登陆
     *
     * @param bean
     */
    @Override
    public void showLogoutData(LogoutResBean bean) {
        // Resets the header after the presenter reports a completed logout; the avatar is reloaded
        // from the stored image URL with the default head as placeholder.
        ic_head_vip.setVisibility(View.GONE);
        tv_username.setText("未登录");
        Glide.with(this)
                .load(instance.getUserImg())
                .placeholder(R.mipmap.ic_head)
                .into(iv_header);
        iv_main_login.setVisibility(View.VISIBLE);
    }

    /**
     * ButterKnife routes clicks on exactly these ids here; a view whose id is not listed never
     * reaches this switch.
     */
    @OnClick({R.id.iv_header, R.id.iv_main_login, R.id.iv_record, R.id.setting, R.id.rl_menu_gallery, R.id.iv_set, R.id.iv_switch, R.id.tv_left, R.id.tv_right, R.id.rl_login, R.id.rl_menu_tools1, R.id.rl_menu_tools, R.id.rl_menu_home, R.id.rl_menu_slideshow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                    // 头像选择
                    PictureSelector.create(MainActivity.this)
                            .openGallery(PictureMimeType.ofImage())
                            .loadImageEngine(PictureEngineProvider.getInstance()) //加载图片的引擎
                            .theme(R.style.picture_WeChat_style)//指定主题样式 ，不设置默认为蓝色主题
                            .isWithVideoImage(true)
                            .maxSelectNum(1)// 最大图片选择数量
                            .minSelectNum(1)// 最小选择数量
                            .maxVideoSelectNum(1) // 视频最大选择数量
                            .imageSpanCount(4)// 每行显示个数
                            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                            .selectionMode(PictureConfig.SINGLE)
                            .previewImage(true)// 是否可预览图片
                            .previewVideo(true)// 是否可预览视频
                            .enablePreviewAudio(true) // 是否可播放音频
                            .isCamera(true)// 是否显示拍照按钮
                            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                            .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                            .enableCrop(true)// 是否裁剪
                            .synOrAsy(true)//同步true或异步false 压缩 默认同步
                            .withAspectRatio(4, 4)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                            .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                            .isDragFrame(true)// 是否可拖动裁剪框(固定)
                            .cutOutQuality(90)// 裁剪输出质量 默认100
                            .minimumCompressSize(100)// 小于100kb的图片不压缩
                            .cropWH(200, 200)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                            .cropImageWideHigh(200, 200)// 裁剪宽高，设置如果大于图片本身宽高则无效
                            .rotateEnabled(false) // 裁剪是否可旋转图片
                            .scaleEnabled(true) // 裁剪是否可放大缩小图片
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(List<LocalMedia> result) {
                                    // A null or empty result is ignored; only the first item is
                                    // used, and it is read through its cut path, which is the
                                    // cropped file.
                                    if (result != null && result.size() > 0) {
                                        picPath = result.get(0).getCutPath();
                                        // The presenter uploads the file, and its answer comes
                                        // back through showUploadFile.
                                        mPresenter.onUploadFile(MainActivity.this, picPath);
                                    }
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
            break;
            case R.id.iv_main_login:
                //跳转到登录页
                startActivity(LoginActivity.class);
                break;
            case R.id.iv_set://展开
                // Toggles the drawer: a click closes it when it is open and opens it when it is
                // closed.
                if (mDrawerLayout.isDrawerOpen(rl_drawer)) {
                    mDrawerLayout.closeDrawers();
                } else {
                    mDrawerLayout.openDrawer(rl_drawer);
                }
                break;
            case R.id.iv_switch://切换
                // The flag flips as soon as the click lands, but the references swap only when the
                // animation ends about 1000 ms later.
                if(isSwitchLaun){
                    isSwitchLaun= false;
                }else{
                    isSwitchLaun = true;
                }
                // Both animators run at the same time; leftSlideAnimator and rightSlideAnimator
                // are null until onWindowFocusChanged has run at least once.
                leftSlideAnimator.start();
                rightSlideAnimator.start();

                Animation rotate = AnimationUtils.loadAnimation(this,
                        R.anim.rotate_anim);
                // A linear interpolator turns the switch icon at a constant speed instead of
                // easing in and out.
                LinearInterpolator lin = new LinearInterpolator();
                rotate.setInterpolator(lin);
                iv_switch.startAnimation(rotate);
                break;
            case R.id.tv_left:
                Bundle leftBundle = new Bundle();
                // isAim is true for whichever view isSwitchLaun says sits on the left: the tv_left
                // view while unswapped, the tv_right view after an odd number of swaps.
                leftBundle.putBoolean("isAim",isSwitchLaun);
                // Request codes 888 and 999 identify the view by id, not by side; onActivityResult
                // maps them back to a side through isSwitchLaun.
                startActivityForResult(RootLanActivity.class,leftBundle,888);
                break;
            case R.id.tv_right:
                Bundle rightBundle = new Bundle();
                rightBundle.putBoolean("isAim",!isSwitchLaun);
                startActivityForResult(RootLanActivity.class,rightBundle,999);
                break;
            case R.id.rl_login:
                // When logged in, the click logs out after a confirmation dialog, and the
                // presenter's answer arrives in showLogoutData; when logged out, it opens the
                // login screen.
                if (SpUtils.getInstance().isLogin()) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                    //当用户点击退出登录的时候
                    LoginAndExitDialog loginAndExitDialog = new LoginAndExitDialog(MainActivity.this);
                    loginAndExitDialog.setOnClickBottomListener(new LoginAndExitDialog.OnClickBottomListener() {
                        @Override
                        public void onConfirmClick() {
                            mPresenter.requestLogoutData(MainActivity.this);
                        }
                        @Override
                        public void onCancelClick() {
                        }
                    });
                    loginAndExitDialog.show();
                } else {
                    //跳转到登录页
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.rl_menu_gallery://翻译设置
                startActivity(TranslateSetActivity.class);
                break;
            case R.id.rl_menu_tools://反馈与报告
                startActivity(HelpAndFeedbackActivity.class);//跳转到 反馈与报告
                break;
            case R.id.rl_menu_tools1:
                startActivity(AboutUsActivity.class);//跳转到 关于我们
                break;
            case R.id.rl_menu_home://去做会员和会员状态
                // Permanent members stay on this screen; the check reads the status text that
                // initLogin wrote, not the stored VIP type.
                if ("永久会员".equals(tv_describe.getText().toString())) {
                    return;
                }
                startActivity(VipActivity.class); //会员充值
                break;
            case R.id.iv_record://翻译记录
                startActivity(TranslateRecordActivity.class);
                break;
            case R.id.rl_menu_slideshow://去升级
                ToastUtils.showLong("还在开发中~");
                break;
            case R.id.setting://主页设置

                // Opens this app's system settings page.
                Utiles.toSelfSetting(this);//显示应用详情界面

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored. CH_LANGUAGE carries the displayed name and EN_LANGUAGE
        // the language code.
        if(resultCode==Activity.RESULT_OK){
            String chlanguage = data.getStringExtra(MyConstant.CH_LANGUAGE);
            String enLanguage = data.getStringExtra(MyConstant.EN_LANGUAGE);
            switch (requestCode){
                // Code 888 comes from the view with id tv_left. While unswapped, that view is the
                // field tv_left and its choice goes to the LEFT keys; after a swap, the field
                // tv_right holds it, so its choice goes to the RIGHT keys and to tv_right.
                case 888:
                    //左边选择语言
                    if(isSwitchLaun){
                        tv_left.setText(chlanguage);
                        instance.setString(MyConstant.LEFT_CH_LANGUAGE,chlanguage);
                        instance.setString(MyConstant.LEFT_EN_LANGUAGE,enLanguage);
                    }else {
                        instance.setString(MyConstant.RIGHT_CH_LANGUAGE,chlanguage);
                        instance.setString(MyConstant.RIGHT_EN_LANGUAGE,enLanguage);
                        tv_right.setText(chlanguage);
                    }
                    break;
                // Code 999 mirrors 888 for the view with id tv_right: RIGHT keys while unswapped,
                // LEFT keys after a swap.
                case 999:
                    //右边选择语言
                    if(isSwitchLaun){
                        tv_right.setText(chlanguage);
                        instance.setString(MyConstant.RIGHT_CH_LANGUAGE,chlanguage);
                        instance.setString(MyConstant.RIGHT_EN_LANGUAGE,enLanguage);
                    }else {
                        instance.setString(MyConstant.LEFT_CH_LANGUAGE,chlanguage);
                        instance.setString(MyConstant.LEFT_EN_LANGUAGE,enLanguage);
                        tv_left.setText(chlanguage);
                    }
                    break;
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Android calls this when focus is gained and when it is lost, and by then the views are
        // laid out, so each call measures the positions again and replaces both animators.
        super.onWindowFocusChanged(hasFocus);
        getLocation();
        // Distance that each view travels; with startX 100 and endX 700 it is 600.
        int translationX = (endX - startX);
        leftSlideAnimator = ValueAnimator.ofInt(0, translationX).setDuration(1000);
        leftSlideAnimator.addUpdateListener((animator) -> {
                    int value = (int) animator.getAnimatedValue();
                    // The left view moves from startX to endX. setX is relative to the parent
                    // while these values are screen coordinates, so the two agree only while the
                    // parent's left edge is at screen x 0.
                    tv_left.setX(startX + value);
                }
        );

        rightSlideAnimator = ValueAnimator.ofInt(0, translationX).setDuration(1000);
        rightSlideAnimator.addUpdateListener((animator) -> {
                    int value = (int) animator.getAnimatedValue();
                    // The right view moves the opposite way, from endX back to startX, so the two
                    // views end up in each other's places.
                    tv_right.setX(endX - value);
                }
        );

        rightSlideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator arg0) {
            }//取消

            @Override
            public void onAnimationEnd(Animator arg0) {//结束
                //交换左右两个语言控件的引用
                TextView ntv_left = tv_left;
                tv_left = tv_right;
                tv_right = ntv_left;
                initLeftLanguage();
                initRightLanguage();

            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }//重新开始

            @Override
            public void onAnimationStart(Animator arg0) {
            }//开始
        });

        // Cleared after the first focus change.
        isInitWindowFocus = false;
    }
    /**
     * Maps the left view's displayed name to one of ten codes and stores both under the LEFT keys.
     * Text matching none of the ten leaves the stored values unchanged; the codes must stay in
     * step with initRightLanguage.
     */
    private void initLeftLanguage() {
        String left_controller = tv_left.getText().toString();
        switch (left_controller){
            case "中文":
                SpUtils.getInstance().setString(MyConstant.LEFT_CH_LANGUAGE,"中文");
                SpUtils.getInstance().setString(MyConstant.LEFT_EN_LANGUAGE,"zh");
                break;
            case "英文":
                SpUtils.getInstance().setString(MyConstant.LEFT_CH_LANGUAGE,"英文");
                SpUtils.getInstance().setString(MyConstant.LEFT_EN_LANGUAGE,"en");
                break;
            case "日语":
                SpUtils.getInstance().setString(MyConstant.LEFT_CH_LANGUAGE,"日语");
                SpUtils.getInstance().setString(MyConstant.LEFT_EN_LANGUAGE,"jp");
                break;
            case "韩语":
                SpUtils.getInstance().setString(MyConstant.LEFT_CH_LANGUAGE,"韩语");
                SpUtils.getInstance().setString(MyConstant.LEFT_EN_LANGUAGE,"kor");
                break;
            case "西班牙语":
                SpUtils.getInstance().setString(MyConstant.LEFT_CH_LANGUAGE,"西班牙语");
                SpUtils.getInstance().setString(MyConstant.LEFT_EN_LANGUAGE,"spa");
                break;
            case "葡萄牙语":
                SpUtils.getInstance().setString(MyConstant.LEFT_CH_LANGUAGE,"葡萄牙语");
                SpUtils.getInstance().setString(MyConstant.LEFT_EN_LANGUAGE,"pt");
                break;
            case "法语":
                SpUtils.getInstance().setString(MyConstant.LEFT_CH_LANGUAGE,"法语");
                SpUtils.getInstance().setString(MyConstant.LEFT_EN_LANGUAGE,"fra");
                break;
            case "德语":
                SpUtils.getInstance().setString(MyConstant.LEFT_CH_LANGUAGE,"德语");
                SpUtils.getInstance().setString(MyConstant.LEFT_EN_LANGUAGE,"de");
                break;
            case "意大利语":
                SpUtils.getInstance().setString(MyConstant.LEFT_CH_LANGUAGE,"意大利语");
                SpUtils.getInstance().setString(MyConstant.LEFT_EN_LANGUAGE,"it");
                break;
            case "俄语":
                SpUtils.getInstance().setString(MyConstant.LEFT_CH_LANGUAGE,"俄语");
                SpUtils.getInstance().setString(MyConstant.LEFT_EN_LANGUAGE,"ru");
                break;
        }
    }

    /**
     * Same ten-name table as initLeftLanguage, written under the RIGHT keys.
     */
    private void initRightLanguage() {
        String right_controller = tv_right.getText().toString();
        switch (right_controller){
            case "中文":
                SpUtils.getInstance().setString(MyConstant.RIGHT_CH_LANGUAGE,"中文");
                SpUtils.getInstance().setString(MyConstant.RIGHT_EN_LANGUAGE,"zh");
                break;
            case "英文":
                SpUtils.getInstance().setString(MyConstant.RIGHT_CH_LANGUAGE,"英文");
                SpUtils.getInstance().setString(MyConstant.RIGHT_EN_LANGUAGE,"en");
                break;
            case "日语":
                SpUtils.getInstance().setString(MyConstant.RIGHT_CH_LANGUAGE,"日语");
                SpUtils.getInstance().setString(MyConstant.RIGHT_EN_LANGUAGE,"jp");
                break;
            case "韩语":
                SpUtils.getInstance().setString(MyConstant.RIGHT_CH_LANGUAGE,"韩语");
                SpUtils.getInstance().setString(MyConstant.RIGHT_EN_LANGUAGE,"kor");
                break;
            case "西班牙语":
                SpUtils.getInstance().setString(MyConstant.RIGHT_CH_LANGUAGE,"西班牙语");
                SpUtils.getInstance().setString(MyConstant.RIGHT_EN_LANGUAGE,"spa");
                break;
            case "葡萄牙语":
                SpUtils.getInstance().setString(MyConstant.RIGHT_CH_LANGUAGE,"葡萄牙语");
                SpUtils.getInstance().setString(MyConstant.RIGHT_EN_LANGUAGE,"pt");
                break;
            case "法语":
                SpUtils.getInstance().setString(MyConstant.RIGHT_CH_LANGUAGE,"法语");
                SpUtils.getInstance().setString(MyConstant.RIGHT_EN_LANGUAGE,"fra");
                break;
            case "德语":
                SpUtils.getInstance().setString(MyConstant.RIGHT_CH_LANGUAGE,"德语");
                SpUtils.getInstance().setString(MyConstant.RIGHT_EN_LANGUAGE,"de");
                break;
            case "意大利语":
                SpUtils.getInstance().setString(MyConstant.RIGHT_CH_LANGUAGE,"意大利语");
                SpUtils.getInstance().setString(MyConstant.RIGHT_EN_LANGUAGE,"it");
                break;
            case "俄语":
                SpUtils.getInstance().setString(MyConstant.RIGHT_CH_LANGUAGE,"俄语");
                SpUtils.getInstance().setString(MyConstant.RIGHT_EN_LANGUAGE,"ru");
                break;
        }
    }

    private void getLocation() {
        int[] leftLocation = new int[2];
        // Screen coordinates: index 0 is x and index 1 is y, and only x is kept.
        tv_left.getLocationOnScreen(leftLocation);
        int[] rightLocation = new int[2];
        tv_right.getLocationOnScreen(rightLocation);
        startX = leftLocation[0];
        endX = rightLocation[0];


    }

    @Override
    public void onBackPressed() {
        //按一下回退键,关闭侧边栏
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            new AppExitDialog(this).setOnClickBottomListener(new AppExitDialog.OnClickBottomListener() {
                @Override
                public void onConfirmClick() {
                    // System.exit(0) ends the whole process instead of only finishing this
                    // activity.
                    System.exit(0);
                }

                @Override
                public void onCancelClick() {
                }
            }).show();
        }

    }

    private boolean isTodayFirstLogin() {
        String appLastLoginTime = instance.isLastLoginTime();
        // Formats today's date with the device's default time zone; the method returns true
        // whenever the stored string differs from today, including when the stored string is
        // empty.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return !appLastLoginTime.equals(currentTime);
    }

    private void saveExitTime() {
        // Stores today in the same yyyy-MM-dd form that isTodayFirstLogin compares against.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        instance.setString(MyConstant.APP_LAST_LOGIN_TIME, currentTime);
    }
//---------------------------隐私权限相关---------
    @Override
    public void showData(List<String> data) {
    }

    @Override
    public void showError(String msg) {
    }

    @Override
    protected void getIntent(Intent intent) {

    }

    /**
     * 申请权限:文件读写，相机，麦克风
     * 已经同意过就不会再弹出申请框
     */
    private void initPermission() {
        // RxPermissions' request emits a single boolean, true only when all four permissions are
        // granted, so denying even one leads to the toast branch.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(granted -> {
                            if (granted) {
                                //在这里获取基础信息数据
                                mPresenter.requestBaseInformationData(MainActivity.this);

                            } else {
                                //提示未同意
                                ToastUtils.showShort("未同意，部分功能可能不可用");
                            }
                        }
                );
    }

    @Override
    public void showBaseInformationData(BaseInformationResBean bean) {
    }

    /**
     * 隐私权限提示弹窗(弹出后两天内不再弹出)
     * @param listener
     */

    public void showPermission(PermissionListener listener) {
        // The stored value is the earliest time, in milliseconds, at which the dialog may appear
        // again, and 0 means it has never been shown. This reads the picture library's SPUtils,
        // not the app's SpUtils.
        long show_permission = SPUtils.getInstance().getLong("show_permission",0);
        if (show_permission == 0 ) {
            permission(listener);
        } else {
            //有记录
            if ( (show_permission - 100) <=  System.currentTimeMillis() ) {
                //已过记录的下次弹出时间
                permission(listener);
            }
        }
    }

    /**
     * 弹出隐私提示，同意后回调
     * @param listener
     */
    private void permission(PermissionListener listener) {
        //记录下次可弹出的时间(两天后)
        SPUtils.getInstance().put("show_permission",System.currentTimeMillis()+2*24*60*60*1000);
        //弹出隐私提示
        new DialogPermission(this, new DialogPermission.PremissionCallback() {
            @Override
            public void onSure() {
                // The listener runs only on confirmation. The next allowed time is saved before
                // the dialog appears, so closing the dialog without confirming still hides it for
                // two days; 2*24*60*60*1000 is 172,800,000, which fits in an int before being
                // added to the long.
                listener.onSuccess();
            }
        }).show();
    }
//------------------权限相关结束------------------------

}
