/*
 * Holds the ad server addresses and the trial limits, and fetches ad records and banner images
 * over HTTP. fetchData and decodeBitmap both go through download, which makes one GET with
 * 5-second timeouts and returns the whole body only on status 200. Each public fetch catches any
 * failure and returns an empty string or null instead of throwing.
 */
package com.synetro.wdsearch.config;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.synetro.wdsearch.fileutil.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 应用配置：广告服务器地址、试用限制，以及取广告记录和图片
 */
public class AppConfig {

	/** 广告服务器地址，页面以 ?type=N 取本页的广告记录 */
	public static String serverUrl = "http://127.0.0.1:8080/ad";
	/** 带省份、城市参数取广告记录的地址，见 fetchData */
	public static String baseUrl = serverUrl;

	/** 按城市搜索当天已生成数量的文件，由 WelcomeActivity 指向它维护的 limitForCity.wd */
	public static String countFile;
	/** 自定义搜索当天已生成数量的文件，由 WelcomeActivity 指向它维护的 limitForMy.wd */
	public static String trialCountFile;

	/** 试用用户按城市搜索每天的限制 */
	public static final long searchLimit = 10000;
	/** 试用用户自定义搜索每天的限制 */
	public static final long trialDailyLimit = 50;

	/**
	 * Milliseconds, applied both to connecting and to each read in download.
	 */
	private static final int TIMEOUT = 5000;

	/**
	 * 今天的日期，yyyy-MM-dd
	 */
	public static String currentDate() {
		// Uses the default locale and time zone; StartTest compares date.wd with this string, so
		// both must share the format.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * 取广告记录（逗号分隔的图片和链接）。type 不为空时带上 type、province、city 参数。
	 * @return 响应内容，失败时为 ""
	 */
	public static String fetchData(String url, String type, String province, String city) {
		try {
			// With an empty type the url is fetched as given, with no query; an encoding exception
			// lands in the catch below.
			if (StringUtil.isNotEmpty(type)) {
				url += "?type=" + URLEncoder.encode(type, "UTF-8")
						+ "&province=" + URLEncoder.encode(province, "UTF-8")
						+ "&city=" + URLEncoder.encode(city, "UTF-8");
			}
			return new String(download(url), "UTF-8").trim();
		} catch (Exception e) {
			// Any failure, from a refused connection to a non-200 status, yields an empty record
			// rather than an exception.
			return "";
		}
	}

	/**
	 * 下载并解码图片
	 * @return 图片，地址为空或失败时为 null
	 */
	public static Bitmap decodeBitmap(String url) {
		if (StringUtil.isEmpty(url)) {
			return null;
		}
		try {
			byte[] bytes = download(url);
			// decodeByteArray returns null for bytes that are not a decodable image, so a bad body
			// also ends as null.
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			return null;
		}
	}

	private static byte[] download(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			// Runs on success and on failure, so the connection is released even when the status
			// check throws.
			connection.disconnect();
		}
	}
}
