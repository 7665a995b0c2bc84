/*
 * Crops a photo and then either shows its recognised text or translates it. Companion.start passes
 * the file path, the two languages and a capture type as extras, and onCreate and setupListeners
 * read them back. The crop button writes the cropped image to a new file. onCropImageComplete
 * sends that file to the Baidu OCR SDK's basic general recognition. Type 1 joins the words line by
 * line into a ResultDialogFragment. Type 2 joins them with spaces, sends them to the transText API
 * and shows the first translation in a fragment that was added hidden.
 */
package com.velmetia.paizhaofanyi.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ui.toast.ToastUtils;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.databinding.ActivityCropBinding;
import com.velmetia.paizhaofanyi.dialog.ResultDialogFragment;
import com.velmetia.paizhaofanyi.entity.Language;
import com.velmetia.paizhaofanyi.entity.TransResult;
import com.velmetia.paizhaofanyi.entity.TransTextResult;
import com.velmetia.paizhaofanyi.fragment.TransCaptureResultFragment;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.UserReadableException;
import com.velmetia.paizhaofanyi.util.FileUtils;
import com.velmetia.paizhaofanyi.util.LanguageManager;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

/**
 * The activity registers itself as the crop-complete listener, so every crop result arrives in
 * onCropImageComplete.
 */
public final class CropActivity extends BaseActivity implements CropImageView.OnCropImageCompleteListener {
    public static final Companion Companion = new Companion();
    private ActivityCropBinding binding;
    /**
     * The default languages are placeholders only: onCreate replaces both with the intent extras
     * whenever those are present.
     */
    private Language sourceLanguage = LanguageManager.INSTANCE.getDefaultFromLanguage();
    private Language targetLanguage = LanguageManager.INSTANCE.getDefaultToLanguage();
    /**
     * 1 means recognise only and 2 means recognise then translate; 2 is also the fallback when the
     * extra is missing.
     */
    private int captureType = 2;
    /**
     * The fragment is created once with the activity, so setupListeners can add it hidden and
     * showTranslation can fill and reveal the same instance.
     */
    private final TransCaptureResultFragment resultFragment = TransCaptureResultFragment.Companion.newInstance();

    @Override
    public View getContentView() {
        return initStatusBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = ActivityCropBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);

        Language fromLanguage = getIntent().getParcelableExtra("language_from");
        sourceLanguage = fromLanguage == null ? LanguageManager.INSTANCE.getDefaultFromLanguage() : fromLanguage;
        Language toLanguage = getIntent().getParcelableExtra("language_to");
        targetLanguage = toLanguage == null ? LanguageManager.INSTANCE.getDefaultToLanguage() : toLanguage;
        // captureType must be read before setupListeners, because its switch picks the visible
        // button from this value.
        captureType = getIntent().getIntExtra("trans_capture_type", 2);

        setupListeners();

        // The OCR access token is requested during creation, before any button press can trigger
        // recognition.
        initOcrSdk();
    }

    public StatusBarHeightView initStatusBar() {
        return binding.getRoot();
    }

    private void setupListeners() {
        binding.backImage.setOnClickListener(view -> finish());

        String filePath = getIntent().getStringExtra("file_path");

        CropImageView cropImageView = binding.cropImageView;
        cropImageView.setAutoZoomEnabled(true);
        // A missing file_path extra throws here, before any image is loaded.
        Objects.requireNonNull(filePath);
        cropImageView.setImageUriAsync(Uri.fromFile(new File(filePath)));
        cropImageView.setOnCropImageCompleteListener(this);

        binding.rephotographText.setOnClickListener(view -> finish());
        binding.rotate90Image.setOnClickListener(view -> binding.cropImageView.a(-90));

        // 1：只识别文字；2：识别后翻译
        switch (captureType) {
            case 2:
                binding.recognizeText.setVisibility(View.GONE);
                binding.translateText.setVisibility(View.VISIBLE);
                binding.translateText.setOnClickListener(view -> saveCroppedImage());
                break;
            case 1:
                binding.recognizeText.setVisibility(View.VISIBLE);
                binding.translateText.setVisibility(View.GONE);
                binding.recognizeText.setOnClickListener(view -> saveCroppedImage());
                break;
        }

        binding.rephotographOneText.setOnClickListener(view -> finish());

        // The result fragment is attached but hidden, so switchToResultPanel only has to show it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_result, resultFragment)
                .hide(resultFragment)
                .commit();
    }

    private void saveCroppedImage() {
        // The file name is the current millisecond count plus ".jpg", so repeated presses write
        // separate files unless they land in the same millisecond.
        String newFilePath = FileUtils.INSTANCE.getCropFilePath(System.currentTimeMillis() + ".jpg");
        binding.cropImageView.a(Uri.fromFile(new File(newFilePath)));
    }

    @Override
    public void onCropImageComplete(CropImageView view, CropImageView.CropResult result) {
        // result.getUri() is the crop output Uri, written to the file chosen in saveCroppedImage.
        Log.d("CropActivity", String.valueOf(result.getUri()));
        String path = result.getUri() != null ? result.getUri().getPath() : null;
        // A crop result without a file path (a failed crop has no uri) cannot be passed to OCR, so
        // it is silently dropped.
        if (path == null) {
            return;
        }

        runOcr(path);
    }

    private void runOcr(String path) {
        recognizeText(this, path);
    }

    /**
     * Builds the OCR request with direction detection on and the cropped file as input. The result
     * comes back asynchronously in the listener.
     */
    private void recognizeText(Context context, String path) {
        GeneralParams param = new GeneralParams();
        param.setDetectDirection(true);
        param.setImageFile(new File(path));
        OCR.getInstance(context).recognizeGeneralBasic(param,
                new OnResultListener<GeneralResult>() {

            @Override
            public void onResult(GeneralResult result) {
                Log.e("CropActivity", result.getJsonRes());

                List<WordSimple> wordList = result.getWordList();
                // A null or empty word list, meaning no text was found, ends with the
                // recognise-error toast and no further step.
                if (wordList == null || wordList.isEmpty()) {
                    ToastUtils.show(getString(R.string.text_recognize_error));
                    return;
                }

                switch (captureType) {
                    case 1:
                        // joinToString is called with separator, empty prefix and postfix, limit
                        // -1 (no limit, so "..." never appears) and the word mapper; for example,
                        // words "Hello" and "world" become "Hello\nworld".
                        String wordsText = CollectionsKt.joinToString(wordList, "\n", "", "", -1, "...", NewlineWordMapper.INSTANCE);
                        ResultDialogFragment.Companion.newInstance(wordsText)
                                .show(getSupportFragmentManager(), "CropActivity");
                        break;
                    case 2:
                        // The same join with a space separator turns "Hello" and "world" into
                        // "Hello world". The languages are the ones resolved in onCreate.
                        String sourceText = CollectionsKt.joinToString(wordList, " ", "", "", -1, "...", SpaceWordMapper.INSTANCE);
                        // Words can be present but blank, for example a single empty word, which
                        // joins to "". This guard keeps such text from being sent for translation.
                        if (sourceText.length() == 0) {
                            ToastUtils.show(getString(R.string.text_recognize_error));
                            return;
                        }
                        translateText(sourceText, sourceLanguage.getCode(), targetLanguage.getCode());
                        break;
                }
            }

            @Override
            public void onError(OCRError error) {
                Log.e("CropActivity", error.toString());
                ToastUtils.show( getString(R.string.text_recognize_error));
            }
        });
    }

    private void translateText(String sourceText, String from, String to) {
        getApiManager().transText(sourceText, from, to)
                .subscribe(new RequestObserver(getDisposables()) {
                    @Override
                    public void onNext(Object value) {
                        handleTransResult((TransResult) value);
                    }

                    public void handleTransResult(TransResult result) {
                        Log.d("CropActivity", result.toString());
                        showTranslation(result);
                    }

                    @Override
                    public void onComplete() {
                        Log.d("CropActivity", "onComplete");
                    }

                    // On failure two toasts are shown: the server message, then a fixed
                    // "translation failed, try again later" text.
                    @Override
                    public void onError(UserReadableException ex) {
                        Log.d("CropActivity", "onError");
                        ToastUtils.show(ex.message);
                        ex.printStackTrace();
                        ToastUtils.show("软件翻译失败，请稍后重试");
                    }
                });
    }

    private void showTranslation(TransResult result) {
        List<TransTextResult> transResults = result.getTrans_result();
        // An empty list returns early, and a null list yields a null first item below, so both
        // leave the panels unchanged.
        if (transResults != null && transResults.isEmpty()) {
            return;
        }

        TransTextResult transTextResult = transResults != null ? transResults.get(0) : null;
        if (transTextResult != null) {
            resultFragment.setResult(transTextResult);

            // Switching is posted to the root view's handler, so the fragment transaction and
            // visibility changes run as a later main-thread message.
            binding.getRoot().getHandler().post(this::switchToResultPanel);
        }
    }

    /**
     * Reveals the filled result fragment and swaps the crop button row for the result button row.
     */
    private void switchToResultPanel() {
        getSupportFragmentManager().beginTransaction()
                .show(resultFragment)
                .commit();

        binding.cropOptLayout.setVisibility(View.GONE);
        binding.resultOptLayout.setVisibility(View.VISIBLE);
    }

    private void initOcrSdk() {
        // OcrInitCallback only logs success and toasts on failure, so recognition is not blocked
        // here if the token request fails.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OcrInitCallback(),
                getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    public static final class Companion { private Companion() {}

        /**
         * The extra keys here must match the ones read in onCreate and setupListeners; captureType
         * takes 1 or 2 as described for the field.
         */
        public final void start(Context context, String filePath, Language from, Language to, int captureType) {
            Intent intent = new Intent(context, CropActivity.class);
            intent.putExtra("file_path", filePath);
            intent.putExtra("language_from", from);
            intent.putExtra("language_to", to);
            intent.putExtra("trans_capture_type", captureType);
            context.startActivity(intent);
        }
    }

}
