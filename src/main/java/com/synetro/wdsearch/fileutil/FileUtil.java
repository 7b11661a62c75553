/*
 * Static helpers for one text file: writeLine replaces a file's contents with a single line,
 * ensureFile creates a file if it is absent, and readFile joins all of a file's lines into one
 * string. Most I/O errors are caught inside rather than passed to callers.
 */
package com.synetro.wdsearch.fileutil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtil {

	public static void writeLine(File file, String word) throws IOException {
		FileWriter fWriter = null;

		// 1. 判断文件若已经存在,先删除  
		if (file.exists()) {
			// Deleting and then recreating empties the file, so the appending writer below writes
			// only the new line.
			file.delete();
			file.createNewFile();
		}

		BufferedWriter bWriter = null;
		try {
			// 2. 输出文件  
			fWriter = new FileWriter(file, true);
			bWriter = new BufferedWriter(fWriter);
			bWriter.write(word);
			bWriter.newLine();
			bWriter.flush();
			bWriter.close();
			fWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
			try {
				if (bWriter != null) {
					bWriter.close();
				}
				if (fWriter != null) {
					fWriter.close();
				}
			} catch (IOException e1) {
			}
		}
	}

	public static boolean ensureFile(String filePath) {
		boolean ensureResult = false;
		File file = new File(filePath);

		if (!file.exists()) { // 如果文件不存在
			// 创建文件
			try {
				// Stays false if creation fails or throws.
				ensureResult = file.createNewFile();
			} catch (Exception fnfe) {
			}
		} else {
			ensureResult = true;
		}
		return ensureResult;
	}

	// 读取文件内容为字符串
	public static String readFile(String filePath) {
		String outputString = "";
		File file = new File(filePath);
		boolean isDirectory = file.isDirectory();

		try {
			if (!isDirectory) {
				// 打开文件输入流
				InputStream is = new FileInputStream(file);
				if (is != null) {
					InputStreamReader isr = new InputStreamReader(is);
					BufferedReader br = new BufferedReader(isr);// 加入缓冲区域
					String inputWord;

					// 逐行读取并拼接
					while ((inputWord = br.readLine()) != null) {
						// Line separators are dropped, so lines "a" and "b" yield "ab".
						outputString += inputWord;
					}

					is.close();
				}
			}
		} catch (FileNotFoundException fnfe) {

		} catch (IOException ioe) {
		}

		// Empty for a directory, a missing file or a read error.
		return outputString;
	}
}
