/*
 * Keeps one shared set of sharing settings, reached through getInstance: a notification frequency
 * code and two collaborator lists. Each setter replaces a list's contents with a copy, and each
 * getter returns a fresh copy, so callers never hold the stored lists. clearAll puts the instance
 * back in the state it starts in. The two static converters map between the int codes and the
 * ShareUser enum.
 */
package util;

import app.cloud.ShareUser;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification frequency and collaborator lists that the collaboration dialogs hand to each other.
 * Frequency values: 0 hourly, 1 daily, 2 off.
 */
public class AutoSyncSettings {

    private static final AutoSyncSettings instance = new AutoSyncSettings();

    /**
     * clearAll restores this starting value.
     */
    private int frequency = 2;
    private final List<ShareUser> localItems = new ArrayList<>();
    private final List<ShareUser> remoteItems = new ArrayList<>();

    public static AutoSyncSettings getInstance() {
        return instance;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public List<ShareUser> getLocalItems() {
        return new ArrayList<>(localItems);
    }

    /**
     * The list is emptied before the copy, so the new items replace earlier contents rather than
     * adding to them.
     */
    public void setLocalItems(List<ShareUser> items) {
        localItems.clear();
        localItems.addAll(items);
    }

    public List<ShareUser> getRemoteItems() {
        return new ArrayList<>(remoteItems);
    }

    public void setRemoteItems(List<ShareUser> items) {
        remoteItems.clear();
        remoteItems.addAll(items);
    }

    public void clearAll() {
        frequency = 2;
        localItems.clear();
        remoteItems.clear();
    }

    /**
     * Any value other than 0 or 1, for example -1 or 5, maps to OFF.
     */
    public static ShareUser.NotificationFrequency toFrequency(int value) {
        switch (value) {
            case 0:
                return ShareUser.NotificationFrequency.HOURLY;
            case 1:
                return ShareUser.NotificationFrequency.DAILY;
            default:
                return ShareUser.NotificationFrequency.OFF;
        }
    }

    /**
     * A null frequency fails both comparisons and gives 2, the same as OFF.
     */
    public static int toFrequencyValue(ShareUser.NotificationFrequency frequency) {
        if (frequency == ShareUser.NotificationFrequency.HOURLY) {
            return 0;
        }
        return frequency == ShareUser.NotificationFrequency.DAILY ? 1 : 2;
    }
}
