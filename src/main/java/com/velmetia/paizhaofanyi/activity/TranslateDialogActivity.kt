/*
 * Runs a push-to-talk conversation translator between Chinese and English and keeps its history on
 * screen. Holding one of the two speak buttons starts the speech client with that language as
 * source and the other as target, and lifting ends the session while dragging more than 200 pixels
 * cancels it. A final recognition result is sent to the translation API, and its first translated
 * item is saved to stored history and appended to dialogList, the list the adapter displays.
 * onCreate loads history, or seeds it with two demo entries, before initListeners creates the
 * adapter.
 */
package com.velmetia.paizhaofanyi.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import java.util.UUID

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ui.toast.ToastUtils
import com.baidu.asr.client.AsrClient
import com.baidu.asr.client.AsrConfig
import com.baidu.asr.client.RecognizeListener
import com.baidu.asr.client.model.TtsResult
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.base.BaseActivity
import com.velmetia.paizhaofanyi.databinding.TranslateDialogBinding
import com.velmetia.paizhaofanyi.dialog.ConfirmDialogFragment
import com.velmetia.paizhaofanyi.dialog.LanguageHintDialog
import com.velmetia.paizhaofanyi.dialog.VipDialogFragment
import com.velmetia.paizhaofanyi.entity.Language
import com.velmetia.paizhaofanyi.entity.TransDialog
import com.velmetia.paizhaofanyi.entity.TransResult
import com.velmetia.paizhaofanyi.network.RequestObserver
import com.velmetia.paizhaofanyi.network.UserReadableException
import com.velmetia.paizhaofanyi.util.AppUtils
import com.velmetia.paizhaofanyi.util.DisplayUtil
import com.velmetia.paizhaofanyi.util.FreeTrialChecker
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class TranslateDialogActivity : BaseActivity() {

    /**
     * Created in initRecyclerView, which onCreate reaches through initListeners; the clear-history
     * callback and addTranslationResult use it, so they depend on that having run.
     */
    private lateinit var mAdapter: TranslateDialogAdapter
    private var mAudioDialog: LanguageHintDialog? = null

    /**
     * Guards startRecording so a second press while a session runs does not start another; both
     * the stop and cancel paths clear it.
     */
    private var isRecording = false
    private var mRecognizer: AsrClient? = null
    private var mRecognizerParams: AsrConfig? = null

    /**
     * BaseMultiItemQuickAdapter picks a row layout by item type: type 1 uses the left-side layout
     * and type 2 the right-side one, and convert then fills the source and translated text.
     */
    inner class TranslateDialogAdapter(dialogs: MutableList<TransDialog>) : BaseMultiItemQuickAdapter<TransDialog, BaseViewHolder>(dialogs) {
        init {
            addItemType(1, R.layout.item_translate_dialog_left)
            addItemType(2, R.layout.item_translate_dialog_right)
        }

        override fun convert(helper: BaseViewHolder, item: TransDialog) {
            helper.setText(R.id.tv_src, item.src)
            helper.setText(R.id.tv_dst, item.dst)
        }
    }


    /**
     * Backing list for the adapter, which is built over it; every change here is followed by
     * notifyDataSetChanged so the list redraws.
     */
    private val dialogList: MutableList<TransDialog> = ArrayList()

    /**
     * Used both to check and to request permissions, so a permission added here covers both paths.
     */
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.RECORD_AUDIO
    )

    /**
     * Bound to the main looper so translation results are applied to the list on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun getContentView(): View {
        return initStatusBar()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // getContentView reads binding through initStatusBar, and binding is lateinit, so it is
        // inflated before super.onCreate to be ready for any call made from there.
        binding = TranslateDialogBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // On a first open the two demo entries are written to stored history as well as shown;
        // otherwise the stored history is loaded.
        if (AppUtils.isFirstOpenTransDialog) {
            val dialogs = getDefaultDialogs()
            AppUtils.setTransDialogHistory(dialogs)
            dialogList.addAll(dialogs)
        } else {
            dialogList.addAll(AppUtils.getTransDialogHistory())
        }
        // initListeners also builds the adapter, so it follows the list loading and must precede
        // anything that notifies mAdapter.
        initListeners()
        initRecognizer()
        // Asks for the recording permission (on a fresh install) before the first press.
        checkPermission()
    }

    fun initStatusBar(): LinearLayout {
        return binding.root
    }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    TranslateDialogActivity::class.java
                )
            )
        }

        /**
         * Builds two demo entries, one zh to en and one en to zh, each with bundled audio file
         * names and the demo flag set to true, which the speaker icon listener passes to the audio
         * player. Each call makes new random ids.
         */
        fun getDefaultDialogs(): ArrayList<TransDialog> {
            val dialogs = ArrayList<TransDialog>()
            dialogs.add(
                TransDialog(
                    UUID.randomUUID().toString(),
                    "zh",
                    "en",
                    "长按说几句话，目前仅支持中英互译；",
                    "Long press to say a few words. At present, only Chinese-English translation is supported;",
                    "1.mp3",
                    "2.mp3",
                    "",
                    true,
                )
            )
            dialogs.add(
                TransDialog(
                    UUID.randomUUID().toString(),
                    "en",
                    "zh",
                    "Long press the button to start talking;",
                    "长按按钮开始说话吧；",
                    "4.mp3",
                    "3.mp3",
                    "",
                    true,
                )
            )
            return dialogs
        }
    }

    private lateinit var binding: TranslateDialogBinding

    private fun initListeners() {
        binding.ivBack.setOnClickListener { finish() }
        binding.ivDelete.setOnClickListener {
            // Only a confirmed dialog clears data: the stored history key is removed and the
            // in-memory list emptied, after which the adapter shows its empty view.
            val confirmDialog = ConfirmDialogFragment.Companion(null).newInstance(getString(R.string.hint_clear_trans_dialog_history))
            confirmDialog.show(
                supportFragmentManager,
                "TranslateDialogActivity"
            )
            confirmDialog.setCallback { isConfirm: Boolean ->
                if (isConfirm) {
                    AppUtils.removeStoredValue("trans_dialog_history")
                    dialogList.clear()
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
        // Returning true consumes the touch stream, so the button keeps receiving MOVE and UP
        // events after the DOWN that started recording.
        binding.tvSpeakChinese.setOnTouchListener { v, event ->
            handleAudioTouch(chineseLanguage, event)
            true
        }
        binding.tvSpeakEnglish.setOnTouchListener { v, event ->
            handleAudioTouch(englishLanguage, event)
            true
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // A transparent 10dp divider serves as spacing between rows; showLastDivider adds the same
        // gap after the final row.
        val spaceHeight = DisplayUtil.INSTANCE.dpToPx(this, 10f).toInt()
        val divider: RecyclerView.ItemDecoration = HorizontalDividerItemDecoration.Builder(this)
            .color(
                ContextCompat.getColor(this, android.R.color.transparent)
            ).size(spaceHeight).showLastDivider().build()
        mAdapter = TranslateDialogAdapter(dialogList)
        mAdapter.setOnItemClickListener(DialogItemClickListener)
        // The adapter reports taps only on child views registered here, so both speaker icons must
        // be listed for DialogItemChildClickListener to fire.
        mAdapter.addChildClickViewIds(
            R.id.iv_speak_src,
            R.id.iv_speak_dst
        )
        mAdapter.setOnItemChildClickListener(DialogItemChildClickListener)
        val recyclerView = binding.recyclerView
        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        //设置item预加载
        layoutManager.initialPrefetchItemCount = 5
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(divider)
        recyclerView.adapter = mAdapter
        // Shown while dialogList is empty, including after history is cleared.
        mAdapter.setEmptyView(
            R.layout.layout_trans_dialog_history_empty
        )
    }

    /**
     * Maps the press gesture to the recording lifecycle. DOWN stores the start y and begins
     * recording, UP stops, and MOVE cancels once vertical drift exceeds 200 pixels; a press at
     * y=500 dragged to y=720 gives 220 and cancels. Other actions are ignored.
     */
    private fun handleAudioTouch(language: Language, event: MotionEvent) {
        if (event.action == MotionEvent.ACTION_DOWN) {
            downY = event.y
            Log.d("TranslateDialogActivity", "audioButtonDown() MotionEvent.ACTION_DOWN")
            startRecording(language)
        } else if (event.action == MotionEvent.ACTION_UP) {
            stopRecording()
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            var distance = Math.abs(event.y - downY).toInt()
            Log.d("TranslateDialogActivity", "--action move--instance:$distance")
            if (distance > 200) {
                cancelRecording()
            }
        }
    }

    private var downY = 0f
    /**
     * Matched against the pressed language by code only; the display names are not compared.
     */
    private var chineseLanguage = Language("", "中文", "zh", false)
    private var englishLanguage = Language("", "英文", "en", false)

    private fun startRecording(language: Language) {
        // The free-use quota is checked before the recording guard; when it is refused the VIP
        // dialog is shown and nothing is recorded.
        if (!FreeTrialChecker.getInstance().tryConsumeFreeTimes("dialog_translation")) {
            VipDialogFragment.companion.newInstance().show(supportFragmentManager, "TranslateDialogActivity")
            return
        }
        //如果正在录音则return
        if (isRecording) {
            return
        }
        isRecording = true
        // The pressed language becomes the source and the other the target, so the Chinese button
        // translates zh to en and the English button en to zh.
        if (chineseLanguage.code == language.code) {
            //假如按住中文按钮说话
            startSpeechRecognition(chineseLanguage, englishLanguage)
        } else if (englishLanguage.code == language.code) {
            //假如按住英文按钮说话
            startSpeechRecognition(englishLanguage, chineseLanguage)
        }
        // A new hint dialog replaces the reference on each press; stopRecording and
        // cancelRecording dismiss whichever one is current.
        mAudioDialog = LanguageHintDialog.Companion(null).newInstance(language)
        mAudioDialog?.show(
            supportFragmentManager,
            "TranslateDialogActivity"
        )
    }

    /**
     * Calls stop on the client, whereas cancelRecording calls cancel; both clear isRecording and
     * dismiss the hint dialog.
     */
    private fun stopRecording() {
        isRecording = false
        stopRecognizer()
        mAudioDialog?.dismiss()
    }

    private fun cancelRecording() {
        isRecording = false
        cancelRecognizer()
        mAudioDialog?.dismiss()
    }

    private fun initRecognizer() {
        mRecognizerParams = AsrConfig("YOUR_BAIDU_APP_ID", "YOUR_BAIDU_SECRET_KEY")
        mRecognizer = AsrClient(this, mRecognizerParams)
        // Only resultType 0 with error 0 leads to a translation request, using the recognized text
        // and the result's from and to codes; a nonzero error shows a toast, and other result
        // types are only logged.
        mRecognizer?.setRecognizeListener(object : RecognizeListener {
            override fun onResult(resultType: Int, result: TtsResult) {
                Log.d("TranslateDialogActivity", "recognizing：resultType = $resultType" + result.asrResult)
                if (resultType == 0) {
                    if (result.error == 0) {
                        Log.d("TranslateDialogActivity", "最终识别结果：" + result.asrResult)
                        Log.d("TranslateDialogActivity", "翻译结果：" + result.transResult)
                        val src = result.asrResult
                        val from = result.from
                        val to = result.to
                        requestTranslation(src, from, to)
                    } else {
                        Log.d("TranslateDialogActivity", "语音翻译出错 错误码：" + result.error + " 错误信息：" + result.errorMsg)
                        ToastUtils.show(R.string.voice_recognize_error)
                    }
                }
            }
        })
    }

    private fun startSpeechRecognition(from: Language, to: Language) {
        Log.d("TranslateDialogActivity", "开始语音识别")
        // The config is reapplied on each start: partial results off, end timeout 1, and auto stop
        // off, leaving the end of the session to stopRecording or cancelRecording.
        mRecognizerParams?.setPartialResult(false)
        mRecognizerParams?.setEndTimeout(1)
        mRecognizerParams?.setAutoStop(false)

        mRecognizer?.setConfig(mRecognizerParams)
        mRecognizer?.start(from.code, to.code)
    }

    private fun stopRecognizer() {
        Log.d("TranslateDialogActivity", "语音识别结束")
        mRecognizer?.stop()
    }

    private fun cancelRecognizer() {
        Log.d("TranslateDialogActivity", "语音识别取消")
        mRecognizer?.cancel()
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result carrying data continues on to the settings check.
        if (resultCode != RESULT_OK) {
            return
        }
        if (data != null) {
            // EasyPermissions uses this request code for its app settings screen, so this runs
            // after returning from it.
            if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
                onPermissionsGranted()
            }
        }
    }

    private fun hasPermissions(): Boolean {
        return EasyPermissions.hasPermissions(
            this,
            *permissions
        )
    }

    /**
     * EasyPermissions calls this method again once every permission under request code 123 is
     * granted, so this code must match the one passed to requestPermissions.
     */
    @AfterPermissionGranted(123)
    private fun checkPermission() {
        if (!hasPermissions()) {
            EasyPermissions.requestPermissions(
                this, "APP需要录音、读取通话状态、写文件等权限，这些需要权限授予",
                123, *permissions
            )
        } else {
            onPermissionsGranted()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding the results lets EasyPermissions resolve request 123 and run the annotated
        // checkPermission.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this@TranslateDialogActivity
        )
    }

    private fun onPermissionsGranted() {

    }


    private fun requestTranslation(
        text: String,
        from: String, to: String
    ) {
        apiManager.transText(text, from, to)
            .subscribe(object : RequestObserver<TransResult>(disposables) {
                override fun onNext(result: TransResult) {
                    onResult(result)
                }

                fun onResult(result: TransResult) {
                    Log.d("TranslateDialogActivity", result.toString())
                    // The list update is posted to the main handler, so it runs on the UI thread
                    // whatever thread onNext is called on.
                    handler.post({
                        addTranslationResult(text, from, to, result)
                    })
                }

                override fun onComplete() {
                    Log.d("TranslateDialogActivity", "onComplete")
                }

                // Failures show the exception's message as a toast, and no entry is added.
                override fun onError(e: UserReadableException) {
                    Log.d("TranslateDialogActivity", "onError")
                    ToastUtils.show(e.message)
                    e.printStackTrace()
                }
            })
    }

    private fun addTranslationResult(
        text: String, from: String, to: String, result: TransResult
    ) {
        // A non-null but empty result list adds nothing; a null list also adds nothing, because
        // textResult below is then null.
        if (result.trans_result != null && result.trans_result!!.isEmpty()) {
            return
        }
        // Only the first translated item is used; with two items, the second is dropped.
        val textResult = result.trans_result?.get(0);
        if (textResult != null) {
            // Missing speech file names become empty strings, and demo is false, unlike the seeded
            // entries.
            val dialog = TransDialog(
                UUID.randomUUID().toString(),
                from,
                to,
                text,
                textResult.dst,
                textResult.src_tts ?: "",
                textResult.dst_tts ?: "",
                "",
                false)
            //保存对话记录
            AppUtils.addTransDialogHistory(dialog)
            dialogList.add(dialog)
            mAdapter.notifyDataSetChanged()
        }
    }

}
