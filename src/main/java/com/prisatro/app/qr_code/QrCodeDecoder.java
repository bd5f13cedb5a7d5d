/*
 * Decodes the text of a QR code in a bitmap. It converts the bitmap to luma bytes and hands them,
 * with the bitmap's size, to QRDecoder, returning null when the conversion yields nothing.
 */
package com.prisatro.app.qr_code;

import android.graphics.Bitmap;

import com.prisatro.corefacade.qrcode.QRDecoder;
import com.prisatro.app.util.image.LumaEncoder;

public class QrCodeDecoder
{
    private QRDecoder reader;

    public QrCodeDecoder()
    {
        reader = new QRDecoder();
    }

    public String decode(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        byte[] lumaBytes = LumaEncoder.toLumaBytes(bitmap);
        if (lumaBytes != null)
        {
            return reader.decode(lumaBytes, width, height);
        }

        return null;
    }
}
