/*
 * Two helpers: one reads a text asset whole into a string, and one writes a byte count in the
 * largest unit that keeps the value at or above 1.
 */
package com.fenberen.culturalexpo.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;

public class FileUtils {

	/** 读取assets下的文本文件
	 * @param fileName 文件名
	 * @return	文本内容
	 */
	public static String readAssetText(Context context, String fileName) {
		String res = "";
		try {
			StringBuilder builder = new StringBuilder("");
			InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(fileName));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line;
			// readLine strips line terminators, so lines are joined with nothing between them;
			// "a\nb" becomes "ab".
			while((line = bufReader.readLine()) != null) {
				builder.append(line);
			}
			res = builder.toString();

			bufReader.close();
			inputReader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return res;
	}

	
	/** 将指定字节数的大小转换成合适的单位，如B,K,M,G,T
	 * @param size	字节数
	 * @return	带单位的字节计算单位
	 */
	public static String formatFileSize(double size) {
		// Each step divides by 1024 and stops at the first unit whose value is below 1. For 1536,
		// kb is 1.5 and mb is below 1, so the result is "1.50KB".
		double kb = size / 1024;
		if (kb < 1) {
			// Bytes keep the double's own text, so 500 gives "500.0Byte".
			return size + "Byte";
		}
		
		double mb = kb / 1024;
		if (mb < 1) {
			// Going through Double.toString makes the rounding act on the printed decimal, half up
			// to two places.
			return new BigDecimal(Double.toString(kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
		}
		
		double gb = mb / 1024;
		if (gb < 1) {
			return new BigDecimal(Double.toString(mb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
		}
		
		double tb = gb / 1024;
		if (tb < 1) {
			return new BigDecimal(Double.toString(gb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
		}
		
		return new BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
		
	}
	
	
}
