/*
 * Shows the FAQ inside the frame that BaseActivity sets up. Its one button reads Install when the
 * starting intent has install=true, and OK otherwise. Clicking it closes the screen with result
 * code 123.
 */
package com.wellavio.mansion.ponies.fountain.faq;

import android.os.Bundle;
import android.widget.Button;

import com.wellavio.mansion.ponies.fountain.R;

import unnamed.BaseActivity;

public class FaqActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, because it creates container, which the layout is then inflated
        // into.
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_faq, container);
        Button button = findViewById(R.id.faq_button);
        button.setText(getIntent().getBooleanExtra("install", false) ? R.string.install : android.R.string.ok);
        button.setOnClickListener(v -> {
            setResult(123);
            finish();
        });
    }
}
