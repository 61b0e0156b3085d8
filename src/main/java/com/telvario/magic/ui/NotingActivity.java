/*
 * Shows a plain page titled from an optional "title" intent extra, which start sets; without the
 * extra, or with a null value, the layout's own title text stays. The back button finishes the
 * activity.
 */
package com.telvario.magic.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.telvario.common.base.BaseActivity;
import com.telvario.magic.R;

import skin.SkinManager;

public class NotingActivity extends BaseActivity {
    //标题
    public String title;

    /**
     * Passes the title as the "title" extra; a null title is read back as null and leaves the
     * layout text unchanged.
     */
    public static void start(Context context, String title) {
        Intent intent = new Intent(context, NotingActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nothing);
        SkinManager.getInstance().apply(getWindow().getDecorView());

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("title")) {
                title = getIntent().getStringExtra("title");
            }
        }

        if (title != null) {
            TextView titleText = findViewById(R.id.titleText);
            titleText.setText(title);
        }
        findViewById(R.id.backBtn).setOnClickListener(this::finishFromView);
    }

    private void finishFromView(View view) {
        finish();
    }
}
