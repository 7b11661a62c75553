package com.synetro.wdsearch.fileutil;

import codec.TextCodec;
import java.io.IOException;

/**
 * 
 * 根据给定字符串通过编解码器获取字节数据
 * 
 */

public class ByteLoader {

	/**
	 * 获取字节数据
	 * @param uri 传给编解码器的字符串
	 * @return 字节数据
	 * @throws IOException
	 */
	public static byte[] loadBytes(String uri) throws IOException {
		// A fresh codec is built on every call, so nothing is shared between calls.
		TextCodec tcrCodec = new TextCodec();
		byte[] bs = tcrCodec.encode(uri);
		return bs;
	}
	
}
