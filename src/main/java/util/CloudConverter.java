/*
 * Converts a document to PDF through a remote service in three stages. A background task uploads
 * the file, from either a File or a content Uri, as a multipart form, then asks the conversion
 * endpoint for a status URL and a session. A polling task queries the status URL until the service
 * reports done or error, then posts a notification. A download task later follows a redirect for
 * the session and saves the PDF under the public Downloads folder. One static instance tracks the
 * running conversion, and the status URL, session and original name are saved in AppPreferences so
 * a later launch can resume polling or downloading; the stages must run in that order.
 */
package util;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pdf.reader.viewer.scanner.R;
import com.soldebex.common.PDFNetException;
import com.soldebex.pdf.PDFDraw;
import com.soldebex.pdf.Page;
import com.soldebex.pdf.Rect;
import com.soldebex.pdf.utils.af;
import com.soldebex.pdf.utils.k;
import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;
import com.uservoice.uservoicesdk.model.Attachment;

import app.cloud.SharingClient;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

import viewer.CompleteReaderMainActivity;

/**
 * Handles cloud conversion
 */
public class CloudConverter
{
	/** Fields used for managing cloud conversions */
	private static final String PWS_URL = "https://server.example/app/utils/pws_client.php";
	/**
	 * Default endpoints for fetching the upload form fields and for posting the file. Each is read
	 * through System.getProperty at request time ("pws.upload.form.url", "pws.upload.file.url"),
	 * as is the conversion endpoint ("pws.url").
	 */
	private static final String PWS_UPLOAD_FORM_URL = "https://server.example/app/utils/s3_uploader.php";
	private static final String PWS_UPLOAD_FILE_URL = "https://upload.example";

	/**
	 * Wait in milliseconds before the first status request only; after the service answers "not
	 * finished", ConversionPollTask waits 7500 ms between requests.
	 */
	private static final int ONE_SECOND = 1000;

	/**
	 * Used for dialogs. detachContext sets it to null, after which startUploadTask and
	 * sendFeedback return without doing anything.
	 */
	private Context context;

	/**
	 * Both come from the conversion endpoint's JSON after a successful upload, or from preferences
	 * when resuming; startPolling writes them back to preferences.
	 */
	private String statusUrl = null;
	private String pwsSession = null;
	/**
	 * The Uri and File constructors each set only their own source, so FileUploadTask tests
	 * fileUri first and otherwise reads inputFile.
	 */
	private Uri fileUri = null;
	private File inputFile;
	/**
	 * Holds the stored path on resume and is overwritten by the upload with the uploaded file's
	 * name; the download names the PDF after it with the extension replaced by ".pdf".
	 */
	private String fileName;
	/**
	 * Overwritten by every HTTP request in every task, so it holds only the most recent status.
	 */
	private int responseCode;

	/**
	 * Shared by the upload and download tasks; each creates its own dialog and replaces this
	 * reference.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Reused for every error dialog, so each use resets the message and both buttons to clear
	 * settings left from an earlier use.
	 */
	private AlertDialog.Builder dialogBuilder;
	private LayoutInflater inflater;
	/**
	 * A non-null poll task is what isPolling reports; showCompletionNotification sets it back to
	 * null.
	 */
	private ConversionPollTask pollTask;
	private FileUploadTask uploadTask;
	private FileDownloadTask downloadTask;
	/**
	 * Assigned by the download task before writing, and handed to fileReadyListener when the
	 * download succeeds.
	 */
	private File convertedFile;

	private ConversionActionListener actionListener = null;

	/**
	 * The "converting" dialog from showResultDialog; both of its buttons dismiss it and set this
	 * field to null.
	 */
	private AlertDialog dialog = null;

	/**
	 * Optional page that sendFeedback renders as a screenshot; when null the result dialog hides
	 * the feedback request text.
	 */
	private Page page = null;

	/**
	 * Receives the downloaded PDF after a successful download in onConversionFinished.
	 */
	public static interface OnFileReadyListener {
		void onFileReady(File open);
	}

	/**
	 * onDeclined covers cancelled dialogs, errors and a cancelled upload; onConvertConfirmed comes
	 * from the offer dialogs; onFeedbackRequested fires whenever the "converting" dialog is
	 * closed, by either button or by cancelling.
	 */
	public static interface ConversionActionListener {
		void onDeclined();
		void onConvertConfirmed();
		void onFeedbackRequested();
	}

	/**
	 * Set by the factory and resume methods, and cleared by cancelAll, showCompletionNotification
	 * and onConversionFinished. canStartConversion refuses a new conversion while this instance is
	 * polling.
	 */
	private static CloudConverter instance = null;
	private OnFileReadyListener fileReadyListener = null;

	/**
	 * Constructor for resuming conversion polling
	 * @param activity the activity
	 * @param listener the action listener
	 * @param fileName the filename to open
	 * @param statusUrl conversion status polling url
	 * @param pwsSession the pws session string
	 */
	private CloudConverter(final Context activity, final ConversionActionListener listener, String fileName, String statusUrl, String pwsSession)
	{
		// Resume constructor. Both static resume methods pass a null listener, which is why every
		// callback here checks it for null first.
		this.fileName = fileName;
		this.context = activity;
		this.actionListener = listener;
		// Cancelling any dialog built from this builder reports onDeclined.
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle(R.string.error);
		dialogBuilder.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (CloudConverter.this.actionListener != null) {
					CloudConverter.this.actionListener.onDeclined();
				}
			}
		});

		this.statusUrl = statusUrl;
		this.pwsSession = pwsSession;
	}

	/**
	 * Constructor for starting a new cloud conversion with URI input source
	 * @param activity the calling activity
	 * @param inflater LayoutInflater used for progress dialog
	 * @param listener the action listener
	 */
	private CloudConverter(final Context activity, final LayoutInflater inflater, final ConversionActionListener listener, Uri fileUri)
	{
		// Uri source; inputFile stays null, so FileUploadTask takes its Uri branch.
		this.fileUri = fileUri;
		this.context = activity;
		this.actionListener = listener;
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle(R.string.error);
		dialogBuilder.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (CloudConverter.this.actionListener != null) {
					CloudConverter.this.actionListener.onDeclined();
				}
			}
		});

		this.inflater = inflater;
	}

	/**
	 * Constructor for starting a new cloud conversion with File input source
	 * @param activity the calling activity
	 * @param inflater LayoutInflater used for progress dialog
	 * @param listener the action listener
	 *
	 */
	private CloudConverter(final Context activity, final LayoutInflater inflater, final ConversionActionListener listener, File inputFile)
	{
		// File source; fileUri stays null, so FileUploadTask measures and reads inputFile
		// directly.
		this.inputFile = inputFile;
		this.context = activity;
		this.actionListener = listener;
		dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle(R.string.error);
		dialogBuilder.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (CloudConverter.this.actionListener != null) {
					CloudConverter.this.actionListener.onDeclined();
				}
			}
		});

		this.inflater = inflater;
	}

	/**
	 * Start a previous pending cloud conversion (if any)
	 * @param activity the calling activity
	 */
	public static CloudConverter startPendingConversion(Context activity)
	{
		CloudConverter converter = null;
		// Resumes only when startPolling stored a poll URL and no conversion is tracked in this
		// process. The stored path becomes fileName, which later names the downloaded PDF.
		if (!af.e(AppPreferences.getCloudConversionCheckPollUrl(activity)) && instance == null) {
			converter = new CloudConverter(activity, null,
					AppPreferences.getCloudConversionOrigFilePath(activity),
					AppPreferences.getCloudConversionCheckPollUrl(activity),
					AppPreferences.getCloudConversionCheckSession(activity));
			// startPolling writes the same three preferences back before launching the poll task.
			converter.startPolling(activity);
			instance = converter;
		}

		return converter;
	}

	/**
	 * Start a previous pending cloud conversion (if any) with callback for when file is ready
	 * @param activity the calling activity
	 * @param listener the callback listener
	 */
	public static CloudConverter startConversionWithListener(Context activity, OnFileReadyListener listener)
	{
		CloudConverter converter = null;
		// Keyed on the stored session rather than the poll URL. showCompletionNotification clears
		// only the poll URL, so after polling ends this path can still download. Unlike
		// startPendingConversion, it replaces any tracked instance.
		if (!af.e(AppPreferences.getCloudConversionCheckSession(activity))) {
			converter = new CloudConverter(activity, null,
					AppPreferences.getCloudConversionOrigFilePath(activity), null,
					AppPreferences.getCloudConversionCheckSession(activity));
			converter.setFileReadyListener(listener);
			// Downloads without checking status, so it relies on the conversion having already
			// finished.
			converter.startDownload(activity);
			instance = converter;
		}

		return converter;
	}

	/**
	 * Cancels all running tasks and instance
	 */
	public static void cancelAll()
	{
		// Each running task is cancelled with interruption, and the tasks check isCancelled inside
		// their loops. Preferences are left as they are, so startPendingConversion can still
		// resume a stored poll later.
		if (instance != null) {
			if (instance.downloadTask != null) {
				instance.downloadTask.cancel(true);
			}
			if (instance.uploadTask != null) {
				instance.uploadTask.cancel(true);
			}
			if (instance.pollTask != null) {
				instance.pollTask.cancel(true);
			}

			instance = null;
		}
	}

	/**
	 * Creates a converter that converts the given file to PDF on the cloud.
	 * @param activity The caller activity
	 * @param inflater The layout inflater
	 * @param listener The action listener used during conversion
	 * @param inputFile The input file
	 * @return the converter, null if another conversion is still running
	 */
	public static CloudConverter convertFile(Context activity, final LayoutInflater inflater, final ConversionActionListener listener, File inputFile) {
		CloudConverter converter = null;
		// Only a polling instance blocks this. An instance that is still uploading or downloading
		// is simply replaced as the tracked one.
		if (canStartConversion(activity, listener)) {
			// Nothing starts here; the caller must call startUploadTask on the returned converter.
			instance = new CloudConverter(activity, inflater, listener, inputFile);
			converter = instance;
		}

		return converter;
	}

	/**
	 * Creates a converter that converts the given Uri to PDF on the cloud.
	 * @param activity The caller activity
	 * @param inflater The layout inflater
	 * @param listener The action listener used during conversion
	 * @param uri The file Uri
	 * @return the converter, null if another conversion is still running
	 */
	public static CloudConverter convertUri(Context activity, final LayoutInflater inflater, final ConversionActionListener listener, Uri uri) {

		CloudConverter converter = null;

		if (canStartConversion(activity, listener)) {
			instance = new CloudConverter(activity, inflater, listener, uri);
			converter = instance;
		}

		return converter;
	}

	/**
	 * Determines if a new conversion can be allowed to start.
	 * @param activity The activity
	 * @param listener The action listener to cancel (if conversion cannot start)
	 */
	private static boolean canStartConversion(Context activity, final ConversionActionListener listener)
	{
		boolean canConvert = true;
		// Returns false at once, while the dialog is still showing; the Cancel button and
		// dismissal both report onDeclined later.
		if (instance != null && instance.isPolling()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(R.string.error);

			builder.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (listener != null) {
						listener.onDeclined();
					}
				}
			});

			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (listener != null) {
						listener.onDeclined();
					}
				}
			});

			builder.setMessage(R.string.open_universal_cloud_convert_already_converting);
			AlertDialog dialog = builder.create();
			dialog.show();
			canConvert = false;
		}

		return canConvert;
	}

	/**
	 * Starts task for polling conversion stats
	 * @param activity the activity
	 */
	protected void startPolling(Context activity)
	{
		// Preferences are written before the task starts, so a restart during polling can resume
		// through startPendingConversion.
		AppPreferences.setCloudConversionCheckPollUrl(activity, statusUrl);
		AppPreferences.setCloudConversionCheckSession(activity, pwsSession);
		AppPreferences.setCloudConversionOrigFilePath(activity, fileName);
		pollTask = new ConversionPollTask(activity);
		// THREAD_POOL_EXECUTOR runs the task in parallel, instead of queueing it behind other
		// AsyncTasks on the default serial executor.
		pollTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Starts downloading the converted file (this does not handle checking of conversion status, hence not a safe call)
	 * @param activity the activity
	 */
	protected void startDownload(Context activity)
	{
		// No preferences are written or cleared here; onConversionFinished clears the path and
		// session once the download ends.
		downloadTask = new FileDownloadTask(activity);
		downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Sets the listener for when the file conversion is ready
	 * @param listener the listener
	 */
	protected void setFileReadyListener(OnFileReadyListener listener)
	{
		fileReadyListener = listener;
	}

	/**
	 * Call this to detach context when the activity that presents a running task is finishing
	 */
	public void detachContext()
	{
		this.context = null;
	}

	/**
	 * Gets the current instance if any
	 * @return CloudConverter instance, null if none
	 */
	public static CloudConverter getInstance()
	{
		return instance;
	}

	/**
	 * Checks if running cloud convert is polling
	 * @return true if polling, false otherwise
	 */
	public boolean isPolling()
	{
		// True from startPolling until showCompletionNotification nulls the task; cancelAll
		// cancels the task but leaves the field set.
		return pollTask != null;
	}

	/**
	 * Displays offer dialog for user to enable cloud conversion
	 * @param activity the calling activity
	 * @param listener callback listener for when the user makes the choice
	 */
	public static void showOfferDialog(Context activity, final ConversionActionListener listener)
	{
		// Titled as an error and worded as a failed-open offer. The positive button maps to
		// onConvertConfirmed, while Cancel and dismissal map to onDeclined.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.error);

		builder.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (listener != null) {
					listener.onDeclined();
				}
			}
		});

		builder.setMessage(R.string.open_universal_failed_cloud_offer);

		builder.setPositiveButton(R.string.open_universal_cloud_convert_action, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onConvertConfirmed();
				}
			}
		});

		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onDeclined();
				}
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Displays offer dialog for user to enable cloud conversion
	 * @param activity the calling activity
	 * @param listener callback listener for when the user makes the choice
	 */
	public static void showCloudOfferDialog(Context activity, final ConversionActionListener listener)
	{
		// Same choices as showOfferDialog, but with no title and the plain offer message.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (listener != null) {
					listener.onDeclined();
				}
			}
		});

		builder.setMessage(R.string.open_universal_cloud_offer);

		builder.setPositiveButton(R.string.open_universal_cloud_convert_action, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onConvertConfirmed();
				}
			}
		});

		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener != null) {
					listener.onDeclined();
				}
			}
		});

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Starts file upload
	 */
	public void startUploadTask()
	{
		// With a detached context nothing happens, and the listener is not called.
		if (context != null) {
			if (!DeviceUtils.isNetworkAvailable(context)) {
				dialogBuilder.setMessage(R.string.open_universal_cloud_convert_internet_error);
				// Clears any negative button left on the shared builder by an earlier dialog.
				dialogBuilder.setNegativeButton(null, null);
				dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (actionListener != null) {
							actionListener.onDeclined();
						}
					}
				});

				AlertDialog dialog = dialogBuilder.create();
				dialog.show();
			}
			else {
				progressDialog = new ProgressDialog(context);
				progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				// A max of 0 acts as a marker: FileUploadTask.onProgressUpdate treats the first
				// update as the total size, sets the max and only then shows the dialog.
				progressDialog.setMax(0);
				progressDialog.setProgress(0);
				progressDialog.setCancelable(true);
				// Cancelling the dialog cancels the upload. AsyncTask then calls onCancelled,
				// which reports onDeclined, instead of onPostExecute, so no result dialog appears.
				progressDialog.setOnCancelListener(new OnCancelListener() {

					@Override
					public void onCancel(DialogInterface dialog) {
						if (uploadTask != null) {
							uploadTask.cancel(true);
						}
					}
				});

				progressDialog.setMessage(context.getResources().getString(R.string.open_universal_cloud_convert_upload));

				uploadTask = new FileUploadTask(context);
				uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			}
		}
	}

	/**
	 * Sets the page to send feedback with (if any)
	 * @param page the page
	 */
	public void setPage(Page page)
	{
		this.page = page;
	}

	/**
	 * Shows the result of the upload. On failure an error is shown; on success the user is told
	 * that the file is being converted and polling for the conversion status starts.
	 *
	 */
	private void showResultDialog(Context activity, boolean isOnline, final String uuid)
	{
		// isOnline carries the upload task's success flag; on false only an error dialog is shown
		// and polling does not start.
		if (!isOnline) {
			dialogBuilder.setMessage(R.string.open_universal_cloud_convert_unknown_error);
			dialogBuilder.setNegativeButton(null, null);
			dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (actionListener != null) {
						actionListener.onDeclined();
					}
				}
			});

			AlertDialog dialog = dialogBuilder.create();
			dialog.show();
		}
		else {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			// Inflating the layout uses the inflater passed to the Uri or File constructor.
			View layout = inflater.inflate(R.layout.dialog_cloud_conversion, null);
			((TextView)layout.findViewById(R.id.dialog_cloud_conversion_msg)).setText(R.string.open_universal_cloud_convert_converting);
			builder.setView(layout);

			// Cancelling the dialog reports the same callback as its buttons.
			builder.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if (actionListener != null) {
						actionListener.onFeedbackRequested();
					}
				}
			});

			Button sendFeedbackBtn = (Button) layout.findViewById(R.id.dialog_cloud_conversion_feedback_btn);
			Button noFeedbackBtn = (Button) layout.findViewById(R.id.dialog_cloud_conversion_nofeedback_btn);
			// Without a page there is nothing to screenshot, so the send button is hidden and the
			// other button is relabelled OK.
			if (page == null) {
				if (noFeedbackBtn != null) {
					noFeedbackBtn.setText(R.string.ok);
					sendFeedbackBtn.setVisibility(View.GONE);
				}

				(layout.findViewById(R.id.dialog_cloud_conversion_feedbackmsg)).setVisibility(View.GONE);
			}
			else {
				((TextView)layout.findViewById(R.id.dialog_cloud_conversion_feedbackmsg))
						.setText(R.string.open_universal_cloud_convert_converting_feedbackrequest);
			}

			if (noFeedbackBtn != null) {
				// Both buttons notify the listener and dismiss the dialog; only the send button
				// goes on to call sendFeedback.
				noFeedbackBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (actionListener != null) {
							actionListener.onFeedbackRequested();
						}

						if (dialog != null) {
							if (dialog.isShowing()) {
								dialog.dismiss();
							}
							dialog = null;
						}
					}
				});
			}

			if (sendFeedbackBtn != null) {
				sendFeedbackBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (actionListener != null) {
							actionListener.onFeedbackRequested();
						}

						if (dialog != null) {
							if (dialog.isShowing()) {
								dialog.dismiss();
							}
							dialog = null;
						}

						// uuid is the upload key generated in FileUploadTask, attached to the
						// feedback so the conversion can be identified.
						sendFeedback(uuid);
					}
				});
			}

			dialog = builder.create();
			dialog.show();

			// Polling starts as soon as the dialog is shown, whatever the user chooses. It uses
			// the statusUrl and pwsSession set by the upload.
			startPolling(activity);
		}
	}

	/**
	 * Sends user feedback for the conversion
	 * @param uuid conversion ID
	 */
	private void sendFeedback(String uuid)
	{
		// Renders page to a JPEG under Downloads/DocReader/Backups and attaches it base64-encoded,
		// together with the conversion id and any device info, to a contact form it then opens.
		// Rendering and file errors are swallowed, and page must be set.
		if (context != null) {
			InputStream in = null;
			try {
				File backupDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) ,
						"DocReader/Backups");
				if (!backupDir.isDirectory()) {
					backupDir.mkdirs();
				}

				File screenshotFile = new File(backupDir, "uni_viewer_screenshot.jpg");
				Rect pageRect = page.c();
				// Two dimensions read from the page rectangle are truncated to ints and used as
				// the raster size for the screenshot.
				int displayWidth  = (int)pageRect.b();
				int displayHeight = (int)pageRect.c();
				PDFDraw pdfDraw = new PDFDraw();
				pdfDraw.a(displayWidth, displayHeight, true);
				pdfDraw.a(page, screenshotFile.getAbsolutePath(), "jpeg");

				Config config = new Config("feedback.example");
				config.setForumId(0);

				// custom fields
				Map<String, String> customFields = new HashMap<String, String>();
				customFields.put("Device", "Office");
				config.setCustomFields(customFields);

				// The int cast assumes the screenshot is under 2 GB.
				int size = (int) screenshotFile.length();
				in = new FileInputStream(screenshotFile);

				byte[] bytes = new byte[size];
				int offset = 0;
				// read may return fewer bytes than asked, so the loop continues until the buffer
				// is full or EOF. A 10,000-byte file might arrive as 8,192 then 1,808.
				while(offset < size) {
					int count = in.read(bytes, offset, size - offset);
					if (count == -1) {
						break;
					}
					offset += count;
				}

				String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
				// Attachment content is base64 text, so the plain-text id is encoded too.
				config.addAttachment(new Attachment("wordconvert_uuid.txt", "text/plain", Base64.encodeToString(uuid.getBytes(), Base64.DEFAULT)));
				config.addAttachment(new Attachment("wordconvert_screenshot.jpg", "image/jpeg", base64));

				String deviceInfo = DeviceUtils.getDeviceInfo();
				if (!af.e(deviceInfo)) {
					config.addAttachment(new Attachment("device-info.txt", "text/plain", Base64.encodeToString(deviceInfo.getBytes(), Base64.DEFAULT)));
				}

				String nickname = SharingClient.getInstance(context).getUsername();
				String email = SharingClient.getInstance(context).getEmail();
				// The user is identified only when neither the username nor the email is rejected
				// by af.e.
				if (!af.e(nickname) &&
						!af.e(email)) {
					config.identifyUser(email, nickname, email);
				}

				UserVoice.init(config, context);
				UserVoice.launchContactUs(context);
			}
			catch (PDFNetException pe) {
			}
			catch (IOException e) {
			}
			finally {
				IOUtils.closeQuietly(in);
			}
		}
	}

	/**
	 * Class for downloading the converted file
	 */
	private class FileDownloadTask extends k<Void, Integer, Boolean>
	{
		FileDownloadTask(Context context)
		{
			super(context);
		}

		@Override
		protected Boolean doInBackground(Void... voids)
		{
			// Asks for the session's file without following redirects and expects a 307. It then
			// streams the Location target into Downloads/DocReader/Converted Documents. The first
			// progress update carries two values (size, 0) to create the dialog; later updates
			// carry only the byte count.
			HttpURLConnection connection = null;
			OutputStream output = null;
			InputStream downloadStream = null;
			boolean success = true;
			try {
				connection = (HttpURLConnection) new URL(System.getProperty("pws.download.url", "https://api.soldebex.com/v2/download/") + pwsSession).openConnection();
				// Redirects are off so the 307 and its Location header can be read here; any other
				// status, including 200, ends with false.
				connection.setInstanceFollowRedirects(false);
				// With isPOST false, configureConnection sets nothing, so this request uses
				// HttpURLConnection's defaults, which send a GET.
				configureConnection(connection, null, "GET", false);
				responseCode = connection.getResponseCode();
				// 307: temporary redirect to the converted file
				if (responseCode != 307) {
					return false;
				}

				// Second request, to the redirect target taken from the Location header.
				connection = (HttpURLConnection) new URL(connection.getHeaderField("Location")).openConnection();
				connection.setInstanceFollowRedirects(false);
				responseCode = connection.getResponseCode();
				downloadStream = new BufferedInputStream(connection.getInputStream());

				File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) ,
						"DocReader/Converted Documents");

				if (!downloadDir.isDirectory()) {
					downloadDir.mkdirs();
				}

				final File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) ,
						"DocReader/Converted Documents/" + FilenameUtils.removeExtension(fileName) + ".pdf");
				// The target path passes through af.j; the path it returns is the file that is
				// created, written, deleted on failure and finally reported.
				CloudConverter.this.convertedFile = new File(af.j(file.getAbsolutePath()));
				CloudConverter.this.convertedFile.createNewFile();
				output = new BufferedOutputStream(new FileOutputStream(CloudConverter.this.convertedFile));

				// getContentLength returns -1 when the server sends no length, and that value then
				// becomes the dialog's max.
				int totalSize = connection.getContentLength();
				if (!isCancelled()) {
					this.publishProgress(totalSize, 0);
				}

				int count;
				byte data[] = new byte[4096];
				long total = 0;
				while ((count = downloadStream.read(data, 0, data.length)) != -1) {
					output.write(data, 0, count);
					total += count;

					// Cancellation is checked after each 4096-byte chunk, and the partial file is
					// deleted. Because a cancelled AsyncTask skips onPostExecute, no result is
					// reported for it.
					if (isCancelled()) {
						Log.d (this.getClass().getName(), "pws download cancelled!");
						success = false;
						connection.disconnect();
						output.close();
						downloadStream.close();
						if (CloudConverter.this.convertedFile.exists()) {
							CloudConverter.this.convertedFile.delete();
						}

						return success;
					}

					this.publishProgress((int)total);
				}

				output.close();
				downloadStream.close();
			}
			catch (MalformedURLException me) {
				success = false;
			}
			catch (IOException e) {
				if (connection != null) {
					connection.disconnect();
				}
				IOUtils.closeQuietly(output);
				IOUtils.closeQuietly(downloadStream);
				// A non-null output means the target file was created and opened, so there is a
				// partial file to remove.
				if (output != null && CloudConverter.this.convertedFile.exists()) {
					CloudConverter.this.convertedFile.delete();
				}
				success = false;
			}

			return success;
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);

			Context context = d();
			if (context != null && (progressDialog != null || values.length > 1)) {
				// The length of values separates the first "create dialog" call from plain
				// progress updates. Plain updates are skipped while no dialog exists.
				if (values.length > 1) {
					progressDialog = new ProgressDialog(context);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
					progressDialog.setMax(values[0]);
					progressDialog.setProgress(0);
					progressDialog.setCancelable(true);
					// Cancelling the download dialog cancels the download task.
					progressDialog.setOnCancelListener(new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							if (downloadTask != null) {
								downloadTask.cancel(true);
							}
						}
					});

					progressDialog.setMessage(context.getResources().getString(R.string.open_universal_cloud_convert_downloading));
					progressDialog.show();
				}
				else {
					progressDialog.setProgress(values[0]);
				}
			}
		}

		@Override
		protected void onPostExecute(Boolean success)
		{
			Context context = d();
			if (context != null) {
				// The dialog is dismissed before onConversionFinished shows an error or hands off
				// the file. When d() returns null nothing runs, and the stored session is not
				// cleared.
				if (CloudConverter.this.progressDialog != null) {
					if (CloudConverter.this.progressDialog.isShowing()) {
						CloudConverter.this.progressDialog.dismiss();
					}
				}

				onConversionFinished(context, success);
			}
		}
	}

	/**
	 * Displays a notification that the conversion has completed or failed
	 * @param activity the calling activity
	 * @param success whether conversion was successful
	 */
	private void showCompletionNotification(Context activity, boolean success)
	{
		// Clearing only the poll URL stops startPendingConversion from resuming, but keeps the
		// session and path so startConversionWithListener can still download. Nulling pollTask
		// ends isPolling.
		AppPreferences.setCloudConversionCheckPollUrl(activity, "");
		pollTask = null;

		NotificationCompat.Builder builder = new NotificationCompat.Builder(activity);
		int textResID = success ? R.string.open_universal_cloud_convert_converted_title :
				R.string.open_universal_cloud_convert_converted_fail_title;
		builder.setContentTitle(activity.getResources().getString(textResID));
		int contentResID = success ? R.string.open_universal_cloud_convert_converted_content :
				R.string.open_universal_cloud_convert_converted_fail_content;
		builder.setContentText(activity.getResources().getString(contentResID));
		builder.setSmallIcon(R.drawable.xodo_logo2);

		Intent intent = new Intent(activity, CompleteReaderMainActivity.class);
		// The random id lies in the range 0 to about 2e9, so it fits in an int; for example 0.5
		// gives 999,999,999. The same id is passed in the intent extras with the success flag.
		int notificationId = (int) (new Random().nextDouble() * 1.999999999E9);
		intent.putExtra("CLOUD_CONVERT_DOWNLOAD", notificationId);
		intent.putExtra("CLOUD_CONVERT_DOWNLOAD_PASS", success);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

		PendingIntent pi = PendingIntent.getActivity(activity, 0, intent,Intent.FLAG_ACTIVITY_NEW_TASK);
		builder.setContentIntent(pi);

		// Will display the notification in the notification bar
		Notification notification = builder.build();
		NotificationManager nm = (NotificationManager) activity.getSystemService(Context.
				NOTIFICATION_SERVICE);

		nm.notify(notificationId, notification);

		instance = null;
	}

	/**
	 * Called when the download of the converted file is finished
	 * @param activity the activity
	 * @param success whether the operation was successful
	 */
	private void onConversionFinished(Context activity, boolean success)
	{
		// The stored path and session are cleared on both outcomes, so neither resume method
		// restarts this conversion.
		AppPreferences.setCloudConversionOrigFilePath(activity, "");
		AppPreferences.setCloudConversionCheckSession(activity, "");

		instance = null;

		// The error dialog's OK does nothing; dismissing it still reports onDeclined through the
		// builder's cancel listener.
		if (!success) {
			dialogBuilder.setMessage(R.string.open_universal_cloud_convert_unknown_error);
			dialogBuilder.setNegativeButton(null, null);
			dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});

			dialogBuilder.setNegativeButton(null, null);

			AlertDialog dialog = dialogBuilder.create();
			dialog.show();
		}
		else {
			// Notify that conversion is fully complete
			if (CloudConverter.this.fileReadyListener != null) {
				CloudConverter.this.fileReadyListener.onFileReady(CloudConverter.this.convertedFile);
			}
		}
	}

	/**
	 * Class for polling for file conversion completion in background
	 */
	private class ConversionPollTask extends k<Void, Integer, Boolean>
	{
		ConversionPollTask(Context context)
		{
			super(context);
		}

		@Override
		protected Boolean doInBackground(Void... voids)
		{
			// nRetry starts at 1, so the first request waits one second; after a "not finished"
			// answer every later request waits 7.5 seconds. Field "p" of the JSON decides the
			// outcome: "4" returns false, "1" returns true, and any other value polls again.
			boolean shouldStop = false;
			HttpURLConnection connection = null;
			int nRetry = 1;
			while (!shouldStop) {

				try {
					SystemClock.sleep(nRetry != 0 ? ONE_SECOND : 7500);
					if (isCancelled()) {
						// A cancel seen after the sleep ends the loop; AsyncTask then calls
						// onCancelled, not onPostExecute, so no notification is shown.
						return true;
					}

					connection = (HttpURLConnection) new URL(statusUrl).openConnection();
					configureConnection(connection, null, "GET", false);
					responseCode = connection.getResponseCode();
					BufferedInputStream downloadStream = new BufferedInputStream(connection.getInputStream());
					BufferedReader readerStream = new BufferedReader(new InputStreamReader(downloadStream));
					JsonObject jsonObj = JsonParser.parseReader(readerStream).getAsJsonObject();
					readerStream.close();

					String status = jsonObj.get("p").getAsString();

					// error
					if (status.equalsIgnoreCase("4")) {
						return false;
					}
					else if (status.equalsIgnoreCase("1")){
						// done
						shouldStop = true;
						break;
					}
					else {
						// not finished yet, poll again later
						nRetry = 0;
					}

				}
				catch (MalformedURLException me) {
					return false;
				}
				catch (IOException e) {
					// Any network or read error ends polling with false, which leads to a failure
					// notification.
					if (connection != null) {
						connection.disconnect();
					}
					return false;
				}
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean success)
		{
			Context context = d();
			if (context != null) {
				// success picks the title and text of the completion notification.
				showCompletionNotification(context, success);
			}
		}

		/**
		 * Cancelling polling shows nothing and leaves the stored poll URL and session as they are.
		 */
		@Override
		protected void onCancelled()
		{

		}
	}

	/**
	 * Acts only when isPOST is true. It then sets the method, turns off caching, asks for
	 * keep-alive and, if a boundary is given, sets the multipart content type. GET calls pass
	 * through unchanged.
	 */
	private void configureConnection(HttpURLConnection connection, String boundary, String requestMethod, boolean isPOST) throws ProtocolException
	{
		if (isPOST) {
			connection.setUseCaches(false);
			connection.setDoOutput(true);

			connection.setRequestMethod(requestMethod);

			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Cache-Control", "no-cache");
			if (boundary != null) {
				connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" +  boundary);
			}

		}
	}

	/**
	 * Appends one part to output: the "--boundary" line, the header, a blank line, then the body
	 * with CRLF. For key "abc" and boundary B this adds "--B", the header, an empty line and
	 * "abc", each ending in CRLF. A null body leaves the part open so raw file bytes can follow.
	 */
	private String buildMultipartPart(String output, String headerText, String bodyText, String boundary) throws IOException
	{
		output += "--" + boundary + "\r\n";
		output += (headerText) + "\r\n\r\n";
		if (bodyText != null) {
			output += bodyText + "\r\n";
		}

		return output;
	}

	/**
	 * Class for uploading file
	 */
	private class FileUploadTask extends k<Void, Integer, Boolean>
	{

		/**
		 * Generated in doInBackground and passed to showResultDialog as the feedback id. It stays
		 * "" if the task returns during the size step.
		 */
		private String uploadKey = "";
		FileUploadTask(Context context)
		{
			super(context);
		}

		@Override
		protected Boolean doInBackground(Void... voids)
		{
			// Runs four steps: measure the source, fetch signed form fields, post the form with
			// the file at a fixed length, then request conversion. On success it stores statusUrl
			// and pwsSession on the outer converter.
			long totalSize;
			if (fileUri != null) {
				Cursor returnCursor = null;
				try {
					ContentResolver cr = af.k(d());
					if (cr == null) {
						return null;
					}

					returnCursor = cr.query(fileUri, null, null, null, null);

					if (returnCursor != null && returnCursor.getColumnCount() > 0 && returnCursor.getCount() > 0) {
						// A provider without a "_size" column has its size counted by reading the
						// Uri. An empty cursor ends the upload with failure before any network call.
						int sizeIndex = returnCursor.getColumnIndex("_size");
						totalSize = 0;
						if (sizeIndex != -1) {
							returnCursor.moveToFirst();
							totalSize = returnCursor.getLong(sizeIndex);
						}
						else {
							InputStream sizeStream = null;
							try {
								sizeStream = cr.openInputStream(fileUri);
								byte[] sizeBuffer = new byte[4096];
								int sizeRead;
								// Counts the size by reading the whole stream; a 10,000-byte
								// stream gives 4096 + 4096 + 1808.
								while ((sizeRead = sizeStream.read(sizeBuffer)) != -1) {
									totalSize += sizeRead;
								}
							}
							catch (IOException e) {
								return false;
							}
							finally {
								IOUtils.closeQuietly(sizeStream);
							}
						}
					}
					else {
						return false;
					}
				}
				finally {
					if (returnCursor != null) {
						returnCursor.close();
					}
				}
			}
			else {
				// For a File source the size comes from length().
				totalSize = inputFile.length();
			}
			boolean success = true;
			HttpURLConnection connection = null;
			DataOutputStream outputStream = null;

			String pathToOurFile;
			if (fileUri != null) {
				// For a Uri source the Uri path supplies the file name and extension used below.
				pathToOurFile = fileUri.getPath();
			}
			else {
				pathToOurFile = inputFile.getAbsolutePath();
			}

			Random r = new Random();
			// num is between 0 and 99998 and only appears in the uploaded file name, for example
			// "DocReaderFileUpload123.docx".
			int num = (int) (r.nextDouble() * 99999.0);
			// A fresh UUID makes each key unique; it is sent as the query for the form fields and
			// reused later as the feedback id.
			uploadKey = "wordconvert" + UUID.randomUUID().toString() + "." + FilenameUtils.getExtension(pathToOurFile);
			// Written from the background thread; the download later names the PDF after this
			// value.
			fileName = FilenameUtils.getName(pathToOurFile);
			String uploadFileName = "DocReaderFileUpload" + num + "." + FilenameUtils.getExtension(pathToOurFile);

			InputStream inputStream = null;
			BufferedInputStream bis = null;
			String boundary =  "-------------------8266061237814612734178238";
			String twoHyphens = "--";
			try {
				// get upload form fields from server
				connection = (HttpURLConnection) new URL( System.getProperty("pws.upload.form.url", PWS_UPLOAD_FORM_URL) + "?key=" + uploadKey).openConnection();
				responseCode = connection.getResponseCode();
				BufferedInputStream downloadStream = new BufferedInputStream(connection.getInputStream());
				BufferedReader readerStream = new BufferedReader(new InputStreamReader(downloadStream));
				JsonObject jsonObj = JsonParser.parseReader(readerStream).getAsJsonObject();
				readerStream.close();

				String uploaderAcl = "private";
				String uploaderAWSAccessKeyId = "YOUR_AWS_ACCESS_KEY_ID";

				String key = jsonObj.get("key").getAsString();
				String base64Policy = jsonObj.get("base64Policy").getAsString();
				String signature = jsonObj.get("signature").getAsString();
				String success_action_status = "201";

				String fieldOutput = "";
				String fieldHeader = "Content-Disposition: form-data; name=\"key\"";
				// The file part comes last so its bytes can be streamed straight after its header.
				fieldOutput = buildMultipartPart(fieldOutput, fieldHeader, key, boundary);

				fieldHeader = "Content-Disposition: form-data; name=\"policy\"";
				fieldOutput = buildMultipartPart(fieldOutput, fieldHeader, base64Policy, boundary);

				fieldHeader = "Content-Disposition: form-data; name=\"signature\"";
				fieldOutput = buildMultipartPart(fieldOutput, fieldHeader, signature, boundary);

				fieldHeader = "Content-Disposition: form-data; name=\"acl\"";
				fieldOutput = buildMultipartPart(fieldOutput, fieldHeader, uploaderAcl, boundary);

				fieldHeader = "Content-Disposition: form-data; name=\"AWSAccessKeyId\"";
				fieldOutput = buildMultipartPart(fieldOutput, fieldHeader, uploaderAWSAccessKeyId, boundary);

				fieldHeader = "Content-Disposition: form-data; name=\"success_action_status\"";
				fieldOutput = buildMultipartPart(fieldOutput,fieldHeader, success_action_status, boundary);

				fieldHeader = "Content-Disposition: form-data; name=\"file\"; filename=\"" + uploadFileName + "\"";
				fieldOutput = buildMultipartPart(fieldOutput, fieldHeader, null, boundary);

				// request length: form fields, file content and closing boundary
				int totalSizeInt = (int) ((fieldOutput + "\r\n" + twoHyphens + boundary + twoHyphens + "\r\n").getBytes().length + totalSize);

				connection = (HttpURLConnection) new URL(System.getProperty("pws.upload.file.url", PWS_UPLOAD_FILE_URL)).openConnection();
				// In fixed-length streaming mode the body is not buffered, and the bytes written
				// must match totalSizeInt exactly.
				connection.setFixedLengthStreamingMode(totalSizeInt);
				configureConnection(connection, boundary, "POST", true);

				outputStream = new DataOutputStream(connection.getOutputStream());

				outputStream.writeBytes(fieldOutput);

				if (!isCancelled()) {
					// This first update carries the total size, which onProgressUpdate uses as the
					// dialog's max while the max is still 0.
					this.publishProgress((int)totalSize);
				}

				// read file and write it into form...
				int bytesRead;
				byte[] buffer;

				if (fileUri != null) {
					ContentResolver cr = af.k(d());
					if (cr == null) {
						return false;
					}

					inputStream = cr.openInputStream(fileUri);
				}
				else {
					inputStream = new FileInputStream(inputFile);
				}
				bis = new BufferedInputStream(inputStream);
				buffer = new byte[4096];

				int total = 0;
				bytesRead = bis.read(buffer, 0, buffer.length);
				while(bytesRead != -1) {
					outputStream.write(buffer, 0, bytesRead);
					total+=bytesRead;
					// Cancellation is checked per chunk and the streams are closed. onCancelled
					// then reports onDeclined, and onPostExecute is skipped.
					if (isCancelled()) {
						Log.d (this.getClass().getName(), "pws upload cancelled!");
						success = false;
						outputStream.close();
						outputStream = null;
						connection.disconnect();
						bis.close();
						bis = null;
						inputStream.close();
						inputStream = null;
						return success;
					}

					this.publishProgress(total);

					bytesRead = bis.read(buffer, 0, buffer.length);
				}

				bis.close();
				bis = null;
				inputStream.close();
				// finish

				outputStream.writeBytes(("\r\n" + twoHyphens + boundary + twoHyphens + "\r\n"));
				outputStream.flush();
				outputStream.close();
				outputStream = null;
				inputStream = null;

				responseCode = connection.getResponseCode();
				// The upload counts as accepted on 200 or 201; 201 is the status the form's
				// success_action_status field asks for.
				if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
					fieldOutput = "";
					fieldHeader = "Content-Disposition: form-data; name=\"file_name\"";
					// The conversion request sends the uploaded file name, the stored "key" as
					// s3Key, and the operation "pdf".
					fieldOutput = buildMultipartPart(fieldOutput, fieldHeader, uploadFileName, boundary);

					fieldHeader = "Content-Disposition: form-data; name=\"s3Key\"";
					fieldOutput = buildMultipartPart(fieldOutput, fieldHeader, key, boundary);

					fieldHeader = "Content-Disposition: form-data; name=\"operation\"";
					fieldOutput = buildMultipartPart(fieldOutput,fieldHeader, "pdf", boundary);
					// The length of the second body is taken from the character count of its text.
					totalSizeInt = (fieldOutput + twoHyphens + boundary + twoHyphens + "\r\n").length();

					connection.disconnect();
					connection = (HttpURLConnection) new URL(System.getProperty("pws.url", PWS_URL)).openConnection();
					connection.setFixedLengthStreamingMode(totalSizeInt);
					configureConnection(connection, boundary, "POST", true);

					outputStream = new DataOutputStream(connection.getOutputStream());

					outputStream.writeBytes(fieldOutput);

					outputStream.writeBytes((twoHyphens + boundary + twoHyphens + "\r\n"));
					outputStream.flush();
					outputStream.close();
					outputStream = null;

					responseCode = connection.getResponseCode();
					if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
						downloadStream = new BufferedInputStream(connection.getInputStream());
						readerStream = new BufferedReader(new InputStreamReader(downloadStream));
						jsonObj = JsonParser.parseReader(readerStream).getAsJsonObject();

						// These two values are what startPolling persists and polls, and what the
						// download later uses.
						statusUrl = jsonObj.get("status_url").getAsString();
						pwsSession = jsonObj.get("pws_session").getAsString();

						readerStream.close();
					}
					else {
						// On a non-success status the error body is read line by line and thrown
						// away, and the upload is marked failed.
						downloadStream = new BufferedInputStream(connection.getErrorStream());
						readerStream = new BufferedReader(new InputStreamReader(downloadStream));
						do {
							readerStream.readLine();
						}
						while (readerStream.ready());
						readerStream.close();

						success = false;
					}
				}
				else {
					success = false;
				}
			}
			catch (MalformedURLException me) {
				success = false;
			}
			catch (IOException e) {
				if (connection != null) {
					connection.disconnect();
				}
				try {
					if (bis != null) {
						bis.close();
					}
					if (inputStream != null) {
						inputStream.close();
					}
				}
				catch (IOException ignored) {
				}
				success = false;
			}
			finally {
				// Runs on every path, including the early returns, so the output stream is closed
				// and the connection released.
				IOUtils.closeQuietly(outputStream);
				if (connection != null) {
					connection.disconnect();
				}
			}

			return success;
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);

			if (progressDialog != null) {
				// Relies on the max of 0 set in startUploadTask: the first update sets the max and
				// shows the dialog, and later updates set the progress.
				if (progressDialog.getMax() == 0) {
					progressDialog.setMax(values[0]);
					progressDialog.show();
				}
				else {
					progressDialog.setProgress(values[0]);
				}
			}
		}

		@Override
		protected void onPostExecute(Boolean success)
		{
			Context context = d();
			if (context != null) {
				if (progressDialog != null) {
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}

				// The upload result is passed on as isOnline, and uploadKey as the conversion id
				// for feedback.
				showResultDialog(context, success, this.uploadKey);
			}
		}

		@Override
		protected void onCancelled()
		{
			// Runs instead of onPostExecute after cancel(true), so the listener learns that the
			// conversion was abandoned.
			if (actionListener != null) {
				actionListener.onDeclined();
			}
		}
	}
}
