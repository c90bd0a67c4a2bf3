/*
 * MainView runs the picture browser screen. startView inflates the layout, wires the bottom-bar
 * buttons, starts a fresh LoadManager thread and queues the categories request. Each server call
 * is built as a LoadRequest, wrapped in a Loader that reports back to this object, and added to
 * loadManager; onResult then decodes JSON or bitmaps into the shared Model singleton and refreshes
 * the view. Swipes move the model index inside a window of Constants.INTERVAL_LENGTH pictures, and
 * a new portion is requested when a window edge is crossed. Model.activeRequest and prevRequest
 * record which list is shown, so a failed or empty switch can return to the previous list.
 */
package ixvalia.reznic.net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import ixvalia.reznic.net.core.Constants;
import ixvalia.reznic.net.core.LoadManager;
import ixvalia.reznic.net.core.Loader;
import ixvalia.reznic.net.core.Model;
import ixvalia.reznic.net.interfaces.Response;
import ixvalia.reznic.net.objects.LoadRequest;
import ixvalia.reznic.net.objects.LoadResult;
import ixvalia.reznic.net.objects.Picture;
import ixvalia.reznic.net.utils.DrawablesFromResources;
import ixvalia.reznic.net.utils.JsonManager;
import ixvalia.reznic.net.utils.StringsFromResources;
import ixvalia.reznic.net.view.IOnFling;
import ixvalia.reznic.net.view.TouchImageView;
import ixvalia.reznic.net.view.quickaction.ActionItem;
import ixvalia.reznic.net.view.quickaction.QuickAction;

import utils.reznic.net.LibGdxLogger;

public class MainView implements Response, IOnFling {
	/**
	 * Menu action ids; they also index StringsFromResources.START_CATEGORIES for the item labels.
	 */
	private static final int ID_ALL = 0;
	private static final int ID_NEW = 1;
	private static final int ID_TOP = 2;
	private static final int ID_FAV = 3;

	private Main main;
	private Model model;

	public Button voteUpButton, voteDownButton;
	public Button showMenuButton;
	public Button saveButton;
	public Button shareButton;
	private Button addFavorButton;
	private TextView ratingTv;
	public LinearLayout bottomLayout;
	public TextView loadingTv;
	private ProgressBar progressBar;
	public Animation outMenuAnim, inMenuAnim;

	/**
	 * Replaced in startView once it has left Thread.State.NEW, because a Java thread can be
	 * started only once.
	 */
	public LoadManager loadManager = new LoadManager();
	private LibGdxLogger log = new LibGdxLogger(getClass(), true);

	private JsonManager jsManager = JsonManager.getInstance();

	private TouchImageView imageView;
	private GestureDetector gestureDetector;
	// set when the user swipes forward while the next bitmap is still loading
	private boolean isNextBitmapEvent = false;

	private QuickAction mainMenu;
	private Handler handler = new Handler();

	/**
	 * True for 600 ms after a fling was blocked. In that window, active loader tasks alone no
	 * longer block onFling; a visible progress bar still does.
	 */
	private boolean showingTask = false;

	/**
	 * Only stores references; startView must run before any method that touches views, since all
	 * view fields are null until then.
	 */
	public MainView(Main activity) {
		this.main = activity;
		model = Model.getInstance();
	}

	public void startView() {
		main.setContentView(R.layout.main);
		log.i(" =========== start MainView ===========");
		bottomLayout = (LinearLayout) main.findViewById(R.id.bottom_layout).findViewById(R.id.bottom_menu_layout);
		addFavorButton = (Button) bottomLayout.findViewById(R.id.add_favor);
		addFavorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles favorite membership for the shown picture, then swaps the button icon to
				// match the new state.
				int id = model.getCurrentPicture().id;
				if (model.isInFavoritesList(id)) {
					model.deleteFromFavorites(id);
				} else {
					model.addToFavorites(id);
				}
				changeFavoritesPic(id);
				startHidingMenu();
			}
		});
		showMenuButton = (Button) main.findViewById(R.id.bottom_layout).findViewById(R.id.showBtnLayout).findViewById(R.id.showMenuBtn);
		shareButton = (Button) bottomLayout.findViewById(R.id.shareBtn);
		voteUpButton = (Button) bottomLayout.findViewById(R.id.handup);
		voteDownButton = (Button) bottomLayout.findViewById(R.id.handdown);
		imageView = (TouchImageView) main.findViewById(R.id.image);
		imageView.setOnFlingListener(this);

		// Boolean.parseBoolean gives true only for "true" in any case; otherwise mainMenu is never
		// built and the menu button is hidden.
		boolean menuEnable = Boolean.parseBoolean(main.getString(R.string.menuEnabled));

		if (menuEnable) {
			initPopupMenu();
		} else {
			showMenuButton.setVisibility(View.INVISIBLE);
		}

		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				main.shareimage();
				startHidingMenu();
			}
		});

		saveButton = (Button) bottomLayout.findViewById(R.id.saveBtn);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				main.saveImage();
				startHidingMenu();
			}
		});
		initMenuAnimation();
		showMenuButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap reveals the hidden bar with the slide-in animation; a tap while
				// the bar is visible opens the popup menu.
				if (bottomLayout.getVisibility() == View.INVISIBLE) {
					bottomLayout.setVisibility(View.VISIBLE);
					bottomLayout.setAnimation(inMenuAnim);
					bottomLayout.startAnimation(inMenuAnim);
					showMenuButton.setBackgroundResource(R.drawable.category_sel);
				} else {
					mainMenu.show(v);
				}
			}
		});
		voteUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doRate(true);
				startHidingMenu();
			}
		});
		voteDownButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doRate(false);
				startHidingMenu();
			}
		});
		ratingTv = (TextView) bottomLayout.findViewById(R.id.ratingText);

		loadingTv = (TextView) main.findViewById(R.id.loadingTv);
		progressBar = (ProgressBar) main.findViewById(R.id.progressBar1);

		// Buttons stay disabled until the bitmap at the current index is cached in the model.
		checkButtons();

		if (loadManager.getState() != Thread.State.NEW) {
			loadManager = new LoadManager();
		}

		loadManager.startThread();
		startLoading();
	}

	/**
	 * Categories are fetched first; their result in onResult queues the list for
	 * model.activeRequest.
	 */
	public void startLoading() {
		addRequestToQueue(Loader.REQUEST_TYPE.REQUEST_CATEGORIES, 0);
	}

	/**
	 * Uses View.post so it can be called from loader callbacks as well as click handlers.
	 */
	private void changeFavoritesPic(int id) {
		if (model.isInFavoritesList(id)) {
			addFavorButton.post(new Runnable() {
				@Override
				public void run() {
					addFavorButton.setBackgroundDrawable(DrawablesFromResources.deleteFromFavorites);
				}
			});
		} else {
			addFavorButton.post(new Runnable() {
				@Override
				public void run() {
					addFavorButton.setBackgroundDrawable(DrawablesFromResources.addToFavorites);
				}
			});
		}
	}

	/**
	 * The slide-out animation waits 5000 ms before it runs; when it ends, the bar becomes
	 * invisible and the menu icon is restored.
	 */
	private void initMenuAnimation() {
		inMenuAnim = AnimationUtils.makeInChildBottomAnimation(main);

		outMenuAnim = AnimationUtils.loadAnimation(main, R.anim.rail);

		Animation.AnimationListener animListener = new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				showMenuButton.setBackgroundResource(R.drawable.category_sel);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bottomLayout.setVisibility(View.INVISIBLE);
				showMenuButton.setBackgroundResource(R.drawable.menu_sel);
			}
		};
		outMenuAnim.setAnimationListener(animListener);
		outMenuAnim.setStartOffset(5000L);
	}

	/**
	 * The view is looked up here if startView has not set it. The bar is reset to 0 and buttons
	 * are disabled only when it is not already visible, so repeated starts do not reset progress.
	 */
	public void showProgress() {
		if (progressBar == null) {
			progressBar = (ProgressBar) main.findViewById(R.id.progressBar1);
		}
		main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressBar.getVisibility() != View.VISIBLE) {
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(0);
					setButtonsState(false);
				}
			}
		});
	}

	/**
	 * Re-enables the buttons together with hiding the bar; checkButtons may disable them again
	 * afterwards.
	 */
	public void hideProgress() {
		main.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressBar != null) {
					progressBar.setVisibility(View.GONE);
					setButtonsState(true);
				}
			}
		});
	}

	public void setProgressValue(final int value) {
		if (progressBar != null) {
			main.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					progressBar.setProgress(value);
					progressBar.invalidate();
				}
			});
		}
	}

	/**
	 * Each call cancels the running animation and restarts the 5-second countdown, so the bar
	 * stays up while the user keeps interacting.
	 */
	private void startHidingMenu() {
		if (bottomLayout.getVisibility() == View.VISIBLE) {
			showMenuButton.setBackgroundResource(R.drawable.category_sel);

			bottomLayout.clearAnimation();

			outMenuAnim.setStartOffset(5000L);
			bottomLayout.setAnimation(outMenuAnim);
			bottomLayout.startAnimation(outMenuAnim);
		}
	}

	/**
	 * An already-rated picture gets a toast and no request. Otherwise the vote is sent for the
	 * current picture's id, and that id comes back in the result.
	 */
	private void doRate(boolean yes) {
		if (!model.isRated(model.getImageID())) {
			Picture curPic = model.getCurrentPicture();
			if (curPic != null) {
				int picId = curPic.id;
				if (yes) {
					addRequestToQueue(Loader.REQUEST_TYPE.REQUEST_VOTE_UP, 0, picId);
				} else {
					addRequestToQueue(Loader.REQUEST_TYPE.REQUEST_VOTE_DOWN, 0, picId);
				}
			}
		} else {
			main.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(main, main.getString(R.string.vote_cant), Toast.LENGTH_LONG).show();
				}
			});
		}
	}

	/**
	 * Builds the URL as SERVER_ROOT_PATH plus a per-type suffix. For example, REQUEST_POPULAR with
	 * data 20 gives root + SERVER_POPULAR_PATH + PORTION_SUFFIX + "20". data is the portion offset
	 * and imageId goes into vote paths. Bitmap requests leave early and go to loadBitmapFromServer
	 * with imageId as the list index.
	 */
	public void addRequestToQueue(Loader.REQUEST_TYPE requestType, int data, int imageId) {
		if (requestType == Loader.REQUEST_TYPE.REQUEST_BITMAP) {
			loadBitmapFromServer(imageId, requestType);
			return;
		}
		String path = Constants.SERVER_ROOT_PATH;
		// Types without a case here, such as REQUEST_BITMAP_NEXT after its early return, would
		// keep the bare root path.
		switch (requestType) {
		case REQUEST_CATEGORIES:
			path += Constants.SERVER_CATEGORY_PATH;
			break;
		case REQUEST_ALL_IMAGES:
			path = path + Constants.SERVER_GET_ALL_PATH + Constants.PORTION_SUFFIX + data;
			break;
		case REQUEST_VOTE_UP:
			path = path + Constants.SERVER_VOTE_PLUS_PATH + imageId;
			break;
		case REQUEST_VOTE_DOWN:
			path = path + Constants.SERVER_VOTE_MINUS_PATH + imageId;
			break;
		case REQUEST_NEW_PICS:
			path += Constants.SERVER_NEW_PATH;
			break;
		case REQUEST_POPULAR:
			path = path + Constants.SERVER_POPULAR_PATH + Constants.PORTION_SUFFIX + data;
			break;
		case REQUEST_BITMAP_NEXT:
			if (model.canLoadNext()) {
				loadBitmapFromServer(model.getImageIndexDOffset(1), Loader.REQUEST_TYPE.REQUEST_BITMAP_NEXT);
			} else {
				log.w("can't load NEXT");
			}
			return;
		case REQUEST_FAVORITES:

			// With no favorites nothing is queued: the previous list becomes active again and the
			// current picture is redrawn.
			if (!model.hasFavorites()) {
				main.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(main, StringsFromResources.NO_FAVORITES, Toast.LENGTH_SHORT).show();
					}
				});
				model.activeRequest = model.prevRequest;
				setImage();
				return;
			}

			// The favorites request carries an id string from the model for the window starting at
			// data, INTERVAL_LENGTH entries long.
			String favRequest = model.getFavoritesString(data, Constants.INTERVAL_LENGTH);
			path = path + Constants.SERVER_FAVORITES_PATH + favRequest;
			break;
		}
		// The request is run by the loadManager thread, and its callbacks arrive through this
		// object's Response methods.
		LoadRequest request = new LoadRequest();
		request.setImageID(imageId);
		request.setPath(path);
		request.setRequestType(requestType);
		Loader task = new Loader(this);
		task.setRequests(request);
		loadManager.add(task);
	}

	public void addRequestToQueue(Loader.REQUEST_TYPE requestType, int data) {
		addRequestToQueue(requestType, data, 0);
	}

	/**
	 * Queues the current picture first and then preloads the one after it.
	 */
	public void load2Bitmap() {
		loadBitmap();
		loadNextBitmap();
	}

	/**
	 * getImageIndexDOffset(1) supplies the index of the next picture; canLoadNext gates the
	 * request.
	 */
	public void loadNextBitmap() {
		if (model.canLoadNext()) {
			loadBitmapFromServer(model.getImageIndexDOffset(1), Loader.REQUEST_TYPE.REQUEST_BITMAP_NEXT);
		} else {
			log.w("can't load NEXT");
		}
	}

	public void loadBitmap() {
		loadBitmapFromServer(model.getIndex(), Loader.REQUEST_TYPE.REQUEST_BITMAP);
	}

	public void checkButtons() {
		if (model.isBitmapLoaded(model.getIndex())) {
			setButtonsState(true);
		} else {
			setButtonsState(false);
		}
	}

	public void setButtonsState(boolean state) {
		voteUpButton.setEnabled(state);
		voteDownButton.setEnabled(state);
		shareButton.setEnabled(state);
		showMenuButton.setEnabled(state);
		addFavorButton.setEnabled(state);
	}

	/**
	 * Logs the absolute position; for example, interval 20 and index 3 logs "23 / PICTURES_COUNT".
	 * A null current picture is only logged.
	 */
	public void setImage() {
		log.d("setImage " + (model.getCurrentInterval() + model.getIndex()) + " / " + Constants.PICTURES_COUNT);
		log.d(model.toString());

		Picture pic = model.getCurrentPicture();
		if (pic == null) {
			log.d("image is null");
		} else {
			if (setImage(pic.image))
				log.d("image seted");
		}
	}

	/**
	 * Returns whether the runnable was posted. Once on the view, it also hides the loading text
	 * and refreshes the favorites icon, the rating display and the button states.
	 */
	public boolean setImage(final Bitmap bitmap) {
		if (bitmap != null && imageView != null) {
			return imageView.post(new Runnable() {
				@Override
				public void run() {
					if (imageView != null) {
						imageView.setImageBitmap(bitmap);
					}
					if (loadingTv.getVisibility() == View.VISIBLE) {
						loadingTv.setVisibility(View.INVISIBLE);
					}
					changeFavoritesPic(model.getCurrentPicture().id);
					checkIsRated();
					checkButtons();
				}
			});
		} else {
			log.w("MenuView.setImage(Bitmap bitmap)>>> bitmap or imageView is null");
			return false;
		}
	}

	private void loadBitmapFromServer(int index, Loader.REQUEST_TYPE requestType) {
		// index is a position in the model's picture list. A NEXT request at or past the end of
		// the list is dropped, which stops preloading at the last picture.
		if ((requestType == Loader.REQUEST_TYPE.REQUEST_BITMAP_NEXT) && (index >= model.getAllPictureCount())) {
			log.w(index + " > " + model.getAllPictureCount());
			return;
		}

		// The URL is the server root plus the relative path stored on the picture at that index.
		LoadRequest request = new LoadRequest(index, Constants.SERVER_ROOT_PATH + model.getPicture(index).path, requestType);
		Loader currentRequest = new Loader(this);
		currentRequest.setRequests(request);
		loadManager.add(currentRequest);
	}

	@Override
	public void onTaskStart(Loader.REQUEST_TYPE requestType) {
		// Only list requests move the active list into prevRequest, so parseServerResult can fall
		// back when the new list is empty or out of range.
		if ((requestType == Loader.REQUEST_TYPE.REQUEST_ALL_IMAGES) || (requestType == Loader.REQUEST_TYPE.REQUEST_FAVORITES) || (requestType == Loader.REQUEST_TYPE.REQUEST_NEW_PICS)
				|| (requestType == Loader.REQUEST_TYPE.REQUEST_POPULAR)) {
			model.prevRequest = model.activeRequest;
			model.activeRequest = requestType;
		}

		// Only the picture being shown gets the progress bar; preloading the next one runs without
		// it.
		if (requestType == Loader.REQUEST_TYPE.REQUEST_BITMAP) {
			showProgress();
		}
	}

	@Override
	public void onTaskProgressUpdate(int value) {
		setProgressValue(value);
	}

	@Override
	public void onTaskFinish() {
		hideProgress();
		checkButtons();
	}

	/**
	 * Every result first hides the progress bar. The first error shows an error and returns, which
	 * skips the remaining results and the final checkButtons.
	 */
	@Override
	public void onResult(ArrayList<LoadResult> result) {
		for (LoadResult loadResult : result) {
			onTaskFinish();
			String js = "";
			if (loadResult.getError() == null) {
				log.d("onResult(" + loadResult.toString() + ")");
			} else {
				main.showError(loadResult.getError());
				return;
			}
			byte[] data = loadResult.getData();
			Bitmap bitmap = null;
			switch (loadResult.getRequest().getRequestType()) {
			case REQUEST_CATEGORIES:
				js = new String(data);
				jsManager.initCategoriesFromJSON(js);
				// The pictures request is queued only when getAllTaskCount reports exactly 1.
				if (loadManager.getAllTaskCount() == 1) {
					// categories are in, now request the pictures of the active list
					addRequestToQueue(model.activeRequest, model.getCurrentInterval());
				}
				break;
			case REQUEST_BITMAP:
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				model.addBitmap(loadResult.getRequest().getImageID(), bitmap);
				setImage();
				if (isNextBitmapEvent) {
					isNextBitmapEvent = false;
				}
				break;
			case REQUEST_BITMAP_NEXT:
				// A preloaded bitmap is only cached. If the user swiped forward while it loaded,
				// the swipe is applied now.
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				model.addBitmap(loadResult.getRequest().getImageID(), bitmap);
				if (isNextBitmapEvent) {
					showNext();
					isNextBitmapEvent = false;
				}
				break;
			case REQUEST_VOTE_UP:
			case REQUEST_VOTE_DOWN:
				js = new String(data);
				// updateRanking returns the status tag from the reply JSON, which is then compared
				// with JSON_TAG_STATUS_OK.
				String voteResult = jsManager.updateRanking(js);
				Picture curPic = model.getCurrentPicture();
				// With no current picture the method returns early, so checkIsRated and the final
				// checkButtons are skipped.
				if (curPic == null) {
					return;
				}

				if (voteResult.equals(Constants.JSON_TAG_STATUS_OK)) {
					// The rated id comes from the request, so it marks the picture that was voted
					// on even if the user has moved on.
					model.addToRated(loadResult.getRequest().getImageID());
					main.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(main, StringsFromResources.VOTED_OK, Toast.LENGTH_LONG).show();
						}
					});
				} else {
					main.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(main, StringsFromResources.VOTED_NOT_OK, Toast.LENGTH_LONG).show();
						}
					});
				}
				checkIsRated();
				break;
			case REQUEST_ALL_IMAGES:
			case REQUEST_POPULAR:
			case REQUEST_NEW_PICS:
			case REQUEST_FAVORITES:
				js = new String(data);
				parseServerResult(loadResult.getRequest(), js);
				break;
			}
		}
		checkButtons();
	}

	/**
	 * A successful parse splits into three cases. If the index is inside the new list, the list
	 * becomes the fallback and the current and next bitmaps load. If it is past the end, the ABOUT
	 * dialog shows. If it is negative, FIRST_IMAGE shows. The last two restore the previous list
	 * and interval and reset the index to 0.
	 */
	private void parseServerResult(LoadRequest req, String data) {
		boolean initResult = jsManager.initPicturesFromJSON(data);
		if (initResult) {
			if ((model.getIndex() >= 0) && (model.getIndex() < model.getAllPictureCount())) {
				model.prevRequest = model.activeRequest;
				model.prevInterval = model.getCurrentInterval();
				model.changeCurrentPicture(model.getIndex());
				load2Bitmap();
			} else if (model.getIndex() >= model.getAllPictureCount() ) {
				main.showAlertDialog(Constants.DIALOG_TYPE.ABOUT);

				model.activeRequest = model.prevRequest;
				model.setCurrentInterval(model.prevInterval);
				model.setIndex(0);
			}else{
				
				main.showAlertDialog(Constants.DIALOG_TYPE.FIRST_IMAGE);
				
				model.activeRequest = model.prevRequest;
				model.setCurrentInterval(model.prevInterval);
				model.setIndex(0);
			}
		} else {
			// A parse failure on the first window means the list is empty; on a later window it
			// means the list has ended.
			if (model.getCurrentInterval() == 0) {
				main.showError(Loader.ERROR_TYPE.NO_IMAGES);
			} else {
				main.showAlertDialog(Constants.DIALOG_TYPE.END_OF_IMAGES);
			}
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A positive distance means the finger moved left, which shows the next picture. For
		// example, x 400 to 250 gives 150, and at velocity 1200 showNext runs.
		final float distance = e1.getX() - e2.getX();
		log.i("vel X " + velocityX + " vel Y " + velocityY);
		// While a load is shown or running, the fling is consumed without navigating.
		if ((progressBar != null && progressBar.getVisibility() == View.VISIBLE) || (loadManager.hasActiveTasks() && !showingTask)) {
			main.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Re-shows a progress bar that was hidden before reaching 100, and records a
					// leftward swipe so the arriving NEXT bitmap triggers showNext.
					if (progressBar.getVisibility() == View.GONE && progressBar.getProgress() != 100) {
						progressBar.setVisibility(View.VISIBLE);
						if (Math.abs(distance) > 50.0F && distance > 0 && model.isBitmapLoaded(model.getIndex())) {
							isNextBitmapEvent = true;
						}
					}
					showingTask = true;
				}
			});

			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					showingTask = false;
				}
			}, 600);
			return false;
		}

		if (model.getAllPictureCount() < 0) {
			return false;
		}
		// Both thresholds must pass: more than 1000 px/s horizontally and more than 100 px of
		// travel.
		if ((Math.abs(velocityX) > 1000.0F) && (Math.abs(distance) > 100.0F)) {
			if (distance > 0) {
				log.d("show next");
				showNext();
			} else {
				log.d("show previous");
				showPrevious();
			}
			return true;
		}
		return false;
	}

	/**
	 * At the end of the window, the end dialog shows if the next window would reach
	 * PICTURES_COUNT. For example, interval 80 + length 20 >= 100 shows END_OF_IMAGES. Otherwise
	 * the interval advances, the index resets to 0 and the next portion is requested.
	 */
	private void showNext() {
		if (!model.canLoadNext()) {
			if (model.getCurrentInterval() + Constants.INTERVAL_LENGTH >= Constants.PICTURES_COUNT) {
				main.showAlertDialog(Constants.DIALOG_TYPE.END_OF_IMAGES);
			} else {
				model.setIndex(0);
				model.setCurrentInterval(model.getCurrentInterval() + Constants.INTERVAL_LENGTH);
				addRequestToQueue(model.activeRequest, model.getCurrentInterval());
			}
		} else {
			model.incIndex();
			model.changeCurrentPicture(model.getIndex());

			// A cached picture is shown at once and only the following one is fetched; otherwise
			// both are queued.
			if (model.isBitmapLoaded(model.getIndex())) {
				setImage();
				loadNextBitmap();
			} else {
				load2Bitmap();
			}
			startHidingMenu();
		}
	}

	/**
	 * At index 0 the view steps back one window and lands on its last slot; for example, interval
	 * 20 becomes interval 0 at index INTERVAL_LENGTH-1. At the first window only the FIRST_IMAGE
	 * dialog shows.
	 */
	private void showPrevious() {
		if (model.getIndex() == 0) {
			if (model.getCurrentInterval() > 0) {
				model.setCurrentInterval(model.getCurrentInterval() - Constants.INTERVAL_LENGTH);
				model.setIndex(Constants.INTERVAL_LENGTH - 1);
				addRequestToQueue(model.activeRequest, model.getCurrentInterval());
			} else {
				main.showAlertDialog(Constants.DIALOG_TYPE.FIRST_IMAGE);
			}
		} else {
			model.decIndex();
			model.changeCurrentPicture(model.getIndex());
			// Queues the bitmap at the new index; setImage runs when the REQUEST_BITMAP result
			// arrives.
			loadBitmap();
			startHidingMenu();
		}
	}

	/**
	 * Vote buttons show only for unrated pictures. A rated picture shows its ranking in their
	 * place, and an unrated one shows " - ".
	 */
	private void checkIsRated() {
		if (!model.isRated(model.getImageID())) {
			voteUpButton.setVisibility(View.VISIBLE);
			voteDownButton.setVisibility(View.VISIBLE);
			ratingTv.setText(" - ");
		} else {
			voteUpButton.setVisibility(View.INVISIBLE);
			voteDownButton.setVisibility(View.INVISIBLE);
			if (model.getCurrentPicture() != null) {
				ratingTv.setText("" + model.getCurrentPicture().ranking);
			}
		}
	}

	/**
	 * Builds the popup with four list choices. Each choice sets model.activeRequest, index and
	 * interval before queuing, because onResult and the navigation methods read those model
	 * fields.
	 */
	public void initPopupMenu() {
		ActionItem allImages = new ActionItem(ID_ALL, StringsFromResources.START_CATEGORIES[ID_ALL], null);
		ActionItem newImages = new ActionItem(ID_NEW, StringsFromResources.START_CATEGORIES[ID_NEW], null);
		ActionItem topImages = new ActionItem(ID_TOP, StringsFromResources.START_CATEGORIES[ID_TOP], null);
		ActionItem favImages = new ActionItem(ID_FAV, StringsFromResources.START_CATEGORIES[ID_FAV], null);

		mainMenu = new QuickAction(main, LinearLayout.VERTICAL);

		mainMenu.addActionItem(allImages);
		mainMenu.addActionItem(newImages);
		mainMenu.addActionItem(topImages);
		mainMenu.addActionItem(favImages);

		mainMenu.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				switch (actionId) {
				case ID_ALL:

					// Returns to the position saved when the user last left the all-images list
					// through ID_NEW.
					model.setCurrentInterval(model.allImagesInterval);
					model.setIndex(model.allImagesIndex);
					addRequestToQueue(Loader.REQUEST_TYPE.REQUEST_ALL_IMAGES, model.getCurrentInterval());
					startHidingMenu();

					break;
				case ID_NEW:
					// remember the position in the "all" list before switching away from it
					if (model.activeRequest == Loader.REQUEST_TYPE.REQUEST_ALL_IMAGES) {
						model.allImagesIndex = model.getIndex();
						model.allImagesInterval = model.getCurrentInterval();
					}
					model.activeRequest = Loader.REQUEST_TYPE.REQUEST_NEW_PICS;
					model.setIndex(0);
					model.setCurrentInterval(0);
					addRequestToQueue(Loader.REQUEST_TYPE.REQUEST_NEW_PICS, 0);
					startHidingMenu();
					break;

				case ID_TOP:
					model.activeRequest = Loader.REQUEST_TYPE.REQUEST_POPULAR;
					model.setIndex(0);
					model.setCurrentInterval(0);
					addRequestToQueue(Loader.REQUEST_TYPE.REQUEST_POPULAR, 0);
					startHidingMenu();
					break;
				case ID_FAV:
					model.activeRequest = Loader.REQUEST_TYPE.REQUEST_FAVORITES;
					model.setIndex(0);
					model.setCurrentInterval(0);
					addRequestToQueue(Loader.REQUEST_TYPE.REQUEST_FAVORITES, 0);
					startHidingMenu();
					break;

				}

			}
		});

		// Closing the popup restarts the bar's hide countdown.
		mainMenu.setOnDismissListener(new QuickAction.OnDismissListener() {
			@Override
			public void onDismiss() {
				startHidingMenu();
			}
		});
	}
}
