/*
 * An exit screen: three buttons let the user quit the process, go back to StartActivity, or open
 * this app's store page, and the rest of the screen lists other apps fetched from two servers. If
 * a network is up, onCreate starts two AsyncTasks, each POSTing this package name, parsing the
 * JSON reply into PlaceItem lists and picking entries at random. The tasks then post a message to
 * the handler, which builds a list (code 0) or a grid (code 1) on the main thread, or shows an
 * alert (code 99). The list fields are written on background threads and read only after the
 * matching message arrives. Tapping a row asks for confirmation, then opens that package in the
 * store.
 */
package spicy.grapes.gps.streetview.studio;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.e_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import spicy.grapes.gps.streetview.studio.Others.ExpandedGridView;
import spicy.grapes.gps.streetview.studio.Others.PlaceStore.PlaceItem;

@SuppressLint("NewApi")
public class Light_Treding_Activity extends Activity {
	/**
	 * Set to the activity itself in onCreate; the loaders read the package name through it and the
	 * dialogs start activities through it.
	 */
	Context context;
	TextView yesButton, noButton, rateButton;
	ListView niceList;
	ExpandedGridView tredingGrid;
	/* Store URL */
	String allExitUrl = "http://www.exit-apps.example/AppsExit/allexit.php";
	/**
	 * Trending endpoint; its reply has the same shape as the other one: an object whose "data"
	 * array holds AppName, PkgName and AppIcon strings.
	 */
	String tredingExitUrl = "http://www.exit-apps.example/TrendingExit/trendingexit.php";
	/* Global Varables */
	String response;
	/**
	 * Filled during parsing with the trimmed own package name, so that entries for this app can be
	 * skipped.
	 */
	String ownPackage;
	/**
	 * Source positions already drawn, so each random pick is distinct.
	 */
	ArrayList<Integer> youlikeIndexes, tredingIndexes;
	/* Array List */
	ArrayList<PlaceItem> allApps = new ArrayList<PlaceItem>();
	/**
	 * Replaced in the background with a random ordering of every entry in allApps.
	 */
	ArrayList<PlaceItem> youlikeApps = new ArrayList<PlaceItem>();
	ArrayList<PlaceItem> tredingApps = new ArrayList<PlaceItem>();
	/**
	 * At most six distinct entries from tredingApps, in random order.
	 */
	ArrayList<PlaceItem> tredingPicks = new ArrayList<PlaceItem>();
	/**
	 * Hold the holder most recently built or fetched by getView, overwritten for every row; each
	 * row's listener uses the local final holder instead.
	 */
	YoulikeHolder youlikeHolder;
	TredingHolder tredingHolder;
	String currentPackage;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.treding_activity);
		context = this;
		yesButton = (TextView) findViewById(R.id.btnYes);
		noButton = (TextView) findViewById(R.id.btnNo);
		rateButton = (TextView) findViewById(R.id.btnRate);
		/* Yes Button */
		yesButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Sends the task to the background, then kills this process and exits the VM.
				moveTaskToBack(true);
				android.os.Process
						.killProcess(android.os.Process.myPid());
				System.exit(0);
				finish();
			}
		});
		/* No Button */
		noButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Finishing here keeps this screen out of the back stack behind StartActivity.
				Intent startActivity = new Intent(getApplicationContext(),
						StartActivity.class);
				startActivity(startActivity);
				finish();

			}
		});
		/* Rate Us Button */
		rateButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The market scheme opens the store app; if no activity handles it, the catch
				// opens the same page over http.
				Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" 
							+ getApplicationContext().getPackageName())));
				}
			}
		});
				
		/* Network Connection Check */
		if (isNetworkAvailable()) {
			// Each task posts its own message code, so the list and the grid fill independently of
			// each other.
			YoulikeLoadTask task = new YoulikeLoadTask();
			task.execute();
			new TredingLoadTask().execute();
		} else {
			// Without a network neither task runs, so both lists stay empty.
			showAlert("Please Connect Internet !!!!");
		}
	}

	/**
	 * Fetches the full app list and shuffles it for the "you may like" list.
	 */
	private class YoulikeLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// Fills allApps on this background thread before any shuffling.
				loadAllApps();
				if (allApps.size() > 0) {
					Random random = new Random();
					youlikeApps = new ArrayList<PlaceItem>(allApps.size());
					youlikeIndexes = new ArrayList<Integer>(allApps.size());
					// Builds a random ordering: an index already drawn decrements i and retries,
					// so the loop ends once every index has been used. For example, with three
					// apps, draws 2, 2, 0, 1 give the order 2, 0, 1, and the second 2 is
					// discarded.
					for (int i = 0; i < allApps.size(); ++i) {
						int index = random.nextInt(allApps.size());

						if (!youlikeIndexes.contains(index)) {
							youlikeIndexes.add(index);
						} else if (youlikeIndexes.contains(index)) {
							--i;
							continue;
						}

						PlaceItem p = allApps.get(index);
						youlikeApps.add(p);
					}

				}
				// Sent even when nothing loaded; the handler checks the list size before showing
				// anything.
				handler.sendMessage(handler.obtainMessage(0));
			} catch (Exception e) {
				handler.sendMessage(handler.obtainMessage(99));
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void v) {
			super.onPostExecute(v);
		}
	}

	/**
	 * Fetches the trending list and draws up to six of its entries for the grid.
	 */
	private class TredingLoadTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				loadTredingApps();
				if (tredingApps.size() > 0) {
					Random random = new Random();
					tredingPicks = new ArrayList<PlaceItem>(6);
					tredingIndexes = new ArrayList<Integer>(6);
					/* Pick up to 6 distinct apps */
					int count = Math.min(6, tredingApps.size());
					for (int i = 0; i < count; ++i) {
						int index = random.nextInt(tredingApps.size());

						if (!tredingIndexes.contains(index)) {
							tredingIndexes.add(index);
						} else if (tredingIndexes.contains(index)) {
							--i;
							continue;
						}

						PlaceItem p = tredingApps.get(index);
						tredingPicks.add(p);
					}

				}
				// Code 1 tells the handler the grid data is ready.
				handler.sendMessage(handler.obtainMessage(1));
			} catch (Exception e) {
				handler.sendMessage(handler.obtainMessage(99));
			}
			return null;
		}

		@Override
		protected void onPostExecute(final Void v) {
			super.onPostExecute(v);
		}
	}

	/**
	 * Created on the main thread when the activity is constructed, so handleMessage runs where
	 * views may be touched.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 0:
				// An empty result leaves the list unset, with no message shown.
				if (youlikeApps.size() > 0) {
					showYoulikeList(youlikeApps);
				}
				break;
			case 1:
				if (tredingPicks.size() > 0) {
					showTredingGrid(tredingPicks);
				}
				break;
			// Either task sends 99 when an exception escapes its loading code.
			case 99:
				showAlert("Please Connect Internet !!!!");
				break;
			}
		}
	};

	/*-------Show the You May Like In AppStore----------*/
	private void showYoulikeList(final ArrayList<PlaceItem> items) {
		// Attaches an adapter over the given items to the list view, using the "you may like" row
		// layout.
		if (0 <= items.size()) {
			niceList = (ListView) findViewById(R.id.nice_list);
			YoulikeAdapter youlikeAdapter = new YoulikeAdapter(this,
					R.layout.youlike_list_appstore, items);
			niceList.setAdapter(youlikeAdapter);
		}
	}

	/*-------Load the You May Like In AppStore----------*/
	private void loadAllApps() {
		if (!allExitUrl.equals("")) {
			DefaultHttpClient client = new DefaultHttpClient();
			// Lifts StrictMode limits for whichever thread calls this, here the task's background
			// thread.
			final StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
			HttpPost httpPost = new HttpPost(allExitUrl);
			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
						3);
				// The server receives this app's package name as the form field "packagename".
				nameValuePairs.add(new BasicNameValuePair("packagename",
						context.getPackageName()));
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
				try {
					HttpResponse fileResponse = client.execute(httpPost);
					HttpEntity entity = fileResponse.getEntity();
					response = EntityUtils.toString(entity);
				} catch (Exception e) {
					e.toString();
				}
				/* JSON Response */
				JSONObject object = new JSONObject(response);
				// A missing "data" key, or a missing field in any entry, throws JSONException and
				// stops parsing; entries added before that point stay in allApps.
				JSONArray jsonArray = object.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.getJSONObject(i);
					String name = jsonObject.getString("AppName");
					String pkgName = jsonObject.getString("PkgName");
					String appIcon = jsonObject.getString("AppIcon");
					ownPackage = getApplicationContext().getPackageName().trim();
					// Drops this app's own entry. PlaceItem fields are reused: snippet holds the
					// name, description the package, and address the icon string.
					if (!pkgName.equals(ownPackage)) {
						PlaceItem item = new PlaceItem();
						item.setSnippet(name);
						item.setDescription(pkgName);
						item.setAddress(appIcon);
						allApps.add(item);
						// Called with the whole growing list after each added entry.
						PlaceItem.setSavedItems(allApps);
					}
				}
			} catch (JSONException e) {
				e.toString();
			} catch (IOException e) {
				e.toString();
			}
		}
	}

	/**
	 * Binds each PlaceItem to a list row: icon, name and a tap listener that opens a store
	 * confirmation dialog.
	 */
	private class YoulikeAdapter extends ArrayAdapter<PlaceItem> {
		ArrayList<PlaceItem> items = new ArrayList<PlaceItem>();
		int layoutRes;
		Context context;

		public YoulikeAdapter(final Context context, final int layoutRes,
				final ArrayList<PlaceItem> items) {
			super(context, layoutRes, items);
			this.layoutRes = layoutRes;
			this.context = context;
			this.items = items;
		}

		@Override
		public View getView(final int position, final View view,
				final ViewGroup parent) {
			final YoulikeHolder holder;
			View row = view;

			// A new row is inflated and its views looked up once; recycled rows carry their holder
			// in the view tag.
			if (row == null) {
				Activity activity = (Activity) context;
				LayoutInflater inflater = activity.getLayoutInflater();
				row = inflater.inflate(layoutRes, parent, false);

				youlikeHolder = new YoulikeHolder();
				youlikeHolder.logoView = (ImageView) row
						.findViewById(R.id.youlike_imglogo);
				youlikeHolder.nameView = (TextView) row
						.findViewById(R.id.youlike_txtname);
				youlikeHolder.installButton = (Button) row
						.findViewById(R.id.youlike_install);
				youlikeHolder.layout = (RelativeLayout) row
						.findViewById(R.id.youlike_lay);
				holder = youlikeHolder;
				row.setTag(holder);
			} else {
				youlikeHolder = (YoulikeHolder) row.getTag();
				holder = youlikeHolder;
			}

			final PlaceItem item = items.get(position);
			e_2.a(Light_Treding_Activity.this).a(item.getAddress()).a(holder.logoView);
			holder.nameView.setText(item.getSnippet());
			// The listener is set again on every bind, so a recycled row opens the item now at
			// this position.
			holder.layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View v) {
					new AlertDialog.Builder(Light_Treding_Activity.this,
							R.style.CustomDialogTheme)
							.setTitle(items.get(position).getSnippet())
							.setMessage(
									"Do you want to open "
											+ items.get(position).getSnippet()
											+ " in Google Play Store?")
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											try {
												// Description holds the package name, so this opens
												// that package's store page, falling back to the
												// http page when no store app handles the market
												// link.
												Light_Treding_Activity.this.context.startActivity(new Intent(
														Intent.ACTION_VIEW,
														Uri.parse("market://details?id="
																+ items.get(
																		position)
																		.getDescription())));
											} catch (android.content.ActivityNotFoundException anfe) {
												Light_Treding_Activity.this.context.startActivity(new Intent(
														Intent.ACTION_VIEW,
														Uri.parse("http://play.google.com/store/apps/details?id="
																+ items.get(
																		position)
																		.getDescription())));
												dialog.dismiss();
											}
										}
									}).setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									}).show();

				}
			});
			return row;
		}
	}

	/**
	 * Caches one list row's child views so that getView does not search for them again on recycled
	 * rows.
	 */
	static class YoulikeHolder {
		ImageView logoView;
		TextView nameView;
		RelativeLayout layout;
		Button installButton;
	}

	/*-------Show the Treding In AppStore----------*/
	private void showTredingGrid(final ArrayList<PlaceItem> items) {
		// Attaches an adapter over the given items to the grid, using the trending cell layout.
		if (0 <= items.size()) {
			tredingGrid = (ExpandedGridView) findViewById(R.id.treding_gridlist);
			TredingAdapter tredingAdapter = new TredingAdapter(this,
					R.layout.treding_list_appstore, items);
			tredingGrid.setAdapter(tredingAdapter);
			tredingGrid.setExpanded(true);
		}
	}

	/*-------Load the Treding In AppStore----------*/
	private void loadTredingApps() {
		// Runs on the trending task's background thread with the same request and parsing scheme
		// as loadAllApps, but it does not touch StrictMode.
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(tredingExitUrl);
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
					3);
			nameValuePairs.add(new BasicNameValuePair("packagename",
					context.getPackageName()));

			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			try {
				HttpResponse fileResponse = client.execute(httpPost);
				HttpEntity entity = fileResponse.getEntity();
				response = EntityUtils.toString(entity);
			} catch (Exception e) {
				e.toString();
				// On any request failure the reply is cleared before it is logged and parsed.
				response = null;
			}
			Log.i("Response : ", response);

			JSONObject object = new JSONObject(response);
			JSONArray jsonArray = object.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String name = jsonObject.getString("AppName");
				String pkgName = jsonObject.getString("PkgName");
				String appIcon = jsonObject.getString("AppIcon");
				currentPackage = getApplicationContext().getPackageName().trim();
				// Skips this app's own entry; the kept items go into tredingApps, which the task
				// then samples.
				if (!pkgName.equals(currentPackage)) {
					PlaceItem item = new PlaceItem();
					item.setSnippet(name);
					item.setDescription(pkgName);
					item.setAddress(appIcon);
					tredingApps.add(item);
					// Called with the whole growing list after each added entry.
					PlaceItem.setItems(tredingApps);
				}
			}
		} catch (JSONException | IOException e) {
			e.toString();
		}
	}

	/**
	 * Binds each trending PlaceItem to a grid cell, using the same pattern as YoulikeAdapter with
	 * its own layout ids.
	 */
	private class TredingAdapter extends ArrayAdapter<PlaceItem> {
		ArrayList<PlaceItem> items = new ArrayList<PlaceItem>();
		int layoutRes;
		Context context;

		public TredingAdapter(final Context context, final int layoutRes,
				final ArrayList<PlaceItem> items) {
			super(context, layoutRes, items);
			this.layoutRes = layoutRes;
			this.context = context;
			this.items = items;
		}

		@Override
		public View getView(final int position, final View view,
				final ViewGroup parent) {
			final TredingHolder holder;
			View row = view;

			// A new cell is inflated and its views looked up once; recycled cells carry their
			// TredingHolder in the view tag.
			if (row == null) {
				Activity activity = (Activity) context;
				LayoutInflater inflater = activity.getLayoutInflater();
				row = inflater.inflate(layoutRes, parent, false);

				tredingHolder = new TredingHolder();
				tredingHolder.logoView = (ImageView) row
						.findViewById(R.id.treding_imglogo);
				tredingHolder.nameView = (TextView) row
						.findViewById(R.id.treding_txtname);
				tredingHolder.layout = (LinearLayout) row
						.findViewById(R.id.treding_lay);
				holder = tredingHolder;
				row.setTag(holder);
			} else {
				tredingHolder = (TredingHolder) row.getTag();
				holder = tredingHolder;
			}

			final PlaceItem item = items.get(position);
			e_2.a(Light_Treding_Activity.this).a(item.getAddress()).a(holder.logoView);
			holder.nameView.setText(item.getSnippet());
			// Reset on every bind so the dialog always names the item now at this position.
			holder.layout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(final View v) {

					new AlertDialog.Builder(Light_Treding_Activity.this,
							R.style.CustomDialogTheme)
							.setTitle(items.get(position).getSnippet())
							.setMessage(
									"Do you want to open "
											+ items.get(position).getSnippet()
											+ " in Google Play Store?")
							.setPositiveButton("Yes",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											try {
												// Opens the store page for the package held in
												// description, with the http page as fallback.
												Light_Treding_Activity.this.context.startActivity(new Intent(
														Intent.ACTION_VIEW,
														Uri.parse("market://details?id="
																+ items.get(
																		position)
																		.getDescription())));
											} catch (android.content.ActivityNotFoundException anfe) {
												Light_Treding_Activity.this.context.startActivity(new Intent(
														Intent.ACTION_VIEW,
														Uri.parse("http://play.google.com/store/apps/details?id="
																+ items.get(
																		position)
																		.getDescription())));
												dialog.dismiss();
											}
										}
									}).setNegativeButton("No",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									}).show();
				}
			});
			return row;
		}
	}

	/**
	 * Cached child views of one trending grid cell.
	 */
	static class TredingHolder {
		ImageView logoView;
		TextView nameView;
		LinearLayout layout;
	}

	/*-------Show the AlertDialog Box----------*/
	public void showAlert(final String string) {
		// Not cancelable, so only the OK button closes it.
		final AlertDialog alert = new AlertDialog.Builder(
				Light_Treding_Activity.this).create();
		alert.setTitle("Alert !");
		alert.setMessage(string);
		alert.setCancelable(false);
		alert.setButton("OK",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alert.dismiss();
					}
				});
		alert.show();
	}

	/*-------Check Connectivity for Connection Available or Not----------*/
	public boolean isNetworkAvailable() {
		// True only when an active network exists and reports connected-or-connecting, available
		// and connected; no active network gives false.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return ((activeNetworkInfo != null && activeNetworkInfo
				.isConnectedOrConnecting())
				&& connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager
				.getActiveNetworkInfo().isConnected());
	}

	/*-------Finish Application----------*/
	@Override
	public void onBackPressed() {
		// Back behaves like the Yes button: the task moves to the background and the process is
		// killed.
		super.onBackPressed();
		moveTaskToBack(true);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
		finish();
	}
}
