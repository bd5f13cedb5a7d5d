/*
 * Lays out and paints an inner TextView sideways. Text set on this view goes to the inner
 * TextView, which is measured with its width and height specs swapped and laid out at its
 * unrotated size. onMeasure reports the swapped size and doubles the short side when the text
 * looks too long for one line. onDraw renders the inner view into a reused off-screen bitmap, then
 * draws that bitmap rotated 270 degrees and shifted so it lands inside this view's bounds.
 */
package com.prisatro.call_base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.prisatro.util.Log;

// TextView that draws its text rotated by 270 degrees.
public class RotatedTextView extends AppCompatTextView {
    /**
     * Built from the same attributes, so it takes the same text size, colour and style. This
     * view's own text is never set, because setText is overridden.
     */
    private TextView textView;
    private DisplayMetrics metrics = new DisplayMetrics();
	/**
	 * Used only to choose the paint typeface for the width estimate in onMeasure; the inner
	 * TextView applies its own style.
	 */
	private boolean boldText = false;
	
	private final Matrix rotationMatrix = new Matrix();
    private final Canvas bitmapCanvas = new Canvas();
    private final TextPaint paint = new TextPaint();
    private final Rect textBounds = new Rect();
    private Bitmap bitmap = null;
    private float[] widths = null;

    public RotatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textView = new TextView(context, attrs);

		// is bold? read textStyle from the attributes
		for(int i=0; i<attrs.getAttributeCount(); i++)
		{
			// textStyle is a flag value and 1 is bold alone, so bold|italic (3) leaves boldText
			// false.
			if(attrs.getAttributeName(i).equalsIgnoreCase("textStyle") && attrs.getAttributeIntValue(i, 0) == 1)
			{
				boldText = true;
			}
		}		
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // textView is still null while the superclass constructor runs and may call setText, so
        // those calls are dropped. Text from the attributes reaches the inner view through its own
        // constructor.
        if (textView != null) {
            textView.setText(text);
            requestLayout();
            invalidate();
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        textView.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are swapped because the inner view's width ends up vertical on screen.
        textView.measure(heightMeasureSpec, widthMeasureSpec);

        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();
        
        Context context = getContext();
        Log.e("RotatedTextView", "RotatedTextView.onMeasure(): context=" + context);
        if (context != null) {
            // If the text doesn't fit on a single line, reserve room for two lines.
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            int screenHeight = metrics.heightPixels;
            
            String text = textView.getText().toString();
            paint.setTextSize(getTextSize());
            paint.setTypeface(boldText ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            int textLength = text.length();
            // The widths buffer is reused across measures and only grows.
            float[] widths = this.ensureWidthsCapacity(textLength);
            paint.getTextWidths(text, 0, textLength, widths);
            
            paint.getTextBounds(text, 0, textLength, textBounds);
            
            int totalTextWidth = 0;
            for (int i = 0; i < textLength; ++i) {
            	totalTextWidth += (int) widths[i];
            }
            
            int textHeight = textBounds.bottom - textBounds.top;
            
            // Example: on a screen 1920 px tall, character widths summing to 1700 px exceed 0.85 ×
            // 1920 = 1632. If the inner view is also shorter than two text heights, the short side
            // is doubled.
            boolean rotateClockwise = (totalTextWidth > screenHeight && height < textHeight * 2)
                    || (width > screenHeight)
                    || (totalTextWidth > screenHeight * 0.85 && height < textHeight * 2);

            // The measured width is the inner height (doubled when the test above holds), and the
            // measured height is the inner width.
            setMeasuredDimension(rotateClockwise ? height * 2 : height, width);
        } else {
        	setMeasuredDimension(height, width);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();

        // The inner view is laid out at its own measured size at the origin. onDraw relies on the
        // getWidth and getHeight values set here.
        textView.layout(0, 0, width, height);

        super.onLayout(changed, l, t, r, b);
    }
    

    @Override
    protected void onDraw(Canvas canvas) {
        int measuredWidth = textView.getWidth(); // getWidth() and getHeight() return only values actually set by layout()
        int measuredHeight = textView.getHeight();

        // Returns early when the inner view has a zero size, for example before its first layout.
        if (!this.ensureBitmap(measuredWidth, measuredHeight)) {
            Log.e("RotatedTextView", "Cannot create bitmap");
            return;
        }

        // CLEAR mode wipes the reused bitmap to transparent so pixels from the previous frame do
        // not show through.
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR); // reset bitmap
        textView.draw(bitmapCanvas); // no need do call textView.layout() since it was done in onLayout().

        rotationMatrix.reset();
        // Rotate first, then translate:
		rotationMatrix.setRotate(270.0f);
		// Rotating about the top-left corner moves the text above (0,0); translate-y it back into view
		rotationMatrix.postTranslate(0, measuredWidth);
        // A bitmap point (x, y) ends up at (y, W − x), where W is measuredWidth. A 300×40 inner
        // view therefore fills a 40×300 area, with its text reading from bottom to top.
        canvas.drawBitmap(bitmap, rotationMatrix, null);
    }


    // helper methods
    private float[] ensureWidthsCapacity(int requiredCapacity) {
        if (widths == null || widths.length < requiredCapacity) {
            // The old contents are not kept when the buffer grows; getTextWidths overwrites the
            // entries it uses.
            widths = new float[requiredCapacity];
        }
        return widths;
    }

    private boolean ensureBitmap(int requiredWidth, int requiredHeight) {
        if (requiredWidth <= 0 || requiredHeight <= 0) {
            return false;
        }

        if (bitmap == null || bitmap.getWidth() != requiredWidth || bitmap.getHeight() != requiredHeight) {

            Bitmap oldBitmap = bitmap; // keep the old one until the new one is created
            // ARGB_8888 keeps an alpha channel, so the cleared background stays transparent.
            bitmap = Bitmap.createBitmap(requiredWidth, requiredHeight, Bitmap.Config.ARGB_8888);

            bitmapCanvas.setBitmap(bitmap);

            if (oldBitmap != null) {
                // The old bitmap is recycled only after the canvas points at the new one, so the
                // canvas never targets a recycled bitmap.
                oldBitmap.recycle();
            }
        }

        return bitmap != null;
    }

}
