/*
 * Fetches channel settings with a POST request and keeps the parsed result in bean. It also saves
 * the recharge flag and the watermark logo through SpUtil, so the getters have a fallback when
 * bean is null. init starts a fetch that has no callback. getChatUrl answers from memory when
 * echatUrl is non-empty, and otherwise starts a new fetch that replies through the callback.
 */
package com.yb.ballworld.manager

import com.yb.ballworld.common.api.BaseHttpApi
import com.yb.ballworld.common.api.OnError
import com.yb.ballworld.common.utils.JsonUtil
import com.yb.ballworld.common.utils.SpUtil
import com.yb.ballworld.common.utils.StringUtils
import com.yb.ballworld.mission.LineServiceData2

import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONObject

import rxhttp.RxHttp

/**
 * 功能作用：加载频道信息
 **/
object ChannelInfoManager {

  /**
   * Null until a response has been parsed; the getters then fall back to the saved values.
   */
  var bean: LineServiceData2? = null


  fun init() {
    httpData(null)
  }

  fun getChatUrl(call: CallbackWithStatus?) {
    if (!StringUtils.isEmpty(bean?.echatUrl)) {
      call?.onSuccess(bean?.echatUrl)
    } else {
      httpData(call)
    }
  }

  fun getWaterMarkUrl(): String {
    // A non-null logo in memory wins; otherwise the last saved value is returned.
    bean?.markLogo?.let { return it }
    return SpUtil.getString("SP_Water_Mark")
  }

  private fun httpData(call: CallbackWithStatus?) {
    BaseHttpApi().getApi(
      RxHttp.postForm(BaseHttpApi.getBaseUrl() + "/live-product/anonymous/v1/get/channel/info")
    ).asString()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ t ->
        val json = JSONObject(t)
        // Any exception thrown in this block is caught and dropped, so call then gets neither
        // onSuccess nor onErr.
        try {
          bean = JsonUtil.jsonToObject(json.getJSONObject("data").toString(), LineServiceData2::class.java)
          bean?.let {
            SpUtil.put("SP_ShowRecharge", it.isShowRecharge)
          }
          bean?.markLogo?.let {
            SpUtil.put("SP_Water_Mark", it)
          }
          // echatUrl can still be null here, and onSuccess receives it as is.
          call?.onSuccess(bean?.echatUrl)
        } catch (ignored: Exception) {
        }

      }, OnError {
        // Request failures reach the caller as an error code and message.
        call?.onErr(it.errorCode, it.errorMsg)
      })
  }

  fun isOpenRecharge(): Boolean {
    bean?.let { return it.isShowRecharge }
    // Defaults to true when no flag has been saved yet.
    return SpUtil.getBoolean("SP_ShowRecharge", true)
  }
}
