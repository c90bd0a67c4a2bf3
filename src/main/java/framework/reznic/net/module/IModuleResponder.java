package framework.reznic.net.module;

/**
 * Callbacks a module gets around each server request, keyed by command byte.
 */
public interface IModuleResponder {

	/** Отлавливаем начало запроса. */
	public void onRequestStart(final byte command);

	/**
	 * Отлавливаем окончание запроса.
	 */
	public void onRequestFinish(final byte command);

	public void onPostExecute(final Integer result);

	/**
	 * Отлавливаем получение данных.
	 */
	public boolean onReceiveData(final byte[] data);
}
