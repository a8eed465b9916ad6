/*
 * Reads e-mail addresses from the device contacts, checks address syntax, posts notifications
 * about a shared document and shows alert dialogs that turn an ErrorInfo into a readable message.
 * An integer type code runs through the notification and text methods: getShareNotificationText
 * gives the short line, getShareErrorText reuses it and adds error detail for code 3, and
 * showShareNotification and showShareErrorDialog both call these text builders instead of picking
 * strings themselves. Dialog messages come from string resources, with a closing sentence (update
 * required, update available or contact support) chosen from the ErrorInfo flags. No state is kept
 * between calls; each method works only on its arguments and the Context.
 */
package util;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.NotificationCompat;

import app.cloud.ErrorInfo;
import app.cloud.ShareRequest;
import app.cloud.ShareUser;
import app.cloud.SharingClient.SharingListener.Operation;

import androidjs.widget.ChatKey;

import com.pdf.reader.viewer.scanner.R;
import com.soldebex.pdf.utils.af;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import viewer.CompleteReaderMainActivity;

/**
 * Only static methods and no fields, so every call depends solely on the Context and the arguments
 * passed in.
 */
public class ShareHelper {

    public static List<Map<String, String>> getContactEmails(Context context) {

        List<Map<String, String>> contacts = new ArrayList<>();

        // Holds the lower-cased addresses already emitted; Set.add returning false is what marks a
        // duplicate.
        HashSet<String> existingEmails = new HashSet<>();

        String[] PROJECTION = new String[] {
                ContactsContract.CommonDataKinds.Email._ID,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.PHOTO_ID,
                ContactsContract.CommonDataKinds.Email.DATA,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID };

        Cursor cursor = null;
        // Phone.NUMBER and Email.DATA name the same generic data column, so this drops rows whose
        // address is the empty string; a NULL address also fails the NOT LIKE test, because the
        // comparison yields NULL and the row is filtered out.
        String SELECTION = ContactsContract.CommonDataKinds.Phone.NUMBER + " NOT LIKE ''";
        // Puts rows whose display name has no '@' before rows whose display name contains one,
        // then orders by display name, then by address; COLLATE NOCASE binds only to the last key,
        // the address. Because duplicates are dropped in this order, the spelling kept for an
        // address comes from the earliest row, so a contact with a real name is preferred over one
        // whose name is itself an address.
        String SORT_ORDER = "CASE WHEN "
                + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME
                + " NOT LIKE '%@%' THEN 1 ELSE 2 END, "
                + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME
                + ", "
                + ContactsContract.CommonDataKinds.Email.DATA
                + " COLLATE NOCASE";
        try {
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    PROJECTION,
                    SELECTION,
                    null,
                    SORT_ORDER);
            // moveToFirst is false on an empty result, so the loop runs only when at least one row
            // exists and starts on it; the do-while then visits each row once.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() > 0) {
                int count = cursor.getCount();
                if (count > 0) {
                    do {
                        // If DATA is absent from the cursor the address stays empty, and all such
                        // rows collapse into one entry with an empty address, since "" is
                        // de-duplicated like any other value.
                        int emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                        String destination = "";
                        if (emailIndex != -1) {
                            destination = cursor.getString(emailIndex);
                        }
                        // Only the set key is lower-cased; the stored value keeps the address
                        // exactly as the provider returned it.
                        boolean isNewEntry = existingEmails.add(destination.toLowerCase());
                        if (isNewEntry) {
                            Map<String, String> Map = new HashMap<>();
                            Map.put("email", destination);
                            contacts.add(Map);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            // Closing in finally releases the cursor even when a read throws; the null check
            // covers a query that returned null or threw before assignment.
            if (cursor != null) {
                cursor.close();
            }
        }

        return contacts;
    }

    public static ChatKey[] getContactItems(Context context) {

        List<ChatKey> contacts = new ArrayList<>();

        HashSet<String> existingEmails = new HashSet<>();

        String[] PROJECTION = new String[] {
                ContactsContract.CommonDataKinds.Email._ID,
                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.PHOTO_ID,
                ContactsContract.CommonDataKinds.Email.DATA,
                ContactsContract.CommonDataKinds.Email.CONTACT_ID };

        Cursor cursor = null;
        String SELECTION = ContactsContract.CommonDataKinds.Phone.NUMBER + " NOT LIKE ''";
        String SORT_ORDER = "CASE WHEN "
                + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME
                + " NOT LIKE '%@%' THEN 1 ELSE 2 END, "
                + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME
                + ", "
                + ContactsContract.CommonDataKinds.Email.DATA
                + " COLLATE NOCASE";
        try {
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                    PROJECTION,
                    SELECTION,
                    null,
                    SORT_ORDER);
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() > 0) {
                int count = cursor.getCount();
                if (count > 0) {
                    do {
                        // Both start empty so a missing column gives "" rather than null to the
                        // ChatKey.
                        String name = "";
                        String destination = "";

                        int displayNameIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DISPLAY_NAME);
                        if (displayNameIndex != -1) {
                            name = cursor.getString(displayNameIndex);
                        }
                        int emailIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                        if (emailIndex != -1) {
                            destination = cursor.getString(emailIndex);
                        }

                        // Only the address decides uniqueness; two contacts that share an address
                        // give a single ChatKey, named after whichever row comes first in the sort
                        // order.
                        boolean isNewEntry = existingEmails.add(destination.toLowerCase());
                        if (isNewEntry) {
                            ChatKey contact = new ChatKey(name, destination);
                            contacts.add(contact);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Passing a correctly sized array lets toArray fill it directly; an empty list yields a
        // zero-length array, not null.
        return contacts.toArray(new ChatKey[contacts.size()]);
    }

    public static boolean isValidEmail(String email) {
        return email.matches(".+@.+\\...+");
    }

    /**
     * Posts, or replaces, a notification for the request's document; nothing happens unless the
     * request, its document and the document id are all non-null. The title is the file name, the
     * content line and ticker come from getShareNotificationText, and the expanded text comes from
     * getShareErrorText. For codes 0 to 2 the expanded text equals the content line; for code 3 it
     * is the detailed failure message for the document's error, or empty when the document carries
     * no error.
     */
    public static void showShareNotification(Context context, ShareRequest shareRequest, int type) {
        // Default icon, kept for code 0 and for any code outside 1 to 3.
        int iconResource = R.drawable.ic_cloud_queue_white_24dp;
        if (shareRequest != null && shareRequest.getDocument() != null && shareRequest.getDocument().getId() != null) {
            String title = shareRequest.getDocument().getFilename();
            switch (type) {
                case 1:
                    iconResource = R.drawable.ic_cloud_upload_white_24dp;
                    break;
                case 2:
                    iconResource = R.drawable.xodo_logo_white;
                    break;
                case 3:
                    iconResource = R.drawable.ic_report_problem_white_24dp;
                    break;
                default:
                    break;
            }
            // setAutoCancel removes the notification once the user taps it; setWhen stamps it with
            // the current time.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setWhen(System.currentTimeMillis())
                    .setContentTitle(title)
                    .setContentText(ShareHelper.getShareNotificationText(context, shareRequest.getDocument().getFilename(), type))
                    .setTicker(ShareHelper.getShareNotificationText(context, shareRequest.getDocument().getFilename(), type))
                    .setSmallIcon(iconResource)
                    .setColor(context.getResources().getColor(R.color.xodo_light_blue));
            if (af.i()) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE);
            }
            // Tapping opens the main activity with a string extra whose value names the share
            // view.
            Intent intent = new Intent(context, CompleteReaderMainActivity.class);
            intent.putExtra("xodo.fragment", "xodo.fragment.share_view");
            // Request code 0 with FLAG_UPDATE_CURRENT makes every such notification reuse one
            // PendingIntent whose extras are overwritten by the latest call; the extras are
            // identical each time here.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(resultPendingIntent);

            // The style is bound to the builder, so style.build() below returns the whole
            // notification, expanded text included.
            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder);
            style.bigText(ShareHelper.getShareErrorText(context, shareRequest.getDocument().getFilename(), shareRequest.getDocument().getError(), type));

            // the document id is used as the notification tag
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Tag plus id 0 identify the notification, so a later call for the same document
            // replaces the earlier one (a started notice becomes the finished or failed one),
            // while different documents keep separate notifications.
            mNotificationManager.notify(shareRequest.getDocument().getId(), 0, style.build());
        }
    }

    /**
     * Shows an OK-only alert for a failed account, document or collaborator update. The operation
     * picks the title and the family of message strings; the ErrorInfo type and flags pick the
     * message within it. Network errors get one fixed text; Server errors get the update-required
     * pair, the update-available pair or the plain text; Internal errors get the internal text
     * plus a closing sentence. For any other operation or error type the message stays empty and
     * no dialog is shown.
     */
    public static void showUpdateErrorDialog(Context context, Operation operation, ErrorInfo errorInfo) {
        String title = context.getString(R.string.app_name);
        StringBuilder sb = new StringBuilder("");
        switch (operation) {
            case AccountUpdate:
                title = context.getString(R.string.share_account_update_error_title);
                switch (errorInfo.type) {
                    case Network:
                        sb.append(context.getString(R.string.share_account_update_error_msg_network));
                        break;
                    case Server:
                        // isUpdateRequired is tested before isReachable, so an error that is both
                        // gets the update-required text, not update-available.
                        if (errorInfo.isUpdateRequired()) {
                            sb.append(context.getString(R.string.share_account_update_error_msg_server_update_required))
                                    .append(" ")
                                    .append(context.getString(R.string.share_common_msg_update_required));
                        } else if (errorInfo.isReachable()) {
                            sb.append(context.getString(R.string.share_account_update_error_msg_server_update_available))
                                    .append(" ")
                                    .append(context.getString(R.string.share_common_msg_update_available));
                        } else {
                            sb.append(context.getString(R.string.share_account_update_error_msg_server));
                        }
                        break;
                    case Internal:
                        // For Internal errors isReachable changes only the closing sentence: true
                        // appends the update-available text, false the contact-support text.
                        if (errorInfo.isReachable()) {
                            sb.append(context.getString(R.string.share_account_update_error_msg_internal))
                                    .append(" ")
                                    .append(context.getString(R.string.share_common_msg_update_available));
                        } else {
                            sb.append(context.getString(R.string.share_account_update_error_msg_internal))
                                    .append(" ")
                                    .append(context.getString(R.string.share_common_msg_contact_support));
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Same decision tree as the account case, using the document-update strings.
            case DocumentUpdate:
                title = context.getString(R.string.share_document_update_error_title);
                switch (errorInfo.type) {
                    case Network:
                        sb.append(context.getString(R.string.share_document_update_error_msg_network));
                        break;
                    case Server:
                        if (errorInfo.isUpdateRequired()) {
                            sb.append(context.getString(R.string.share_document_update_error_msg_server_update_required))
                                    .append(" ")
                                    .append(context.getString(R.string.share_common_msg_update_required));
                        } else if (errorInfo.isReachable()) {
                            sb.append(context.getString(R.string.share_document_update_error_msg_server_update_available))
                                    .append(" ")
                                    .append(context.getString(R.string.share_common_msg_update_available));
                        } else {
                            sb.append(context.getString(R.string.share_document_update_error_msg_server));
                        }
                        break;
                    case Internal:
                        if (errorInfo.isReachable()) {
                            sb.append(context.getString(R.string.share_document_update_error_msg_internal))
                                    .append(" ")
                                    .append(context.getString(R.string.share_common_msg_update_available));
                        } else {
                            sb.append(context.getString(R.string.share_document_update_error_msg_internal))
                                    .append(" ")
                                    .append(context.getString(R.string.share_common_msg_contact_support));
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Same decision tree again, using the collaborator-update strings.
            case CollaboratorUpdate:
                title = context.getString(R.string.share_collaborator_update_error_title);
                switch (errorInfo.type) {
                    case Network:
                        sb.append(context.getString(R.string.share_collaborator_update_error_msg_network));
                        break;
                    case Server:
                        if (errorInfo.isUpdateRequired()) {
                            sb.append(context.getString(R.string.share_collaborator_update_error_msg_server_update_required))
                                    .append(" ")
                                    .append(context.getString(R.string.share_common_msg_update_required));
                        } else if (errorInfo.isReachable()) {
                            sb.append(context.getString(R.string.share_collaborator_update_error_msg_server_update_available))
                                    .append(" ")
                                    .append(context.getString(R.string.share_common_msg_update_available));
                        } else {
                            sb.append(context.getString(R.string.share_collaborator_update_error_msg_server));
                        }
                        break;
                    case Internal:
                        if (errorInfo.isReachable()) {
                            sb.append(context.getString(R.string.share_collaborator_update_error_msg_internal))
                                    .append(" ")
                                    .append(context.getString(R.string.share_common_msg_update_available));
                        } else {
                            sb.append(context.getString(R.string.share_collaborator_update_error_msg_internal))
                                    .append(" ")
                                    .append(context.getString(R.string.share_common_msg_contact_support));
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // An empty message means the operation or error type was not handled, and then no dialog
        // appears at all.
        if (sb.length() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder
                    .setTitle(title)
                    .setMessage(sb)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // cancel dismisses the dialog; OK triggers nothing else.
                            dialog.cancel();
                        }
                    });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Shows an OK-only alert explaining a sharing failure for the given type code; a null
     * errorInfo shows nothing. Code 3 sets a title and reuses getShareErrorText, so its text
     * matches the notification's expanded text for the same name and error; codes 4, 5 and 6
     * follow the Network/Server/Internal tree used for updates, with their own strings and no
     * title. Other codes, and error types not listed for a code, leave the message empty and
     * suppress the dialog.
     */
    public static void showShareErrorDialog(Context context, String name, ErrorInfo errorInfo, int type) {
        if (errorInfo != null) {
            StringBuilder sb = new StringBuilder("");
            String title = "";
            switch (type) {
                case 3: // FAILED
                    title = context.getString(R.string.share_failed_title);
                    // Through getShareErrorText, code 3 also covers Conversion, FileNotFound and
                    // Storage errors, which codes 4 to 6 leave without a message.
                    sb.append(ShareHelper.getShareErrorText(context, name, errorInfo, type));
                    break;
                case 4: // PRIVATE_URL
                    switch (errorInfo.type) {
                        case Network:
                            sb.append(context.getString(R.string.share_get_private_url_error_msg_network));
                            break;
                        case Server:
                            // As in the other trees, isUpdateRequired is tested before
                            // isReachable, so an error with both flags gets the update-required
                            // text.
                            if (errorInfo.isUpdateRequired()) {
                                sb.append(context.getString(R.string.share_get_private_url_error_msg_server_update_required))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_required));
                            } else if (errorInfo.isReachable()) {
                                sb.append(context.getString(R.string.share_get_private_url_error_msg_server_update_available))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_available));
                            } else {
                                sb.append(context.getString(R.string.share_get_private_url_error_msg_server));
                            }
                            break;
                        case Internal:
                            if (errorInfo.isReachable()) {
                                sb.append(context.getString(R.string.share_get_private_url_error_msg_internal))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_available));
                            } else {
                                sb.append(context.getString(R.string.share_get_private_url_error_msg_internal))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_contact_support));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 5: // USERS
                    switch (errorInfo.type) {
                        case Network:
                            sb.append(context.getString(R.string.share_get_users_error_msg_network));
                            break;
                        case Server:
                            if (errorInfo.isUpdateRequired()) {
                                sb.append(context.getString(R.string.share_get_users_error_msg_server_update_required))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_required));
                            } else if (errorInfo.isReachable()) {
                                sb.append(context.getString(R.string.share_get_users_error_msg_server_update_available))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_available));
                            } else {
                                sb.append(context.getString(R.string.share_get_users_error_msg_server));
                            }
                            break;
                        case Internal:
                            if (errorInfo.isReachable()) {
                                sb.append(context.getString(R.string.share_get_users_error_msg_internal))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_available));
                            } else {
                                sb.append(context.getString(R.string.share_get_users_error_msg_internal))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_contact_support));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                case 6: // DOCUMENTS
                    switch (errorInfo.type) {
                        case Network:
                            sb.append(context.getString(R.string.share_get_documents_error_msg_network));
                            break;
                        case Server:
                            if (errorInfo.isUpdateRequired()) {
                                sb.append(context.getString(R.string.share_get_documents_error_msg_server_update_required))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_required));
                            } else if (errorInfo.isReachable()) {
                                sb.append(context.getString(R.string.share_get_documents_error_msg_server_update_available))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_available));
                            } else {
                                sb.append(context.getString(R.string.share_get_documents_error_msg_server));
                            }
                            break;
                        case Internal:
                            if (errorInfo.isReachable()) {
                                sb.append(context.getString(R.string.share_get_documents_error_msg_internal))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_available));
                            } else {
                                sb.append(context.getString(R.string.share_get_documents_error_msg_internal))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_contact_support));
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    break;
            }

            if (sb.length() > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // Only code 3 sets a title, so dialogs for codes 4 to 6 show just the message and
                // the OK button.
                if (!title.isEmpty()) {
                    builder.setTitle(title);
                }
                builder
                        .setMessage(sb)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }
    }

    /**
     * Returns the short notification line with the file name substituted into the chosen format
     * string: codes 0 and 1 both use the started text, 2 the finished text, 3 the short generic
     * failure. Any other code falls back to the app name, so for an unknown code such as 7 the
     * result is the app name rather than an empty string.
     */
    public static String getShareNotificationText(Context context, String name, int type) {
        StringBuilder sb = new StringBuilder("");
        switch (type) {
            case 0:
                sb.append(String.format(context.getString(R.string.sharing_notifications_started), name));
                break;
            case 1:
                sb.append(String.format(context.getString(R.string.sharing_notifications_started), name));
                break;
            case 2:
                sb.append(String.format(context.getString(R.string.sharing_notifications_finished), name));
                break;
            case 3:
                sb.append(String.format(context.getString(R.string.share_failed_msg_generic_short), name));
                break;
            default:
                break;
        }

        // Reached with an empty builder only for codes outside 0 to 3, since each handled code
        // appends a formatted string.
        if (sb.toString().isEmpty()) {
            sb.append(context.getString(R.string.app_name));
        }

        return sb.toString();
    }

    /**
     * Builds the longer text for a sharing event. Codes 0 to 2 return the same line as
     * getShareNotificationText; code 3 returns a failure message for the file, chosen by the
     * ErrorInfo type; any other code, or code 3 with a null errorInfo or an unlisted error type,
     * returns an empty string. The result feeds the notification's expanded text and the code 3
     * dialog, so an empty string here leaves those empty too.
     */
    public static String getShareErrorText(Context context, String name, ErrorInfo errorInfo, int type) {
        StringBuilder sb = new StringBuilder("");
        switch (type) {
            case 0:
            case 1:
            case 2:
                sb.append(ShareHelper.getShareNotificationText(context, name, type));
                break;
            case 3: // FAILED
                if (errorInfo != null) {
                    switch (errorInfo.type) {
                        case Network:
                            sb.append(String.format(context.getString(R.string.share_failed_msg_network), name));
                            break;
                        case Server:
                            // Server failures follow the same priority as the dialogs:
                            // update required comes first, otherwise reachable means
                            // update available, otherwise the plain server message.
                            if (errorInfo.isUpdateRequired()) {
                                sb
                                        .append(String.format(context.getString(R.string.share_failed_msg_server_update_required), name))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_required));
                            } else if (errorInfo.isReachable()) {
                                sb
                                        .append(String.format(context.getString(R.string.share_failed_msg_server_update_available), name))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_available));
                            } else {
                                sb.append(String.format(context.getString(R.string.share_failed_msg_server), name));
                            }
                            break;
                        case Internal:
                            if (errorInfo.isReachable()) {
                                sb
                                        .append(String.format(context.getString(R.string.share_failed_msg_internal), name))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_available));
                            } else {
                                sb
                                        .append(String.format(context.getString(R.string.share_failed_msg_internal), name))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_contact_support));
                            }
                            break;
                        // Both Conversion branches use the same main message; isReachable changes
                        // only the closing sentence, update-available when true, contact-support
                        // when false.
                        case Conversion:
                            if (errorInfo.isReachable()) {
                                sb
                                        .append(String.format(context.getString(R.string.share_failed_msg_conversion_update_available_no), name))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_update_available));
                            } else {
                                sb
                                        .append(String.format(context.getString(R.string.share_failed_msg_conversion_update_available_no), name))
                                        .append(" ")
                                        .append(context.getString(R.string.share_common_msg_contact_support));
                            }
                            break;
                        // FileNotFound and Storage each produce one formatted sentence with no
                        // closing text and ignore the ErrorInfo flags.
                        case FileNotFound:
                            sb
                                    .append(String.format(context.getString(R.string.share_failed_msg_file_not_found), name));
                            break;
                        case Storage:
                            sb
                                    .append(String.format(context.getString(R.string.share_failed_msg_storage), name));
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
        return sb.toString();
    }

    /**
     * Maps each ShareUser to its e-mail address, keeping list order and any duplicates; an empty
     * list gives an empty list. A null list or a null element throws.
     */
    public static List<String> getMemberNames(List<ShareUser> users) {
        List<String> members = new ArrayList<>();
        for (ShareUser user : users) {
            members.add(user.getEmail());
        }
        return members;
    }
}
