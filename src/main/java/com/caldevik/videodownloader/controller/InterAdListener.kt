package com.caldevik.videodownloader.controller

/** Told when an interstitial has been shown and when the flow before an action is over. */
interface InterAdListener {
    /**
     * pos and type come back just as the caller passed them to showInter.
     */
    fun onClick(pos: Int, type: String)
    /**
     * Comes before onClick when an ad shows; with no ad, only onClick comes.
     */
    fun onAdDisplay(pos: Int, type: String)
}
