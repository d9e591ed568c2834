/*
 * Stores and reads app settings in private SharedPreferences files, defaulting to one shared file,
 * and layers the logged-in user and a per-user search history on top of it. The object's shortcuts
 * build a fresh Editor or read the default file directly on every call. User info is saved as
 * JSON, and the search-history key is derived from that saved user. So what getSearchHistory
 * returns depends on whether saveUserInfo or clearUserInfo ran last.
 */
package com.obvavan.video.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.obvavan.video.App
import com.obvavan.video.ui.login.model.LoginResult

/**
 * 通用版 SharedPreferences 工具类
 *
 * 特点：
 * 1. 支持多文件 SP
 * 2. 支持链式调用 put/get
 * 3. 支持 User 模型快捷存取
 * 4. 支持清除、移除、是否存在等操作
 */
object SpUtils {

    /** 默认文件名 */
    private const val DEFAULT_FILE = "xb_sp"

    /** 获取指定文件名的 SP Editor 工具类 */
    fun with(fileName: String): Editor = Editor(sp(fileName))

    // ------------------- put（链式操作） -------------------
    fun putString(key: String, value: String) = with(DEFAULT_FILE).putString(key, value)
    /**
     * Each put opens a new Editor on the default file and applies the write at once. The returned
     * Editor can keep chaining on that same file.
     */
    fun putInt(key: String, value: Int) = with(DEFAULT_FILE).putInt(key, value)
    fun putLong(key: String, value: Long) = with(DEFAULT_FILE).putLong(key, value)
    fun putFloat(key: String, value: Float) = with(DEFAULT_FILE).putFloat(key, value)
    fun putBoolean(key: String, value: Boolean) = with(DEFAULT_FILE).putBoolean(key, value)
    fun putStringSet(key: String, value: Set<String>) = with(DEFAULT_FILE).putStringSet(key, value)

    // ------------------- get -------------------
    fun getString(key: String, defValue: String = ""): String =
        sp(DEFAULT_FILE).getString(key, defValue) ?: defValue

    /**
     * An absent key returns defValue. getString and getStringSet also fall back to defValue when
     * the platform hands back null.
     */
    fun getInt(key: String, defValue: Int = 0): Int =
        sp(DEFAULT_FILE).getInt(key, defValue)

    fun getLong(key: String, defValue: Long = 0L): Long =
        sp(DEFAULT_FILE).getLong(key, defValue)

    fun getFloat(key: String, defValue: Float = 0f): Float =
        sp(DEFAULT_FILE).getFloat(key, defValue)

    fun getBoolean(key: String, defValue: Boolean = false): Boolean =
        sp(DEFAULT_FILE).getBoolean(key, defValue)

    fun getStringSet(key: String, defValue: Set<String> = emptySet()): Set<String> =
        sp(DEFAULT_FILE).getStringSet(key, defValue) ?: defValue

    // ------------------- 删除 / 清空 -------------------
    fun remove(key: String) = with(DEFAULT_FILE).remove(key)
    /**
     * This wipes the entire default file, so the token, the user info and every user's search
     * history all go with it.
     */
    fun clear() = with(DEFAULT_FILE).clear()

    fun hasKey(key: String): Boolean =
        sp(DEFAULT_FILE).contains(key)

    fun getAll(): Map<String, *> =
        sp(DEFAULT_FILE).all

    // ------------------- User 模型支持 -------------------
    fun saveUserInfo(user: LoginResult) {
        // The token is written under its own key as well as inside the JSON. Readers of KEY_TOKEN
        // therefore never need to parse the user object.
        putString(AppConst.KEY_TOKEN, user.token)

        val json = Gson().toJson(user)
        putString(AppConst.KEY_USER_INFO, json)
    }

    /**
     * A missing or empty value gives null. runCatching also turns malformed JSON into null instead
     * of throwing.
     */
    fun getUserInfo(): LoginResult? = runCatching {
        val json = getString(AppConst.KEY_USER_INFO)
        if (json.isEmpty()) null else Gson().fromJson(json, LoginResult::class.java)
    }.getOrNull()

    fun clearUserInfo() {
        // Only the token and user info are removed. A history stored under a user-specific key
        // stays in the file.
        remove(AppConst.KEY_TOKEN)

        remove(AppConst.KEY_USER_INFO)
    }

    // ------------------- 搜索历史 -------------------
    private fun searchHistoryKey(): String {
        // With a saved userId of "42" the key becomes KEY_SEARCH_HISTORY_42. With no user, or an
        // empty id, the bare key is used, so history written before login is not seen after it.
        val uid = getUserInfo()?.userId.orEmpty()
        return if (uid.isEmpty()) AppConst.KEY_SEARCH_HISTORY else "${AppConst.KEY_SEARCH_HISTORY}_$uid"
    }

    fun addSearchHistory(keyword: String) {
        val key = searchHistoryKey()
        // Given ["a","b","c"], adding "b" gives ["b","a","c"]. The order is most recent first,
        // with each keyword held once.
        val list = getSearchHistory().toMutableList().apply {
            remove(keyword)          // 去重
            add(0, keyword)          // 放到最前
        }
        // 只保留最近10条
        val trimmed = list.take(10)
        // The whole list is stored as one comma-joined string under the current user's key.
        putString(key, trimmed.joinToString(","))
    }

    fun getSearchHistory(): List<String> {
        val key = searchHistoryKey()
        val joined = getString(key)
        // The empty check is needed because splitting "" yields a list holding one empty string
        // rather than an empty list.
        return if (joined.isEmpty()) emptyList() else joined.split(",")
    }

    fun clearSearchHistory() = remove(searchHistoryKey())

    // ------------------- 内部方法 -------------------
    private fun sp(fileName: String): SharedPreferences {
        // The file is opened from the application context held by App, in private mode, so only
        // this app reads it.
        return App.context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
    }

    /**
     * 链式调用支持类
     */
    class Editor(private val sp: SharedPreferences) {

        /**
         * One Android editor is obtained per instance and reused. Every put, remove and clear
         * applies immediately, so calls are written one by one rather than batched.
         */
        private val editor = sp.edit()

        // ------------------- put -------------------
        fun putString(key: String, value: String): Editor {
            editor.putString(key, value).apply()
            return this
        }

        fun putInt(key: String, value: Int): Editor {
            editor.putInt(key, value).apply()
            return this
        }

        fun putLong(key: String, value: Long): Editor {
            editor.putLong(key, value).apply()
            return this
        }

        fun putFloat(key: String, value: Float): Editor {
            editor.putFloat(key, value).apply()
            return this
        }

        fun putBoolean(key: String, value: Boolean): Editor {
            editor.putBoolean(key, value).apply()
            return this
        }

        fun putStringSet(key: String, value: Set<String>): Editor {
            editor.putStringSet(key, value).apply()
            return this
        }

        // ------------------- get -------------------
        fun getString(key: String, defValue: String = ""): String {
            // Getters read the preferences directly, so they see values already applied through
            // this editor.
            return sp.getString(key, defValue) ?: defValue
        }

        fun getInt(key: String, defValue: Int = 0): Int {
            return sp.getInt(key, defValue)
        }

        fun getLong(key: String, defValue: Long = 0L): Long {
            return sp.getLong(key, defValue)
        }

        fun getFloat(key: String, defValue: Float = 0f): Float {
            return sp.getFloat(key, defValue)
        }

        fun getBoolean(key: String, defValue: Boolean = false): Boolean {
            return sp.getBoolean(key, defValue)
        }

        fun getStringSet(key: String, defValue: Set<String> = emptySet()): Set<String> {
            return sp.getStringSet(key, defValue) ?: defValue
        }

        // ------------------- 删除 / 清空 -------------------
        fun contains(key: String): Boolean {
            return sp.contains(key)
        }

        fun remove(key: String): Editor {
            editor.remove(key).apply()
            return this
        }

        fun clear(): Editor {
            editor.clear().apply()
            return this
        }

        fun getAll(): Map<String, *> {
            return sp.all
        }
    }
}
