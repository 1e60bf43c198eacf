/*
 * Draws the "text" extra as a 500 by 500 QR code bitmap and shows it. The same bitmap is kept in
 * qrCode for saving. A top-right icon opens a one-item popup menu whose listener gets this
 * activity. saveQrCode writes a bitmap as a PNG under the photo folder and reports the path or the
 * failure in a toast.
 */
package com.fenravo.oa.ui.person;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.fenravo.oa.R;
import com.fenravo.oa.bean.dao.MyMenuItem;
import com.fenravo.oa.config.AppConfig;
import com.fenravo.oa.ui.base.BaseActivity;
import com.fenravo.oa.util.StorageUtil;
import com.fenravo.oa.view.PopupMenu;
import com.fenravo.oa.view.dialog.ToastUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the QR code of the text it is given (extra "text": my invite link); its menu saves the
 * code as an image.
 */
public class ErweimaActivity extends BaseActivity {

    /**
     * Set only when encoding succeeds; it stays null if the text cannot be encoded.
     */
    Bitmap qrCode;

    @Override
    protected int getLayoutId() {
        return R.layout.person_erweima_activity;
    }

    @Override
    protected void initViews() {
        setTitleText("我的二维码");
        setLeftIcon(R.drawable.folder_back);
        List<MyMenuItem> items = new ArrayList<>();
        items.add(new MyMenuItem("保存到手机", 0));
        PopupMenu menu = new PopupMenu(this, items);
        menu.setOnItemClickListener(new ErweimaMenuListener(this));
        setRightIcon(R.drawable.add, new ErweimaMenuClickListener(this, menu));
        try {
            // The matrix is the requested 500 by 500, so the bitmap below has the same size.
            BitMatrix matrix = new QRCodeWriter().encode(getIntent().getStringExtra("text"),
                    BarcodeFormat.QR_CODE, 500, 500);
            // RGB_565 is enough here because only pure black and white pixels are written.
            qrCode = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.RGB_565);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // A set module becomes black and every other pixel white.
                    qrCode.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
            ((ImageView) findViewById(R.id.iv_erweima)).setImageBitmap(qrCode);
        } catch (WriterException e) {
            // On failure the image view stays empty and qrCode stays null.
            e.printStackTrace();
        }
    }

    /** Saves the code as a PNG in the app's photo folder. */
    void saveQrCode(Context context, Bitmap code) {
        // The result of mkdirs is ignored. If the folder cannot be made, opening the stream throws
        // and the failure toast shows.
        File dir = new File(StorageUtil.getSdCardPath(), AppConfig.PHOTO_DIR);
        dir.mkdirs();
        // The millisecond timestamp gives each save its own file name.
        File file = new File(dir, "erweima_" + System.currentTimeMillis() + ".png");
        // The try-with-resources block closes the stream whether or not compress succeeds.
        try (FileOutputStream out = new FileOutputStream(file)) {
            code.compress(Bitmap.CompressFormat.PNG, 100, out);
            ToastUtil.showToast("已保存到" + file.getAbsolutePath());
        } catch (Exception e) {
            ToastUtil.showToast("保存失败");
        }
    }
}
