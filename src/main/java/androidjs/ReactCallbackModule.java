/*
 * React Native native module that JavaScript reaches under the name AndroidReactCallback. Most of
 * its methods pass their arguments unchanged to the ChatController singleton, queuing the call
 * onto the main thread through UiThreadUtil. A few work on the bridge's own calling thread
 * instead: the two annotation callbacks, uploadFile, getRandomAvatarInfo and uploadAvatar (which
 * call FileUploadUtils or write app files and answer through error/success callback pairs), and
 * the cache storage methods. The cache storage methods keep plain files under the app's files
 * directory, and resolveCacheFile checks each key to stay inside it. State shared across calls
 * lives in ChatController: the bridge context set at construction, plus the camera Uri and upload
 * parameters that onPressAddFileButton stores before launching a capture.
 */
package androidjs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.Pair;

import androidjs.chat.ChatDocumentPreviewFragment;
import androidjs.chat.ChatImagePreviewFragment;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.google.gson.JsonObject;
import com.pdf.reader.viewer.scanner.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

import util.AppLogger;
import util.DeviceUtils;

/**
 * Apart from the name constant the class holds no fields, so every method is stateless here and
 * relies on ChatController or the file system for anything that must survive between calls.
 */
public class ReactCallbackModule extends ReactContextBaseJavaModule {
  /**
   * JavaScript looks the module up by this exact string among the native modules, so renaming it
   * breaks every caller on the JS side.
   */
  public static final String REACT_CLASS = "AndroidReactCallback";

  /**
   * The bridge context goes to the ChatController singleton in the constructor, so the controller
   * holds it before any method of this instance can be called from JavaScript.
   */
  public ReactCallbackModule(ReactApplicationContext reactContext) {
    super(reactContext);
    ChatController.getInstance().setReactContext(reactContext);
  }

  /**
   * React Native registers the module under whatever this returns; it returns REACT_CLASS.
   */
  @Override
  public String getName() {
    return REACT_CLASS;
  }

  /**
   * This and gotNewAnnotationId call the controller directly on the thread the bridge uses for
   * native calls, which in React Native is not the main thread. The methods that wrap their call
   * in a Runnable through UiThreadUtil run their body on the main thread instead.
   */
  @ReactMethod
  public void annotationChanged(String lastChange, String itemId, boolean init) {
    ChatController.getInstance().annotationChanged(lastChange, itemId, init);
  }

  @ReactMethod
  public void gotNewAnnotationId(String uuid, String annotId, String userId, String xfdfCommand, String annotParams) {
    ChatController.getInstance().gotNewAnnotationId(uuid, annotId, userId, xfdfCommand, annotParams);
  }

  /**
   * dismiss is a boxed Boolean, so a null sent from JavaScript reaches the controller unchanged.
   * The parameters are final so the anonymous Runnable can capture them.
   */
  @ReactMethod
  public void jumpToAnnotation(final String annotationId, final int pageNumber, final Boolean dismiss) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().jumpToAnnotation(annotationId, pageNumber, dismiss);
      }
    });
  }

  @ReactMethod
  public void onAnnotReply(final String annotationId) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().onAnnotReply(annotationId);
      }
    });
  }

  @ReactMethod
  public void gotDownloadXfdf(final String xfdf, final String destPath) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().gotDownloadXfdf(xfdf, destPath);
      }
    });
  }

  @ReactMethod
  public void updateCurrentTeamId(final String teamId) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().updateCurrentTeamId(teamId);
      }
    });
  }

  /**
   * successCallback is passed through untouched. A React Native Callback may be invoked only once,
   * so the controller alone decides when, and whether, the chosen item is reported back.
   */
  @ReactMethod
  public void showSingleChoiceAlertDialog(final String title, final boolean wasMuted, final ReadableArray items, final int selectedItem, final Callback successCallback) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().showSingleChoiceAlertDialog(title, wasMuted, items, selectedItem, successCallback);
      }
    });
  }

  @ReactMethod
  public void onFilterClicked() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().onFilterClicked();
      }
    });
  }

  @ReactMethod
  public void setFilterViewAllDocuments() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().setFilterViewAllDocuments();
      }
    });
  }

  @ReactMethod
  public void onSortClicked() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().onSortClicked();
      }
    });
  }

  @ReactMethod
  public void setInitialAnnotationsSorting() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().showMenu();
      }
    });
  }

  @ReactMethod
  public void onSortAnnotationsClicked() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().hideMenu();
      }
    });
  }

  @ReactMethod
  public void switchedUnreadFilter(final boolean switched) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().switchedUnreadFilter(switched);
      }
    });
  }

  @ReactMethod
  public void initialLoadCompleted(final String initialTeamId, final String initialItemId, final int stage) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().initialLoadCompleted(initialTeamId, initialItemId, stage);
      }
    });
  }

  @ReactMethod
  public void setLeftPanelHeight(final int height) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().setLeftPanelHeight(height);
      }
    });
  }

  @ReactMethod
  public void openChatContainer(final String itemId, final String teamId) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().openChatContainer(itemId, teamId);
      }
    });
  }

  @ReactMethod
  public void openDirectMessage(final String profileId, final String teamId) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().openDirectMessage(profileId, teamId);
      }
    });
  }

  @ReactMethod
  public void openXodoJsPDF(final String userId, final String itemId, final String url, final String filename, final String fileExtension, final boolean openAnnotationList) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().openXodoJsPDF(userId, itemId, url, filename, fileExtension, openAnnotationList);
      }
    });
  }

  /**
   * Like several account, password and notification methods further down, this reads the
   * application context when the Runnable runs on the main thread, not at the moment the bridge
   * called it.
   */
  @ReactMethod
  public void onItemPressed(final String itemId) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().onItemPressed(getReactApplicationContext(), itemId);
      }
    });
  }

  @ReactMethod
  public void onItemMessagePressed(final String itemId, final String msgId) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().onItemMessagePressed(getReactApplicationContext(), itemId, msgId);
      }
    });
  }

  @ReactMethod
  public void onNavButtonPressed() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().onNavButtonPressed();
      }
    });
  }

  @ReactMethod
  public void closeSearchFragment() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().openSearch();
      }
    });
  }

  @ReactMethod
  public void closeMentionListFragment() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().openMentionList();
      }
    });
  }

  @ReactMethod
  public void updatePassword(final String currPwd, final String newPwd) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().updatePassword(getReactApplicationContext(), currPwd, newPwd);
      }
    });
  }

  @ReactMethod
  public void getUserData(final String userId) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().getUserData(getReactApplicationContext(), userId);
      }
    });
  }

  @ReactMethod
  public void setUserData(final String userId, final ReadableMap map) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().setUserData(getReactApplicationContext(), userId, map);
      }
    });
  }

  /**
   * closeChatFragment and navIconClicked share one controller method and differ only in the flag:
   * false here, true when the close comes from the navigation icon.
   */
  @ReactMethod
  public void closeChatFragment(final String which) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().closeChatFragment(which, false);
      }
    });
  }

  @ReactMethod
  public void navIconClicked(final String which) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().closeChatFragment(which, true);
      }
    });
  }

  @ReactMethod
  public void openChannelDialog(final String which, final String teamId) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().openChannelDialog(which, teamId);
      }
    });
  }

  @ReactMethod
  public void openChannelDialogAsFragment(final String which, final String teamId) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().openChannelDialogAsFragment(which, teamId);
      }
    });
  }

  @ReactMethod
  public void openPreferences() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().openPreferences();
      }
    });
  }

  @ReactMethod
  public void logOut() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().logOut();
      }
    });
  }

  @ReactMethod
  public void channelAndTeamListSwitch(final boolean teamList) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().channelAndTeamListSwitch(teamList);
      }
    });
  }

  @ReactMethod
  public void updateTeamIndicator(final boolean unread, final boolean mentioned) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().updateTeamIndicator(unread, mentioned);
      }
    });
  }

  @ReactMethod
  public void avatarSelectClicked(final boolean isTeamAvatar) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().avatarSelectClicked(isTeamAvatar);
      }
    });
  }

  @ReactMethod
  public void queryGoogleIdentity() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().queryGoogleIdentity(getReactApplicationContext());
      }
    });
  }

  @ReactMethod
  public void linkGoogleAccount() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().linkGoogleAccount(getReactApplicationContext());
      }
    });
  }

  @ReactMethod
  public void revokeGoogleAccess() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().revokeGoogleAccess(getReactApplicationContext());
      }
    });
  }

  @ReactMethod
  public void revokeAllSessions() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().revokeAllSessions(getReactApplicationContext());
      }
    });
  }

  /**
   * The five flags are forwarded positionally after the context, so reordering parameters here or
   * in the controller would swap settings without any compile error, since all are booleans.
   */
  @ReactMethod
  public void updateNotificationSettings(final boolean all_msgs, final boolean mentions_only, final boolean on, final boolean vibrate, final boolean light) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().updateNotificationSettings(getReactApplicationContext(), all_msgs, mentions_only, on, vibrate, light);
      }
    });
  }

  @ReactMethod
  public void requestNotificationSettings() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().requestNotificationSettings(getReactApplicationContext());
      }
    });
  }

  @ReactMethod
  public void requestXodoIdentityAvailable() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().requestXodoIdentityAvailable(getReactApplicationContext());
      }
    });
  }

  @ReactMethod
  public void setPassword(final String email, final String password) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().setPassword(getReactApplicationContext(), email, password);
      }
    });
  }

  @ReactMethod
  public void onChatHeaderActionSelected(final String itemId, final String action) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().onChatHeaderActionSelected(itemId, action);
      }
    });
  }

  @ReactMethod
  public void setAnnotationChatHeight(final int height) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().setAnnotationChatHeight(height);
      }
    });
  }

  @ReactMethod
  public void annotHeaderHasLoaded() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().showSurface();
      }
    });
  }

  @ReactMethod
  public void annotChatHasLoaded() {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().hideSurface();
      }
    });
  }

  @ReactMethod
  public void setAnnotationChatLocked(final boolean locked) {
    UiThreadUtil.runOnUiThread(new Runnable() {

      @Override
      public void run() {
        ChatController.getInstance().setAnnotationChatLocked(locked);
      }
    });
  }

  /**
   * Prepares a camera capture for the item: builds a target file, exposes it as a content Uri,
   * records the Uri and the item id on the controller, then starts the capture from the
   * controller's fragment. Nothing happens when there is no context at run time.
   */
  @ReactMethod
  public void onPressAddFileButton(final String itemId) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Context mContext = getReactApplicationContext();
        if (mContext != null) {
          // Target file for the captured image, shared through the app's FileProvider
          String imageFileName = "IMG_" + System.currentTimeMillis() + ".jpg";
          // The millisecond timestamp keeps successive captures apart, giving names of the form
          // IMG_<millis>.jpg in the app's external cache directory.
          File image = new File(getReactApplicationContext().getExternalCacheDir(), imageFileName);

          // The authority string must match a FileProvider declared with that authority, and
          // getUriForFile throws IllegalArgumentException if the file's directory is not covered
          // by that provider's configured paths.
          Uri cameraFileUri = FileProvider.getUriForFile(mContext,
              mContext.getApplicationContext().getPackageName() + ".provider", image);
          // The Uri and the {"itemId": ...} payload are stored on the controller before the
          // capture is launched, so both are already set when the camera writes to that Uri.
          ChatController.getInstance().setCameraFileUri(cameraFileUri);
          JsonObject snd = new JsonObject();
          snd.addProperty("itemId", itemId);
          ChatController.getInstance().setUploadParams(snd);

          DeviceUtils.startCameraCapture(ChatController.getInstance().getFragment(), cameraFileUri);
        }
      }
    });
  }

  /**
   * Runs on the bridge thread and waits for FileUploadUtils.uploadFile to return before answering.
   * The returned Pair carries a Boolean success flag in first and a payload in second, which goes
   * to successCallback or errorCallback. With no context, or a null result, errorCallback receives
   * -1. The mine argument is forwarded as is.
   */
  @ReactMethod
  public void uploadFile(final String uploadUrl, final String fileUriStr, final double size, final String mine, final String thumbUrl, final String thumbFilePath, final Callback errorCallback, final Callback successCallback) {
    // Uri.parse does not validate its input, so a malformed string still yields a Uri and any
    // problem shows up only inside FileUploadUtils.
    Uri uri = Uri.parse(fileUriStr);
    Pair result = null;
    if (getReactApplicationContext() != null)
      result = FileUploadUtils.uploadFile(getReactApplicationContext(), uri, null, size, mine, uploadUrl, thumbUrl, thumbFilePath);
    if (result != null) {
      // The cast expects FileUploadUtils to put a Boolean in first; true selects successCallback,
      // anything false selects errorCallback with the same second value.
      if ((Boolean) result.first) {
        successCallback.invoke(result.second);
      } else {
        errorCallback.invoke(result.second);
      }
    } else {
      errorCallback.invoke(-1);
    }
  }

  /**
   * Turns the avatar resource matched from imgSrc into a PNG file in the app's files directory and
   * reports its path and byte size. A match decodes the resource, writes it as a temporary PNG and
   * calls successCallback(path, size); no match or any exception goes to errorCallback with a
   * message.
   */
  @ReactMethod
  public void getRandomAvatarInfo(String imgSrc, Callback errorCallback, Callback successCallback) {
    try {
      int resId = FileUploadUtils.getAvatarResId(imgSrc);
      // getAvatarResId returns -1 when imgSrc matches no avatar resource, which is reported as an
      // error without touching the disk.
      if (resId != -1) {
        Bitmap bitmap = BitmapFactory.decodeResource(getReactApplicationContext().getResources(), resId);
        // createTempFile chooses a unique name with prefix tmp and suffix .png inside filesDir, so
        // two calls never write to the same file. tmpFile is just a second File object for that
        // path.
        File file = File.createTempFile("tmp", ".png", getReactApplicationContext().getFilesDir());
        String filePath = file.getAbsolutePath();
        File tmpFile = new File(filePath);
        FileOutputStream out = new FileOutputStream(tmpFile);
        // PNG is lossless, so Bitmap.compress ignores the quality value of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.flush();
        out.close();
        // The length is read after close, so it counts every flushed byte. It is sent as a double
        // because bridge numbers are doubles and a long cannot be passed directly.
        successCallback.invoke(filePath, (double) tmpFile.length());
      } else {
        errorCallback.invoke("No matching avatar resource");
      }
    } catch (Exception e) {
      e.printStackTrace();
      errorCallback.invoke(e.getMessage());
    }
  }

  /**
   * Uploads the file at filePath with FileUploadUtils and answers like uploadFile: the Pair's
   * second value goes to the matching callback, and -1 goes to errorCallback for a null result.
   * The local file is deleted afterwards, whether the upload succeeded or failed.
   */
  @ReactMethod
  public void uploadAvatar(final String filePath, final String uploadUrl, final Callback errorCallback, final Callback successCallback) {
    File file = null;
    try {
      if (getReactApplicationContext() != null) {
        file = new File(filePath);
        // The size is the file length when the call is made, the content type is fixed to a
        // generic binary type, and no thumbnail URL or path is sent.
        Pair result = FileUploadUtils.uploadFile(getReactApplicationContext(), Uri.fromFile(file), null, file.length(), "application/octet-stream", uploadUrl, null, null);
        if (result != null) {
          if ((Boolean) result.first) {
            successCallback.invoke(result.second);
          } else {
            errorCallback.invoke(result.second);
          }
        } else {
          errorCallback.invoke(-1);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      // Unlike getRandomAvatarInfo, an exception is reported as -1, the same code used for a null
      // result, so JavaScript gets no message.
      errorCallback.invoke(-1);
    } finally {
      // The local avatar file is discarded once the upload attempt is over
      if (file != null && file.exists())
        file.delete();
    }
  }

  @ReactMethod
  public void onFileUploadSubmit(final String filename, final String description, final ReadableArray mentionInfo) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().onFileUploadSubmit(filename, description, mentionInfo);
      }
    });
  }

  @ReactMethod
  public void toggleEmojiVisibility(final ReadableArray recent) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().toggleEmojiVisibility(recent);
      }
    });
  }

  @ReactMethod
  public void closeEmojiPicker() {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().nextThread();
      }
    });
  }

  @ReactMethod
  public void initialKeyboardSetup() {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().previousThread();
      }
    });
  }

  @ReactMethod
  public void onChatSearchItemClicked(final String mode, final String shortname, final String messageId) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().onChatSearchItemClicked(mode, shortname, messageId);
      }
    });
  }

  @ReactMethod
  public void setTextInputFocus(final String tag, final boolean focus) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().setTextInputFocus(tag, focus);
      }
    });
  }

  @ReactMethod
  public void onClearText(final String tag) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().onClearText(tag);
      }
    });
  }

  @ReactMethod
  public void insertEmoji(final String tag, final String emoji) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().insertEmoji(tag, emoji);
      }
    });
  }

  @ReactMethod
  public void keyEvent(final String tag, final String which) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().keyEvent(tag, which);
      }
    });
  }

  /**
   * Logs the URL on the bridge thread, then on the main thread opens a preview dialog only if the
   * controller has a fragment at that moment; otherwise the click is dropped. Style 0 is
   * DialogFragment.STYLE_NORMAL combined with a custom theme. Showing it through the fragment's
   * child fragment manager ties the dialog to that fragment, and the tag lets the manager find it
   * later.
   */
  @ReactMethod
  public void onImageAttachmentClicked(final String title, final String url) {
    AppLogger.INSTANCE.debug("Android", "onImageAttachmentClicked: " + url);
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (ChatController.getInstance().getFragment() != null) {
          ChatImagePreviewFragment chatAttachmentPreviewDialog = ChatImagePreviewFragment.newInstance(url, title);
          chatAttachmentPreviewDialog.setStyle(0, R.style.CustomActionBarTheme);
          chatAttachmentPreviewDialog.show(ChatController.getInstance().getFragment().getChildFragmentManager(), "chat_image_attachment_dialog");
        }
      }
    });
  }

  /**
   * Same flow as onImageAttachmentClicked, but with the document preview fragment and its own tag,
   * so an image dialog and a document dialog can be told apart in the child fragment manager.
   */
  @ReactMethod
  public void onDocumentAttachmentClicked(final String title, final String url) {
    AppLogger.INSTANCE.debug("Android", "onDocumentAttachmentClicked: " + url);
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (ChatController.getInstance().getFragment() != null) {
          ChatDocumentPreviewFragment chatDocumentPreviewDialog = ChatDocumentPreviewFragment.newInstance(url, title);
          chatDocumentPreviewDialog.setStyle(0, R.style.CustomActionBarTheme);
          chatDocumentPreviewDialog.show(ChatController.getInstance().getFragment().getChildFragmentManager(), "chat_doc_attachment_dialog");
        }
      }
    });
  }

  /**
   * The log line is written on the bridge thread before the post, so it appears even if the
   * controller call later does nothing.
   */
  @ReactMethod
  public void onChatPressAvatar(final String profileId) {
    AppLogger.INSTANCE.debug("Android", "onChatPressAvatar: " + profileId);
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (ChatController.getInstance() != null) {
          ChatController.getInstance().onChatPressAvatar(profileId);
        }
      }
    });
  }

  @ReactMethod
  public void onProfilePressDm(final String profileName) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (ChatController.getInstance() != null) {
          ChatController.getInstance().onProfilePressDm(getReactApplicationContext(), profileName);
        }
      }
    });
  }

  /**
   * Only logs the pressed row; it never reaches the controller or the main thread.
   */
  @ReactMethod
  public void onChatPressRow(final String messageId, final String message) {
    AppLogger.INSTANCE.debug("Android", "onChatPressRow: message: " + message + "| id: " + messageId);
  }

  @ReactMethod
  public void onChatNotification(final String content) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (ChatController.getInstance() != null) {
          ChatController.getInstance().onChatNotification(content);
        }
      }
    });
  }

  /**
   * Twelve arguments, mostly booleans, are forwarded positionally, so the order here must match
   * the controller's parameter order exactly; a swap between two flags would compile and still
   * change which actions are offered.
   */
  @ReactMethod
  public void onChatLongPressRow(final String messageId, final String message, final String link, final boolean isPinnable, final boolean isReactable, final boolean isEditable, final boolean isDeletable, final boolean isUnreadable, final boolean isAttachment, final ReadableArray recent, final String ownerName, final String fileName) {
    AppLogger.INSTANCE.debug("Android", "onChatLongPressRow: id: " + messageId + " | string: " + message);
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (ChatController.getInstance() != null) {
          ChatController.getInstance().onChatLongPressRow(messageId, message, link, isPinnable, isReactable, isEditable, isDeletable, isUnreadable, isAttachment, recent, ownerName, fileName);
        }
      }
    });
  }

  @ReactMethod
  public void onLongPressDocument(final String itemId, final String fileId, final String fileName, final boolean isDownloadable, final boolean isDeletable) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().onLongPressDocument(itemId, fileId, fileName, isDownloadable, isDeletable);
      }
    });
  }

  @ReactMethod
  public void onLongPressChannel(final String itemId, final String teamId, final int memberCount, final int docCount, final String name, final boolean isMember, final boolean isArchived) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().onLongPressChannel(itemId, teamId, memberCount, docCount, name, isMember, isArchived);
      }
    });
  }

  @ReactMethod
  public void onLongPressMember(final String firstName, final String lastName, final String username, final String email, final String avatarURL, final boolean active, final boolean online, final String id) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().onLongPressMember(firstName, lastName, username, email, avatarURL, active, online, id);
      }
    });
  }

  @ReactMethod
  public void onSortSubmenu() {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().onSortSubmenu();
      }
    });
  }

  @ReactMethod
  public void onLongPressAnnotation(final String annotationType, final String author, final int numberOfMessages, final int page, final String time, final String itemId) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().onLongPressAnnotation(annotationType, author, numberOfMessages, page, time, itemId);
      }
    });
  }

  @ReactMethod
  public void showFileOptionsInDrawer(final boolean closeDrawer) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().showFileOptionsInDrawer(closeDrawer);
      }
    });
  }

  @ReactMethod
  public void showingChannelListInDrawer() {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().nextSearch();
      }
    });
  }

  @ReactMethod
  public void closeNavigationDrawer() {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().previousSearch();
      }
    });
  }

  @ReactMethod
  public void onChannelLongPressItem(final String itemId, final String itemName) {
    AppLogger.INSTANCE.debug("Android", "onChannelLongPressItem: itemId: " + itemId);
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (ChatController.getInstance() != null) {
          ChatController.getInstance().onChannelLongPressItem(itemId, itemName);
        }
      }
    });
  }

  @ReactMethod
  public void teamOnboardingNextClicked(final String which, final ReadableMap params) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().teamOnboardingNextClicked(which, params);
      }
    });
  }

  @ReactMethod
  public void teamOnboardingSkipClicked(final String which) {
    UiThreadUtil.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ChatController.getInstance().teamOnboardingSkipClicked(which);
      }
    });
  }

  /**
   * Stores data as a file named by key under the app's files directory and reports its absolute
   * path. For example, key drafts.json writes filesDir/drafts.json. A key such as a/b needs
   * directory a to exist already, or the stream constructor throws and errorCallback gets that
   * exception's message. A null key, or one that resolves outside the directory, is answered with
   * "Invalid key".
   */
  @ReactMethod
  public void cacheStorageSetItem(String key, String data, Callback errorCallback, Callback successCallback) {
    if (getReactApplicationContext() == null) {
      errorCallback.invoke("No Valid Context");
      return;
    }
    File cacheFile = resolveCacheFile(getReactApplicationContext().getFilesDir(), key);
    if (cacheFile == null) {
      errorCallback.invoke("Invalid key");
      return;
    }
    try {
      // FileOutputStream truncates an existing file, so each set fully replaces the previous
      // contents for that key.
      FileOutputStream outputStream = new FileOutputStream(cacheFile);
      // getBytes uses the platform default charset, the same one FileUtils.readFileToString uses
      // without a charset argument in cacheStorageGetItem, so a value reads back exactly as it was
      // written.
      outputStream.write(data.getBytes());
      outputStream.close();
      successCallback.invoke(cacheFile.getAbsolutePath());
    } catch (Exception e) {
      e.printStackTrace();
      errorCallback.invoke(e.getMessage());
    }
  }

  /**
   * Reads back what cacheStorageSetItem stored under key and passes the whole text to
   * successCallback. An unusable key, a missing file, or a key naming a directory all take the
   * else branch; read failures report the exception message.
   */
  @ReactMethod
  public void cacheStorageGetItem(String key, Callback errorCallback, Callback successCallback) {
    if (getReactApplicationContext() == null) {
      errorCallback.invoke("No Valid Context");
      return;
    }
    File cacheFile = resolveCacheFile(getReactApplicationContext().getFilesDir(), key);
    // Besides the containment check, exists and isFile reject a key that names a subdirectory
    // under the files directory.
    if (cacheFile != null && cacheFile.exists() && cacheFile.isFile()) {
      try {
        // The file is read fully into memory as a single string before being handed to JavaScript.
        String cacheData = FileUtils.readFileToString(cacheFile);
        successCallback.invoke(cacheData);
      } catch (Exception e) {
        e.printStackTrace();
        errorCallback.invoke(e.getMessage());
      }
    } else {
      errorCallback.invoke("No Valid Context");
    }
  }

  /**
   * Deletes the file stored under key and invokes no callback. A null context, a rejected key, a
   * missing file or a failed delete all return without telling JavaScript; only a successful
   * delete is logged.
   */
  @ReactMethod
  public void cacheStorageRemoveItem(String key) {
    if (getReactApplicationContext() == null) return;
    File cacheFile = resolveCacheFile(getReactApplicationContext().getFilesDir(), key);
    if (cacheFile == null || !cacheFile.exists() || !cacheFile.isFile()) {
      return;
    }
    if (cacheFile.delete()) {
      AppLogger.INSTANCE.debug("CacheStorage", "cache file removed: " + key);
    }
  }

  /**
   * Maps key to a File under baseDir and returns null for a null argument, for a key whose
   * canonical path leaves baseDir, or when canonicalization fails. Canonical paths resolve "..",
   * "." and symbolic links, so the check applies to where the file really is, not to how the key
   * is spelled.
   */
  private static File resolveCacheFile(File baseDir, String key) {
    if (baseDir == null || key == null) return null;
    try {
      String basePath = baseDir.getCanonicalPath();
      File file = new File(baseDir, key);
      // The appended separator forces a whole-directory match. With base /x/files, key ../files2/a
      // gives /x/files2/a, which starts with /x/files but not with /x/files/, so it is rejected.
      // Key "." resolves to /x/files itself and is rejected too.
      if (file.getCanonicalPath().startsWith(basePath + File.separator)) {
        return file;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

}
