/*
 * Turns the link returned by MainActivity.getShareLink into a QR bitmap and shows it in img_qr.
 * initView fetches the link and calls getQRCode, which encodes it with ZXing and paints each
 * matrix cell as a black or white pixel.
 */
package com.mitador.localtraders.fragment.flowtype;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mitador.localtraders.R;
import com.mitador.localtraders.activity.MainActivity;
import com.mitador.localtraders.fragment.BaseFragment;
import com.mitador.localtraders.helper.AppConstant;
import com.mitador.localtraders.helper.SecurePreferences;

/**
 * Shows the app's share link (the link of home button 3, which the share button sends) as a QR
 * code. The link is the one MainActivity holds from the home data it has loaded.
 */
public class ViewQRCodeFragment extends BaseFragment {
    @BindView(R.id.rel_top)
    RelativeLayout rel_top;
    @BindView(R.id.img_qr)
    ImageView img_qr;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_view_qrcode, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void initView() {
        rel_top.setBackgroundColor(SecurePreferences.getIntegerPreference(activity, AppConstant.APP_COLOR));
        // Any failure, whether the cast to MainActivity or the encoder rejecting the text, is
        // printed and leaves the image unset.
        try {
            img_qr.setImageBitmap(getQRCode(((MainActivity) activity).getShareLink()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the QR code of the text in 512 x 512 pixels, black on white.
     */
    Bitmap getQRCode(String text) throws Exception {
        // Asks for 512 by 512; the real size is then read back from the matrix rather than
        // assumed.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512);
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // One int per pixel in row-major order; for example, x 3 and y 2 at width 512 land at
        // index 2 * 512 + 3 = 1027.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // ARGB_8888 stores the opaque black and white values exactly.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Offset 0 and a stride of width match the row-major layout filled above.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @OnClick(R.id.lin_back)
    @Override
    public void onBack() {
        getParentFragmentManager().popBackStack();
    }
}
