/*
 * Stand-in for the outside codec library that fileutil.ByteLoader uses and that no package
 * registry serves. It only turns Base64 text back into bytes, with the JDK's decoder.
 */
package codec;

import java.io.IOException;
import java.util.Base64;

public class TextCodec {

	/** The bytes that the Base64 text stands for; IOException for text that is not Base64. */
	public byte[] encode(String text) throws IOException {
		try {
			return Base64.getDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new IOException("not Base64: " + text, e);
		}
	}
}
