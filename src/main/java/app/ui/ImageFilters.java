/*
 * Turns an MIDP Image into filtered copies: two sketch effects, a channel-smoothing pass and two
 * edge detectors. Each public method reads the pixels with getRGB into an ARGB int array and
 * builds a new array pixel by pixel. It then wraps that array with createRGBImage without alpha
 * processing, so every result is opaque. The sketch and smoothing methods blend a blurred value
 * with the source grey through scaleBrightness. The static channelSums array is scratch space
 * shared across calls; smoothChannels and sobelEdges overwrite it for every pixel.
 */
package app.ui;

import javax.microedition.lcdui.Image;

/**
 * a simple helper class to filter images.
 * 
 */
public final class ImageFilters {

	/**
	 * Weights for the sketch blur; callers index it with offsets 0 to 6 measured from the top-left
	 * corner of a 7×7 window around the pixel, and divide by the sum of the weights they actually
	 * used.
	 */
	private static int gaussianKernel[][] = new int[][] {
			// 0, 1, 2, 3, 4, 5, 6, 7 8 9 10 11 12
			{ 460, 476, 494, 516, 542, 579, 678, 579, 542, 516, 494, 476, 460 },
			{ 476, 493, 511, 533, 561, 599, 702, 599, 561, 533, 511, 493, 476 },
			{ 494, 511, 531, 554, 582, 622, 728, 622, 582, 554, 531, 511, 494 },
			{ 516, 533, 554, 578, 608, 649, 760, 649, 608, 578, 554, 533, 516 },
			{ 542, 561, 582, 608, 639, 682, 799, 682, 639, 608, 582, 561, 542 },
			{ 579, 599, 622, 649, 682, 728, 853, 728, 682, 649, 622, 599, 579 },
			{ 678, 702, 728, 760, 799, 853, 1000, 853, 799, 760, 728, 702, 678 },
			{ 579, 599, 622, 649, 682, 728, 853, 728, 682, 649, 622, 599, 579 },
			{ 542, 561, 582, 608, 639, 682, 799, 682, 639, 608, 582, 561, 542 },
			{ 516, 533, 554, 578, 608, 649, 760, 649, 608, 578, 554, 533, 516 },
			{ 494, 511, 531, 554, 582, 622, 728, 622, 582, 554, 531, 511, 494 },
			{ 476, 493, 511, 533, 561, 599, 702, 599, 561, 533, 511, 493, 476 },
			{ 460, 476, 494, 516, 542, 579, 678, 579, 542, 516, 494, 476, 460 },
	};

	private static int channelSums[] = new int[3];

	/**
	 * Create a blurred and grayscale image
	 *  
	 */
	public static Image toBlurredGray(Image srcImage) {
		int width = srcImage.getWidth();
		int height = srcImage.getHeight();
		int srcImageRgb[] = new int[width * height];
		srcImage.getRGB(srcImageRgb, 0, width, 0, 0, width, height);

		int[] resultRgb = new int[width * height];

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int resultValue = 0, weightKernel = 0;
				// The window is clipped to the image, and weightKernel sums only the in-bounds
				// weights, so border pixels are still normalised; the accumulated value is the
				// inverted grey, so dark areas weigh heavily.
				for (int yy = y - 3; yy < y + 3 + 1; yy++) {
					for (int xx = x - 3; xx < x + 3 + 1; xx++) {
						if (yy > -1 && yy < height && xx > -1 && xx < width) {
							int rgb = srcImageRgb[yy * width + xx];
							int r = (rgb >> 16) & 0xff;
							int g = (rgb >> 8) & 0xFF;
							int b = rgb & 0xFF;
							int gray = (r + g + b) / 3;
							resultValue += (255 - gray)
									* gaussianKernel[yy - (y - 3)][xx
											- (x - 3)];
							weightKernel += gaussianKernel[yy
									- (y - 3)][xx
									- (x - 3)];
						}
					}
				}
				// This is a weighted mean of values 0..255, so it stays in that range;
				// weightKernel is never 0 because the centre pixel is always in bounds.
				resultValue = resultValue / weightKernel;

				int rgb = 255 << 24 | resultValue << 16 | resultValue << 8
						| resultValue;
				// Dodges the original grey by the blurred inverted grey. In a flat area of grey
				// 128 the blur is 127, and the output is 255*128/129 = 253, near white; edges keep
				// darker values.
				resultRgb[(y * width) + x] = scaleBrightness(srcImageRgb[(y * width) + x],
						rgb);
			}
		}

		return Image.createRGBImage(resultRgb, srcImage.getWidth(), srcImage
				.getHeight(), false);
	}

	/**
	 * Create a blurred sketch image that keeps the colors of the source
	 *  
	 */
	public static Image adjustSaturation(Image srcImage) {
		int width = srcImage.getWidth();
		int height = srcImage.getHeight();
		int srcImageRgb[] = new int[width * height];
		srcImage.getRGB(srcImageRgb, 0, width, 0, 0, width, height);

		int[] resultRgb = new int[width * height];

		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int resultValue = 0, weightKernel = 0;
				for (int yy = y - 3; yy < y + 3 + 1; yy++) {
					for (int xx = x - 3; xx < x + 3 + 1; xx++) {
						if (yy > -1 && yy < height && xx > -1 && xx < width) {
							int rgb = srcImageRgb[yy * width + xx];
							int r = (rgb >> 16) & 0xff;
							int g = (rgb >> 8) & 0xFF;
							int b = rgb & 0xFF;
							int gray = (r + g + b) / 3;
							resultValue += (255 - gray)
									* gaussianKernel[yy - (y - 3)][xx
											- (x - 3)];
							weightKernel += gaussianKernel[yy
									- (y - 3)][xx
									- (x - 3)];
						}
					}
				}
				resultValue = resultValue / weightKernel;

				int rgb = 255 << 24 | resultValue << 16 | resultValue << 8
						| resultValue;
				rgb = scaleBrightness(srcImageRgb[(y * width) + x],
						rgb);
				
				
				int oRgb = srcImageRgb[(y * width) + x];
				// Only the red field of the dodged pixel is read; all three of its fields are
				// equal.
				int scaled = (rgb >> 16) & 255;
				int or = (oRgb >> 16) & 0xff;
				int g = (oRgb >> 8) & 0xFF;
				int b = oRgb & 0xFF;
				// Luminance weights the channels 30/59/11 percent. Example: a source of
				// (200,100,50) gives lum 124, and a sketch value of 250 then adds 126 to each
				// channel, giving (255 after clamping, 226, 176).
				int lum = (or * 30 + g * 59 + b * 11) / 100;
				// shift the source color so its luminance follows the sketch
				int r = (or + (scaled - lum));
				g = (g + (scaled - lum));
				b = (b + (scaled - lum));
				// Each channel is clamped to 0..255 so the packed fields cannot spill into their
				// neighbours.
				if (r > 255) {
					r = 255;
				}
				
				if (g > 255) {
					g = 255;
				}
					
				if (b > 255) {
					b = 255;
				}
				if (r < 0) {
					r = 0;
				}
				if (g < 0) {
					g = 0;
				}
				if (b < 0) {
					b = 0;
				}
				
				
				rgb = 255 << 24 | r << 16 | g << 8
						| b;
				resultRgb[(y * width) + x]=rgb;
			}
		}

		return Image.createRGBImage(resultRgb, srcImage.getWidth(), srcImage
				.getHeight(), false);
	}

	/**
	 * Colour dodge on the grey of pixel, using only bits 16–23 of scale as s: out =
	 * 255*grey/(256-s), capped at 255. For grey 100, s = 0 gives 99, and s = 200 gives 25500/56 =
	 * 455, capped to 255.
	 */
	private static int scaleBrightness(int pixel, int scale) {
		int outputR = 0;
		int outputG = 0;
		int outputB = 0;
		int R = 0;
		int G = 0;
		int B = 0;

		int s = (scale >> 16) & 255;
		R = (pixel >> 16) & 255;
		G = (pixel >> 8) & 255;
		B = pixel & 255;
		int grey = (R + G + B) / 3;

		if (s > 255) {
			outputR = 255;
		} else {
			outputR = 255 * grey / (255 - s + 1);
			if (outputR > 255) {
				outputR = 255;
			}
		}
		outputG = outputR;
		outputB = outputR;
		return 255 << 24 | outputR << 16 | outputG << 8 | outputB;
	}

	/**
	 * Smooth the image by averaging each channel over the neighbourhood.
	 *  
	 */
	public static Image smoothChannels(Image image) {
		int width = image.getWidth();
		int height = image.getHeight();
		int srcImageRgb[] = new int[width * height];
		image.getRGB(srcImageRgb, 0, width, 0, 0, width, height);
		int radius = 3;
		int resultRgb[] = new int[width * height];

		int sum = 0;
		int count = 0;
		int channel, k, l;
		int r, g, b;
		int seg;
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				// loop over the three channels
				for (channel = 0; channel < 3; channel++) {
					// compute sum of neighboring channels
					for (k = -radius; k < radius; k++) {
						// k and l run from -3 to 2, which makes a 6×6 window; the > 0 tests leave
						// out neighbours in row 0 and column 0.
						for (l = -radius; l < radius; l++) {
							if (j + l > 0 && j + l < width && i + k > 0
									&& i + k < height) {
								sum += extractChannel(srcImageRgb[(i + k)
										* width + j + l], channel);
								count++;
							}
						}
					}
					// store the computed average for this channel
					seg = sum / count;
					// Index 0 holds the blue average, 1 green and 2 red, following the byte index
					// used by extractChannel.
					channelSums[channel] = seg;
					sum = 0;
					count = 0;

				}

				r = channelSums[2];
				g = channelSums[1];
				b = channelSums[0];

				seg = packRgb(r, g, b);
				// scaleBrightness reads only the red average from seg, so the stored pixel is
				// grey.
				resultRgb[i * width + j] = scaleBrightness(srcImageRgb[(i * width) + j],
						seg);
			}
		}
		return Image.createRGBImage(resultRgb, image.getWidth(), image
				.getHeight(), false);
	}

	private static int extractChannel(int colorComponent, int index) {
		// The shift binds tighter than &, so this returns the byte that starts at bit index*8: 0
		// is blue, 1 green, 2 red.
		return colorComponent >> (index << 3)
				& 255;
	}

	private static int packRgb(int channel0, int channel1, int channel2) {
		// No alpha byte is set; createRGBImage with processAlpha false treats such pixels as
		// opaque.
		return (channel0 << 16) + (channel1 << 8) + channel2;
	}

	/*
	 * Edge detecting/ do sobel edge detecting.(Fast Sobel edge detectoring)
	 *  
	 */

	private static int[] sobelKernel = { -1, 0, 1, -2, 0, 2, -1, 0, 1 };
	/**
	 * Side length of the Sobel kernel; the loop bounds and the centring offset (kernelSize - 1) >>
	 * 1 = 1 are derived from it.
	 */
	private static int kernelSize = 3;

	public static Image sobelEdges(Image image) {
		int width = image.getWidth();
		int height = image.getHeight();
		int srcImageRgb[] = new int[width * height];
		image.getRGB(srcImageRgb, 0, width, 0, 0, width, height);

		int resultRgb[] = new int[width * height];

		int x, y;
		int pixelIndex;
		int color;
		int intensityH;
		int intensityV;
		int intensity;
		int maxIntensity;
		int factor;

		maxIntensity = 0;

		// x runs from 1 to width-3 and y from 1 to height-3; skipped pixels stay 0 in resultRgb
		// and come out white after the final inversion.
		for (x = (kernelSize - 1) >> 1; x < (width - ((kernelSize + 1) >> 1)); x++) {
			for (y = (kernelSize - 1) >> 1; y < (height - ((kernelSize + 1) >> 1)); y++) {
				intensityH = 0;
				for (int xx = 0; xx < kernelSize; xx++) {
					for (int yy = 0; yy < kernelSize; yy++) {
						// Only the low (blue) byte of each pixel is used; indexing sobelKernel by
						// row yy gives the horizontal gradient.
						intensityH += (srcImageRgb[(y - ((kernelSize - 1) >> 1) + yy)
								* width + (x - ((kernelSize - 1) >> 1) + xx)] & 255)
								* sobelKernel[yy * kernelSize + xx];
					}
				}
				intensityV = 0;
				for (int xx = 0; xx < kernelSize; xx++) {
					for (int yy = 0; yy < kernelSize; yy++) {
						// Swapping xx and yy in the kernel index transposes the kernel, which
						// gives the vertical gradient.
						intensityV += (srcImageRgb[(y - ((kernelSize - 1) >> 1) + yy)
								* width + (x - ((kernelSize - 1) >> 1) + xx)] & 255)
								* sobelKernel[xx * kernelSize + yy];
					}
				}

				int a, b, c, d;

				// switch sign
				a = intensityH;
				b = intensityV;
				if (a < 0) {
					a = -a;
				}

				if (b < 0) {
					b = -b;
				}

				// less operation than Math.sqrt()
				if (a < b) {
					c = a;
					d = b;
				} else {
					c = b;
					d = a;
				}
				
			//d * 256 + d * 8 - d * 16 - d * 2 + c * 128 - c * 32 + c * 8 - c * 2
				intensity = (d << 8) + (d << 3) - (d << 4) - (d << 1) + (c << 7) - (c << 5)
						+ (c << 3) - (c << 1);

				// The sum equals 246*d + 102*c, so after the shift intensity is about 0.96 of the
				// larger gradient plus 0.40 of the smaller. For a = b = 100 this gives 34800 >> 8
				// = 135, close to sqrt(20000) ≈ 141.
				intensity >>= 8;

				resultRgb[y * width + x] = intensity;
				// The running maximum sets the scale factor below.
				if (maxIntensity < resultRgb[y * width + x]) {
					maxIntensity = resultRgb[y * width + x];
				}

			}
		}

		// Integer ratio rounded up, so the scaled values stay within 255; at least 1 so the
		// division below never fails.
		factor = (maxIntensity + 254) / 255;
		if (factor == 0) {
			factor = 1;
		}

		for (x = 0; x < width; x++) {
			for (y = 0; y < height; y++) {
				// Example: a maxIntensity of 1020 gives factor 4, which maps 1020 to 255.
				pixelIndex = resultRgb[y * width + x] / factor;
				resultRgb[y * width + x] = 255 << 24 | pixelIndex << 16 | pixelIndex << 8
						| pixelIndex;
				pixelIndex = y * width + x;

				color = resultRgb[y * width + x];

				// invert every channel
				for (int i = 0; i < 3; i++) {
					// Subtracting each channel from 255 inverts the grey, so strong edges come out
					// dark on white.
					channelSums[i] = 255 - extractChannel(color, i);
				}

				// channelSums[0] holds blue, so it goes back into the low byte.
				resultRgb[pixelIndex] = packRgb(channelSums[2], channelSums[1],
						channelSums[0]);
			}
		}

		return Image.createRGBImage(resultRgb, image.getWidth(), image
				.getHeight(), false);
	}

	// Laplacian edge detection.
	public static Image laplacianEdges(Image image) {
		// Uses the low byte of each pixel. Pixels with a negative Laplacian response become 0x78
		// minus its magnitude, at least 0, all others 255; the one-pixel border keeps 0 and comes
		// out black.
		int width = image.getWidth();
		int height = image.getHeight();
		int resultRgb[] = new int[width * height];
		// getRGB fills resultRgb, which the next loop overwrites in place with intensities.
		image.getRGB(resultRgb, 0, width, 0, 0, width, height);

		// intensity derived from the blue channel.
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int pixelIndex = y * width + x;
				int r = (resultRgb[pixelIndex] & 255);
				int b = (resultRgb[pixelIndex] & 255);

				// r and b both read the low byte, so seg is two thirds of it; for example, 255
				// becomes 170.
				int seg = (int) ((r + 0 + b) / 3.0);
				resultRgb[pixelIndex] = seg;
			}
		}

		// A 4-neighbour Laplacian: four times the centre minus the four direct neighbours,
		// negative where the pixel is darker than their mean.
		int mask[][] = { { 0, -1, 0 }, { -1, +4, -1 }, { 0, -1, 0 } };

		// laplacian
		int i, j, k, l;
		// Starts at 0 by Java array defaults; the += accumulation relies on this, and the
		// one-pixel border keeps that value.
		int segment[] = new int[width * height];

		for (i = 1; i + 1 < height; i++) {
			for (j = 1; j + 1 < width; j++) {
				int pixelIndex = i * width + j;
				// convolution
				for (k = 0; k < 3; k++) {
					for (l = 0; l < 3; l++) {
						segment[pixelIndex] += mask[k][l]
								* resultRgb[(i - 1 + k) * width + (j - 1 + l)];
					}
				}

				// Example: a centre of 0 among neighbours of 170 sums to -680, so 0x78 - 680 falls
				// below 0 and the pixel becomes 0; a response of -30 gives 0x78 - 30 = 90.
				if (segment[pixelIndex] < 0) {
					segment[pixelIndex] = -segment[pixelIndex];
				} else {
					segment[pixelIndex] = 0;
				}

				if (segment[pixelIndex] > 0) {
					segment[pixelIndex] = Math.max(0, 0x78 - segment[pixelIndex]);
				} else {
					segment[pixelIndex] = 255;
				}
			}
		}

		for (i = 0; i < height; i++) {
			for (j = 0; j < width; j++) {
				int pixelIndex = i * width + j;
				// Places the level in all three colour fields with opaque alpha.
				resultRgb[pixelIndex] = 255 << 24 | segment[pixelIndex] << 16
						| segment[pixelIndex] << 8 | segment[pixelIndex];
			}
		}

		return Image.createRGBImage(resultRgb, width, height, false);
	}

}
