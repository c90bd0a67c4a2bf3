/*
 * Lazily created singleton of the shared helpers; action codes without a label are printed as
 * their decimal value.
 */
package framework.reznic.net.utils;

public class UtilsAPI extends AbstractUtilsAPI{

	private static UtilsAPI instance;

	private UtilsAPI() {

	}

	public static UtilsAPI getInstance() {
		if (instance == null) {
			instance = new UtilsAPI();
		}
		return instance;
	}

	@Override
	public String getActionType2(byte type) {
		return String.valueOf(type);
	}
}
