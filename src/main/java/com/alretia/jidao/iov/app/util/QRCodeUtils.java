/*
 * Builds and reads QR codes with ZXing. createQRCode encodes a string as UTF-8 at error-correction
 * level H. renderResult then scales each module to a whole number of pixels, and the bitmap is
 * painted with black dark modules on a transparent background. The logo overload draws a scaled
 * logo over the center through addLogo. decodeQRCodeBitmap turns a bitmap's pixels into a
 * luminance source and runs QRCodeReader on it. Every path returns null rather than throwing on
 * failure.
 */
package com.alretia.jidao.iov.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;
import com.google.zxing.qrcode.encoder.QRCode;

import java.util.Hashtable;

public class QRCodeUtils {

	private static final int BLACK = 0xff000000;

	/** 生成二维码
	 * @param url 生成二维码的url
	 * @param width 宽
	 * @param height 高
	 * @return
     */
	public static Bitmap createQRCode(String url,int width, int height) {
		try {
			// A null or empty string yields null with no encoding attempt.
			if (url == null || "".equals(url) || url.length() < 1) {
				return null;
			}
			Hashtable<EncodeHintType, String> hst = new Hashtable<>();
			hst.put(EncodeHintType.CHARACTER_SET, "utf-8");

			// Level H is ZXing's highest error-correction level. It lets the code still decode
			// with more modules hidden, such as under a centered logo.
			com.google.zxing.qrcode.encoder.QRCode qrCode = Encoder.encode(url, ErrorCorrectionLevel.H, hst);
			BitMatrix matrix = renderResult(qrCode, width, height);
			
			int w = matrix.getWidth();
			int h = matrix.getHeight();
			int[] pixels = new int[w * h];

			// Only dark modules are written. Every other pixel stays 0, which in ARGB is fully
			// transparent, not white.
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					if (matrix.get(x, y)) {
						pixels[y * w + x] = BLACK;
					}
				}
			}
			Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
			return bitmap;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/** 创建二维码并添加logo
	 * @param url 生成二维码的url
	 * @param width 宽
	 * @param height 高
	 * @param logo logo bitmap
     * @return
     */
	public static Bitmap createQRCode(String url, int width, int height, Bitmap logo) {
		// The logo is applied only when both the logo and the generated code exist; otherwise the
		// plain code or null is returned.
		Bitmap qrcode = createQRCode(url, width, height);
		if (logo != null && qrcode != null) {
			qrcode = addLogo(qrcode, logo);
		}
		return qrcode;
	}

	/** 二维码解码
	 * @param bitmap
	 * @return
	 */
	public static String decodeQRCodeBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}

		Hashtable<DecodeHintType, String> hashtables = new Hashtable<>();
		hashtables.put(DecodeHintType.CHARACTER_SET, "utf-8");
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		// Copies the whole bitmap as ARGB ints, row stride w. The hybrid binarizer then thresholds
		// it before the reader looks for a QR code.
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
		BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
		QRCodeReader reader = new QRCodeReader();
		try {
			Result result = reader.decode(binaryBitmap, hashtables);
			return result.getText();
		} catch (NotFoundException e) {
			e.printStackTrace();
		} catch (ChecksumException e) {
			e.printStackTrace();
		} catch (FormatException e) {
			e.printStackTrace();
		}
		return null;

	}

	/** 添加logo
	 * @param qrcode 二维码bitmap
	 * @param bmp logo
	 * @return
	 */
	private static Bitmap addLogo(Bitmap qrcode, Bitmap bmp) {
		if(qrcode == null){
			return null;
		}
		if(bmp == null){
			return qrcode;
		}
		int qrwidth = qrcode.getWidth();
		int qrheight = qrcode.getHeight();
		int bmpwidth = bmp.getWidth();
		int bmpheight = bmp.getHeight();
		
		if(qrwidth==0||qrheight==0){
			return null;
		}
		
		if(bmpwidth==0||bmpheight==0){
			return qrcode;
		}
		
		// Scale factor that makes the logo one fifth of the code's width. For example, a 500 px
		// code and a 200 px logo give s = 500 / 1000 = 0.5, so the logo is drawn 100 px wide.
		float s = ((float)qrwidth*1)/( 5 * bmpwidth);
		Bitmap qr_bmp = Bitmap.createBitmap(qrwidth, qrheight, Bitmap.Config.ARGB_8888);
		Canvas canvas;
		try {
			canvas = new Canvas(qr_bmp);
			canvas.drawBitmap(qrcode, 0, 0, null);
			// Scaling around the center while drawing the logo at (qrwidth - bmpwidth) / 2 keeps
			// the logo's midpoint at the canvas midpoint, so it stays centered after shrinking.
			canvas.scale(s, s, qrwidth / 2, qrheight / 2);
			canvas.drawBitmap(bmp, (qrwidth - bmpwidth) / 2, (qrheight - bmpheight) / 2, null);
			canvas.save();
			canvas.restore();
		} catch (Exception e) {
			// On a drawing failure the method returns null, not the undecorated code.
			qr_bmp = null;
			e.getStackTrace();
		}
		return qr_bmp;
	}

	/**
	 * Converts the encoder's module matrix into a pixel BitMatrix with square blocks of size
	 * multiple. No quiet-zone margin is added; modules start at pixel 0.
	 */
	private static BitMatrix renderResult(com.google.zxing.qrcode.encoder.QRCode qrCode, int width, int height) {
		ByteMatrix input = qrCode.getMatrix();
		if (input == null) {
			throw new IllegalStateException();
		}

		int inputWidth = input.getWidth();
		int inputHeight = input.getHeight();

		int qrWidth = inputWidth;
		int qrHeight = inputHeight;

		// Taking the max guarantees at least one pixel per module even when the requested size is
		// smaller than the matrix.
		int outputWidth = Math.max(width, qrWidth);
		int outputHeight = Math.max(height, qrHeight);
		int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
		// Only the width remainder is checked. A 25-module matrix at 300 px gives multiple 12 and
		// a 300 px output. At 310 px, 310 / 25 = 12 with remainder 10, so multiple becomes 13 and
		// the output grows to 325 x 325.
		if (outputWidth % qrWidth > 0) {
			multiple += 1;
			outputWidth = multiple * inputWidth;
			outputHeight = multiple * inputHeight;
		}

		BitMatrix output = new BitMatrix(outputWidth, outputHeight);

		for (int inputY = 0, outputY = 0; inputY < inputHeight; ++inputY, outputY += multiple) {
			for (int inputX = 0, outputX = 0; inputX < inputWidth; ++inputX, outputX += multiple) {
				if (input.get(inputX, inputY) == 1) {
					output.setRegion(outputX, outputY, multiple, multiple);
				}
			}
		}

		return output;
	}

}
