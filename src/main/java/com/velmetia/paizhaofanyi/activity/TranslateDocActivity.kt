/*
 * Runs document translation as a chain of server calls. Picking a file copies it into app storage,
 * fetches the translation config and asks the server to count the file; the count's amount,
 * rounded up, is the cost in cards. Translating records that cost, saves a history entry, starts
 * the translation, reports the returned request id, queries the record and then downloads the
 * result file. A translation can start only when docFile, docStats and transConfig are all set and
 * translating is false, and every history save reloads both the history list and the remaining
 * cards.
 */
package com.velmetia.paizhaofanyi.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import com.ui.toast.ToastUtils
import com.velmetia.paizhaofanyi.R
import com.velmetia.paizhaofanyi.base.BaseActivity
import com.velmetia.paizhaofanyi.databinding.TranslateDocBinding
import com.velmetia.paizhaofanyi.entity.Language
import com.velmetia.paizhaofanyi.entity.TransConfig
import com.velmetia.paizhaofanyi.entity.TransDocHistory
import com.velmetia.paizhaofanyi.entity.TransDocHistoryKt
import com.velmetia.paizhaofanyi.entity.TransDocResult
import com.velmetia.paizhaofanyi.entity.TransDocStats
import com.velmetia.paizhaofanyi.entity.UserProfile
import com.velmetia.paizhaofanyi.entity.XUser
import com.velmetia.paizhaofanyi.fragment.TransDocHistoryFragment
import com.velmetia.paizhaofanyi.network.RequestObserver
import com.velmetia.paizhaofanyi.network.UserReadableException
import com.velmetia.paizhaofanyi.util.AppUtils
import com.velmetia.paizhaofanyi.util.DocDownloader
import com.velmetia.paizhaofanyi.util.DocTranslateManager
import com.velmetia.paizhaofanyi.util.LanguageManager
import java.io.File

/**
 * Document translation: the user uploads a document, which is counted for its cost in
 * translation cards; "translate now" takes the cards, translates the document, downloads the
 * translated file, keeps it in the history and opens the result.
 */
class TranslateDocActivity : BaseActivity() {

    private lateinit var binding: TranslateDocBinding

    /**
     * The language pair starts as Chinese to English until the user picks other languages or swaps
     * them.
     */
    private var fromLanguage: Language = LanguageManager.INSTANCE.chineseLanguage
    private var toLanguage: Language = LanguageManager.INSTANCE.englishLanguage
    private val docManager = DocTranslateManager()
    /**
     * A single fragment instance is kept, so onRestart and saveHistory reload the same list that
     * onCreate added.
     */
    private val historyFragment = TransDocHistoryFragment.newInstance()

    /**
     * The uploaded document and what its count answered; all null while none is uploaded.
     */
    private var docFile: File? = null
    private var docStats: TransDocStats? = null
    private var transConfig: TransConfig? = null
    /**
     * Blocks a second translateDocument call while a chain is running; showTranslating sets it and
     * clears it.
     */
    private var translating = false

    companion object {
        /**
         * These request codes tell onActivityResult which picker answered: the source language,
         * the target language or the document.
         */
        private const val REQUEST_SRC_LANGUAGE = 100
        private const val REQUEST_DST_LANGUAGE = 101
        private const val REQUEST_DOC = 102

        fun start(context: Context) {
            context.startActivity(Intent(context, TranslateDocActivity::class.java))
        }
    }

    override fun getContentView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = TranslateDocBinding.inflate(layoutInflater)
        // The binding is inflated before super.onCreate, so getContentView already has a root if
        // the base class asks for it during creation.
        super.onCreate(savedInstanceState)
        initViews()
        showLanguages()
        // The card count is shown first from the stored profile and then refreshed from the server
        // by fetchLeftCards.
        showLeftCards()
        supportFragmentManager.beginTransaction().add(R.id.layout_history, historyFragment).commit()
        fetchLeftCards()
    }

    override fun onRestart() {
        super.onRestart()
        // The history may have been cleared on the history screen meanwhile.
        historyFragment.loadHistories()
    }

    private fun initViews() {
        binding.ivBack.setOnClickListener { finish() }
        binding.layoutUploadDoc.setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            // Any MIME type is accepted, and CATEGORY_OPENABLE limits the picker to items that can
            // be opened as a stream, which copyDocument needs.
            intent.type = "*/*"
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            startActivityForResult(intent, REQUEST_DOC)
        }
        binding.ivDeleteDoc.setOnClickListener { resetDocument() }
        binding.layoutSrcLanguage.setOnClickListener { selectLanguage(fromLanguage, REQUEST_SRC_LANGUAGE) }
        binding.layoutDstLanguage.setOnClickListener { selectLanguage(toLanguage, REQUEST_DST_LANGUAGE) }
        binding.ivReverse.setOnClickListener {
            val temp = fromLanguage
            fromLanguage = toLanguage
            toLanguage = temp
            showLanguages()
        }
        binding.layoutTranslate.setOnClickListener { translateDocument() }
        binding.tvViewMore.setOnClickListener {
            startActivity(Intent(this, TransDocHistoryActivity::class.java))
        }
    }

    private fun selectLanguage(language: Language, requestCode: Int) {
        val intent = Intent(this, SelectDocLanguageActivity::class.java)
        intent.putExtra("language", language)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker, or one that returns no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        if (requestCode == REQUEST_DOC) {
            data.data?.let { uploadDocument(it) }
            return
        }
        // Both language pickers answer under the key "language", the same key selectLanguage uses
        // to send the current choice.
        val language = data.getParcelableExtra<Language>("language") ?: return
        if (requestCode == REQUEST_SRC_LANGUAGE) {
            fromLanguage = language
        } else if (requestCode == REQUEST_DST_LANGUAGE) {
            toLanguage = language
        }
        showLanguages()
    }

    private fun showLanguages() {
        binding.tvSrcLanguage.text = fromLanguage.name
        binding.tvDstLanguage.text = toLanguage.name
        binding.ivSrcFlag.setImageResource(docManager.getLangIcon(fromLanguage))
        binding.ivDstFlag.setImageResource(docManager.getLangIcon(toLanguage))
    }

    private fun uploadDocument(uri: Uri) {
        // A copy that fails leaves the previous document and its count in place.
        val file = copyDocument(uri)
        if (file == null) {
            ToastUtils.show(getString(R.string.read_doc_failed))
            return
        }
        docFile = file
        binding.tvUploadedDoc.text = file.name
        binding.layoutUploadDoc.visibility = View.GONE
        binding.layoutUploadedDoc.visibility = View.VISIBLE
        // Counting starts at once, so the cost is known before the user taps translate.
        countDocument(file)
    }

    /**
     * Copies the picked document into the app's files, each upload in a folder of its own, so the
     * history keeps it under its own name; null when it cannot be read.
     */
    private fun copyDocument(uri: Uri): File? {
        // The provider's display name is preferred when it has one; otherwise the last path
        // segment is used, and "document" if even that is missing.
        var name = uri.lastPathSegment ?: "document"
        contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) {
                name = it.getString(0)
            }
        }
        // A folder named by the current millisecond count keeps two uploads of report.pdf apart,
        // as doc/<millis>/report.pdf.
        val file = File(File(filesDir, "doc/" + System.currentTimeMillis()), name)
        return try {
            // A null input stream fails through !!, and the catch turns that, like any read or
            // write failure, into null.
            file.parentFile!!.mkdirs()
            contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            file
        } catch (e: Exception) {
            null
        }
    }

    private fun countDocument(file: File) {
        showLoading()
        // The config is fetched again on every count and kept for translateDocument, which sends
        // it again.
        getApiManager().transConfig()
            .flatMap { config ->
                transConfig = config
                getApiManager().docCount(file, fromLanguage.code, toLanguage.code, config)
            }
            .subscribe(object : RequestObserver<TransDocStats>(disposables) {
                override fun onNext(stats: TransDocStats) {
                    hideLoading()
                    // A document deleted or replaced meanwhile leaves the screen as it is.
                    if (file == docFile) {
                        docStats = stats
                        binding.tvCostCards.text = getString(R.string.format_cost_cards, costCards(stats))
                        binding.layoutChargeDesc.visibility = View.VISIBLE
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: UserReadableException) {
                    hideLoading()
                    // A failed count drops the document only if it is still the current one; the
                    // message shows in either case.
                    if (file == docFile) {
                        resetDocument()
                    }
                    ToastUtils.show(e.message)
                }
            })
    }

    private fun costCards(stats: TransDocStats): Int {
        // Partial cards round up: an amount of 2.3 costs 3 cards, while 2.0 costs 2.
        return Math.ceil(stats.amount).toInt()
    }

    private fun resetDocument() {
        // Only the document and its count are cleared; transConfig stays until the next count
        // overwrites it.
        docFile = null
        docStats = null
        binding.tvUploadedDoc.text = ""
        binding.layoutUploadedDoc.visibility = View.GONE
        binding.layoutChargeDesc.visibility = View.GONE
        binding.layoutUploadDoc.visibility = View.VISIBLE
    }

    private fun showLeftCards() {
        // Shows 0 while no profile is stored.
        binding.tvLeftCards.text = getString(R.string.format_left_cards, UserProfile.read()?.times ?: 0)
    }

    private fun fetchLeftCards() {
        // Errors are ignored, leaving the stored count on screen.
        getApiManager().getAccountInfo(XUser.getAccountId())
            .subscribe(object : RequestObserver<UserProfile>(disposables) {
                override fun onNext(profile: UserProfile) {
                    UserProfile.save(profile)
                    showLeftCards()
                }

                override fun onComplete() {
                }

                override fun onError(e: UserReadableException) {
                }
            })
    }

    private fun translateDocument() {
        val file = docFile
        val stats = docStats
        val config = transConfig
        if (translating) {
            return
        }
        if (file == null || stats == null || config == null) {
            ToastUtils.show(getString(R.string.upload_doc_first))
            return
        }
        // The language codes are captured now, so swapping languages while the chain runs does not
        // change this translation or its history entry.
        val from = fromLanguage.code
        val to = toLanguage.code
        // Set only after the cards are taken. In onError, a null value marks a failure before that
        // point, which saves no history entry.
        var history: TransDocHistory? = null
        showTranslating(true)
        // The cost is recorded first, and its consume id later links the translation request to
        // this charge.
        getApiManager().recordTransDoc(costCards(stats))
            .flatMap { consumeId ->
                // The cards are taken: from here on the document is kept in the history.
                val translatingHistory = TransDocHistory(
                    from = from,
                    to = to,
                    srcPath = file.path,
                    dstPath = null,
                    status = TransDocHistoryKt.TRANSLATING
                )
                history = translatingHistory
                saveHistory(translatingHistory)
                // The translation returns a request id, which is reported against the consume id
                // before the record is queried; the chain ends in one TransDocResult for onNext.
                getApiManager().docTrans(stats.fileId, from, to, config).flatMap { requestId ->
                    getApiManager().reportBaiduRequestId(consumeId, requestId)
                        .flatMap { getApiManager().queryTransRecord(consumeId, requestId) }
                }
            }
            .subscribe(object : RequestObserver<TransDocResult>(disposables) {
                override fun onNext(result: TransDocResult) {
                    // history is assigned in the first flatMap, which runs before any result can
                    // arrive, so the !! holds here.
                    downloadResult(result.fileSrcUrl, history!!)
                }

                override fun onComplete() {
                }

                override fun onError(e: UserReadableException) {
                    history?.let {
                        it.status = TransDocHistoryKt.TRANSLATE_FAILED
                        saveHistory(it)
                    }
                    showTranslating(false)
                    ToastUtils.show(e.message)
                }
            })
    }

    /**
     * Downloads the translated file beside the source one and opens the result.
     */
    private fun downloadResult(url: String, history: TransDocHistory) {
        // srcPath comes from the uploaded copy, so the result lands in the same upload folder.
        val src = File(history.srcPath!!)
        // The target code is prefixed to the name, so report.pdf translated to en becomes
        // en_report.pdf.
        val dst = File(src.parentFile, history.to + "_" + src.name)
        history.srcUrl = url
        DocDownloader.getInstance().download(url, dst) { ok ->
            runOnUiThread {
                if (ok) {
                    history.dstPath = dst.path
                    history.status = TransDocHistoryKt.TRANSLATE_SUCCESS
                } else {
                    history.status = TransDocHistoryKt.TRANSLATE_FAILED
                }
                // The entry is saved on success and on failure alike, so it never stays in the
                // translating state once the download ends.
                saveHistory(history)
                showTranslating(false)
                if (ok) {
                    TransDocResultActivity.start(this, history)
                } else {
                    ToastUtils.show(getString(R.string.trans_doc_failed))
                }
            }
        }
    }

    private fun saveHistory(history: TransDocHistory) {
        // Each save also reloads the list and the card count, because by the time an entry exists
        // the server has already taken the cards.
        AppUtils.saveTransDocHistory(history)
        historyFragment.loadHistories()
        fetchLeftCards()
    }

    private fun showTranslating(on: Boolean) {
        // Every exit from a translation calls this with false, which allows the next tap to start
        // one.
        translating = on
        binding.ivTranslating.visibility = if (on) View.VISIBLE else View.GONE
        binding.tvTranslateNow.setText(if (on) R.string.translating_ else R.string.translate_now)
    }
}
