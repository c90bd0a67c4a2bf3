/*
 * Callback for a game view: onLoaded after loading, onReturn with one of the GO_TO codes.
 */
package framework.reznic.net.view;

public interface IGameViewResponder {

	public static final int GO_TO_MAIN_MENU        = 1;
	public static final int GO_TO_MULTIPLAYER_MENU = 2;
	public static final int GO_TO_NEW_PART         = 3;
	
	public void onReturn(int returnCode);
	public void onLoaded();
}
