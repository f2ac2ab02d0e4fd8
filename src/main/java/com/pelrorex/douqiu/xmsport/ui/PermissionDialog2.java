/*
 * Reuses PermissionDialog and, after the parent has built its views in super.onCreate, replaces
 * the tv_content text with main_permission_content2. The order matters: tv_content only exists
 * once the parent has set its content.
 */
package com.pelrorex.douqiu.xmsport.ui;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.pelrorex.douqiu.R;

/**
 * The main screen's permission prompt: storage, phone state and location.
 */
public class PermissionDialog2 extends PermissionDialog {
    public PermissionDialog2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_content)).setText(R.string.main_permission_content2);
    }
}
