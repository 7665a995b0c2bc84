/*
 * Runs the document-translation screen under Robolectric against BackendServer, from counting an
 * uploaded file through translating it, keeping it in history and opening the result screen. setUp
 * clears the stored document history and writes a two-line UTF-8 text file into the app cache
 * before each test. signIn gives the server account a card count and saves the matching session
 * locally, pick answers the upload picker with the current doc, and upload adds a wait for the
 * charge description. Other tests cover a missing result file in DocDownloader, a signed-out
 * attempt, a .docx archive whose text runs are translated in place, and a format refused at count
 * time.
 */
package com.velmetia.paizhaofanyi.activity;

import static com.velmetia.paizhaofanyi.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import com.velmetia.paizhaofanyi.R;
import com.velmetia.paizhaofanyi.AppTestRunner;
import com.velmetia.paizhaofanyi.entity.TransDocHistory;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.util.AppUtils;
import com.velmetia.paizhaofanyi.util.DocDownloader;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(AppTestRunner.class)
public class TranslateDocActivityTest {

    /**
     * The file handed to the picker; setUp points it at notes.txt, and some tests point it at
     * another file in the same cache folder before building the activity.
     */
    private File doc;

    @Before
    public void setUp() throws Exception {
        // Without this an entry kept by an earlier test would break the size checks, which expect
        // exactly one entry or none.
        AppUtils.INSTANCE.removeStoredValue("trans_doc_history");
        doc = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        // Both lines end in a newline, so the translated output is expected as two prefixed lines,
        // each with its trailing newline.
        Files.write(doc.toPath(), "你好\n世界\n".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Signs in on the server, sets how many cards the account holds, and saves the account id and
     * token as the local user so the screen acts as that account; the count set here is what
     * tv_left_cards later shows.
     */
    private static void signIn(String mobile, int cards) {
        BackendServer.Session session = BackendServer.signIn(mobile);
        BackendServer.account(mobile).times = cards;
        XUser user = new XUser();
        user.accountId = session.accountId;
        user.token = session.token;
        XUser.save(user);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both give false.
     */
    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Clicks "upload" and answers the document picker with the test's file. */
    private void pick(TranslateDocActivity activity) {
        activity.findViewById(R.id.layout_upload_doc).performClick();
        // getNextStartedActivity removes the intent from the queue, so later checks of started
        // activities only see what follows this click.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(doc)));
    }

    private void upload(TranslateDocActivity activity) {
        pick(activity);
        // The charge description appears only once the server has counted the document, so this
        // wait means the count succeeded; a refused file would never show it, which is why the
        // refused-format test calls pick alone.
        waitFor(() -> shown(activity, R.id.layout_charge_desc));
    }

    @Test
    public void documentIsCountedTranslatedKeptAndOpened() {
        signIn("13800000071", 5);
        TranslateDocActivity activity = Robolectric.buildActivity(TranslateDocActivity.class).setup().get();
        // The card count loads asynchronously; 5 is the number signIn gave this account.
        waitFor(() -> text(activity, R.id.tv_left_cards).contains("5"));
        assertEquals("中文", text(activity, R.id.tv_src_language));
        assertEquals("英语", text(activity, R.id.tv_dst_language));

        upload(activity);
        assertEquals("notes.txt", text(activity, R.id.tv_uploaded_doc));
        // This two-line file costs one card, the one the consume record and the 5 to 4 drop
        // confirm later.
        assertTrue(text(activity, R.id.tv_cost_cards).contains("1"));

        // The target language from the language screen, then swapped with the source.
        activity.findViewById(R.id.layout_dst_language).performClick();
        Intent select = shadowOf(activity).getNextStartedActivity();
        SelectDocLanguageActivity languages = Robolectric.buildActivity(SelectDocLanguageActivity.class, select).setup().get();
        RecyclerView list = languages.findViewById(R.id.recycler_view);
        // Measuring and laying out the list lets it bind view holders; without that
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Passes the language screen's own result code and intent back to the translate screen, as
        // the system would on finish.
        shadowOf(activity).receiveResult(select, shadowOf(languages).getResultCode(), shadowOf(languages).getResultIntent());
        assertEquals("日语", text(activity, R.id.tv_dst_language));
        // Swapping exchanges both sides, so the translation below runs from jp to zh.
        activity.findViewById(R.id.iv_reverse).performClick();
        assertEquals("日语", text(activity, R.id.tv_src_language));
        assertEquals("中文", text(activity, R.id.tv_dst_language));

        activity.findViewById(R.id.layout_translate).performClick();
        // The button text and spinner change at once on click, before the server answers.
        assertEquals("翻译中…", text(activity, R.id.tv_translate_now));
        assertTrue(shown(activity, R.id.iv_translating));
        // The result screen is started only after the translation and download finish, so this
        // wait covers the whole round trip.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransDocResultActivity.class.getName(), result.getComponent().getClassName());
        List<TransDocHistory> kept = AppUtils.INSTANCE.getTransDocHistory();
        assertEquals(1, kept.size());
        TransDocHistory history = kept.get(0);
        // Ids are compared because the parcel extra is a separate object from the stored entry.
        assertEquals(history.getId(), ((TransDocHistory) result.getParcelableExtra("trans_doc_history")).getId());
        assertEquals(1, history.getStatus());
        assertEquals("jp", history.getFrom());
        assertEquals("zh", history.getTo());
        // Each source line comes back prefixed with the target code zh, with the newlines kept.
        assertEquals("[zh] 你好\n[zh] 世界\n", read(history.getDstPath()));
        // The newest consume record is this translation's charge: one card, with a request id
        // attached.
        BackendServer.Consume consume = BackendServer.consumes().get(BackendServer.consumes().size() - 1);
        assertEquals(1, consume.times);
        assertEquals("BAIDU_DOCUMENT_TRANSLATE", consume.method);
        assertTrue(consume.requestId != null);
        // 5 cards minus 1 leaves 4 on the server; the screen reloads its count asynchronously,
        // hence the wait that follows.
        assertEquals(4, BackendServer.account("13800000071").times);
        waitFor(() -> text(activity, R.id.tv_left_cards).contains("4"));
        assertEquals("立即翻译", text(activity, R.id.tv_translate_now));
        RecyclerView historyList = activity.findViewById(R.id.recycler_view);
        assertEquals(1, historyList.getAdapter().getItemCount());

        // Deleting the document resets the screen; translating then asks for a document.
        activity.findViewById(R.id.iv_delete_doc).performClick();
        // Deleting returns to the upload state with the uploaded-file row and charge description
        // hidden.
        assertTrue(shown(activity, R.id.layout_upload_doc));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_uploaded_doc).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_charge_desc).getVisibility());
        activity.findViewById(R.id.layout_translate).performClick();
        waitFor(() -> "请先上传文档".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt keeps no new history, so the one earlier entry is still the only
        // one.
        assertEquals(1, AppUtils.INSTANCE.getTransDocHistory().size());
    }

    @Test
    public void aResultFileTheServerDoesNotHaveIsAFailedDownload() {
        // A one-slot array lets the lambda store the answer; null means the callback has not run
        // yet, so the wait can tell "not yet" from false.
        Boolean[] ok = new Boolean[1];
        DocDownloader.getInstance().download(BackendServer.baseUrl() + "/files/doc/none/notes.txt",
                new File(doc.getParentFile(), "en_notes.txt"), done -> {
                    ok[0] = done;
                    // The callback is a Kotlin function type returning Unit, so the Java lambda
                    // has to return Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
        waitFor(() -> ok[0] != null);
        assertFalse(ok[0]);
    }

    @Test
    public void signedOutTranslationTakesNoCardsAndKeepsNothing() {
        // With no saved user the screen is signed out, but the upload and count still succeed.
        XUser.clear();
        TranslateDocActivity activity = Robolectric.buildActivity(TranslateDocActivity.class).setup().get();
        upload(activity);
        // Snapshot of the consume records so the end of the test can show none were added.
        int consumes = BackendServer.consumes().size();

        activity.findViewById(R.id.layout_translate).performClick();
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("立即翻译", text(activity, R.id.tv_translate_now));
        assertEquals(View.GONE, activity.findViewById(R.id.iv_translating).getVisibility());
        assertEquals(consumes, BackendServer.consumes().size());
        assertTrue(AppUtils.INSTANCE.getTransDocHistory().isEmpty());
    }

    @Test
    public void wordDocumentComesBackAsATranslatedArchiveShownAsText() throws Exception {
        signIn("13800000072", 5);
        // The .docx is a zip with a content-types entry and word/document.xml, the two parts the
        // checks below read back.
        doc = new File(doc.getParentFile(), "letter.docx");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(doc))) {
            zip.putNextEntry(new ZipEntry("[Content_Types].xml"));
            zip.write("<Types/>".getBytes(StandardCharsets.UTF_8));
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            // The second paragraph has two runs, one with preserved spacing and an escaped
            // ampersand; only the first run of each paragraph gets the prefix, and the result
            // screen joins the runs into "A & B".
            zip.write(("<w:document xmlns:w=\"w\"><w:body><w:p><w:r><w:t>你好</w:t></w:r></w:p><w:p><w:r>"
                    + "<w:t xml:space=\"preserve\">A &amp; </w:t></w:r><w:r><w:t>B</w:t></w:r></w:p></w:body></w:document>")
                    .getBytes(StandardCharsets.UTF_8));
        }
        TranslateDocActivity activity = Robolectric.buildActivity(TranslateDocActivity.class).setup().get();
        upload(activity);
        activity.findViewById(R.id.layout_translate).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        try (ZipFile zip = new ZipFile(AppUtils.INSTANCE.getTransDocHistory().get(0).getDstPath())) {
            // The entry with no text to translate is copied into the output archive unchanged.
            assertEquals("<Types/>", new String(zip.getInputStream(zip.getEntry("[Content_Types].xml")).readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(new String(zip.getInputStream(zip.getEntry("word/document.xml")).readAllBytes(), StandardCharsets.UTF_8)
                    .contains("<w:t>[en] 你好</w:t></w:r></w:p><w:p><w:r><w:t xml:space=\"preserve\">[en] A &amp; </w:t>"));
        }
        TransDocResultActivity result = Robolectric.buildActivity(TransDocResultActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The result screen shows the translated paragraphs with entities decoded, one per line.
        assertEquals("[en] 你好\n[en] A & B\n", TransDocHistoryActivityTest.shownText(result));
        ((ViewGroup) ((ViewGroup) result.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(0).performClick();
        // Idling runs the work posted by the tap before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("你好\nA & B\n", TransDocHistoryActivityTest.shownText(result));
    }

    @Test
    public void unreadableFormatIsRefusedAtCountWithNoCardSpent() throws Exception {
        signIn("13800000073", 5);
        doc = new File(doc.getParentFile(), "hello.pdf");
        // ISO-8859-1 keeps each of the non-ASCII characters as one byte; the server refuses this
        // file when counting it.
        Files.write(doc.toPath(), "%PDF-1.4\n%\u00e2\u00e3\n".getBytes(StandardCharsets.ISO_8859_1));
        int consumes = BackendServer.consumes().size();
        TranslateDocActivity activity = Robolectric.buildActivity(TranslateDocActivity.class).setup().get();
        // pick alone is used because a refused file never shows the charge description that upload
        // waits for.
        pick(activity);
        // The toast carries the server's error code as its text.
        waitFor(() -> "FILE_TYPE_NOT_SUPPORTED".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(activity, R.id.layout_upload_doc));

        activity.findViewById(R.id.layout_translate).performClick();
        waitFor(() -> "请先上传文档".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(consumes, BackendServer.consumes().size());
        // The account keeps all five cards and no consume record is added.
        assertEquals(5, BackendServer.account("13800000073").times);
        assertTrue(AppUtils.INSTANCE.getTransDocHistory().isEmpty());
    }

    /**
     * Wraps any read error in an AssertionError, so a missing output file fails the test without a
     * throws clause on the callers.
     */
    private static String read(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
