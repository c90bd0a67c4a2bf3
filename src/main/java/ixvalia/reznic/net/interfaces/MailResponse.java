package ixvalia.reznic.net.interfaces;

/**
 * isOk is a boxed Boolean, so implementers may receive null.
 */
public interface MailResponse {

	/**
	 * call when mail finish operation
	 * 
	 * @param isOk
	 */
	public void onFinish(Boolean isOk);
}
