package com.velmetia.paizhaofanyi.bean;

import com.velmetia.mylibrary.net.BaseHttpResult;

/**
 * 文件上传的结果: the URL of the stored file.
 */
public class UploadFileResBean extends BaseHttpResult<String> {
}
