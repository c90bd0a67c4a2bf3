/*
 * Callback for code that must react when a Facebook session closes.
 */
package ixvalia.reznic.net.interfaces;

public interface IFaceBookResponder {

	public void onSessionClosed();
}
