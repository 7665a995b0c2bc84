/*
 * Home screen that takes text to translate from typing, from a camera photo read by OCR, or from
 * speech, and shows the translation next to it. Typed text and photo text go to the presenter's
 * onTranslateData, and the answer comes back through showTranslateData or showError. Speech goes
 * to the AsrClient, whose listener fills both boxes itself. Each successful result is saved as a
 * TranslateRecord through insert. Non-VIP users are limited by daily counters kept in SpUtils for
 * photo and voice use, and by a 300-character input cap; VipPayDialog offers the VIP page when a
 * limit is hit.
 */
package com.velmetia.paizhaofanyi.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.asr.client.AsrClient;
import com.baidu.asr.client.AsrConfig;
import com.baidu.asr.client.model.Language;
import com.google.gson.Gson;
import com.velmetia.mylibrary.base.BaseFragment;
import com.velmetia.mylibrary.utils.ToastUtils;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.bean.BDFYResBean;
import com.velmetia.paizhaofanyi.bean.OCRResultBean;
import com.velmetia.paizhaofanyi.constant.MyConstant;
import com.velmetia.paizhaofanyi.dao.TranslateRecord;
import com.velmetia.paizhaofanyi.dao.TranslateRecordDao;
import com.velmetia.paizhaofanyi.ocr.manager.OCRManager;
import com.velmetia.paizhaofanyi.ui.FileUtil;
import com.velmetia.paizhaofanyi.ui.activity.LandscapeActivity;
import com.velmetia.paizhaofanyi.ui.activity.vip.VipActivity;
import com.velmetia.paizhaofanyi.utils.SDKInit;
import com.velmetia.paizhaofanyi.utils.SizeUtil;
import com.velmetia.paizhaofanyi.utils.SpUtils;
import com.velmetia.paizhaofanyi.utils.SystemTTS;
import com.velmetia.paizhaofanyi.utils.TimeUtils;
import com.velmetia.paizhaofanyi.utils.Utiles;
import com.velmetia.paizhaofanyi.widget.ListenDialog;
import com.velmetia.paizhaofanyi.widget.VipPayDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * View side of the home contract; mPresenter is the HomePresenter built by createPresenter.
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements HomeContract.View {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.tv_speak)
    TextView tv_speak;
    @BindView(R.id.tv_translate)
    TextView tv_translate;
    @BindView(R.id.iv_extend)
    ImageView iv_extend;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.ll_ph_tran)
    LinearLayout ll_ph_tran;
    @BindView(R.id.et_tran_content)
    EditText et_content;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.iv_input_copy)
    ImageView iv_input_copy;
    @BindView(R.id.ic_home_copy)
    ImageView ic_home_copy;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    @BindView(R.id.tv_ph_tran)
    TextView tv_ph_tran;
    /**
     * Built once in initClient; startRecognize edits this same config before every start and hands
     * it to client again.
     */
    private AsrConfig config;
    private AsrClient client;

    //数据库
    private TranslateRecord mTranslateRecord;
    /**
     * Both record fields are replaced on every insert call and hold only the most recent record.
     */
    private TranslateRecordDao mTranslateRecordDao;


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume so that a font size changed elsewhere takes effect when the user
        // comes back.
        initFontSize();
    }

    private void initFontSize() {
        // Without a saved rate the layout's size stays, since SizeUtil gives 0 then.
        if (!"".equals(SpUtils.getInstance().getString(MyConstant.TEXT_RATE))) {
            // 48 is the base size passed to SizeUtil; the input box and the result box always get
            // the same size.
            et_content.setTextSize(SizeUtil.setFontSize(getActivity(), 48));
            tv_result.setTextSize(SizeUtil.setFontSize(getActivity(), 48));
        }
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Photo translation entry: permissions, VIP state and the daily counter are checked, in
        // that order, before the camera opens.
        ll_ph_tran.setOnClickListener(v -> {
            RxPermissions rxPermissions = new RxPermissions(this);
            // The camera starts only once the user has granted its permissions.
            rxPermissions.request(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        if (granted) {
                            SpUtils sputils = SpUtils.getInstance();
                            // VIP users skip the counter entirely and always open the camera.
                            if (!sputils.isVip()) {
                                int tranDay = sputils.isTranDay();
                                // When isTodayFirst() returns true the limit applies: a tranDay of
                                // 0 opens the camera and stores 1, a tranDay of 1 opens it and
                                // stores 2, and 2 or more shows the pay dialog instead. When it
                                // returns false, the camera opens and the stored count is set to
                                // 1.
                                if(mPresenter.isTodayFirst()){
                                    if (tranDay < 2) { //非会员每天拍照翻译次数有限

                                        onStartCameraActivity();
                                        sputils.setInt(MyConstant.APP_TRAN_NUMBER, tranDay + 1);

                                    } else {
                                        VipPayDialog dialog = new VipPayDialog(getContext());
                                        dialog.setOnClickBottomListener(new VipPayDialog.OnClickBottomListener() {
                                            @Override
                                            public void onConfirmClick() {
                                                //开通VIP页

                                                Intent intent = new Intent(getContext(), VipActivity.class);
                                                // Opens the VIP page; the camera is not opened on
                                                // this path.
                                                getContext().startActivity(intent);
                                            }

                                            @Override
                                            public void onCancelClick() {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }
                                }else{
                                    onStartCameraActivity();
                                    sputils.setInt(MyConstant.APP_TRAN_NUMBER, 1);
                                }

                            } else {
                                onStartCameraActivity();

                            }
                        } else {
                            // RxPermissions.request emits a single boolean that is true only when
                            // all three permissions are granted, so any refusal lands here.
                            ToastUtils.showShort("未同意，部分功能可能不可用");
                        }
                    });
        });

        //输入文本变化
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.e("TextWatcher", "输入之前");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("TextWatcher", "正在输入");

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("TextWatcher", "输入之后，一般就用这个！！！");
                // Non-VIP input is capped at 300 characters, checked after every edit.
                if (!SpUtils.getInstance().isVip()) {
                    if (s.length() > 300) {
                        VipPayDialog dialog = new VipPayDialog(getContext());
                        dialog.setOnClickBottomListener(new VipPayDialog.OnClickBottomListener() {
                            @Override
                            public void onConfirmClick() {
                                // Either button cuts the text to its first 300 characters and
                                // moves the cursor to the end. That setText runs this watcher
                                // again, but a length of 300 is not above 300, so no second dialog
                                // appears. For example, pasting 305 characters shows one dialog,
                                // and either choice leaves 300.
                                et_content.setText(s.subSequence(0, 300));
                                et_content.setSelection(et_content.getText().length());
                                //开通VIP页
                                Intent intent = new Intent(getContext(), VipActivity.class);
                                getContext().startActivity(intent);
                            }

                            @Override
                            public void onCancelClick() {
                                et_content.setText(s.subSequence(0, 300));
                                et_content.setSelection(et_content.getText().length());
                            }
                        });
                        dialog.show();
                    }
                }
            }
        });
    }


    private void onStartCameraActivity() {
        // CameraActivity writes the photo to the path from FileUtil.getSaveFile, and
        // onActivityResult reads it back from the same call.
        Intent intent = new Intent(getContext(), CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getSaveFile(getContext()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "general");
        // 111 is the request code that onActivityResult matches before starting OCR.
        startActivityForResult(intent, 111);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void getArgumentsData() {

    }

    @OnClick({R.id.ll_speak, R.id.iv_voice, R.id.ic_home_copy, R.id.tv_translate, R.id.tv_empty, R.id.iv_input_copy, R.id.iv_extend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_extend:
                // The trimmed result is shown full-screen in LandscapeActivity under the "text"
                // extra; a result of only whitespace counts as empty.
                if (TextUtils.isEmpty(tv_result.getText().toString().trim())) {
                    ToastUtils.showLong("您还没有开始翻译~");
                    return;
                } else {
                    Intent intent = new Intent(getContext(), LandscapeActivity.class);
                    intent.putExtra("text", tv_result.getText().toString().trim());
                    startActivity(intent);
                }
                break;
            case R.id.tv_empty:
                et_content.setText("");
                tv_result.setText("");
                break;
            case R.id.iv_input_copy:
                if (TextUtils.isEmpty(et_content.getText().toString())) {
                    ToastUtils.showLong("请先输入~");
                    return;
                } else {
                    // Copies the trimmed input to the clipboard through Utiles.copy.
                    Utiles.copy(getContext(), et_content.getText().toString().trim());
                    ToastUtils.showLong("复制成功~");
                }
                break;
            case R.id.ic_home_copy:
                if (TextUtils.isEmpty(tv_result.getText().toString())) {
                    ToastUtils.showLong("请先翻译~");
                    return;
                } else {
                    Utiles.copy(getContext(), tv_result.getText().toString().trim());
                    ToastUtils.showLong("复制成功~");
                }

                break;
            case R.id.iv_voice: //朗读
                SystemTTS systemTTS = SystemTTS.getInstance(getContext());
                // A tap while speech is playing only stops it, so this button toggles reading on
                // and off.
                if (systemTTS.isSpeaking()) {
                    systemTTS.stopSpeak();
                    return;
                }
                String voice = tv_result.getText().toString();
                // Text before the first full-width colon is dropped; for example "A：B" is read as
                // "：B".
                if (voice.indexOf("：") != -1) {
                    voice = voice.substring(voice.indexOf("："));
                }
                if (!TextUtils.isEmpty(voice)) {
                    // Reading is allowed only when the stored target language name is 中文 or 英文;
                    // any other value, including an unset one, shows a toast instead.
                    String language = SpUtils.getInstance().getString(MyConstant.RIGHT_CH_LANGUAGE);
                    if ("中文".equals(language) || "英文".equals(language)) {
                        systemTTS.playText(voice);
                    } else {
                        ToastUtils.showLong("目前只支持中文和英文朗读~");
                    }
                } else {
                    ToastUtils.showLong("请先翻译~");
                }
                break;
            case R.id.ll_speak:

                RxPermissions rxPermissions = new RxPermissions(this);
                // Voice entry: needs storage and record-audio permissions, then follows the same
                // VIP and daily-count rule as photo translation, using its own counter,
                // APP_SPEAK_NUMBER.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                        .subscribe(granted -> {
                            if (granted) {
                                //语音翻译条件限制
                                SpUtils spUtils = SpUtils.getInstance();
                                // The stored source language code is used for voice translation,
                                // "zh" when none is stored.
                                String language = spUtils.getString(MyConstant.LEFT_EN_LANGUAGE);
                                if (TextUtils.isEmpty(language)) {
                                    language = "zh";
                                }
                                if (!spUtils.isVip()) {
                                    int speakDay = spUtils.isSpeakDay();
                                    if (mPresenter.isTodayFirst()) {
                                        // A speakDay of 0 or 1 starts voice translation and stores
                                        // speakDay + 1; 2 or more shows the pay dialog.
                                        if(speakDay < 2){
                                            startVoiceTranslation(language);
                                            spUtils.setInt(MyConstant.APP_SPEAK_NUMBER, speakDay + 1);
                                        }else {
                                            VipPayDialog dialog = new VipPayDialog(getContext());
                                            dialog.setOnClickBottomListener(new VipPayDialog.OnClickBottomListener() {
                                                @Override
                                                public void onConfirmClick() {
                                                    //开通VIP页
                                                    Intent intent = new Intent(getContext(), VipActivity.class);
                                                    getContext().startActivity(intent);
                                                }

                                                @Override
                                                public void onCancelClick() {

                                                }
                                            });
                                            dialog.show();
                                        }
                                    } else {
                                        // On a day's first use the voice counter restarts at 1.
                                        startVoiceTranslation(language);
                                        spUtils.setInt(MyConstant.APP_SPEAK_NUMBER, 1);
                                    }

                                } else {
                                    startVoiceTranslation(language);
                                }
                            } else {
                                ToastUtils.showShort("未同意，部分功能可能不可用");
                            }
                        });
                break;
            case R.id.tv_translate:
                String content = et_content.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort("请输入翻译内容");
                    return;
                }
                // showTranslateData and showError both hide the loading indicator shown here.
                showLoading();
                mPresenter.onTranslateData(getContext(), content);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        // Sets up config and client, which startRecognize and stopRecognize depend on.
        initClient();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera result for request 111 with RESULT_OK is handled; a cancelled capture
        // does nothing.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
            // The image path is rebuilt with FileUtil.getSaveFile rather than read from data, so
            // it matches the path given to CameraActivity.
            String filePath = FileUtil.getSaveFile(getContext()).getAbsolutePath();
            OCRManager.recognizeAccurateBasic(getContext(), filePath, new OCRManager.OCRCallBack<GeneralResult>() {
                @Override
                public void succeed(GeneralResult result) {
                    // The OCR result is turned into a JSON string and parsed into OCRResultBean.
                    // An empty string, a null bean and a words_result_num of zero all end in the
                    // same toast.
                    String resultString = OCRManager.getResult(result);
                    if (!TextUtils.isEmpty(resultString)) {
                        Log.e(TAG, resultString + "");
                        Gson gson = new Gson();
                        OCRResultBean ocrResultBean = gson.fromJson(resultString, OCRResultBean.class);
                        String ocrText = "";
                        if (ocrResultBean != null) {
                            if (ocrResultBean.getWords_result_num() > 0) {
                                for (OCRResultBean.WordsResultBean bean : ocrResultBean.getWords_result()) {
                                    // Lines are joined with no separator and the spaces inside
                                    // each line are removed; for example, lines "Hello world" and
                                    // "Hi" become "HelloworldHi".
                                    ocrText += bean.getWords().replace(" ", "");
                                }
                                et_content.setText(ocrText);
                                et_content.setSelection(ocrText.length());
                                // The recognized text is translated at once, without a tap on
                                // translate, and the answer arrives through showTranslateData.
                                mPresenter.onTranslateData(getContext(), ocrText);
                            } else {
                                ToastUtils.showShort("未识别到文字内容～");
                            }
                        } else {
                            ToastUtils.showShort("未识别到文字内容～");
                        }
                    } else {
                        ToastUtils.showShort("未识别到文字内容～");
                    }
                }

                @Override
                public void failed(OCRError error) {
                    Log.e(TAG, "错误信息：" + error.getMessage());
                    ToastUtils.showShort("未识别到文字内容～");
                }
            });
        }

    }


    @Override
    public void showError(String msg) {
        // Hides the loading indicator shown before onTranslateData, so a failed request does not
        // leave it on screen.
        hideLoading();
        ToastUtils.showShort(msg);

    }

    @Override
    public void showTranslateData(BDFYResBean bean) {
        hideLoading();
        // Only the dst text of the first trans_result entry is shown.
        tv_result.setText(bean.getTrans_result().get(0).getDst());
        // insert runs after setText, so the record pairs the current input with the new result.
        insert();//将数据保存到数据库
        SystemTTS systemTTS = SystemTTS.getInstance(getContext());
        // Any earlier reading is stopped first; the new result is then read aloud only when
        // AUTO_READ is on.
        systemTTS.stopSpeak();
        if (SpUtils.getInstance().getBoolean(MyConstant.AUTO_READ, false)) {
            systemTTS.playText(tv_result.getText().toString());
        }
    }

    private void initClient() {

        config = new AsrConfig("YOUR_APP_ID", "YOUR_SECRET_KEY");
        client = new AsrClient(getContext(), config);
        // Type 1 delivers partial results and type 0 the final one; each partial result holds all
        // heard so far and replaces the last in the input box, and the final one replaces it.
        client.setRecognizeListener((type, result) -> {
            if (type == 1) {
                // 接收中间语音识别结果  可更新UI使用
                Log.d(TAG, "中间识别结果：" + result.getAsrResult());
                // Each partial result is passed through the partial_update_title string resource
                // before it replaces the input text.
                et_content.setText(getString(R.string.partial_update_title, result.getAsrResult()));
            } else if (type == 0) {
                // 接收最终识别结果
                if (result.getError() == 0) {
                    Log.d(TAG, "最终识别结果：" + result.getAsrResult());
                    Log.d(TAG, "翻译结果：" + result.getTransResult());
                    et_content.setText(getString(R.string.asr_result_title, result.getAsrResult()));
                    // The result box is appended to, not replaced; startRecognize sets it to an
                    // empty string before each start.
                    tv_result.append(getString(R.string.trans_result_title, result.getTransResult()));
                    //将数据保存到数据库
                    insert();
                } else {
                    // On a nonzero error code the boxes keep whatever partial text they already
                    // show; only a toast and a log line follow.
                    ToastUtils.showShort("语音翻译错误，请重新输入语音");
                    Log.d(TAG, "语音翻译出错 错误码：" + result.getError() + " 错误信息：" + result.getErrorMsg());
                }

            }
        });
    }

    /**
     * 32位小写MD5摘要
     */
    public String md5Decode32(String content) {
        byte[] hash;
        try {
            // Every Java platform must support MD5 and UTF-8, so both catch blocks only turn
            // checked exceptions into RuntimeException.
            hash = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }

        // Two hex digits per byte; MD5's 16 bytes give a 32-character string.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        // b & 0xFF maps a signed byte to 0–255, so -1 becomes 255 and prints "ff" rather than a
        // sign-extended "ffffffff". Values below 0x10 get a leading 0, so 0x0a gives "0a" rather
        // than "a".
        for (byte b : hash) {
            // 按位与
            if ((b & 0xFF) < 0x10) {
                //不足两位前面补0
                hex.append("0");
            }
            //转小写
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    /**
     * 开始语音翻译
     */

    private void startVoiceTranslation(String language) {
        // The target code comes from RIGHT_EN_LANGUAGE, with "en" when it is unset; the source
        // code in language only chooses the Language passed on.
        String targetLanguage = SpUtils.getInstance().getString(MyConstant.RIGHT_EN_LANGUAGE);
        if (TextUtils.isEmpty(targetLanguage)) {
            targetLanguage = "en";
        }
        // Ten source codes are recognized; any other code falls to default, and nothing starts,
        // with no dialog or message.
        switch (language) {
            case "zh":
                startVoiceTranslationTo(Language.Chinese, targetLanguage);
                break;
            case "en":
                startVoiceTranslationTo(Language.English, targetLanguage);
                break;
            case "jp":
                startVoiceTranslationTo(Language.Japanese, targetLanguage);
                break;
            case "kor":
                startVoiceTranslationTo(Language.Korean, targetLanguage);
                break;
            case "spa":
                startVoiceTranslationTo(Language.Spanish, targetLanguage);
                break;
            case "pt":
                startVoiceTranslationTo(Language.Portuguese, targetLanguage);
                break;
            case "fra":
                startVoiceTranslationTo(Language.French, targetLanguage);
                break;
            case "de":
                startVoiceTranslationTo(Language.German, targetLanguage);
                break;
            case "it":
                startVoiceTranslationTo(Language.Italian, targetLanguage);
                break;
            case "ru":
                startVoiceTranslationTo(Language.Russian, targetLanguage);
                break;
            default:
                break;
        }
    }

    private void startVoiceTranslationTo(Language sourceLanguage, String targetLanguage) {
        // In this file the dialog's dismissal is the only caller of stopRecognize, so closing the
        // dialog ends the session.
        ListenDialog dialog = new ListenDialog(getActivity());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                stopRecognize();
            }
        });
        // The same ten codes are accepted for the target. Recognition starts before the dialog is
        // shown, and an unknown target code starts nothing and shows no dialog.
        switch (targetLanguage) {
            case "zh":
                // The empty strings clear both boxes as the session begins.
                startRecognize("", "", sourceLanguage, Language.Chinese);
                dialog.show();
                break;
            case "en":
                startRecognize("", "", sourceLanguage, Language.English);
                dialog.show();
                break;
            case "jp":
                startRecognize("", "", sourceLanguage, Language.Japanese);
                dialog.show();
                break;
            case "kor":
                startRecognize("", "", sourceLanguage, Language.Korean);
                dialog.show();
                break;
            case "spa":
                startRecognize("", "", sourceLanguage, Language.Spanish);
                dialog.show();
                break;
            case "pt":
                startRecognize("", "", sourceLanguage, Language.Portuguese);
                dialog.show();
                break;
            case "fra":
                startRecognize("", "", sourceLanguage, Language.French);
                dialog.show();

                break;
            case "de":
                startRecognize("", "", sourceLanguage, Language.German);
                dialog.show();
                break;
            case "it":
                startRecognize("", "", sourceLanguage, Language.Italian);
                dialog.show();
                break;
            case "ru":
                startRecognize("", "", sourceLanguage, Language.Russian);
                dialog.show();
                break;
            default:
                break;
        }
    }

    private void startRecognize(String orgText, String targetText, Language leftLang, Language rightLang) {
        Log.d(TAG, "开始语音识别");
        // Every caller passes empty strings, so each session starts with both boxes blank, and the
        // final translation is appended into an empty result box.
        et_content.setText(orgText);
        tv_result.setText(targetText);

        // The AUTO_READ setting read here is the value passed to setAutoStop.
        boolean autoRead = SpUtils.getInstance().getBoolean(MyConstant.AUTO_READ, false);
        // 设置结果自动播放
        config.setAutoStop(autoRead);

        // 设置英语播报类型
        config.setEndTimeout(1);

        // 设置开始识别提示音
        config.setSoundStart(R.raw.bdspeech_recognition_start);

        // config各项配置修改完成后调用setConfig方法
        client.setConfig(config);
        // start receives the source and target as each Language's getValue, after setConfig has
        // applied the edited config.
        client.start(leftLang.getValue(), rightLang.getValue());
    }

    private void stopRecognize() {
        // 停止语音识别
        Log.d(TAG, "语音识别结束");
        // Ends the session begun by client.start; it runs when the listening dialog is dismissed.
        client.stop();
    }

    /**
     * 插入数据到数据库
     */

    public void insert() {
        // The id is the timestamp parsed as a long, and the same timestamp string is also stored
        // as the last field. The language saved is the target's display name from
        // RIGHT_CH_LANGUAGE, and both texts are trimmed.
        mTranslateRecord = new TranslateRecord(Long.parseLong(TimeUtils.getTimestamp()), et_content.getText().toString().trim(), tv_result.getText().toString().trim(), SpUtils.getInstance().getString(MyConstant.RIGHT_CH_LANGUAGE), TimeUtils.getTimestamp());
        // The DAO comes from SDKInit's shared DaoSession; each call writes one new record.
        mTranslateRecordDao = SDKInit.getInstance().getDaoSession().getTranslateRecordDao();
        mTranslateRecordDao.insert(mTranslateRecord);
    }
}
