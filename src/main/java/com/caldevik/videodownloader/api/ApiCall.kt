/*
 * Fetches the app's remote settings and a separate download-list response over Retrofit, and
 * reports results only through the onRefCallApi listener. list() sends the package name and
 * installed version, caches a successful body in shared preferences, and falls back to that cached
 * copy when the server answers without a usable body. dataParsing then turns the JSON appinfo
 * object into the global BrowserApp.packages. xhlist() uses the second service and hands back the
 * raw body only when its status field reads true.
 */
package com.caldevik.videodownloader.api

import android.content.Context
import android.content.pm.PackageManager
import com.caldevik.videodownloader.Adp
import com.caldevik.videodownloader.AppConstant
import com.caldevik.videodownloader.BrowserApp
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Both services are created in init, so constructing this class builds or reuses the shared
 * Retrofit clients before any request is sent.
 */
class ApiCall(val apilistner: onRefCallApi, val con: Context) {

    var apiServices: ApiInterface
    var apiServicesdownload: ApiInterface
    /**
     * Set by list() from the installed package; if the lookup fails it keeps its previous value,
     * which is empty on a new instance.
     */
    var version = ""

    init {
        // APIClient keeps the first Retrofit it builds, so a server_base_url parsed later by
        // dataParsing has no effect on this client unless the cached instance is cleared with
        // setRetrofit(null).
        apiServices = APIClient.getClient().create(ApiInterface::class.java)
        apiServicesdownload = APIClientDownloader.getClient().create(ApiInterface::class.java)

    }

    fun list() {
        try {
            version = con.packageManager.getPackageInfo(con.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // The version is read just above so the request carries the installed build; the response
        // is handled asynchronously in the callback below.
        apiServices.getList("app_settings_adx", con.packageName, version)
            .enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    try {
                        if (response.isSuccessful) {
                            if (response.body()!=null) {
                                val jsonString = response.body()!!
                                // Cache the body before parsing so a later empty or unsuccessful
                                // response can reuse it; a body that then fails to parse is still
                                // cached.
                                BrowserApp.sharedPref!!.edit()
                                    .putString(AppConstant.JSONRESPONSE, jsonString).commit()
                                dataParsing(jsonString)
                            } else {
                                // With nothing cached, the default empty text cannot be parsed as
                                // JSON, so dataParsing's own catch reports onFailed.
                                dataParsing(
                                    BrowserApp.sharedPref!!.getString(
                                        AppConstant.JSONRESPONSE,
                                        ""
                                    ).toString()
                                )
                            }
                        } else {
                            dataParsing(
                                BrowserApp.sharedPref!!.getString(
                                    AppConstant.JSONRESPONSE,
                                    ""
                                ).toString()
                            )
                        }
                    } catch (e: Exception) {
                        // dataParsing catches its own errors, so this catch sees failures around
                        // it, such as a null sharedPref.
                        e.printStackTrace()
                        apilistner.onFailed()


                    }

                }

                // A network failure goes straight to onFailed without trying the cached settings,
                // unlike the unsuccessful-response branch.
                override fun onFailure(call: Call<String>, t: Throwable) {

                    apilistner.onFailed()

                }
            })
    }


    fun xhlist(url: String) {
        println(url)
        val call: Call<String> = apiServicesdownload.getXhList(url)
        println(call.request().url())
        call.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                try {
                    if (response.isSuccessful) {
                        // A null body becomes the text "null" through Kotlin's toString, which is
                        // not JSON, so the constructor throws and the catch reports onFailed.
                        val json =
                            JSONObject(response.body().toString()).getString("status")

                        // org.json getString turns a JSON boolean true into "true", so both true
                        // and "true" pass. Any other value, a missing key or a body that is not
                        // JSON (both throw) reports onFailed.
                        if (json == "true") {
                            // The whole body is passed on, not just the status value.
                            apilistner.onResponse(response.body().toString())


                        } else {
                            apilistner.onFailed()
                        }
                    } else {
                        apilistner.onFailed()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    apilistner.onFailed()
                }

            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                apilistner.onFailed()
            }
        })


    }

    /**
     * Returns 0 for any text that fails to parse: "12" gives 12, while "1.5" or "abc" gives 0.
     */
    private fun ConvertIntoNumeric(xVal: String): Int {
        // early initialization, declared outside of try-block
        var space = 0
        try {
            space = xVal.toInt() // try to cast integer
        } catch (ex: Exception) {
            // if not a number, we are inside catch-block now, so space is still zero
        }
        return space
    }

    /**
     * Same fallback as ConvertIntoNumeric: "2.5" gives 2.5, "x" gives 0.
     */
    private fun ConvertIntoFloat(xVal: String): Float {
        var space = 0F
        try {
            space = xVal.toFloat() // try to cast float
        } catch (ex: Exception) {
            // not a number, space stays zero
        }
        return space

    }

    /**
     * Joins the two type digits as text: ("0","0") gives 0, ("0","2") gives 2, ("1","0") gives 1,
     * ("1","2") gives "12" and so 12. Non-numeric input throws, and dataParsing turns that into
     * onFailed.
     */
    fun adType(ftype: String, stype: String): Int {
        if (ftype.equals("0") && stype.equals("0")) {
            return 0
        } else if (ftype.equals("0") && !stype.equals("0")) {
            return stype.toInt()
        } else if (stype.equals("0") && !ftype.equals("0")) {
            return ftype.toInt()
        } else {
            return (ftype + stype).toInt()
        }

    }

    fun dataParsing(jsonresponse: String) {
        try {
            // Any missing key, non-numeric field or malformed JSON throws here or below; the
            // assignment to BrowserApp.packages then never happens, so the previous settings stay
            // in place.
            val jsonObjResult = JSONObject(jsonresponse)
            var objectInfo = jsonObjResult.getJSONObject("appinfo")

            // Arguments are positional, so their order must match the Adp constructor; moving one
            // line silently shifts every value after it.
            BrowserApp.packages = Adp(
                adType(
                    objectInfo.getString("first_ad_type"),
                    objectInfo.getString("second_ad_type")
                ),
                objectInfo.getString("package_name"),
                objectInfo.getString("first_monetize_id"),
                objectInfo.getString("sec_monetize_id"),

                objectInfo.getString("display_data_enable").toInt(),
                objectInfo.getString("display_ad_enable").toInt(),
                objectInfo.getString("alternet_ad_enable").toInt(),
                objectInfo.getString("secondory_ad_enable").toInt(),

                objectInfo.getString("interestitial_ad_counter").toInt(),
                objectInfo.getString("video_ad_counter").toInt(),
                objectInfo.getString("force_update").toInt(),
                objectInfo.getString("app_version").toFloat(),

                objectInfo.getString("first_banner_enable").toInt(),
                objectInfo.getString("first_banner_id"),
                objectInfo.getString("first_interestitial_enable").toInt(),
                getIdAt(
                    0,
                    objectInfo.getString("first_interstitial_id")
                ),
                getIdAt(
                    1,
                    objectInfo.getString("first_interstitial_id")
                ),
                getIdAt(
                    2,
                    objectInfo.getString("first_interstitial_id")
                ),
                objectInfo.getString("first_video_enable").toInt(),
                objectInfo.getString("first_video_id"),

                objectInfo.getString("sec_banner_enable").toInt(),
                objectInfo.getString("sec_banner_id"),
                objectInfo.getString("sec_interestitial_enable").toInt(),
                getIdAt(
                    0,
                    objectInfo.getString("sec_interstitial_id")
                ),
                getIdAt(
                    1,
                    objectInfo.getString("sec_interstitial_id")
                ),
                getIdAt(
                    2,
                    objectInfo.getString("sec_interstitial_id")
                ),
                objectInfo.getString("sec_video_enable").toInt(),
                objectInfo.getString("sec_video_id"),

                objectInfo.getString("on_swipe_count").toInt(),
                objectInfo.getString("on_native_count").toInt(),
                objectInfo.getString("first_native_enable").toInt(),
                getIdAt(
                    0,
                    objectInfo.getString("first_native_id")
                ),
                getIdAt(
                    1,
                    objectInfo.getString("first_native_id")
                ),
                getIdAt(
                    2,
                    objectInfo.getString("first_native_id")
                ),
                getIdAt(
                    3,
                    objectInfo.getString("first_native_id")
                ),
                getIdAt(
                    4,
                    objectInfo.getString("first_native_id")
                ),
                objectInfo.getString("sec_native_enable").toInt(),
                getIdAt(
                    0,
                    objectInfo.getString("sec_native_id")
                ),
                getIdAt(
                    1,
                    objectInfo.getString("sec_native_id")
                ),
                getIdAt(
                    2,
                    objectInfo.getString("sec_native_id")
                ),
                getIdAt(
                    3,
                    objectInfo.getString("sec_native_id")
                ),
                getIdAt(
                    4,
                    objectInfo.getString("sec_native_id")
                ),

                objectInfo.getString("first_opened_enable").toInt(),
                getIdAt(
                    0,
                    objectInfo.getString("first_opened_id")
                ),
                getIdAt(
                    1,
                    objectInfo.getString("first_opened_id")
                ),
                objectInfo.getString("sec_opened_enable").toInt(),
                getIdAt(
                    0,
                    objectInfo.getString("sec_opened_id")
                ),
                getIdAt(
                    1,
                    objectInfo.getString("sec_opened_id")
                ),

                objectInfo.getString("privacy_policy_url"),
                objectInfo.getString("terms_usage_url"),
                objectInfo.getString("copyright_policy_url"),
                objectInfo.getString("cookies_policy"),
                objectInfo.getString("pp_for_younger_user"),
                objectInfo.getString("community_guideline"),
                objectInfo.getString("law_enforcement"),
                objectInfo.getString("server_base_url"),
                objectInfo.getString("custome_ads_enable").toInt(),
                objectInfo.getString("custome_ads_title"),
                objectInfo.getString("custome_ads_description"),
                objectInfo.getString("custome_ads_image_url"),
                objectInfo.getString("custome_ads_install_url"),
                objectInfo.getString("install_type").toInt()


            )
            // Called only after the assignment, so the listener already sees the new settings.
            apilistner.onResponse()

        } catch (e: Exception) {
            e.printStackTrace()
            apilistner.onFailed()

        }


    }

    /**
     * Picks one entry of a comma-separated id list, clamping to the last entry: for "a,b,c", pos 1
     * gives "b" and pos 4 gives "c". Text without a comma is returned whole for every pos, and
     * "a," at pos 1 gives an empty string.
     */
    fun getIdAt(pos: Int, sid: String): String {
        if (sid.contains(",")) {
            val ids = sid.split(",").toTypedArray()
            if (ids.size > pos) {
                return ids.get(pos)
            } else {
                return ids.get(ids.size - 1)
            }
        } else {
            return sid
        }
    }

    /**
     * onResponse() follows a settings parse, onResponse(String) carries the xhlist body, and
     * onFailed serves both requests.
     */
    interface onRefCallApi {
        fun onResponse()
        fun onResponse(data: String)
        fun onFailed()
    }
}
