/*
 * Builds a horizontal row of equal-width text tabs from a list of titles and keeps one tab
 * selected at a time. initData inflates a TextView for each title, selects the first one and sets
 * the row background that getBg picks for index 0. A tap or a call to setCurIndex moves the
 * selection and swaps the background to match the chosen index and the tab count. Taps report the
 * tapped index through callBack, but only once it has been assigned.
 */
package com.yb.ballworld.baselib.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

import com.yb.ballworld.baselib.R
import com.yb.ballworld.baselib.utils.AppUtils

class HtTabSeleView : LinearLayout {


  /**
   * Left unset until setCall or a direct assignment; the click handler checks isInitialized, so
   * taps before then only change the selection.
   */
  lateinit var callBack: (index: Int) -> Unit


  constructor(context: Context) : this(context, null)

  constructor(context: Context, set: AttributeSet?) : this(context, set, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    orientation = HORIZONTAL
  }


  fun initData(list: List<String>) {
    if (list.isEmpty()) {
      return
    }
    list.forEachIndexed { index, title ->
      val tv = createTextView(title, index, list.size)
      // Zero width with weight 1 splits the row evenly, e.g. three tabs each get a third of the
      // width.
      val lp = LayoutParams(0, LayoutParams.MATCH_PARENT)
      lp.weight = 1f
      tv.isSelected = index == 0
      addView(tv, lp)
    }
    // Starts with the first tab's background, matching the tab selected in the loop.
    background = AppUtils.getDrawable(getBg(0, list.size))
  }


  /**
   * Maps the selected index and tab count to a background resource; counts 2, 3 and 4 have an
   * image for each index, and any other count falls back to the first two-tab image, e.g. size 3,
   * index 2 gives the right-hand image.
   */
  private fun getBg(index: Int, size: Int): Int {
    return when (size) {
      2 -> {
        if (index == 0) {
          R.drawable.btn_nva_2_1
        } else {
          R.drawable.btn_nva_2_2
        }
      }
      3 -> {
        when (index) {
          0 -> R.drawable.football_msg_show_radio_left_sel
          1 -> R.drawable.football_msg_show_radio_middle_sel
          else -> R.drawable.football_msg_show_radio_right_sel
        }
      }
      4 -> {
        when (index) {
          0 -> R.mipmap.ic_tab_bg_4_1
          1 -> R.mipmap.ic_tab_bg_4_2
          2 -> R.mipmap.ic_tab_bg_4_3
          else -> R.mipmap.ic_tab_bg_4_4
        }
      }
      else -> {
        R.drawable.btn_nva_2_1
      }
    }
  }

  private fun createTextView(titleStr: String, index: Int, size: Int): TextView {
    val tv = LayoutInflater.from(context)
      .inflate(R.layout.tv_view_model, null, true) as TextView
    tv.text = titleStr
    tv.setOnClickListener {
      // Clearing every child first leaves only the tapped tab selected.
      for (i in 0 until childCount) {
        getChildAt(i).isSelected = false
      }
      it.isSelected = true
      // index and size are captured when the tab is created, so the list size from initData
      // decides the image set.
      background = AppUtils.getDrawable(getBg(index, size))
      if (::callBack.isInitialized) {
        callBack(index)
      }
    }
    return tv
  }


  fun setCurIndex(index: Int) {
    val count = childCount
    for (i in 0 until count) {
      getChildAt(i).isSelected = i == index
    }
    // Uses childCount as the size; an index outside the tabs selects none of them, while getBg
    // returns its last or fallback image.
    background = AppUtils.getDrawable(getBg(index, count))
  }

  fun setCall(back: (index: Int) -> Unit) {
    callBack = back
  }


}
