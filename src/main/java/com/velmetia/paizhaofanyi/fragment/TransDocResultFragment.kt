/*
 * Shows the plain text of one side of a document translation. newInstance stores a tab number and
 * the history in the arguments. onViewCreated reads them back, picks the source or translated
 * path, and hands the file to readText. A missing history, path or file leaves the text empty. The
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.velmetia.paizhaofanyi.fragment

import android.os.Bundle
import android.util.Xml
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velmetia.paizhaofanyi.base.BaseFragment
import com.velmetia.paizhaofanyi.databinding.FragmentTransDocResultBinding
import com.velmetia.paizhaofanyi.entity.TransDocHistory
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.util.zip.ZipFile

/**
 * One tab of TransDocResultActivity: the text of the source document (tab 0) or of the
 * translated one (tab 1) of a TransDocHistory.
 */
class TransDocResultFragment : BaseFragment() {

    /**
     * Null outside the view's lifetime, so it must not be used after onDestroyView.
     */
    private var binding: FragmentTransDocResultBinding? = null

    companion object {
        fun newInstance(tab: Int, history: TransDocHistory): TransDocResultFragment {
            return TransDocResultFragment().apply {
                arguments = Bundle().apply {
                    putInt("tab", tab)
                    putParcelable("trans_doc_history", history)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTransDocResultBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val history = args.getParcelable<TransDocHistory>("trans_doc_history")
        // Tab 0 selects srcPath; any other tab value selects dstPath.
        val path = if (args.getInt("tab") == 0) history?.srcPath else history?.dstPath
        val file = path?.let { File(it) }
        // Checking existence first turns a missing file into empty text instead of a read
        // exception.
        binding!!.contentText.text = if (file != null && file.exists()) readText(file) else ""
    }

    /**
     * A .docx shows its text runs (w:t), a line per paragraph (w:p); any other file as text.
     * Xml's parser reads names without their namespace prefix.
     */
    private fun readText(file: File): String {
        // The suffix match ignores case, so "Report.DOCX" is also opened as a zip.
        if (!file.name.endsWith(".docx", true)) {
            return file.readText()
        }
        val text = StringBuilder()
        ZipFile(file).use { zip ->
            val parser = Xml.newPullParser()
            // A .docx is a zip archive whose body text sits in the word/document.xml entry.
            parser.setInput(zip.getInputStream(zip.getEntry("word/document.xml")), "UTF-8")
            var inRun = false
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    // Every start tag resets the flag, so text counts only when directly inside a
                    // t element. For example, in <w:r><w:t>Hi</w:t></w:r> only "Hi" is kept.
                    XmlPullParser.START_TAG -> inRun = parser.name == "t"
                    XmlPullParser.TEXT -> if (inRun) text.append(parser.text)
                    // Closing a paragraph adds a newline. Closing any other element ends the run,
                    // so text between elements is dropped.
                    XmlPullParser.END_TAG -> if (parser.name == "p") text.append('\n') else inRun = false
                }
            }
        }
        return text.toString()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views while the fragment itself may live on.
        binding = null
    }
}
