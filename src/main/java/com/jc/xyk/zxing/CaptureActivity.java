package com.jc.xyk.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jc.xyk.Constant;
import com.jc.xyk.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * QR code scanner. Frames are decoded one after another until one holds a QR code; its text goes
 * back to the caller as extra Constant.QRCODE_SUCCESS_RESULT with result code
 * Constant.QUCODE_SUCCESS_CODE, and the screen closes. Views are bound by CaptureActivity_ViewBinding.
 */
public class CaptureActivity extends AppCompatActivity {
    private static final long FRAME_INTERVAL_MS = 500;

    ImageView mBack;
    LinearLayout mLlLightOpen;
    TextView mTvLightStatus;

    private Unbinder mUnbinder;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final QRCodeReader mReader = new QRCodeReader();
    private boolean mLightOn = false;

    private final Runnable mScan = new Runnable() {
        @Override
        public void run() {
            String text = decode(nextFrame());
            if (text != null) {
                Intent data = new Intent();
                data.putExtra(Constant.QRCODE_SUCCESS_RESULT, text);
                setResult(Constant.QUCODE_SUCCESS_CODE, data);
                finish();
            } else {
                mHandler.postDelayed(this, FRAME_INTERVAL_MS);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        mUnbinder = ButterKnife.bind(this);
        mTvLightStatus.setText("轻触照亮");
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(mScan);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mScan);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    void setBack() {
        finish();
    }

    /**
     * Torch switch; the stand-in camera has no torch, so only the label follows the state.
     */
    void close() {
        mLightOn = !mLightOn;
        mTvLightStatus.setText(mLightOn ? "轻触关闭" : "轻触照亮");
    }

    /**
     * Stand-in for the camera: each frame is the image file named by the system property
     * "camera.image" (PNG or JPEG), or null when there is none.
     */
    private Bitmap nextFrame() {
        String path = System.getProperty("camera.image");
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The text of the QR code in the frame, or null when the frame holds none.
     */
    private String decode(Bitmap frame) {
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return mReader.decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
