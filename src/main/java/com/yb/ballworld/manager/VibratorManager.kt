/*
 * Gives views short vibration feedback. addVibratorView walks the given views and all their
 * descendants, passing to HookUtil each view that has a click listener, and each CompoundButton
 * without one, unless its id is in filterSetId. optGlobeVibrator is the entry called from global
 * code: it vibrates for 50 ms only when the stored setting is on and at least 200 ms have passed
 * since the last vibration. setTouchShock saves the setting and updates the copy in memory.
 */
package com.yb.ballworld.manager

import android.content.Context
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import com.yb.ballworld.common.baseapp.AppContext
import com.yb.ballworld.common.utils.AndroidSpUtils
import com.yb.ballworld.hook.HookUtil

/**
 * 功能作用：管理按钮震动的
 **/
object VibratorManager {

  /**
   * Looked up once from the application context when the object is first used.
   */
  private val vibrator = AppContext.getAppContext()
    .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
  private const val MIN_CLICK_DELAY_TIME =
    200//防止快速点击的时间（毫秒）
  /**
   * Ids must be added with filterId before addVibratorView, because views that were already passed
   * are not revisited.
   */
  val filterSetId = mutableSetOf<Int>()
  /**
   * Read from storage once, on first use; afterwards setTouchShock keeps this copy and the stored
   * value in step.
   */
  private var isShock = AndroidSpUtils.getBoolean("KEY_TOUCH_SHOCK", false)
  private var lastClickTime: Long = 0

  fun addVibratorView(vararg viewRoot: View?) {
    viewRoot.forEach { v ->
      if (v == null) return@forEach
      if (v is ViewGroup) {
        optViewGroup(v)
      } else {
        addListenerView(v)
      }
    }
  }

  fun filterId(vararg ids: Int) {
    ids.forEach {
      filterSetId.add(it)
    }

  }

  private fun optViewGroup(viewGroup: View?) {
    if (viewGroup is ViewGroup) {
      // The group itself is passed as well as its children, so a clickable container also gets
      // hooked.
      addListenerView(viewGroup)
      val count: Int = viewGroup.childCount //获得子View的个数
      for (i in 0 until count) { //遍历子View
        val view = viewGroup.getChildAt(i) //通过i指定返回某一个子View
        addListenerView(view)
        if (view is ViewGroup && view.childCount > 0) {
          optViewGroup(view)
        }
      }
    }
  }

  private fun addListenerView(view: View) {
    // Views with a click listener get the click hook; among the rest, only CompoundButtons get the
    // checked-change hook.
    if (view.hasOnClickListeners()) {
      if (!filterSetId.contains(view.id)) {
        HookUtil.hookViewOnclickListener(view)
      }
    } else {
      if (view is CompoundButton) {
        if (!filterSetId.contains(view.id)) {
          HookUtil.hookViewOnCheckedChangeListener(view)
        }
      }
    }
  }


  fun setTouchShock(isShock: Boolean) {
    AndroidSpUtils.put("KEY_TOUCH_SHOCK", isShock)
    this.isShock = isShock
  }

  //全局代码调用的
  fun optGlobeVibrator() {
    val chuckIsShock = isShock
    if (!chuckIsShock) return
    val curTime = System.currentTimeMillis()
    // E.g. last vibration at 1000 ms: a call at 1150 ms is skipped (150 < 200), a call at 1200 ms
    // vibrates.
    if ((curTime - lastClickTime) < MIN_CLICK_DELAY_TIME) {
      return
    }
    // Updated only when a vibration actually happens, so skipped calls do not extend the wait.
    lastClickTime = curTime
    vibrator.vibrate(50, null)
  }

}
