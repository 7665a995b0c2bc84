/*
 * Supplies ten fixed sample records with ids 1 to 10. They are built anew in memory on each call,
 * with no database access, for the contract's model side.
 */
package com.velmetia.paizhaofanyi.ui.activity.translate_record;

import com.velmetia.mylibrary.mvp.BaseModel;
import com.velmetia.mylibrary.net.BaseHttpResult;
import com.velmetia.paizhaofanyi.dao.TranslateRecord;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class TranslateRecordModel extends BaseModel implements TranslateRecordContract.Model {
    @Override
    public List<TranslateRecord> getTranslateData() {

        // A new list on each call, so a caller may change it without affecting later calls.
        List<TranslateRecord> list = new ArrayList<>();
        list.add(new TranslateRecord(1L, "中文", "Chinese", "中文","昨天 20:59"));
        list.add(new TranslateRecord(2L, "英语", "English","英文", "昨天 20:59"));
        list.add(new TranslateRecord(3L, "日语", "Japanese", "日语","昨天 20:59"));
        list.add(new TranslateRecord(4L, "韩语", "Korean", "韩语","昨天 20:59"));
        list.add(new TranslateRecord(5L, "西班牙语", "Spanish", "西班牙语","昨天 20:59"));
        list.add(new TranslateRecord(6L, "葡萄牙语", "Portuguese","葡萄牙语", "昨天 20:59"));
        list.add(new TranslateRecord(7L, "法语", "French", "法语","昨天 20:59"));
        list.add(new TranslateRecord(8L, "德语", "German", "德语","昨天 20:59"));
        list.add(new TranslateRecord(9L, "意大利语", "Italian", "意大利语","昨天 20:59"));
        list.add(new TranslateRecord(10L, "俄语", "Russian", "俄语","昨天 20:59"));
        return list;
    }

    @Override
    public Observable<BaseHttpResult<List<String>>> getGankData() {
        return null;
    }
}
