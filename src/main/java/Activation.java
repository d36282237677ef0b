/**
 * Activation - the request code of this phone and the licence check
 */
public final class Activation {

	/** The stored activation key. */
	public static String key = "";
	/** The digits typed so far in the activation window. */
	public static String pname = "";
	/** The request code of this phone; "00" until Profile.load makes one. */
	public static String qrcode = "00";

	/**
	 * a followed by the code of feature b on this phone: a non-negative decimal number below
	 * 10^8 taken from a hash of b and the request code.
	 */
	public static String combine(String a, String b) {
		return a + ((b + qrcode).hashCode() & 0x7fffffff) % 100000000;
	}

	/**
	 * The number that k stands for, without leading zeros; "" when k is empty or not a number.
	 */
	public static String lookup(String k) {
		int i = 0;
		while (i < k.length() - 1 && k.charAt(i) == '0')
			i++;
		for (int j = i; j < k.length(); j++) {
			if (k.charAt(j) < '0' || k.charAt(j) > '9')
				return "";
		}
		return k.substring(i);
	}
}
