/*
 * Runs a text translation screen where text that is typed, dictated or picked from history is sent
 * with the current source and target languages, and the first returned translation is shown and
 * saved to history. Two fragments share one container: a history panel shown while the editor has
 * focus, and a result panel shown after a successful request, with switchPanel toggling between
 * them. The fromLanguage and toLanguage fields are read by every request path, and changes made
 * after creation pass through updateLanguageLabels, which refreshes the labels and copies both
 * languages into AppUtils. Typed, history and voice requests each spend one "common_translation"
 * free use, voice at the moment its dialog opens.
 */
package com.velmetia.paizhaofanyi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.databinding.TranslateTextBinding;
import com.velmetia.paizhaofanyi.base.BaseActivity;
import com.velmetia.paizhaofanyi.dialog.VoiceInputFragment;
import com.velmetia.paizhaofanyi.dialog.VipDialogFragment;
import com.velmetia.paizhaofanyi.fragment.TransTextHistoryFragment;
import com.velmetia.paizhaofanyi.fragment.InterpretationFragment;
import com.velmetia.paizhaofanyi.util.AppUtils;
import com.velmetia.paizhaofanyi.util.FreeTrialChecker;
import com.velmetia.paizhaofanyi.util.MiscUtil;
import com.velmetia.paizhaofanyi.util.DisplayUtil;
import com.velmetia.paizhaofanyi.util.LanguageManager;
import com.velmetia.paizhaofanyi.entity.Language;
import com.velmetia.paizhaofanyi.entity.TransResult;
import com.velmetia.paizhaofanyi.entity.TransTextHistory;
import com.velmetia.paizhaofanyi.entity.TransTextResult;
import com.velmetia.paizhaofanyi.network.RequestObserver;
import com.velmetia.paizhaofanyi.network.UserReadableException;
import com.velmetia.paizhaofanyi.view.ClearableEditText;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public final class TranslateTextActivity extends BaseActivity {
   /**
    * Holds the inflated layout; getContentView returns its root, so it must be set before anything
    * asks for the content view.
    */
   private TranslateTextBinding binding;
   private Language fromLanguage;
   private Language toLanguage;
   /**
    * 10 is the default mode: initViews opens the keyboard for it, and any other value starts the
    * microphone permission and voice input flow instead.
    */
   private int transType;
   private String srcText;
   private TransTextHistoryFragment historyFragment;
   private InterpretationFragment resultFragment;
   public static final Companion Companion = new Companion(null);
   private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
   /**
    * All three permissions must be granted together before voice input opens; the same array is
    * used for both the check and the request.
    */
   private final String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO"};

   @Override
   public View getContentView() {
      return this.initStatusBar();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Inflated ahead of super.onCreate because getContentView dereferences binding, so the root
      // exists even if the base class asks for the content view during its own creation.
      this.binding = TranslateTextBinding.inflate(this.getLayoutInflater());
      super.onCreate(savedInstanceState);
      // Missing language extras fall back to the LanguageManager defaults, the same values the
      // constructor already assigned.
      Language language = this.getIntent().getParcelableExtra("language_from");
      if (language != null) {
         this.fromLanguage = language;
      } else {
         this.fromLanguage = LanguageManager.INSTANCE.getDefaultFromLanguage();
      }

      language = this.getIntent().getParcelableExtra("language_to");
      if (language != null) {
         this.toLanguage = language;
      } else {
         this.toLanguage = LanguageManager.INSTANCE.getDefaultToLanguage();
      }

      this.transType = this.getIntent().getIntExtra("trans_type", 10);
      String text = this.getIntent().getStringExtra("src_text");
      if (text == null) {
         text = "";
      }

      this.srcText = text;
      this.initViews();
      // Text passed in the intent is placed in the editor and translated at once, after initViews
      // so the panels and listeners exist; this spends a free use like a typed request.
      if (this.srcText.length() > 0) {
         Editable editable = Editable.Factory.getInstance().newEditable(this.srcText);
         binding.etContent.setText(editable);
         this.translateInput();
      }

   }

   public LinearLayout initStatusBar() {
      return binding.getRoot();
   }

   private final void initViews() {
      binding.ivBack.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            TranslateTextActivity.this.finish();
         }
      });
      // Swaps the two languages without translating again; updateLanguageLabels disables this
      // button while the source is "auto".
      binding.ivReverse.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Language temp = TranslateTextActivity.this.fromLanguage;
            TranslateTextActivity.this.fromLanguage = TranslateTextActivity.this.toLanguage;
            TranslateTextActivity.this.toLanguage = temp;
            TranslateTextActivity.this.updateLanguageLabels();
         }
      });
      // Request code 100 with trans_type 0 picks the source language, and 101 with trans_type 1
      // picks the target; onActivityResult decides which side to update from the trans_type
      // returned, not from the request code.
      binding.tvSourceLanguage.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(TranslateTextActivity.this, SelectLanguageActivity.class);
            intent.putExtra("language", TranslateTextActivity.this.fromLanguage);
            intent.putExtra("trans_type", 0);
            TranslateTextActivity.this.startActivityForResult(intent, 100);
         }
      });
      binding.tvTargetLanguage.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            Intent intent = new Intent(TranslateTextActivity.this, SelectLanguageActivity.class);
            intent.putExtra("language", TranslateTextActivity.this.toLanguage);
            intent.putExtra("trans_type", 1);
            TranslateTextActivity.this.startActivityForResult(intent, 101);
         }
      });
      binding.ivMic.setOnClickListener(new android.view.View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            TranslateTextActivity.this.checkPermission();
         }
      });
      ClearableEditText etContent = binding.etContent;
      // Unlimited lines with horizontal scrolling off make long input wrap instead of scrolling
      // sideways.
      etContent.setMaxLines(Integer.MAX_VALUE);
      binding.etContent.setHorizontallyScrolling(false);
      binding.etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Returning false lets the editor keep its default handling of the "done" action as
            // well.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
               TranslateTextActivity.this.translateInput();
            }

            return false;
         }
      });
      // Gaining focus brings back the history panel; showResult and dispatchTouchEvent move focus
      // to the title bar, so a later tap on the editor fires this again.
      binding.etContent.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
         @Override
         public final void onFocusChange(View view, boolean hasFocus) {
            if (hasFocus) {
               TranslateTextActivity.this.switchPanel(true);
            }

         }
      });
      this.updateLanguageLabels();
      // A recreated activity (a rotation) keeps the restored panels instead of adding new ones.
      Fragment restoredHistory = this.getSupportFragmentManager().findFragmentByTag("history");
      if (restoredHistory != null) {
         this.historyFragment = (TransTextHistoryFragment)restoredHistory;
         this.resultFragment = (InterpretationFragment)this.getSupportFragmentManager().findFragmentByTag("result");
      } else {
         // The result panel is added hidden and the history panel shown, so a fresh screen starts
         // on history.
         this.getSupportFragmentManager().beginTransaction().add(R.id.layout_content, this.resultFragment, "result").hide(this.resultFragment).add(R.id.layout_content, this.historyFragment, "history").show(this.historyFragment).commit();
      }
      // Set on both the fresh and the restored fragment, so item clicks reach this activity
      // instance.
      this.historyFragment.setItemClickCallback(new HistoryItemListener());
      LinearLayout root = binding.getRoot();
      // The listener runs on every layout pass of the root, which is how the opening and closing
      // of the keyboard is noticed.
      root.getViewTreeObserver().addOnGlobalLayoutListener(this.globalLayoutListener);
      if (this.transType == 10) {
         MiscUtil.showKeyboard(binding.etContent);
      } else {
         this.checkPermission();
      }

   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent ev) {
      Intrinsics.checkParameterIsNotNull(ev, "ev");
      // Only ACTION_DOWN is checked, so the keyboard hides once per gesture rather than on
      // every move. The event is still passed to super, so the touched view handles it as usual.
      if (ev.getAction() == MotionEvent.ACTION_DOWN && this.isTouchOutsideEditText(this.getCurrentFocus(), ev)) {
         MiscUtil.hideKeyboard(binding.etContent);
         // The title bar must be focusable in touch mode, or requestFocus is refused while the
         // user is touching the screen; taking focus from the editor lets its focus listener fire
         // on the next tap.
         ConstraintLayout layoutTitle = binding.layoutTitle;
         layoutTitle.setFocusableInTouchMode(true);
         binding.layoutTitle.requestFocus();
      }

      return super.dispatchTouchEvent(ev);
   }

   /**
    * Returns true only when v is an EditText and the touch lies outside its window bounds; a null
    * or non-EditText focus gives false, so the keyboard is left alone. Bounds are strict: with the
    * editor at (20, 100) and size 300x80, right is 320 and bottom is 180, so a touch at (50, 200)
    * is outside, and one exactly on x = 20 also counts as outside.
    */
   private final boolean isTouchOutsideEditText(View v, MotionEvent event) {
      boolean inside = false;
      boolean outside = inside;
      if (v != null) {
         outside = inside;
         if (v instanceof EditText) {
            int[] location = new int[]{0, 0};
            v.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            int bottom = v.getHeight() + y;
            int right = v.getWidth() + x;
            outside = event.getX() > (float)x && event.getX() < (float)right && event.getY() > (float)y && event.getY() < (float)bottom ? inside : true;
         }
      }

      return outside;
   }

   private final void switchPanel(boolean showHistoryFragment) {
      FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
      if (showHistoryFragment) {
         transaction.hide(this.resultFragment);
         // refresh runs before the history panel is shown, so entries added by showResult are
         // listed; the hidden result panel keeps its last content.
         this.historyFragment.refresh();
         transaction.show(this.historyFragment);
      } else {
         transaction.hide(this.historyFragment);
         transaction.show(this.resultFragment);
      }

      transaction.commit();
   }

   private final void updateLanguageLabels() {
      TextView label = binding.tvSourceLanguage;
      label.setText(this.fromLanguage.getName());
      label = binding.tvTargetLanguage;
      label.setText(this.toLanguage.getName());
      ImageView ivReverse = binding.ivReverse;
      // The swap button is disabled while the source code is "auto", so an automatic source cannot
      // be swapped into the target slot.
      ivReverse.setEnabled(!Intrinsics.areEqual(this.fromLanguage.getCode(), "auto"));
      // Both languages are copied into AppUtils on every label refresh, keeping them in step with
      // the fields.
      AppUtils.INSTANCE.setTextFromLanguage(this.fromLanguage);
      AppUtils.INSTANCE.setTextToLanguage(this.toLanguage);
   }

   /**
    * Lets other components set both languages at once; it refreshes the labels but sends no
    * request.
    */
   public final void setLanguages(Language from, Language to) {
      Intrinsics.checkParameterIsNotNull(from, "from");
      Intrinsics.checkParameterIsNotNull(to, "to");
      this.fromLanguage = from;
      this.toLanguage = to;
      this.updateLanguageLabels();
   }

   private final void translateInput() {
      FreeTrialChecker checker = FreeTrialChecker.Companion.getInstance();
      // Holds the free-use feature key, not the input text. A null Editable sends nothing.
      String text = "common_translation";
      ClearableEditText etContent = binding.etContent;
      Editable editable = etContent.getText();
      String it;
      if (editable != null) {
         it = editable.toString();
      } else {
         it = null;
      }

      if (it != null) {
         boolean isEmpty = false;
         // Text that is empty after trimming sends no request and spends no free use. The
         // untrimmed text is the one actually sent.
         if (StringsKt.trim((CharSequence)it).toString().length() == 0) {
            isEmpty = true;
         }

         if (!isEmpty) {
            // One free use of "common_translation" is consumed for each request.
            if (!checker.tryConsumeFreeTimes(text)) {
               VipDialogFragment.companion.newInstance().show(this.getSupportFragmentManager(), "TranslateTextActivity");
            } else {
               this.requestTranslation(it, this.fromLanguage, this.toLanguage);
            }
         }
      }

   }

   /**
    * The subscription is tied to the activity's disposables through RequestObserver. text, from
    * and to are captured at call time, so the history entry records the languages used for this
    * request even if the user changes them before the reply arrives.
    */
   private final void requestTranslation(final String text, final Language from, final Language to) {
      this.getApiManager().transText(text, from.getCode(), to.getCode()).subscribe(new RequestObserver<TransResult>(this.getDisposables()) {
         @Override
         public void onNext(TransResult result) {
            Intrinsics.checkParameterIsNotNull(result, "result");
            Log.d("TranslateTextActivity", result.toString());
            TranslateTextActivity.this.showResult(text, from, to, result);
         }

         @Override
         public void onComplete() {
            Log.d("TranslateTextActivity", "onComplete");
         }

         @Override
         public void onError(UserReadableException ex) {
            Intrinsics.checkParameterIsNotNull(ex, "ex");
            Log.d("TranslateTextActivity", "onError");
            // Errors only show the exception message as a toast; the panels and the editor stay as
            // they were.
            com.ui.toast.ToastUtils.show(ex.message);
            ex.printStackTrace();
         }
      });
   }

   private final void showResult(String origin, Language from, Language to, TransResult transResult) {
      // Only the first entry of trans_result is used; a null or empty list shows nothing and saves
      // no history.
      List results = transResult.getTrans_result();
      if (results != null && !results.isEmpty()) {
         results = transResult.getTrans_result();
         TransTextResult first;
         if (results != null) {
            first = (TransTextResult)results.get(0);
         } else {
            first = null;
         }

         if (first != null) {
            // What the class's defaults give for the id, the time and the demo flag: javac cannot call
            // Kotlin's default-argument constructor.
            TransTextHistory history = new TransTextHistory(UUID.randomUUID().toString(), from, to, origin, first.getDst(), System.currentTimeMillis(), false);
            // History is written before the panel switch, so the next refresh of the history panel
            // lists this entry.
            AppUtils.INSTANCE.addSearchHistory(history);
            this.resultFragment.showTransResult(first);
            MiscUtil.hideKeyboard(binding.etContent);
            this.switchPanel(false);
            // Focus moves to the title bar on a later main-thread pass, after the keyboard hide
            // and panel transaction are issued, so the editor ends up unfocused.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
               @Override
               public final void run() {
                  ConstraintLayout layoutTitle = TranslateTextActivity.this.binding.layoutTitle;
                  layoutTitle.setFocusableInTouchMode(true);
                  TranslateTextActivity.this.binding.layoutTitle.requestFocus();
               }
            });
         }

      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only RESULT_OK with data is handled. A cancelled picker keeps the current languages.
      if (resultCode == Activity.RESULT_OK) {
         if (data != null) {
            Language language;
            int type;
            switch(requestCode) {
            case 100:
            case 101:
               // trans_type defaults to 1 when absent, which updates the target. A missing
               // language becomes a new empty Language rather than keeping the old one.
               type = data.getIntExtra("trans_type", 1);
               language = data.getParcelableExtra("language");
               if (type == 0) {
                  if (language != null) {
                     this.fromLanguage = language;
                  } else {
                     this.fromLanguage = new Language();
                  }
               } else if (type == 1) {
                  if (language != null) {
                     this.toLanguage = language;
                  } else {
                     this.toLanguage = new Language();
                  }
               }

               this.updateLanguageLabels();
               break;
            // A successful return from the app settings screen opens the voice input flow again,
            // the same as when permissions are already granted.
            case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE:
               this.openVoiceInput();
            }
         }

      }
   }

   private final boolean hasPermissions() {
      // Arrays.copyOf passes a copy of the array as the varargs argument.
      return EasyPermissions.hasPermissions(this, Arrays.copyOf(this.permissions, this.permissions.length));
   }

   /**
    * EasyPermissions calls this annotated method again once every permission requested with code
    * 123 is granted, so a grant from the prompt continues straight into openVoiceInput.
    */
   @AfterPermissionGranted(123)
   private final void checkPermission() {
      if (this.hasPermissions()) {
         this.openVoiceInput();
      } else {
         EasyPermissions.requestPermissions(this, "APP需要内部图片、文件、相机等权限，这些需要权限授予", 123, Arrays.copyOf(this.permissions, this.permissions.length));
      }

   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Intrinsics.checkParameterIsNotNull(permissions, "permissions");
      Intrinsics.checkParameterIsNotNull(grantResults, "grantResults");
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Forwarding to EasyPermissions is what triggers the @AfterPermissionGranted rerun of
      // checkPermission.
      EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
   }

   /**
    * The free use is spent here, before any speech is recognised; a refused check shows the
    * VipDialogFragment instead of the voice dialog.
    */
   private final void openVoiceInput() {
      FreeTrialChecker checker = FreeTrialChecker.Companion.getInstance();
      String feature = "common_translation";
      if (!checker.tryConsumeFreeTimes(feature)) {
         VipDialogFragment.companion.newInstance().show(this.getSupportFragmentManager(), "TranslateTextActivity");
      } else {
         VoiceInputFragment.Companion.newInstance().show(this.getSupportFragmentManager(), "TranslateTextActivity");
      }

   }

   /**
    * A null or empty value does nothing. Otherwise the text replaces the editor content and is
    * translated straight away, on the free use spent when voice input opened.
    */
   public final void setSourceText(String originText) {
      CharSequence sequence = originText;
      boolean isEmpty;
      if (sequence != null && sequence.length() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      if (!isEmpty) {
         ClearableEditText etContent = binding.etContent;
         Editable editable = Editable.Factory.getInstance().newEditable(sequence);
         etContent.setText(editable);
         this.requestTranslation(originText, this.fromLanguage, this.toLanguage);
      }

   }

   public final void focusEditText() {
      ClearableEditText etContent = binding.etContent;
      // The keyboard is requested after a 500 ms delay, posted through the editor's handler so
      // that it runs on the main thread.
      etContent.getHandler().postDelayed(new Runnable() {
         @Override
         public final void run() {
            MiscUtil.showKeyboard(TranslateTextActivity.this.binding.etContent);
         }
      }, 500L);
   }

   public TranslateTextActivity() {
      // These defaults hold only until onCreate reads the intent extras.
      this.fromLanguage = LanguageManager.INSTANCE.getDefaultFromLanguage();
      this.toLanguage = LanguageManager.INSTANCE.getDefaultToLanguage();
      this.transType = 10;
      this.srcText = "";
      // Both fragments are created once per activity and reused on every panel switch; initViews
      // takes the restored ones instead when the activity is recreated.
      this.historyFragment = TransTextHistoryFragment.Companion.newInstance(1);
      this.resultFragment = InterpretationFragment.Companion.newInstance();
      // Shows the mic button above the soft keyboard while the keyboard is open
      this.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public final void onGlobalLayout() {
            Rect frame = new Rect();
            Window window = TranslateTextActivity.this.getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(frame);
            // Keyboard height is the screen height minus the visible frame height. With a 2000 px
            // screen and a visible frame from 0 to 1200, keyboardHeight is 800, above the 666
            // threshold of one third, so the mic moves up 800 px; a 100 px inset such as a
            // navigation bar stays under the threshold.
            int keyboardHeight = DisplayUtil.INSTANCE.getScreenHeight(TranslateTextActivity.this) - (frame.bottom - frame.top);
            boolean isKeyboardVisible = keyboardHeight > DisplayUtil.INSTANCE.getScreenHeight(TranslateTextActivity.this) / 3;
            if (isKeyboardVisible) {
               ImageView ivMic = TranslateTextActivity.this.binding.ivMic;
               ivMic.setVisibility(View.VISIBLE);
               // A duration of 0 makes the mic jump straight to its place above the keyboard.
               TranslateTextActivity.this.binding.ivMic.animate().translationY(-((float)keyboardHeight)).setDuration(0L).start();
            } else {
               TranslateTextActivity.this.binding.ivMic.animate().translationY(0.0F).start();
               ImageView ivMic = TranslateTextActivity.this.binding.ivMic;
               ivMic.setVisibility(View.GONE);
            }

         }
      };
   }

   public static final class Companion {
      /**
       * Puts the four extras that onCreate reads; srcText may be empty, in which case nothing is
       * translated on start.
       */
      public final void start(Context context, Language from, Language to, int transType, String srcText) {
         Intrinsics.checkParameterIsNotNull(context, "context");
         Intrinsics.checkParameterIsNotNull(from, "from");
         Intrinsics.checkParameterIsNotNull(to, "to");
         Intrinsics.checkParameterIsNotNull(srcText, "srcText");
         Intent intent = new Intent(context, TranslateTextActivity.class);
         intent.putExtra("language_from", from);
         intent.putExtra("language_to", to);
         intent.putExtra("trans_type", transType);
         intent.putExtra("src_text", srcText);
         context.startActivity(intent);
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Kotlin function adapter: the Object overload casts and delegates, returning Unit as a
    * Function1 must. A clicked entry restores its languages and source text and translates again
    * through translateInput, which spends a new free use.
    */
   final class HistoryItemListener extends Lambda implements Function1 {
      HistoryItemListener() {
         super(1);
      }

      @Override
      public Object invoke(Object value) {
         this.invoke((TransTextHistory)value);
         return Unit.INSTANCE;
      }

      public final void invoke(TransTextHistory item) {
         Intrinsics.checkParameterIsNotNull(item, "it");
         TranslateTextActivity.this.fromLanguage = item.getFrom();
         TranslateTextActivity.this.toLanguage = item.getTo();
         TranslateTextActivity.this.updateLanguageLabels();
         ClearableEditText etContent = TranslateTextActivity.this.binding.etContent;
         Editable editable = Editable.Factory.getInstance().newEditable(item.getSrc());
         etContent.setText(editable);
         TranslateTextActivity.this.translateInput();
      }
   }
}
