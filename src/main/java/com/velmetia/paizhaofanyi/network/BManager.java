/*
 * Builds and sends the app's requests and hands back Observables of the unwrapped results. A
 * single lazily created instance owns the BApi proxy made by Retrofit. The JSON app-server calls
 * start from baseParams, add their own fields and a timestamp, then append an AES-encrypted copy
 * of the body as the last property before posting. Their ApiResult stream is passed through
 * ResponseTransformer.handleResult. docCount and docTrans sign their fields with an MD5 over the
 * TransConfig app id, call-specific values and app key. They unpack the answer's data object in
 * docData, and the translation results are delivered on the Android main thread.
 */
package com.velmetia.paizhaofanyi.network;

import android.os.Build;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.velmetia.paizhaofanyi.entity.AccountCancelInfo;
import com.velmetia.paizhaofanyi.entity.AppBaseInfo;
import com.velmetia.paizhaofanyi.entity.PayChannel;
import com.velmetia.paizhaofanyi.entity.PayInfo;
import com.velmetia.paizhaofanyi.entity.Product;
import com.velmetia.paizhaofanyi.entity.TransConfig;
import com.velmetia.paizhaofanyi.entity.TransDocResult;
import com.velmetia.paizhaofanyi.entity.TransDocStats;
import com.velmetia.paizhaofanyi.entity.TransResult;
import com.velmetia.paizhaofanyi.entity.UserProfile;
import com.velmetia.paizhaofanyi.entity.XUser;
import com.velmetia.paizhaofanyi.util.AesUtil;
import com.velmetia.paizhaofanyi.util.AppInfo;
import com.velmetia.paizhaofanyi.util.AppInitializer;
import com.velmetia.paizhaofanyi.util.AppUtils;
import com.velmetia.paizhaofanyi.util.MiscUtil;

import java.io.File;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public final class BManager {

    // The AES key is blank as given; a setting of the same name supplies one where it is needed.
    private static final String AES_KEY = System.getProperty("paizhaofanyi.aesKey", "");

    private BApi mApi;

    /**
     * Cache for encryptedBaseParams(); an empty value means it has not been computed yet.
     */
    private String encryptedBaseParams;
    /**
     * Cache of AppUtils.INSTANCE.getChannel(), filled by baseParams whenever it is still empty.
     */
    private String channel;

    /**
     * Private constructor; the shown code creates an instance only in BManagerFactory.invoke, so
     * instanceDelegate holds the sole object.
     */
    private BManager() {

        // The server base URL comes from the paizhaofanyi.server system property, with a built-in
        // fallback, and OkHttp.client() supplies the HTTP client used by every BApi call.
        Retrofit retrofit = RetrofitProvider.builder(System.getProperty("paizhaofanyi.server", "https://api.example"), OkHttp.client())
                .build();
        e.a.a.a.a_2.a().a(retrofit);
        // Retrofit generates the BApi implementation here, and all request methods below go
        // through this proxy.
        mApi = retrofit.create(BApi.class);

        // Both caches start empty, so baseParams and encryptedBaseParams fill them on first use.
        encryptedBaseParams = "";
        channel = "";
    }

    public final Observable<TransResult> transText(String content, String from, String to) {

        String temp = "" + content + "";

        // Sends tts and dict as 1 and signs with the MD5 of temp. Unlike docCount and docTrans it
        // takes no TransConfig, and the raw TransResult reaches the main thread without passing
        // through docData.
        return mApi.transText(content, from, to,
                "", "","1","1", MiscUtil.md5(temp))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<TransDocStats> docCount(File file, String from, String to, TransConfig config) {

        // One timestamp value is used both as the timestamp field and inside the signature, so the
        // two always match.
        String timestamp = timestamp();
        String name = file.getName();
        // The file is read only when OkHttp writes the request body, so a missing or unreadable
        // file fails the stream at send time rather than here.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part doc = MultipartBody.Part.createFormData("file", name, fileBody);

        // The type part is the text after the last dot of the file name: report.docx gives docx,
        // and a name with no dot gives the whole name because lastIndexOf returns -1. The sign is
        // the MD5 of app id + timestamp + app key, and the data object is turned into
        // TransDocStats.
        return mApi.docCount(doc, config.getBaiduAppId(), from, to, timestamp,
                name.substring(name.lastIndexOf('.') + 1),
                MiscUtil.md5(config.getBaiduAppId() + timestamp + config.getBaiduAppKey()))
                .map(answer -> new Gson().fromJson(docData(answer), TransDocStats.class))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final Observable<String> docTrans(String fileId, String from, String to, TransConfig config) {

        String salt = timestamp();

        // The salt is the millisecond timestamp, and the sign is the MD5 of app id, fileId, salt
        // and app key concatenated in that order. The result is the requestId string inside data.
        return mApi.docTrans(fileId, from, to, config.getBaiduAppId(), salt,
                MiscUtil.md5(config.getBaiduAppId() + fileId + salt + config.getBaiduAppKey()))
                .map(answer -> docData(answer).get("requestId").getAsString())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // The document answers hold their result in "data"; without it error_code and error_msg tell why
    private static JsonObject docData(JsonObject answer) {
        if (!answer.has("data")) {
            // Throwing inside a map step makes the stream emit onError, so subscribers receive a
            // UserReadableException with code SERVER_DATA_IS_NULL. The service's error_msg becomes
            // its message and error_code is copied into errorCode, each read only when present.
            UserReadableException e = new UserReadableException(ExceptionHandle.SERVER_DATA_IS_NULL,
                    answer.has("error_msg") ? answer.get("error_msg").getAsString() : "");
            e.errorCode = answer.has("error_code") ? answer.get("error_code").getAsString() : "";
            throw e;
        }
        return answer.getAsJsonObject("data");
    }

    /**
     * Returns the TransConfig type from which docCount and docTrans read the app id and key they
     * sign with.
     */
    public final Observable<TransConfig> transConfig() {

        // instance() is this same singleton, so the shared channel cache is used. baseParams
        // builds a new object on each call, so fields added here never leak into other requests.
        JsonObject body = instance().baseParams();

        body.addProperty("language", "");
        body.addProperty("timestamp", timestamp());
        // The encrypted copy is made from the body as it stands, so it must be the last property
        // added; a field added after this line would be sent but left out of the copy.
        body.addProperty("", encryptBody(body));

        return mApi.transConfig(body).compose(ResponseTransformer.handleResult());
    }


    /**
     * Records a document-translation consumption of the given number of times for the XUser
     * account id, with fixed consumeType, groupType and method values.
     */
    public final Observable<String> recordTransDoc(int times) {

        JsonObject body = instance().baseParams();
        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("consumeType", "TIMES");
        body.addProperty("times", times);
        body.addProperty("groupType", "TYPE_TWO");
        body.addProperty("method", "BAIDU_DOCUMENT_TRANSLATE");
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.recordTransDoc(body).compose(ResponseTransformer.handleResult());
    }

    /**
     * Sends consumeId and requestId together with the XUser account id; the answer is a plain
     * string.
     */
    public final Observable<String> reportBaiduRequestId(String consumeId, String requestId) {

        JsonObject body = instance().baseParams();
        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("consumeId", consumeId);
        body.addProperty("requestId", requestId);
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.reportBaiduRequestId(body).compose(ResponseTransformer.handleResult());
    }

    /**
     * Sends the same identifiers as reportBaiduRequestId, plus the groupType TYPE_TWO that
     * recordTransDoc also sends; the answer is TransDocResult.
     */
    public final Observable<TransDocResult> queryTransRecord(String consumeId, String requestId) {

        JsonObject body = instance().baseParams();
        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("consumeId", consumeId);
        body.addProperty("requestId", requestId);
        body.addProperty("groupType", "TYPE_TWO");
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.queryTransRecord(body).compose(ResponseTransformer.handleResult());
    }

    /**
     * Sends only the base fields, language and timestamp, followed by the encrypted copy.
     */
    public final Observable<AppBaseInfo> checkVersion() {

        JsonObject body = instance().baseParams();

        body.addProperty("language", "");
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.checkVersion(body).compose(ResponseTransformer.handleResult());
    }


    /**
     * Logs in with a token instead of a phone code; token is added before the encrypted copy so
     * the copy covers it.
     */
    public final Observable<XUser> quickLogin(String token) {

        JsonObject body = instance().baseParams();

        body.addProperty("language", "");
        body.addProperty("timestamp", timestamp());
        body.addProperty("token", token);
        body.addProperty("", encryptBody(body));

        return mApi.quickLogin(body).compose(ResponseTransformer.handleResult());
    }


    /**
     * Sends mobile and verifyCode, and handleResult unwraps the XUser from the ApiResult.
     */
    public final Observable<XUser> login(String phoneNum, String code) {

        JsonObject body = instance().baseParams();

        body.addProperty("language", "");
        body.addProperty("mobile", phoneNum);
        body.addProperty("timestamp", timestamp());
        body.addProperty("verifyCode", code);
        body.addProperty("", encryptBody(body));

        return mApi.login(body).compose(ResponseTransformer.handleResult());
    }

    public final Observable<Boolean> sendVerifyCode(String phoneNum) {

        JsonObject body = instance().baseParams();

        body.addProperty("mobile", phoneNum);
        body.addProperty("timestamp", timestamp());
        body.addProperty("language", "");
        body.addProperty("", encryptBody(body));

        return mApi.sendVerifyCode(body).compose(ResponseTransformer.handleResult());
    }

    public final Observable<Boolean> logout() {

        JsonObject body = instance().baseParams();

        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.logout(body).compose(ResponseTransformer.handleResult());
    }

    /**
     * Takes the account id as an argument rather than reading it from XUser, so it can query
     * whatever id the caller holds.
     */
    public final Observable<UserProfile> getAccountInfo(String accountId) {

        JsonObject body = instance().baseParams();

        body.addProperty("accountId", accountId);
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.getAccountInfo(body).compose(ResponseTransformer.handleResult());
    }

    /**
     * Sends the stored XUser token along with the mobile number given.
     */
    public final Observable<String> getNewAccountId(String mobile) {

        JsonObject body = instance().baseParams();

        body.addProperty("mobile", mobile);
        body.addProperty("language", "");
        body.addProperty("token", XUser.getToken());
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.getNewAccountId(body).compose(ResponseTransformer.handleResult());
    }


    public final Observable<List<PayChannel>> payChannel() {

        JsonObject body = instance().baseParams();

        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.payChannel(body).compose(ResponseTransformer.handleResult());
    }

    /**
     * Like getAccountInfo, the account id comes from the argument, not from XUser.
     */
    public final Observable<List<Product>> productList(String accountId) {

        JsonObject body = instance().baseParams();

        body.addProperty("accountId", accountId);
        body.addProperty("language", "");
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.productList(body).compose(ResponseTransformer.handleResult());
    }

    /**
     * goodId is sent under the key productId.
     */
    public final Observable<String> createOrder(String goodId) {

        JsonObject body = instance().baseParams();

        body.addProperty("productId", goodId);
        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("language", "");
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.createOrder(body).compose(ResponseTransformer.handleResult());
    }

    /**
     * The order id and payChannel are sent as given, together with the XUser account id.
     */
    public final Observable<PayInfo> submitOrder(String orderId, String payChannel) {

        JsonObject body = instance().baseParams();

        body.addProperty("orderId", orderId);
        body.addProperty("payChannel", payChannel);
        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.submitOrder(body).compose(ResponseTransformer.handleResult());
    }

    public final Observable<PayInfo> queryPayOrder(String orderId) {

        JsonObject body = instance().baseParams();

        body.addProperty("orderId", orderId);
        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.queryPayOrder(body).compose(ResponseTransformer.handleResult());
    }

    public final Observable<Boolean> addFeedback(String type, String content) {

        JsonObject body = instance().baseParams();

        body.addProperty("type", type);
        body.addProperty("content", content);
        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.addFeedback(body).compose(ResponseTransformer.handleResult());
    }

    public final Observable<AccountCancelInfo> getCancelApplyInfo() {

        JsonObject body = instance().baseParams();

        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.getCancelApplyInfo(body).compose(ResponseTransformer.handleResult());
    }

    public final Observable<AccountCancelInfo> applyAccountCancel() {

        JsonObject body = instance().baseParams();

        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.applyAccountCancel(body).compose(ResponseTransformer.handleResult());
    }

    public final Observable<Boolean> cancelAccountCancel() {

        JsonObject body = instance().baseParams();

        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.cancelAccountCancel(body).compose(ResponseTransformer.handleResult());
    }

    /**
     * Copies five profile fields from userProfile, while the account id comes from XUser rather
     * than from userProfile.
     */
    public final Observable<Boolean> editAccountInfo(UserProfile userProfile) {

        JsonObject body = instance().baseParams();
        body.addProperty("accountId", XUser.getAccountId());
        body.addProperty("autograph", userProfile.autograph);
        body.addProperty("birthday", userProfile.birthday);
        body.addProperty("headImg", userProfile.headImg);
        body.addProperty("nickname", userProfile.nickname);
        body.addProperty("sexual", userProfile.sexual);
        body.addProperty("timestamp", timestamp());
        body.addProperty("", encryptBody(body));

        return mApi.editAccountInfo(body).compose(ResponseTransformer.handleResult());
    }

    /**
     * Builds a whole multipart form only to take its parts list, so folderType comes first and the
     * file follows as multipartFile typed image/jpg.
     */
    public final Observable<String> uploadFile(String filePath, String path) {

        File file = new File(filePath);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        builder.addFormDataPart("folderType", path);
        builder.addFormDataPart("multipartFile", file.getName(), requestBody);
        List<MultipartBody.Part> parts = builder.build().parts();

        return mApi.uploadFile(parts).compose(ResponseTransformer.handleResult());
    }

    public final Observable<String> uploadFilePart(String filePath, String path) {

        File file = new File(filePath);
        RequestBody fileType = RequestBody.create(MediaType.parse("multipart/form-data"), path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("multipartFile", file.getName(), fileBody);

        return mApi.uploadFilePart(fileType, part).compose(ResponseTransformer.handleResult());
    }


    /**
     * Milliseconds since the epoch as a decimal string; used as the timestamp field, as the salt
     * and inside signatures.
     */
    private final String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * Device and app fields shared by the JSON requests: appName, deviceType ANDROID, channel,
     * brand and model from Build, the AppInitializer uuid and the version name.
     */
    private final JsonObject baseParams() {

        JsonObject baseParams = new JsonObject();
        baseParams.addProperty("appName", "");
        baseParams.addProperty("deviceType", "ANDROID");
        // The channel is looked up once and cached; if the lookup returns empty, it is tried again
        // on the next call.
        if(TextUtils.isEmpty(channel)) {
            channel = AppUtils.INSTANCE.getChannel();
        }
        baseParams.addProperty("channel", channel);
        baseParams.addProperty("brand", Build.BRAND);
        baseParams.addProperty("deviceModel", Build.MODEL);
        baseParams.addProperty("uuid", AppInitializer.getUuid());
        baseParams.addProperty("version", AppInfo.getVersionName());

        return baseParams;
    }

    // AES-encrypted base parameters, computed once and cached
    public final String encryptedBaseParams() {
        // TextUtils.isEmpty treats null and empty alike, so an empty result is recomputed on the
        // next call. Once set, later changes to the channel or version are not reflected.
        if(TextUtils.isEmpty(encryptedBaseParams)) {
            encryptedBaseParams = AesUtil.encrypt(new Gson().toJson(baseParams()), AES_KEY);
        }
        return encryptedBaseParams;
    }

    // AES-encrypted copy of the request body, added to the body itself
    private final String encryptBody(JsonObject body) {
        // A fresh Gson serializes the body at this moment, so only properties already present are
        // covered.
        return AesUtil.encrypt(new Gson().toJson(body), AES_KEY);
    }

    private final void concatParams() {

    }

    /**
     * A zero-argument Kotlin function object, so LazyKt.lazy can call invoke() to build the one
     * BManager.
     */
    private static class BManagerFactory extends Lambda<BManager> implements Function0<BManager> {

        public static final BManagerFactory INSTANCE = new BManagerFactory();

        BManagerFactory() {
            super(0);
        }

        @Override
        public BManager invoke() {

            return new BManager();
        }
    }

    /**
     * SYNCHRONIZED mode builds the instance on the first getValue under a lock; concurrent first
     * callers wait, and all of them get the same object.
     */
    private static final Lazy<BManager> instanceDelegate = LazyKt.lazy(
            LazyThreadSafetyMode.SYNCHRONIZED, BManagerFactory.INSTANCE);

    /**
     * Mirrors a Kotlin companion object: instance() and getInstance() both return the lazily built
     * singleton.
     */
    public static final class Companion {

        private Companion() {
        }

        public final BManager instance() {

            return getInstance();
        }

        public final BManager getInstance() {

            return instanceDelegate.getValue();
        }
    }

    /**
     * Static entry point used by the request methods above, which call instance() rather than
     * this; with the single instance, both refer to the same object.
     */
    public static final BManager instance() {

        return Companion.instance();
    }

    /**
     * Initialised after instanceDelegate in declaration order; neither the factory nor the
     * constructor reads it, so building the singleton does not depend on it.
     */
    public static final BManager.Companion Companion = new BManager.Companion();

}
