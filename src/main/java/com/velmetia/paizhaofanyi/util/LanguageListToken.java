/*
 * Carries the generic type ArrayList<Language> so that Gson can parse a JSON array into that list.
 */
package com.velmetia.paizhaofanyi.util;

import com.google.gson.reflect.TypeToken;
import com.velmetia.paizhaofanyi.entity.Language;

import java.util.ArrayList;

public final class LanguageListToken extends TypeToken<ArrayList<Language>> {
    LanguageListToken() {}
}
