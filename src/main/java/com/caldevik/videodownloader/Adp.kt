package com.caldevik.videodownloader

/**
 * The app settings, in the order that ApiCall.dataParsing builds them. The defaults, used before
 * the settings arrive, show no ads.
 */
class Adp(
    val ad_priority: Int = 0,
    val package_name: String = "",
    val monetize_id: String = "",
    val secMonetizeId: String = "",

    val display_data_enable: Int = 0,
    val display_ad_enable: Int = 0,
    val alternet_ad_enable: Int = 0,
    val secondory_ad_enable: Int = 0,

    val interestitial_ad_counter: Int = 0,
    val video_ad_counter: Int = 0,
    val force_update: Int = 0,
    val app_version: Float = 0F,

    val first_banner_enable: Int = 0,
    val first_banner_id: String = "",
    val first_interestitial_enable: Int = 0,
    val first_interstitial_id: String = "",
    val first_interstitial_id1: String = "",
    val first_interstitial_id2: String = "",
    val first_video_enable: Int = 0,
    val first_video_id: String = "",

    val sec_banner_enable: Int = 0,
    val sec_banner_id: String = "",
    val sec_interestitial_enable: Int = 0,
    val sec_interstitial_id: String = "",
    val sec_interstitial_id1: String = "",
    val sec_interstitial_id2: String = "",
    val sec_video_enable: Int = 0,
    val sec_video_id: String = "",

    val on_swipe_count: Int = 0,
    val on_native_count: Int = 0,
    val first_native_enable: Int = 0,
    val first_native_id: String = "",
    val first_native_id1: String = "",
    val first_native_id2: String = "",
    val first_native_id3: String = "",
    val first_native_id4: String = "",
    val sec_native_enable: Int = 0,
    val sec_native_id: String = "",
    val sec_native_id1: String = "",
    val sec_native_id2: String = "",
    val sec_native_id3: String = "",
    val sec_native_id4: String = "",

    val first_opened_enable: Int = 0,
    val first_opened_id: String = "",
    val first_opened_id1: String = "",
    val sec_opened_enable: Int = 0,
    val sec_opened_id: String = "",
    val sec_opened_id1: String = "",

    val privacy_policy_url: String = "",
    val terms_usage_url: String = "",
    val copyright_policy_url: String = "",
    val cookies_policy: String = "",
    val pp_for_younger_user: String = "",
    val community_guideline: String = "",
    val law_enforcement: String = "",
    val server_base_url: String = "",
    val custome_ads_enable: Int = 0,
    val custome_ads_title: String = "",
    val custome_ads_description: String = "",
    val custome_ads_image_url: String = "",
    val custome_ads_install_url: String = "",
    val install_type: Int = 0
)
