/*
 * Callback that receives a single boolean outcome when a check completes.
 */
package framework.reznic.net.objects;

public interface ICheckResponder {
	void onFinish(boolean result);
}
