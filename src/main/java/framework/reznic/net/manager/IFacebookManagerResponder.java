/*
 * Told on the main thread whether a wall post request succeeded.
 */
package framework.reznic.net.manager;

public interface IFacebookManagerResponder {
	
	void onPosted(boolean success);
}
