/*
 * Draws a random numeric captcha into a bitmap and shows it as this image view's content. On the
 * first window focus change, and on each refreshCaptcha call, a task is posted to the view's
 * queue. That task reads the size recorded by onSizeChanged and, if both sides are non-zero, has
 * the nested CaptchaGenerator paint digits onto a new bitmap of that size. The resulting
 * CaptchaResult holds both the code string and the bitmap, and stays in captchaResult until the
 * next generation replaces it. captchaLength and boldText are read only when a captcha is built,
 * so changing them affects the next refresh.
 */
package com.zennoria.myStudyroom.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util.ViewUtils;

import java.util.Random;

public class CaptchaImageView extends AppCompatImageView {

    public static final int STYLE_BOLD = 100;
    public static final int STYLE_PLAIN = 101;
    /**
     * Filled by onSizeChanged; both stay 0 until the first layout, and while either is 0
     * generation draws nothing.
     */
    public int viewWidth, viewHeight;//控件初始宽度
    public int captchaLength = 4;// Default length
    public boolean boldText = true;//是否加粗
    /**
     * Set after the first focus change starts generation, so later focus gains and losses don't
     * replace the captcha.
     */
    public boolean generated;
    public boolean ready;
    /**
     * Null until a posted generation runs with a non-zero size; getCaptchaBitmap and
     * getCaptchaCode read it without a check, so call them only after a captcha exists.
     */
    public CaptchaGenerator.CaptchaResult captchaResult;


    public CaptchaImageView(Context context) {
        super(context);
    }

    public CaptchaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void generateCaptcha() {
        // The work runs later on the UI thread rather than inside the caller; if the size is still
        // 0 by then, nothing is drawn and captchaResult keeps its previous value.
        post(new Runnable() {
            @Override
            public void run() {
                if (getViewWidth(CaptchaImageView.this) == 0 || getViewHeight(CaptchaImageView.this) == 0) {

                } else {
                    createCaptcha(CaptchaImageView.this,
                            getViewWidth(CaptchaImageView.this),
                            getViewHeight(CaptchaImageView.this));
                    setImageBitmap(getCaptchaResult(CaptchaImageView.this).getImage());
                }
            }
        });
    }

    /**
     * 刷新验证码
     */
    public void refreshCaptcha() {
        generateCaptcha();
    }

    /**
     * 获取当前验证位图
     */
    public Bitmap getCaptchaBitmap() {
        return captchaResult.getImage();
    }


    public String getCaptchaCode() {
        return captchaResult.getCode();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Fallback pixel size when the parent does not fix it: AT_MOST 150 gives min(200, 150) =
        // 150, AT_MOST 300 gives 200, and UNSPECIFIED gives 200.
        int defaultWidth = 200;//The default width
        int defaultHeight = 50;//The default height

        int resultWidth, resultHeight;
        if (widthMode == MeasureSpec.EXACTLY) {//If the width is fixed, set the width directly
            resultWidth = widthSize;
        } else {
            if (widthMode == MeasureSpec.AT_MOST) {//If the width is not fixed, take the smallest value
                resultWidth = Math.min(defaultWidth, widthSize);
            } else {//unspecified
                resultWidth = defaultWidth;
            }
        }

        if (heightMode == MeasureSpec.EXACTLY) {//Same for height
            resultHeight = heightSize;
        } else {
            if (heightMode == MeasureSpec.AT_MOST) {
                resultHeight = Math.min(defaultHeight, heightSize);
            } else {
                resultHeight = defaultHeight;
            }
        }
        setMeasuredDimension(resultWidth, resultHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // This recorded size becomes the bitmap size in generateCaptcha.
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Focus changes arrive repeatedly as the window gains and loses focus; the flag limits
        // automatic generation to the first one.
        if (!generated) {
            generateCaptcha();
            generated = true;
        }
    }

    /**
     * The length of the captcha to be generated
     *
     * @param length Number of digits
     */
    public void setCaptchaLength(int length) {
        captchaLength = length;
    }

    /**
     * Set the style of the text
     *
     * @param style Style Style value
     */
    public void setTextStyle(int style) {
        // Any value other than the two style constants falls back to bold.
        switch (style) {
            case STYLE_BOLD:
                boldText = true;
                break;

            case STYLE_PLAIN:
                boldText = false;
                break;

            default:
                boldText = true;
                break;
        }
    }

    /**
     * Create a captcha. The width and height should be as same as the ImageView's in the layout file.
     *
     * @param width  Image width
     * @param height Image height
     */
    public static void createCaptcha(CaptchaImageView captchaImageView, int width, int height) {
        // These static helpers only forward to the given instance's fields and buildCaptcha;
        // generateCaptcha goes through them.
        captchaImageView.buildCaptcha(width, height);
    }

    public static CaptchaGenerator.CaptchaResult getCaptchaResult(CaptchaImageView captchaImageView) {
        return captchaImageView.captchaResult;
    }

    public static int getViewWidth(CaptchaImageView captchaImageView) {
        return captchaImageView.viewWidth;
    }

    public static int getViewHeight(CaptchaImageView captchaImageView) {
        return captchaImageView.viewHeight;
    }

    private void buildCaptcha(int width, int height) {
        captchaResult = CaptchaGenerator.renderCaptcha(width, height, captchaLength, boldText);
    }

    /**
     * Captcha image generator, using simple, low-level APIs, feel free to extend the functionality of this
     */
    public static class CaptchaGenerator {

        public static CaptchaResult createCaptcha(int width, int height, int captchaLength) {
            return renderCaptcha(width, height, captchaLength);
        }

        /**
         * 画笔初始化
         *
         * @param width         宽
         * @param height        高
         * @param captchaLength 长度
         * @return CaptchaResult
         */
        public static CaptchaResult renderCaptcha(int width, int height, int captchaLength) {
            // The public entry points always draw bold text; only the instance path passes
            // boldText through.
            return renderCaptcha(width, height, captchaLength, true);
        }

        private static CaptchaResult renderCaptcha(int width, int height, int captchaLength, boolean bold) {

            Paint borderPaint = new Paint();//Border color
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.parseColor("#CCCCCC"));

            Paint textPaint = new Paint();//Text color
            textPaint.setColor(Color.BLACK);
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setTypeface(Typeface.MONOSPACE);

            // The bitmap is exactly width by height, so both must be positive for createBitmap.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.parseColor("#F7F7FF"));


            // Text starts at x = width/6 - 2 on baseline y = height - height/3; for a 200x50 view
            // that is x = 31, y = 34. The border is drawn afterwards so digits can't cover it, and
            // it ends at width-1 and height-1 so the stroke stays inside the bitmap.
            String captchaCode = drawCode(canvas, textPaint, width / 6 - 2, height - height / 3, captchaLength, width, bold);
            canvas.drawRect(0, 0, width - 1, height - 1, borderPaint);

            return new CaptchaResult(captchaCode, bitmap);
        }


        /**
         * 画随机数
         *
         * @param canvas        画布
         * @param paint         画笔
         * @param x             x
         * @param y             y
         * @param captchaLength 长度
         * @param width         宽
         * @return String
         */
        public static String drawCode(Canvas canvas, Paint paint, int x, int y, int captchaLength, int width) {
            return drawCode(canvas, paint, x, y, captchaLength, width, true);
        }

        private static String drawCode(Canvas canvas, Paint paint, int x, int y, int captchaLength, int width, boolean bold) {
            String mCode = "";
            // Font size is 40dp in pixels, but views narrower than 480px use width/4 + 2 instead;
            // a 200px view gives 52, and each digit then takes 50, 52 or 54 at random.
            int fontSize = 40;
            fontSize = ViewUtils.dp2px(fontSize);
            if (width < 480) {
                fontSize = width / 4 +2;
            }
            int charTotalHeight = y;
            float[] numberArray = new float[]{-0.5f, -0.25f, 0f, 0.25f, 0.5f};
            int[] sizeArray = new int[]{fontSize - 2, fontSize, fontSize + 2};

            Random rand = new Random();
            int offset = 0;
            float previousSkew = 0;
            for (int i = 0; i < captchaLength; i++) {
                String mChar = randomDigit();
                mCode += mChar;
                paint.setFakeBoldText(bold);
                paint.setStrokeWidth(2);
                // The color is reset for every digit, overriding the black set in renderCaptcha.
                paint.setColor(Color.parseColor("#FF174BB8"));
                //We don't want the code to be too close together
                float newSkew = numberArray[rand.nextInt(5)];
                paint.setTextSkewX(newSkew);//Random tilt
                int fs = sizeArray[rand.nextInt(3)];
                paint.setTextSize(fs);

                // Step to the next digit: negative skew followed by positive advances fontSize,
                // positive followed by negative advances fontSize/2, and any other pair, including
                // a zero skew, advances fontSize*2/3; with fontSize 52 these are 52, 26 and 34.
                if (i > 0) {
                    int offsetPixels;

                    if (previousSkew * newSkew < 0)//If the adjacent values of the tilt are opposite values
                    {
                        if (!(previousSkew > 0))// the current value is positive
                        {
                            offsetPixels = fontSize;
                        } else {
                            offsetPixels = fontSize / 2;
                        }
                        offset += offsetPixels;
                    } else {
                        offsetPixels = fontSize * 2 / 3;
                        offset += offsetPixels;
                    }

                }
                // Each digit's baseline moves 5px up or down at random.
                canvas.drawText(mChar, x + offset, charTotalHeight + (rand.nextBoolean() ? 5 : -5), paint);
                previousSkew = newSkew;
            }
            return mCode;
        }


        /**
         * One decimal digit, chosen uniformly with a new Random on each call.
         */
        public static String randomDigit() {
            String[] numberArray = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

            int rand = new Random().nextInt(10);

            return numberArray[rand];
        }


        public static int randomNonZero(int max) {
            Random random = new Random();
            int result = random.nextInt(max);

            if (result == 0) {
                result = random.nextInt(max);
            }

            return result;
        }

        public static int randomBetween(int min, int max) {
            // Inclusive on both ends: (3, 5) returns 3, 4 or 5.
            return new Random().nextInt(max - min + 1) + min;
        }

        /**
         * Pairs the digit string with the bitmap it was drawn into.
         */
        public static class CaptchaResult {
            public String code;
            public Bitmap image;

            public CaptchaResult(String code, Bitmap image) {
                this.code = code;
                this.image = image;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getCode() {
                return code;
            }

            public Bitmap getImage() {
                return image;
            }

            public void setImage(Bitmap image) {
                this.image = image;
            }
        }


    }


}
