/*
 * Camera screen with three modes kept in mode: text recognition (1), photo translation (2) and
 * word-selection translation (3). In modes 1 and 2 a captured or gallery photo goes to
 * CropActivity along with the current languages and mode. Mode 3 stays on this screen.
 * processPhoto cuts out the region under the TranslateResultFragment frame, recognizeText runs OCR
 * on it, requestTranslation sends the first recognized line to the translation API, and
 * displayTranslation shows the result in that fragment. Language choices come back through
 * onActivityResult. Each capture first consumes a free use, or opens the VIP dialog if none
 * remain.
 */
package com.velmetia.paizhaofanyi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.databinding.TranslateCaptureBinding;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.dialog.VipDialogFragment;
import com.velmetia.paizhaofanyi.fragment.TranslateResultFragment;
import com.velmetia.paizhaofanyi.util.FileUtils;
import com.velmetia.paizhaofanyi.util.FreeTrialChecker;
import com.velmetia.paizhaofanyi.util.LanguageManager;
import com.velmetia.paizhaofanyi.util.PictureEngineProvider;
import com.velmetia.paizhaofanyi.entity.Language;
import com.velmetia.paizhaofanyi.entity.TransResult;
import com.velmetia.paizhaofanyi.entity.TransTextResult;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.UserReadableException;
import com.velmetia.paizhaofanyi.view.StatusBarHeightView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Grid;

import java.io.File;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public final class TranslateCaptureActivity extends BaseActivity implements CancelAdapt {

    /**
     * Static holder for the start helper, so callers write
     * TranslateCaptureActivity.Companion.start(context).
     */
    public static final Companion Companion = new Companion();
    private TranslateCaptureBinding binding;
    /**
     * Both languages start from the LanguageManager defaults. They are later swapped by the
     * reverse button or replaced in onActivityResult, and each change is followed by
     * updateLanguageLabels.
     */
    private Language sourceLanguage = LanguageManager.INSTANCE.getDefaultFromLanguage();
    private Language targetLanguage = LanguageManager.INSTANCE.getDefaultToLanguage();
    // 1 = photo literacy, 2 = photo translation, 3 = word selection translation
    private int mode = 2;
    /**
     * Created once per activity instance. initListeners adds it hidden into layout_pick, and only
     * the mode-3 branch shows it. Its getBoundsRect defines the crop region in processPhoto.
     */
    private final TranslateResultFragment pickFragment = TranslateResultFragment.Companion.newInstance();

    @Override
    public View getContentView() {
        // Returns the root of binding, so it works only after onCreate has inflated binding.
        return initStatusBar();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Inflated before super.onCreate because getContentView reads binding. If the base class
        // asks for the content view during its own onCreate, inflating later would hand it a null
        // binding.
        binding = TranslateCaptureBinding.inflate(getLayoutInflater());
        super.onCreate(bundle);
        initListeners();
        initOcr();
    }

    public StatusBarHeightView initStatusBar() {
        return binding.getRoot();
    }

    /**
     * Wires every control, sets up the camera (bound to this lifecycle, flash off, 3x3 grid,
     * device orientation ignored) and finally adds the hidden pick fragment.
     */
    private final void initListeners() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.ivReverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps the two languages through a temporary, then refreshes both labels.
                Language language = sourceLanguage;
                sourceLanguage = targetLanguage;
                targetLanguage = language;
                updateLanguageLabels();
            }
        });
        binding.tvSourceLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TranslateCaptureActivity.this, SelectLanguageActivity.class);
                intent.putExtra("language", sourceLanguage);
                // trans_type 20 and request 100 mark a source choice, while 21 and 101 mark a
                // target choice. onActivityResult reads the trans_type returned with the result to
                // decide which field to replace.
                intent.putExtra("trans_type", 20);
                startActivityForResult(intent, 100);
            }
        });
        binding.tvTargetLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TranslateCaptureActivity.this, SelectLanguageActivity.class);
                intent.putExtra("language", targetLanguage);
                intent.putExtra("trans_type", 21);
                startActivityForResult(intent, 101);
            }
        });
        // Checked before the listener is attached, so this initial check does not run the switch
        // below. This matches the field default mode = 2.
        binding.rgCaptureType.check(R.id.rb_photo_translation);
        binding.rgCaptureType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch sets mode and the matching controls. Mode 1 hides the language
                // group. Mode 3 replaces the shutter with tvTranslate, hides the album, turns the
                // grid off and shows the pick fragment, which modes 1 and 2 hide.
                switch (checkedId) {
                    case R.id.rb_photo_literacy:
                        mode = 1;
                        binding.gLanguage.setVisibility(View.INVISIBLE);
                        binding.ivShutter.setVisibility(View.VISIBLE);
                        binding.tvTranslate.setVisibility(View.GONE);
                        binding.ivPhotoAlbum.setVisibility(View.VISIBLE);
                        binding.camera.setGrid(Grid.DRAW_3X3);
                        getSupportFragmentManager().beginTransaction().hide(pickFragment).commit();
                        break;
                    case R.id.rb_photo_translation:
                        mode = 2;
                        binding.gLanguage.setVisibility(View.VISIBLE);
                        binding.ivShutter.setVisibility(View.VISIBLE);
                        binding.tvTranslate.setVisibility(View.GONE);
                        binding.ivPhotoAlbum.setVisibility(View.VISIBLE);
                        binding.camera.setGrid(Grid.DRAW_3X3);
                        getSupportFragmentManager().beginTransaction().hide(pickFragment).commit();
                        break;
                    case R.id.rb_word_selection_translation:
                        mode = 3;
                        binding.gLanguage.setVisibility(View.VISIBLE);
                        binding.ivShutter.setVisibility(View.GONE);
                        binding.tvTranslate.setVisibility(View.VISIBLE);
                        binding.ivPhotoAlbum.setVisibility(View.GONE);
                        binding.camera.setGrid(Grid.OFF);
                        getSupportFragmentManager().beginTransaction().show(pickFragment).commit();
                        break;
                    default:
                        break;
                }
            }
        });
        updateLanguageLabels();
        binding.camera.setLifecycleOwner(this);
        binding.camera.setFlash(Flash.OFF);
        binding.camera.setGrid(Grid.DRAW_3X3);
        binding.camera.setUseDeviceOrientation(false);
        binding.camera.addCameraListener(new CameraListener() {
            @Override
            public void onCameraOpened(CameraOptions options) {
                super.onCameraOpened(options);
                Log.d("TranslateCaptureA", "onCameraOpened");
            }

            @Override
            public void onCameraClosed() {
                super.onCameraClosed();
                Log.d("TranslateCaptureA", "onCameraOpened");
            }

            @Override
            public void onCameraError(CameraException exception) {
                super.onCameraError(exception);
                Log.d("TranslateCaptureA", "onCameraOpened");
            }

            @Override
            public void onPictureTaken(final PictureResult result) {
                super.onPictureTaken(result);
                Log.d("TranslateCaptureA", "onCameraOpened");
                // Each capture is written to a new cache file. mode is read when the file is
                // ready, not when the shutter was pressed.
                final String path = FileUtils.INSTANCE.getCachePath(FileUtils.INSTANCE.createFileName());
                result.toFile(new File(path), new FileCallback() {
                    @Override
                    public void onFileReady(File file) {
                        Log.d("TranslateCaptureA", "picture rotation is " + result.getRotation());
                        // Mode 3 is handled here and needs the PictureResult for its rotation. The
                        // other modes pass only the saved path on to CropActivity.
                        if (mode == 3) {
                            processPhoto(result, path);
                        } else {
                            startCrop(path);
                        }
                    }
                });
            }
        });
        binding.ivPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openGallery();
            }
        });
        binding.ivShutter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
        // A visible ivFlashOn means the torch is on. Tapping it turns the flash off and swaps the
        // icons.
        binding.ivFlashOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.ivFlashOn.setVisibility(View.GONE);
                binding.ivFlashOff.setVisibility(View.VISIBLE);
                binding.camera.setFlash(Flash.OFF);
            }
        });
        // Uses TORCH rather than a flash, so the light stays on while the user frames text.
        binding.ivFlashOff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.ivFlashOn.setVisibility(View.VISIBLE);
                binding.ivFlashOff.setVisibility(View.GONE);
                binding.camera.setFlash(Flash.TORCH);
            }
        });
        // Mode 3's translate button runs the same takePhoto path as the shutter, so it also
        // consumes a pick_translation free use.
        binding.tvTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takePhoto();
            }
        });
        // Reverses what displayTranslation does: the fragment result is cleared and tvClear gives
        // way to tvTranslate again.
        binding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickFragment.clearResult();
                binding.tvClear.setVisibility(View.GONE);
                binding.tvTranslate.setVisibility(View.VISIBLE);
            }
        });
        // Added hidden, so the frame appears only once mode 3 is selected.
        getSupportFragmentManager().beginTransaction().add(R.id.layout_pick, this.pickFragment).hide(this.pickFragment).commit();
    }

    // Crops the part of the photo that lies under the pick frame and sends it to OCR
    private final void processPhoto(PictureResult pictureResult, String path) {
        // The saved capture is decoded from disk, then rotated, scaled and cropped in that order.
        Bitmap photo = BitmapFactory.decodeFile(path);
        // Rotation is applied only when it is positive, so 0 keeps the decoded bitmap. For
        // example, 90 turns a 4000x3000 photo into 3000x4000.
        if (pictureResult.getRotation() > 0) {
            int rotation = pictureResult.getRotation();
            photo = rotateBitmap(rotation, photo);
        }
        int width = binding.layoutPick.getWidth();
        // The photo is stretched to the exact pick-layout size so the fragment's bounds rect, in
        // layout pixels, maps straight onto it. For example, 3000x4000 into 1080x1440 scales both
        // axes by 0.36. A rect reaching outside the layout size makes createBitmap throw
        // IllegalArgumentException.
        Bitmap scaledBitmap = scaleBitmap(photo, width, binding.layoutPick.getHeight());
        Rect boundsRect = this.pickFragment.getBoundsRect();
        Bitmap pickedBitmap = Bitmap.createBitmap(scaledBitmap, boundsRect.left, boundsRect.top, boundsRect.width(), boundsRect.height());
        File pickedFile = FileUtils.INSTANCE.saveBitmapToCache(pickedBitmap);
        // If saving the cropped bitmap fails, a toast is shown and OCR is not started.
        if (pickedFile == null) {
            com.ui.toast.ToastUtils.show(R.string.text_recognize_error);
            return;
        }
        recognizeText(this, pickedFile.getAbsolutePath());
    }

    /**
     * Scales width and height independently, so the output takes the target's aspect ratio. For
     * example, 4000x3000 into 1080x1440 gives scaleX 0.27 and scaleY 0.48. The input bitmap is
     * recycled, so callers must use only the returned one.
     */
    private final Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        float scaleX = ((float) newWidth) / ((float) width);
        float scaleY = ((float) newHeight) / ((float) height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return scaled;
    }

    private final Bitmap rotateBitmap(int degrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Bitmap.createBitmap can return the source instance itself when the transform changes
        // nothing. Recycling it in that case would destroy the returned bitmap, hence the early
        // return.
        if (rotated.equals(bitmap)) {
            return rotated;
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Reads both language fields, so it must run after any change to either one.
     */
    private final void updateLanguageLabels() {
        binding.tvSourceLanguage.setText(this.sourceLanguage.getName());
        binding.tvTargetLanguage.setText(this.targetLanguage.getName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or data-less results leave the languages unchanged.
        if (resultCode == RESULT_OK && intent != null) {
            // 100 is the source picker and 101 the target picker. A missing trans_type defaults to
            // 1, which matches neither branch, so the labels are refreshed with nothing changed.
            if (requestCode == 100 || requestCode == 101) {
                int transType = intent.getIntExtra("trans_type", 1);
                Language language = intent.getParcelableExtra("language");
                if (transType == 20) {
                    // A null language is replaced by a default-constructed Language rather than
                    // keeping the old choice.
                    if (language == null) {
                        language = new Language();
                    }
                    this.sourceLanguage = language;
                } else if (transType == 21) {
                    if (language == null) {
                        language = new Language();
                    }
                    this.targetLanguage = language;
                }
                updateLanguageLabels();
            } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(intent);
                if (mediaList != null && !mediaList.isEmpty()) {
                    final LocalMedia localMedia = mediaList.get(0);
                    if (localMedia != null) {
                        // Cropping starts after a 100 ms delay posted to the main looper instead
                        // of being called directly.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startCrop(localMedia.getRealPath());
                            }
                        }, 100);
                    }
                }
            }
        }
    }

    /**
     * Maps mode to a free-trial feature key: 1 gives photo_literacy, 2 gives photo_translation and
     * any other value gives pick_translation. The free use is consumed before the camera is
     * checked. When no uses remain, the VIP dialog is shown and no picture is taken.
     */
    private final void takePhoto() {
        String feature;
        int currentMode = this.mode;
        if (currentMode != 1) {
            feature = currentMode != 2 ? "pick_translation" : "photo_translation";
        } else {
            feature = "photo_literacy";
        }
        FreeTrialChecker instance = FreeTrialChecker.Companion.getInstance();
        if (!instance.tryConsumeFreeTimes(feature)) {
            VipDialogFragment.companion.newInstance().show(getSupportFragmentManager(), "TranslateCaptureA");
            return;
        }
        CameraView cameraView = binding.camera;
        // A second tap during a capture already in progress starts no new capture.
        if (!cameraView.isTakingPicture()) {
            binding.camera.takePicture();
        }
    }

    private final void openGallery() {
        // Picks one image with no camera entry. The choice returns through onActivityResult with
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).selectionMode(PictureConfig.SINGLE).theme(R.style.picture_default_style).imageEngine(PictureEngineProvider.getInstance()).isCamera(false).isUseCustomCamera(false).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private final void startCrop(String path) {
        // mode is passed on so CropActivity handles the image as recognition or as translation.
        CropActivity.Companion.start(this, path, this.sourceLanguage, this.targetLanguage, this.mode);
    }

    @Override
    protected void onDestroy() {
        // The camera is closed before the base class tears down the activity.
        binding.camera.close();
        super.onDestroy();
    }

    /**
     * setDetectDirection(true) asks the OCR service to detect text orientation. An OCR error, an
     * empty word list and an empty first line all show the same recognize-error toast.
     */
    private final void recognizeText(Context context, String path) {
        GeneralParams params = new GeneralParams();
        params.setDetectDirection(true);
        params.setImageFile(new File(path));
        OCR.getInstance(context).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                Log.e("TranslateCaptureA", result.getJsonRes());
                List<? extends WordSimple> wordList = result.getWordList();
                if (wordList == null || wordList.isEmpty()) {
                    com.ui.toast.ToastUtils.show(getString(R.string.text_recognize_error));
                    return;
                }
                // Only the first recognized line is translated, and any further entries in
                // wordList are ignored. The languages are read when the OCR result arrives, not
                // when the photo was taken.
                String words = wordList.get(0).getWords();
                if (words == null || words.length() == 0) {
                    com.ui.toast.ToastUtils.show(getString(R.string.text_recognize_error));
                    return;
                }
                requestTranslation(sourceLanguage.getCode(), targetLanguage.getCode(), words);
            }

            @Override
            public void onError(OCRError error) {
                Log.e("TranslateCaptureA", error.toString());
                com.ui.toast.ToastUtils.show(getString(R.string.text_recognize_error));
            }
        });
    }

    private final void requestTranslation(String from, String to, String text) {
        // The subscription is registered with getDisposables through RequestObserver. Each emitted
        // result is handed to displayTranslation.
        getApiManager().transText(text, from, to).subscribe(new RequestObserver<TransResult>(getDisposables()) {
            @Override
            public void onNext(TransResult result) {
                Log.d("TranslateCaptureA", result.toString());
                displayTranslation(result);
            }

            @Override
            public void onComplete() {
                Log.d("TranslateCaptureA", "onComplete");
            }

            @Override
            public void onError(UserReadableException ex) {
                Log.d("TranslateCaptureA", "onError");
                com.ui.toast.ToastUtils.show(ex.message);
                ex.printStackTrace();
                com.ui.toast.ToastUtils.show("软件翻译失败，请稍后重试");
            }
        });
    }

    /**
     * Only the first TransTextResult is shown. A null or empty list leaves the screen unchanged.
     */
    private final void displayTranslation(TransResult transResult) {
        boolean empty;
        List<TransTextResult> transResults = transResult.getTrans_result();
        if (transResults != null && !transResults.isEmpty()) {
            empty = false;
        } else {
            empty = true;
        }
        if (!empty) {
            List<TransTextResult> results = transResult.getTrans_result();
            TransTextResult firstResult = null;
            if (results != null) {
                firstResult = results.get(0);
            }
            if (firstResult != null) {
                final TransTextResult transTextResult = firstResult;
                // Posted to the main looper so the fragment and button updates run on the UI
                // thread, whichever thread delivered onNext.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        pickFragment.showResult(transTextResult);
                        binding.tvClear.setVisibility(View.VISIBLE);
                        binding.tvTranslate.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Opens TranslateTextActivity with the current languages, type 10 and the given text.
     */
    public final void openTextTranslation(String text) {
        TranslateTextActivity.Companion.start(this, this.sourceLanguage, this.targetLanguage, 10, text);
    }

    /**
     * Requests the OCR access token with an API key and secret. The outcome is handled only by
     * OcrTokenCallback's logging and toast.
     */
    private final void initOcr() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OcrTokenCallback(), getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    public static final class Companion {
        private Companion() {
        }

        public final void start(Context context) {
            // Starts the activity with no extras, so the languages begin from the LanguageManager
            // defaults.
            context.startActivity(new Intent(context, TranslateCaptureActivity.class));
        }
    }
}
