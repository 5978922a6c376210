package de.meltadex.mobilegastrolite.commander.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public class BitMapUtils {

	private static final boolean PRINT_LOG = false;
	private static final String LOG_TAG = BitMapUtils.class.getSimpleName();

	// Pixels darker than this (0..255) print black; transparent pixels stay white.
	private static final int BLACK_THRESHOLD = 128;

	/**
	 * The bitmap as one ESC/POS raster command "GS v 0": 1D 76 30 00 xL xH yL yH followed by the
	 * rows, one bit per pixel (most significant bit leftmost, 1 = black), each row padded to
	 * whole bytes. x = bytes per row, y = rows.
	 */
	public static byte[] decodeBitmap(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int bytesPerRow = (width + 7) / 8;

		byte[] command = new byte[8 + bytesPerRow * height];
		command[0] = 0x1D;
		command[1] = 0x76;
		command[2] = 0x30;
		command[3] = 0x00;
		command[4] = (byte) (bytesPerRow & 0xFF);
		command[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
		command[6] = (byte) (height & 0xFF);
		command[7] = (byte) ((height >> 8) & 0xFF);

		int[] row = new int[width];
		for (int y = 0; y < height; y++) {
			bitmap.getPixels(row, 0, width, 0, y, width, 1);
			for (int x = 0; x < width; x++) {
				int pixel = row[x];
				int gray = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
				if (Color.alpha(pixel) > 127 && gray < BLACK_THRESHOLD) {
					command[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
				}
			}
		}
		return command;
	}
}
