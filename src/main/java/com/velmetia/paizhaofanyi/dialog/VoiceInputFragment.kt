/*
 * Shows a bottom-anchored dialog that records speech with AsrClient, shows partial recognition in
 * the hint text and passes the latest partial text to the hosting TranslateTextActivity as its
 * source text. onViewCreated sets up the views first and then builds the recognizer, which starts
 * listening at once. Each partial result restarts a 3-second quiet period that ends in
 * dismissRunnable, and the complete button runs it at once. startListening also starts a 3-second
 * check for no speech and a 60-second cap. onDestroyView stops recognition and clears the timers
 * and pending callbacks, and the listener checks _binding because results can arrive after the
 * view is gone.
 */
package com.velmetia.paizhaofanyi.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.baidu.asr.client.RecognizeListener
import com.baidu.asr.client.AsrClient
import com.baidu.asr.client.AsrConfig
import com.baidu.asr.client.model.TtsResult
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.activity.TranslateTextActivity
import com.velmetia.paizhaofanyi.databinding.VoiceInputDialogBinding
import com.velmetia.paizhaofanyi.entity.Language
import com.velmetia.paizhaofanyi.util.AppUtils
import com.velmetia.paizhaofanyi.util.LanguageManager
import pl.droidsonroids.gif.GifDrawable

class VoiceInputFragment : DialogFragment() {

    private var _binding: VoiceInputDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var recordingAnimation: GifDrawable? = null
    private var recognizer: AsrClient? = null
    private var recognizerParams: AsrConfig? = null
    /**
     * Holds only the latest partial result. Final results are appended to the hint but not stored
     * here, so dismissWithResult passes this text, or null if no partial result arrived.
     */
    private var recognizedText: String? = null
    /**
     * Source language of the session; startListening makes the target the other of "zh" and "en".
     */
    private var language: Language = LanguageManager.INSTANCE.getChineseLanguage()
    /**
     * Bound to the main looper so dismissRunnable runs on the UI thread and can touch views.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    // Finishes once no new partial result has arrived for a while
    private val dismissRunnable = Runnable {
        stopListening()
        dismissWithResult()
    }
    /**
     * Caps a session at 60 seconds, while hintTimer is the 3-second no-speech check;
     * startListening cancels and restarts both.
     */
    private var timeoutTimer: CountDownTimer? = null
    private var hintTimer: CountDownTimer? = null

    companion object {
        fun newInstance(): VoiceInputFragment {
            return VoiceInputFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The no-title feature must be requested before the dialog's content is set, so it is done
        // here and not in onViewCreated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = VoiceInputDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        // setupViews must run first, because setupRecognizer ends in startListening, which needs
        // recordingAnimation and the language restored from the saved choice.
        setupRecognizer()
    }

    private fun setupViews() {
        // Leaves voice input for typing; the recognized text is not passed to the activity on this
        // path.
        binding.ivKeyboard.setOnClickListener {
            dismiss()
            stopListening()
            (activity as? TranslateTextActivity)?.focusEditText()
        }

        // Any saved code other than "en", including a null setting, falls back to Chinese into
        // English.
        val current = AppUtils.getVoiceTransCurrent()
        val activity = activity as? TranslateTextActivity
        if ("en" == current?.code) {
            binding.rgLanguage.check(R.id.rb_en)
            activity?.setLanguages(LanguageManager.INSTANCE.getEnglishLanguage(), LanguageManager.INSTANCE.getChineseLanguage())
            language = LanguageManager.INSTANCE.getEnglishLanguage()
        } else {
            binding.rgLanguage.check(R.id.rb_zh)
            activity?.setLanguages(LanguageManager.INSTANCE.getChineseLanguage(), LanguageManager.INSTANCE.getEnglishLanguage())
            language = LanguageManager.INSTANCE.getChineseLanguage()
        }

        // Saves the choice and updates the activity's language pair, but a session already running
        // keeps its old language until startListening runs again from the mic button.
        binding.rgLanguage.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_en -> {
                    AppUtils.setVoiceTransCurrent(LanguageManager.INSTANCE.getEnglishLanguage())
                    language = LanguageManager.INSTANCE.getEnglishLanguage()
                    (this.activity as? TranslateTextActivity)?.setLanguages(language, LanguageManager.INSTANCE.getChineseLanguage())
                }
                R.id.rb_zh -> {
                    AppUtils.setVoiceTransCurrent(LanguageManager.INSTANCE.getChineseLanguage())
                    language = LanguageManager.INSTANCE.getChineseLanguage()
                    (this.activity as? TranslateTextActivity)?.setLanguages(language, LanguageManager.INSTANCE.getEnglishLanguage())
                }
            }
        }

        binding.ivMic.setOnClickListener {
            startListening()
        }
        // Removing the pending callback first stops the runnable from running a second time after
        // it has already dismissed the dialog.
        binding.tvComplete.setOnClickListener {
            handler.removeCallbacks(dismissRunnable)
            dismissRunnable.run()
        }

        // Assumes the layout gives ivRecording a GifDrawable, otherwise the cast throws; the
        // animation stays stopped until listening starts.
        recordingAnimation = binding.ivRecording.drawable as GifDrawable
        recordingAnimation?.stop()
    }

    override fun onResume() {
        super.onResume()
        // The dialog window exists by onResume. For example, a 1080x2400 screen gives a window of
        // 1080x768 pinned to the bottom.
        val displayMetrics = resources.displayMetrics
        val window = dialog?.window
        val params = window?.attributes
        params?.width = displayMetrics.widthPixels
        params?.height = (displayMetrics.heightPixels * 0.32).toInt()
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    private fun setupRecognizer() {
        recognizerParams = AsrConfig(
            "YOUR_APP_ID",
            "YOUR_SECRET_KEY"
        )
        recognizer = AsrClient(requireContext(), recognizerParams)
        recognizer?.setRecognizeListener(object : RecognizeListener {
            override fun onResult(resultType: Int, result: TtsResult) {
                Log.d("VoiceInputFragment", "recognizing：resultType = $resultType${result.asrResult}")
                recordingAnimation?.stop()
                if (_binding == null) {
                    Log.d("VoiceInputFragment", "recognizing：dialog has dismissed")
                    return
                }
                // Type 1 is a partial result. Each one restarts the 3000 ms wait, so partial
                // results at 0 s and 2 s close the dialog at about 5 s.
                if (resultType == 1) {
                    Log.d("VoiceInputFragment", "中间识别结果：" + result.asrResult)
                    recognizedText = result.asrResult
                    binding.tvHint.text = recognizedText
                    binding.tvComplete.visibility = View.VISIBLE
                    handler.removeCallbacks(dismissRunnable)
                    handler.postDelayed(dismissRunnable, 3000L)
                } else if (resultType == 0) {
                    if (result.error == 0) {
                        Log.d("VoiceInputFragment", "最终识别结果：" + result.asrResult)
                        Log.d("VoiceInputFragment", "翻译结果：" + result.transResult)
                        binding.tvHint.append(result.asrResult)
                        binding.tvHint.append("\n")
                    } else {
                        Log.d(
                            "VoiceInputFragment", "语音翻译出错 错误码：" + result.error + " 错误信息："
                                    + result.errorMsg
                        )
                        binding.tvHint.text = getString(R.string.voice_input_error)
                    }
                }
            }
        })
        startListening()
    }

    private fun dismissWithResult() {
        // dismiss() commits its removal asynchronously, so the activity is still attached when the
        // source text is handed over.
        dismiss()
        (activity as? TranslateTextActivity)?.setSourceText(recognizedText)
    }

    private fun startListening() {
        recordingAnimation?.start()
        Log.d("VoiceInputFragment", "开始语音识别")
        binding.tvHint.text = getString(R.string.voice_input_listening)
        // Applied again at every start: partial results on and auto-stop off, so a session ends
        // only through stopListening, the timers or dismissal.
        recognizerParams?.setPartialResult(true)
        recognizerParams?.setAutoStop(false)
        recognizer?.setConfig(recognizerParams)
        // The target is "en" only when the source is "zh"; every other source code is translated
        // into "zh".
        recognizer?.start(language.code, if ("zh" == language.code) "en" else "zh")
        hintTimer?.cancel()
        // Shows an error if nothing was recognized shortly after starting
        hintTimer = object : CountDownTimer(3000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                if (_binding == null) return
                // A partial result within the first 3 seconds sets recognizedText, and the session
                // then keeps going; without one, the error shows, the mic reappears and
                // recognition stops.
                if (recognizedText.isNullOrEmpty()) {
                    binding.tvHint.text = getString(R.string.voice_input_error)
                    binding.tvComplete.visibility = View.GONE
                    binding.ivMic.visibility = View.VISIBLE
                    stopListening()
                }
            }
        }.start()
        timeoutTimer?.cancel()
        timeoutTimer = object : CountDownTimer(60000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                // Closes the dialog even if nothing was recognized, in which case null is passed
                // as the source text.
                dismissWithResult()
            }
        }.start()
    }

    private fun stopListening() {
        Log.d("VoiceInputFragment", "语音识别结束")
        // Does not cancel the timers or a posted dismissRunnable; onDestroyView and the complete
        // path handle those.
        recognizer?.stop()
        recordingAnimation?.reset()
    }

    override fun onDestroyView() {
        stopListening()
        // The timers and a posted quiet-period close would otherwise act on the closed dialog.
        hintTimer?.cancel()
        timeoutTimer?.cancel()
        handler.removeCallbacks(dismissRunnable)
        super.onDestroyView()
        // Cleared last so that late recognizer callbacks and timer finishes see null and return
        // early.
        _binding = null
    }
}
