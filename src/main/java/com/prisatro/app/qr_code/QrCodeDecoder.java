package com.prisatro.app.qr_code;

import android.graphics.Bitmap;

import com.prisatro.app.scanner.reader.QrCodeReader;
import com.prisatro.app.util.image.LumaEncoder;

public class QrCodeDecoder
{
    private QrCodeReader reader;

    public QrCodeDecoder()
    {
        reader = new QrCodeReader();
    }

    /**
     * Returns the reader's result, or null when luma conversion yields null. Width and height are
     * taken from the same bitmap the luma bytes come from.
     */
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
