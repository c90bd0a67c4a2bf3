/*
 * An Android activity that switches between a menu layout and a picture-browsing MainView. It
 * keeps browsing position, favorites, ratings and the open dialog across pause and resume, through
 * SettingsManager and the shared Model. onResume restores that state, then either rebuilds the
 * menu with its buttons disabled until checkAndInitServer gets a reply, or reopens the browsing
 * view. Menu buttons set the model's request, index and interval before queuing a load on
 * MainView, and onPause writes them back and stops the loading thread. Dialogs from
 * showAlertDialog and showError share one dialog field, and save/share write the current bitmap to
 * storage and the media store.
 */
package ixvalia.reznic.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.heyzap.sdk.HeyzapLib;

import framework.reznic.net.manager.AdBlockFinder;
import framework.reznic.net.manager.GoogleAnalyticsManager;

import java.io.FileNotFoundException;

import ixvalia.reznic.net.core.Constants;
import ixvalia.reznic.net.core.Constants.DIALOG_TYPE;
import ixvalia.reznic.net.core.Loader;
import ixvalia.reznic.net.core.Loader.ERROR_TYPE;
import ixvalia.reznic.net.core.Loader.REQUEST_TYPE;
import ixvalia.reznic.net.core.Model;
import ixvalia.reznic.net.core.SenderAsyncTask;
import ixvalia.reznic.net.core.SettingsManager;
import ixvalia.reznic.net.interfaces.MailResponse;
import ixvalia.reznic.net.objects.MailObject;
import ixvalia.reznic.net.objects.Picture;
import ixvalia.reznic.net.utils.DrawablesFromResources;
import ixvalia.reznic.net.utils.StringsFromResources;
import ixvalia.reznic.net.utils.http.HttpManager;
import ixvalia.reznic.net.utils.http.HttpManager.HttpResponder;

import utils.reznic.net.DateUtils;
import utils.reznic.net.LibGdxLogger;
import utils.reznic.net.Utils;

public class Main extends Activity {

	/**
	 * Event codes held in currentEvent while a save or share is running; each flow sets it back to
	 * 0 when it finishes.
	 */
	public static final int SHARE_IMAGE_EVENT = 1;
	public static final int SAVE_IMAGE_EVENT = 2;

	/**
	 * Bound by showMenuView, so setMenuButtonsState and checkAndInitServer need showMenuView to
	 * have run first or these are still null.
	 */
	private Button newBtn, popularBtn, favoritesBtn, randomBtn, reportBtn, aboutBtn;
	private TextView countTv;

	public int currentEvent = 0;
	/**
	 * Holds the active request, index, interval, favorites and ratings that onResume restores from
	 * settings and onPause saves back.
	 */
	private Model model = Model.getInstance();
	/**
	 * Shared by showAlertDialog and showError; each new dialog replaces the reference, so
	 * dismissAlertDialog can only close the most recent one.
	 */
	private Dialog dialog = null;
	/**
	 * Starts true, so the first onResume shows the menu; showMenuView sets it true and
	 * showMainView false, and onResume and showError branch on it.
	 */
	public boolean isMenuView = true;
	/**
	 * Created on the first showMainView and reused afterwards; stays null until then, which
	 * onKeyDown and onPause check for.
	 */
	public MainView mainView;

	/**
	 * Set to this in onCreate and onResume and used as the Context for toasts, dialogs and the
	 * settings manager.
	 */
	public Main instance;

	/**
	 * Acquired in onCreate and again in onResume if not held, and released in onStop, so the
	 * screen stays bright only while the activity is visible.
	 */
	private PowerManager.WakeLock wakeLock;

	public SettingsManager settingsManager;

	private GoogleAnalyticsManager tracker;

	private LibGdxLogger log = new LibGdxLogger(this.getClass(), true);

	public static final int MAIN_VIEW = 0;
	public static final int TOP100_VIEW = 1;
	public static final int ERROR_VIEW = 2;

	/**
	 * Stops the browsing view's loader thread before swapping the content view, then rebinds every
	 * button with fresh listeners, because setContentView replaces the old views.
	 */
	public void showMenuView() {

		if (mainView != null && mainView.loadManager != null) {
			mainView.loadManager.stopThread();
		}

		setContentView(R.layout.menu_layout);
		isMenuView = true;

		newBtn = (Button) findViewById(R.id.newPicsBtn);
		popularBtn = (Button) findViewById(R.id.popularPicsBtn);
		favoritesBtn = (Button) findViewById(R.id.favoritesPicsBtn);
		randomBtn = (Button) findViewById(R.id.randomBtn);
		reportBtn = (Button) findViewById(R.id.reportBtn);
		aboutBtn = (Button) findViewById(R.id.aboutBtn);

		newBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// showMainView must come first: it creates mainView on first use, and
				// addRequestToQueue below would otherwise run on null.
				showMainView();
				model.activeRequest = Loader.REQUEST_TYPE.REQUEST_NEW_PICS;
				// Index and interval go back to 0 so the new list starts at its beginning rather
				// than at the last list's position.
				model.setIndex(0);
				model.setCurrentInterval(0);
				
				mainView.addRequestToQueue(Loader.REQUEST_TYPE.REQUEST_NEW_PICS, 0);
				tracker.trackEvent("other", "new");
			}
		});

		popularBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showMainView();
				model.activeRequest = Loader.REQUEST_TYPE.REQUEST_POPULAR;
				model.setIndex(0);
				model.setCurrentInterval(0);

				mainView.addRequestToQueue(Loader.REQUEST_TYPE.REQUEST_POPULAR, 0);
				tracker.trackEvent("other", "popular");
			}
		});

		favoritesBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no favorites the user gets a toast and stays on the menu; no view change or
				// request happens.
				if (!model.hasFavorites()) {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(instance, StringsFromResources.NO_FAVORITES, Toast.LENGTH_SHORT).show();
						}
					});

				} else {
					showMainView();
					model.activeRequest = Loader.REQUEST_TYPE.REQUEST_FAVORITES;
					model.setIndex(0);
					model.setCurrentInterval(0);

					mainView.addRequestToQueue(Loader.REQUEST_TYPE.REQUEST_FAVORITES, 0);
					tracker.trackEvent("other", "favorite");
				}
			}
		});

		randomBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showMainView();
				// Resumes the all-images list at its remembered position instead of 0;
				// activeRequest is not assigned here, so it keeps whatever value it had before.
				model.setIndex(model.allImagesIndex);
				model.setCurrentInterval(model.allImagesInterval);
				mainView.addRequestToQueue(Loader.REQUEST_TYPE.REQUEST_ALL_IMAGES, model.getCurrentInterval());
				tracker.trackEvent("other", "random");
			}
		});

		aboutBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showAlertDialog(Constants.DIALOG_TYPE.ABOUT);
				tracker.trackEvent("other", "about");
			}
		});

		reportBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showAlertDialog(Constants.DIALOG_TYPE.FEED_BACK);
				tracker.trackEvent("other", "report");
			}
		});

		countTv = (TextView) findViewById(R.id.countPicTv);
		// The same text checkAndInitServer restores once a server replies.
		countTv.setText(Constants.PICTURES_COUNT + StringsFromResources.IMAGES_WORD);
	}

	/**
	 * aboutBtn is not touched, so About stays usable while the other buttons are disabled during
	 * the server check.
	 */
	private void setMenuButtonsState(boolean state) {
		newBtn.setEnabled(state);
		popularBtn.setEnabled(state);
		favoritesBtn.setEnabled(state);
		randomBtn.setEnabled(state);
		reportBtn.setEnabled(state);
	}

	/**
	 * Needs the menu layout bound, since it writes to countTv. A non-null result from the
	 * HttpManager is handed to Constants.initPaths and unlocks the menu; null shows the internet
	 * error. The error dialog's retry button calls this again while on the menu.
	 */
	public void checkAndInitServer() {
		countTv.setText(StringsFromResources.CHECK_SERVER);
		HttpManager httpManager = new HttpManager(new HttpResponder() {

			@Override
			public void onFinish(String result) {

				if (result != null) {
					countTv.setText(Constants.PICTURES_COUNT + StringsFromResources.IMAGES_WORD);
					Constants.initPaths(result);
					setMenuButtonsState(true);
				} else {
					showError(ERROR_TYPE.INTERNET);
					countTv.setText(StringsFromResources.OOPS);
				}
			}
		});
		// All entries of the servers string array are passed to the task; the reply comes back
		// through onFinish above.
		httpManager.execute(getResources().getStringArray(R.array.servers));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		log.d(getClass(), "************** onCreate **************");		

		instance = this;
		// Window features must be requested before any content view is set; here content is only
		// set later by onResume through showMenuView or showMainView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// A screen-bright lock keeps the display on while pictures are browsed.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "app");
		wakeLock.acquire();

		settingsManager = new SettingsManager(instance);

		tracker = new GoogleAnalyticsManager(getString(R.string.ga_trackingId), this);
		tracker.trackCompaign(getIntent());
		tracker.trackPage("main");

		if(AdBlockFinder.isAdBlock(this)){
			tracker.trackEvent("ads", "adblock");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		log.d(".onResume()");
		
		instance = this;
		if (!wakeLock.isHeld()) {
			wakeLock.acquire();
		}
		// Strings and drawables are loaded before the menu is built below, because the menu and
		// dialogs read StringsFromResources.
		StringsFromResources.initStrings(instance);
		DrawablesFromResources.initDrawables(instance);

		// Reverse of the saveFavorites and saveRated calls in onPause.
		model.parseFavoritesString(settingsManager.getFavorites());
		model.parseRatedString(settingsManager.getRated());
		model.initConfig(instance);

		model.activeRequest = settingsManager.getRequest();
		model.setCurrentInterval(settingsManager.getInterval());
		model.setIndex(settingsManager.getIndex());
		if (model.activeRequest == REQUEST_TYPE.REQUEST_NONE) { // no list yet: the saved place is the "all" list's
			// Example: a saved REQUEST_NONE with interval 2 and index 5 gives allImagesInterval 2
			// and allImagesIndex 5. Both the Random button and the END_OF_IMAGES negative button
			// later reload at that position.
			model.allImagesIndex = model.getIndex();
			model.allImagesInterval = model.getCurrentInterval();
		}
		
		log.d(model.toString());

		HeyzapLib.start(instance, HeyzapLib.FLAG_NONE); // start the library

		// Checks in at most once per hour. If the stored time is t, a resume at t plus 30 minutes
		// skips the check-in, while one at t plus 61 minutes checks in and stores the new time.
		if (System.currentTimeMillis() - settingsManager.readCustomLong("heyzap111") >= DateUtils.MILIS_PER_HOUR) {
			HeyzapLib.checkin(instance);
			settingsManager.saveCustom("heyzap111", System.currentTimeMillis());
		}

		if (isMenuView) {
			showMenuView();
			// Buttons stay disabled until checkAndInitServer's reply enables them, or stay
			// disabled if it fails.
			setMenuButtonsState(false);

			checkAndInitServer();

		} else {
			showMainView();
		}

		DIALOG_TYPE dt = Constants.DIALOG_TYPE.getDialogByInt(settingsManager.getDialogType());

		// Reopens a dialog that was open at the last onPause, except END_OF_IMAGES, which is not
		// reshown.
		if (dt != null && dt != DIALOG_TYPE.END_OF_IMAGES) {
			showAlertDialog(dt);
		}

	}

	/**
	 * The factory creates views itself only for the named internal icon menu item class; for every
	 * other name it returns null, so the inflater falls back to its default. Creation errors are
	 * printed and also yield null. A LayoutInflater accepts only one factory, so a second call
	 * throws.
	 */
	public void changeBackgroungMenu() {
		getLayoutInflater().setFactory(new android.view.LayoutInflater.Factory() {
			public View onCreateView(String name, Context context, AttributeSet attrs) {
				View v = null;
				if (name.equalsIgnoreCase("com.android.internal.view.menu.IconMenuItemView")) {
					try {
						v = getLayoutInflater().createView(name, null, attrs);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return v;
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// dismissAlertDialog leaves lastDialogType set; only the dialogs' own buttons clear it. A
		// dialog open at pause time is therefore saved below and reopened by onResume, and -1 is
		// saved when none was open.
		dismissAlertDialog();

		if (lastDialogType == null) {
			settingsManager.saveDialogType(-1);
		} else {
			settingsManager.saveDialogType(lastDialogType.value);
		}

		// The browsing position is saved only once mainView exists; before that, the previously
		// saved values are left unchanged.
		if (mainView != null) {
			settingsManager.saveRequest(model.activeRequest.value);

			settingsManager.saveInterval(model.getCurrentInterval());
			settingsManager.saveIndex(model.getIndex());

			mainView.loadManager.stopThread();
		}

		settingsManager.saveFavorites(model.getFavoritesString());
		settingsManager.saveRated(model.getRatedString());
	}

	@Override
	protected void onStop() {
		log.i("onStop()");
		// Clears the model on stop; onResume rebuilds it from settings.
		model.clear();
		try {
			// Release errors are swallowed so that super.onStop still runs.
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
		} catch (Exception ex) {

		}

		super.onStop();
	}

	@Override
	protected void onDestroy() {
		if (tracker != null) {
			tracker.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		log.d("keycode " + keyCode);

		// Back key cases, traced. With no mainView, or with the bottom bar neither visible nor
		// invisible while on the menu, the exit dialog opens and the key is consumed. A visible
		// bottom bar plays its hide animation. While browsing with the bar invisible, the menu is
		// shown. Only the exit-dialog paths return true.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (mainView != null) {
				if (isMenuView || mainView.bottomLayout.getVisibility() != View.INVISIBLE) {

					if (mainView.bottomLayout.getVisibility() == View.VISIBLE) {
						mainView.outMenuAnim.setStartOffset(0);
						mainView.bottomLayout.startAnimation(mainView.outMenuAnim);
					} else {
						showAlertDialog(Constants.DIALOG_TYPE.EXIT);
						return true;
					}
				} else {
					showMenuView();
				}
			} else {
				showAlertDialog(Constants.DIALOG_TYPE.EXIT);
				return true;
			}
		}
		return false;
	}

	/**
	 * Set by every showAlertDialog call and cleared by its closing buttons; onPause persists it so
	 * onResume can reopen the dialog.
	 */
	private DIALOG_TYPE lastDialogType;

	/**
	 * Closes any shown dialog first, then returns without showing anything if the activity is null
	 * or finishing. It builds one dialog per type and shows it only if the activity is still not
	 * finishing.
	 */
	@SuppressWarnings("deprecation")
	public void showAlertDialog(DIALOG_TYPE type) {

		dismissAlertDialog();

		if (instance == null || instance.isFinishing()) {
			Utils.LOG.d("instance null or finishing");
			return;
		}

		lastDialogType = type;
		Builder builder = new AlertDialog.Builder(instance);

		switch (type) {
		case ABOUT:

			builder.setIcon(R.drawable.logo);
			builder.setTitle(getString(R.string.menu_about));
			builder.setMessage(StringsFromResources.APP_NAME + " v" + StringsFromResources.VERSION_NAME + "\n\n" + StringsFromResources.ABOUT_TEXT).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					lastDialogType = null;
					dismissAlertDialog();
				}
			});

			dialog = builder.create();
			break;

		// Feedback uses a plain Dialog with an inflated layout instead of the builder, so it has
		// its own send and cancel buttons.
		case FEED_BACK:
			// feedback
			LayoutInflater inf = (LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inf.inflate(R.layout.dialog_feedback, null);

			final EditText email = ((EditText) v.findViewById(R.id.feedback_email));
			final EditText name = ((EditText) v.findViewById(R.id.feedback_name));
			final EditText message = ((EditText) v.findViewById(R.id.feedback_message));
			final Button ok = ((Button) v.findViewById(R.id.feedback_send));

			ok.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					final String body = message.getText().toString().trim();
					final String mail = email.getText().toString().trim();
					final String player = name.getText().toString().trim();
					// The e-mail must be non-empty and match Constants.EMAIL_PATTERN, and then the
					// trimmed message must be non-empty; each failure sets an error on its own
					// field and leaves the dialog open.
					if (mail.length() > 0 && mail.matches(Constants.EMAIL_PATTERN)) {
						if (body.length() <= 0) {
							message.setError("Enter Message");
						} else {
							// The send button is disabled before the task starts, and the dialog
							// closes right after execute without waiting for the result. That
							// result is reported later by a toast posted to the UI thread.
							ok.setEnabled(false);
							MailObject feedback = new MailObject(body, mail, player, StringsFromResources.VERSION_NAME);
							SenderAsyncTask sendMailTask = new SenderAsyncTask(new MailResponse() {
								@Override
								public void onFinish(Boolean result) {

									if (result) {
										instance.runOnUiThread(new Runnable() {
											public void run() {

												Toast.makeText(instance, "Succesful sent", Toast.LENGTH_SHORT).show();
											}
										});
									} else {
										instance.runOnUiThread(new Runnable() {
											public void run() {
												Toast.makeText(instance, "Error sending", Toast.LENGTH_SHORT).show();
											}
										});
									}

								}
							});

							sendMailTask.execute(feedback);

							lastDialogType = null;
							dismissAlertDialog();
						}
					} else {
						email.setError("Enter valid e-mail");
					}
				}
			});

			final Button cancel = ((Button) v.findViewById(R.id.feedback_cancel));
			cancel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					lastDialogType = null;
					dismissAlertDialog();
				}
			});

			dialog = new Dialog(instance);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(v);
			// FILL_PARENT width makes the custom dialog span the screen, with its height fitting
			// the content.
			dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			break;

		case EXIT:

			builder.setMessage(StringsFromResources.EXIT_QUESTION).setCancelable(false).setPositiveButton(StringsFromResources.YES_ANSWER, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					lastDialogType = null;

					// Closes the activity; onPause and onStop still run and save state.
					finish();
				}
			}).setNegativeButton(StringsFromResources.NO_ANSWER, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					lastDialogType = null;

					dismissAlertDialog();
				}
			});

			dialog = builder.create();
			break;

		case END_OF_IMAGES:
			builder.setMessage(StringsFromResources.SHOW_FROM_BEGIN).setCancelable(false).setPositiveButton(StringsFromResources.START_ANSWER, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

					// Start over from interval 0, index 0 of the all-images list.
					model.setCurrentInterval(0);
					model.setIndex(0);
					mainView.addRequestToQueue(REQUEST_TYPE.REQUEST_ALL_IMAGES, 0);
					lastDialogType = null;
				}
			}).setNegativeButton(StringsFromResources.LAST_ANSWER, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					lastDialogType = null;

					// Continue from the remembered all-images position instead of the start.
					model.setIndex(model.allImagesIndex);
					model.setCurrentInterval(model.allImagesInterval);
					mainView.addRequestToQueue(REQUEST_TYPE.REQUEST_ALL_IMAGES, model.getCurrentInterval());
					dismissAlertDialog();
				}
			});

			dialog = builder.create();
			break;

		case FIRST_IMAGE:

			builder.setMessage(StringsFromResources.NO_MORE_LEFT).setCancelable(false).setPositiveButton(StringsFromResources.CANCEL, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					lastDialogType = null;
					dismissAlertDialog();
				}
			});

			dialog = builder.create();
			break;
		}

		if (instance != null && !instance.isFinishing()) {
			dialog.show();
		}

	}

	/**
	 * Returns "-1" when the package lookup fails; otherwise it returns the manifest's version
	 * name.
	 */
	public String getApkVersion() {
		String result = "-1";
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			result = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Creates the view once and calls startView on every entry, including when onResume returns to
	 * browsing.
	 */
	public void showMainView() {
		if (mainView == null) {
			mainView = new MainView(instance);
		}

		mainView.startView();

		isMenuView = false;
	}

	private void dismissAlertDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Callable from background threads, because the dialog is built inside runOnUiThread. It
	 * disables the browsing buttons when not on the menu. It never assigns lastDialogType, so
	 * error dialogs are not restored after a pause.
	 */
	public void showError(final ERROR_TYPE errorType) {
		log.i("error: " + errorType);
		dismissAlertDialog();

		if (!isMenuView) {
			mainView.setButtonsState(false);
		}

		runOnUiThread(new Runnable() {
			@SuppressWarnings("deprecation")
			public void run() {
				Builder builder = new AlertDialog.Builder(instance);

				switch (errorType) {
				case INTERNET:
				case INTERNET_LOST:

					builder.setMessage(getString(R.string.error_internet)).setNeutralButton(getString(R.string.error_internet_cancelbtn), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dismissAlertDialog();
						}
					}).setPositiveButton(getString(R.string.error_internet_retrybtn), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface _dialog, int which) {

							// Retry reruns the server check on the menu, or restarts loading in
							// the browsing view.
							if (isMenuView) {
								checkAndInitServer();
							} else {
								mainView.startLoading();
							}

							dismissAlertDialog();
						}
					});

					if (!isMenuView) {
						// While browsing, the no-internet drawable replaces the current image; the
						// cast requires that resource to be a bitmap drawable.
						@SuppressWarnings("deprecation")
						Drawable drawable = instance.getResources().getDrawable(R.drawable.noinet);
						Bitmap image = ((BitmapDrawable) drawable).getBitmap();
						mainView.setImage(image);
					}

					break;

				case NO_IMAGES:

					builder.setMessage(StringsFromResources.NO_IMAGES).setNeutralButton(StringsFromResources.GO_TO_MENU, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface _dialog, int id) {
							// No images leaves the browsing view and returns to the menu.
							showMenuView();
						}
					});

					break;

				case NO_SD_CARD:
				case SAVE_BITMAP:

					builder.setMessage(getString(R.string.error_save_bitmap)).setNeutralButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface _dialog, int id) {
							lastDialogType = null;
							dismissAlertDialog();
						}
					});

					break;

				case SERVER_DOWN:
					builder.setMessage(getString(R.string.error_server_down)).setNeutralButton(getString(R.string.error_internet_cancelbtn), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface _dialog, int id) {
							lastDialogType = null;
							dismissAlertDialog();
						}
					}).setPositiveButton(getString(R.string.error_internet_retrybtn), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface _dialog, int which) {

							if (isMenuView) {
								checkAndInitServer();
							} else {
								mainView.startLoading();
							}

							dismissAlertDialog();
						}
					});
					break;
				}

				if (instance != null && !instance.isFinishing()) {
					// Stored in the shared field so that dismissAlertDialog and later dialogs can
					// close it.
					dialog = builder.create();
					dialog.show();
				}
			}
		});
	}

	/**
	 * Writes the current bitmap through Loader.saveBitmap, named by image ID plus extension. A
	 * null Uri means the write failed and shows the save error. Otherwise the file is also
	 * inserted into the media store, with a toast reporting success or the exception message.
	 */
	public void saveImage() {
		currentEvent = SAVE_IMAGE_EVENT;

		Picture pic = model.getCurrentPicture();

		if (pic != null && pic.image != null) {

			Bitmap image = pic.image;
			Uri uri = Loader.saveBitmap(image, model.getImageID() + Constants.IMAGE_EXTENSION);

			if (uri == null) {

				showError(ERROR_TYPE.SAVE_BITMAP);
			} else {

				model.imageUri = uri;
				try {
					MediaStore.Images.Media.insertImage(getContentResolver(), uri.getPath(), "file_" + model.getImageID(), "file desc");
					Toast.makeText(instance, StringsFromResources.IMAGE_SAVED, Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(instance, "error " + e.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
			currentEvent = 0;
		}
	}

	public void shareimage() {
		currentEvent = SHARE_IMAGE_EVENT;

		// getCurrentPicture is dereferenced directly here, unlike saveImage, which checks the
		// picture for null first.
		Bitmap image = model.getCurrentPicture().image;

		if (image == null){
			showError(ERROR_TYPE.NO_IMAGES);
		}
		else {

			// The file name is the prefix, an underscore, the image ID, then the extension: with
			// prefix P and ID 42 it is "P_42" plus the extension.
			Uri uri = Loader.saveBitmap(image, Constants.IMAGE_PREFIX + "_" + model.getImageID() + Constants.IMAGE_EXTENSION);

			if (uri == null) {

				showError(ERROR_TYPE.NO_SD_CARD);
			} else {

				model.imageUri = uri;
				try {

					// insert image in phone database
					String contentPath = MediaStore.Images.Media.insertImage(getContentResolver(), uri.getPath(), "file_" + model.getImageID(), "file desc");

					// share picture
					if (contentPath == null) {
						showError(ERROR_TYPE.SAVE_BITMAP);
					} else {
						shareOptions(Uri.parse(contentPath));
					}

				} catch (FileNotFoundException e) {
					e.printStackTrace();
					showError(ERROR_TYPE.SAVE_BITMAP);
				}
			}
			currentEvent = 0;
		}
	}

	/**
	 * Sends the content URI as a JPEG stream through a chooser; with no app to handle it, a toast
	 * is shown instead of crashing.
	 */
	private void shareOptions(Uri path) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("image/jpeg");
		i.putExtra(Intent.EXTRA_STREAM, path);

		try {
			startActivity(Intent.createChooser(i, "Share picture via"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, StringsFromResources.NO_WAY, Toast.LENGTH_SHORT).show();
		}

		currentEvent = 0;
	}
}
