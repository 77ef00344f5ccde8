package blanco.bcel;

/**
 * blancoBcelの定数クラス。
 */
public class BlancoBcelConstants {
	/**
	 * プロダクトのバージョン。
	 */
	public static final String VERSION = "0.0.2";

	/**
	 * 製品の名前。
	 */
	public static final String PRODUCT_NAME = "blancoBcel";

	/**
	 * 小文字の製品名。
	 */
	public static final String PRODUCT_NAME_LOWER = "blancobcel";
}
