/*
 * Each call uses a new Gson, and the fallback needs a no-argument constructor.
 */
package json

import com.google.gson.Gson

class JsonUtil {
    /** Parses [json] into [cls]; a null text gives the class's defaults. */
    fun <T> fromJson(cls: Class<T>, json: String?): T = Gson().fromJson(json, cls) ?: cls.newInstance()
}
