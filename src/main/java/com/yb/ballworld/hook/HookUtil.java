/*
 * Wraps a view's current listener in a proxy by reaching private Android framework fields with
 * reflection. hookViewOnclickListener goes through the view's ListenerInfo object to reach its
 * click listener. hookViewOnCheckedChangeListener reads the check-change field stored directly on
 * a CompoundButton. Each method swaps in a proxy built around the original. Any reflection failure
 * is caught and logged, and the view keeps its listener.
 */
package com.yb.ballworld.hook;

import android.view.View;
import android.widget.CompoundButton;

import com.scorenet.sncomponent.loglib.Logan;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class HookUtil {
    public static void hookViewOnclickListener(View view) {
        try {
            //获取getListenerInfo()方法（注意这里修饰符）
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            // getListenerInfo is not public, so access must be opened before invoke, or the call
            // throws and the catch below only logs it.
            getListenerInfo.setAccessible(true);
            //execute getListenerInfo() 实际调用getListenerInfo()方法获取mListenerInfo实例
            Object mListenerInfo = getListenerInfo.invoke(view);
            //获得ListenerInfo对应的Class对象。
            Class<?> listenerInfoClz = Class.forName("android.view.View$ListenerInfo");
            //获取存放OnClickListener类型的名为mOnClickListener字段
            //（注意：这里是ListenerInfo类而不是OnClickListener，这个类是View类的成员内部类，
            // 所以需要用$连接
            Field mOnClickListener = listenerInfoClz.getDeclaredField("mOnClickListener");
            mOnClickListener.setAccessible(true);
            //获取Button对象中原本mOnClickListener对象
            View.OnClickListener originOnClickListener = (View.OnClickListener) mOnClickListener.get(mListenerInfo);
            // An existing proxy is left in place, so hooking the same view twice does not nest one
            // proxy inside another.
            if (originOnClickListener instanceof HookedClickListenerProxy) return;
            //将hook后的自定义mOnClickListener对象设置给ListenerInfo的mOnClickListener
            mOnClickListener.set(mListenerInfo, new HookedClickListenerProxy(originOnClickListener));
        } catch (Exception e) {
            Logan.e(" 反射错误  " + e.toString());
        }
    }

    public static void hookViewOnCheckedChangeListener(CompoundButton view) {
        try {
            Class viewClass = Class.forName("android.widget.CompoundButton");
            Field field = viewClass.getDeclaredField("mOnCheckedChangeListener");
            field.setAccessible(true);
            // The field is null when no listener was set; a proxy is still installed around that
            // null.
            CompoundButton.OnCheckedChangeListener originOnClickListener = (CompoundButton.OnCheckedChangeListener) field.get(view);
            if (originOnClickListener instanceof HookedOnCheckedChangeListenerProxy) return;
            field.set(view, new HookedOnCheckedChangeListenerProxy(originOnClickListener));
        } catch (Exception e) {
            Logan.e(" 反射错误  " + e.toString());
        }
    }

}
