// Stand-in for the Baidu OCR SDK, a recognition server that no registry serves (its ocr_ui camera screen): no camera is used here; crop mode returns the given image whole.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    /** The crop mode's input image, as the app's crop call names it. */
    private static final String KEY_INPUT_FILE_PATH = "exitFilePath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        final String input = getIntent().getStringExtra(KEY_INPUT_FILE_PATH);
        final String output = getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH);
        // Unlike the Baidu camera screen, which shoots or crops a picture, this only copies the
        // given input file uncropped to the output path; with no input it shows a notice and
        // offers only cancel.
        if (input != null && output != null && new File(input).isFile()) {
            ImageView image = new ImageView(this);
            image.setImageBitmap(BitmapFactory.decodeFile(input));
            root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            Button confirm = new Button(this);
            confirm.setText("确定");
            confirm.setOnClickListener(v -> {
                try {
                    copy(new File(input), new File(output));
                    setResult(RESULT_OK, getIntent());
                } catch (IOException e) {
                    setResult(RESULT_CANCELED);
                }
                finish();
            });
            root.addView(confirm);
        } else {
            TextView text = new TextView(this);
            text.setText("相机不可用");
            root.addView(text);
        }
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> finish());
        root.addView(cancel);
        setContentView(root);
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
