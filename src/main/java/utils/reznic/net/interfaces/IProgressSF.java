/*
 * Callback pair signalling when a load starts and finishes, with an untyped result.
 */
package utils.reznic.net.interfaces;

public interface IProgressSF {

	void onStartLoading();
	
	void onFinishLoading(Object res);
}
